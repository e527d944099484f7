/*
 * Lazily created single instance that the wizard's views share to reach the main form.
 * inicializaPanels asks the navigation rules for the starting screen, creates its panel by
 * reflection, registers it in the card panel and shows it. exibeTela switches the visible card. In
 * debug mode it also rewrites the window title with the screen code and an optional one-time extra
 * text. setPadWizardForm must be called before inicializaPanels or exibeTela, because both go
 * through the form's page.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoNavegacaoTelas;
import br.gov.rs.tce.pad.util.VersaoUtils;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe helper para manipular o wizard
 */
public final class PadWizardHelper {
    //~ Static fields/initializers ---------------------------------------------

    private static Log log = LogFactory.getLog(PadWizardHelper.class);
    
    //~ Instance fields --------------------------------------------------------
    private PadWizardForm _form;
    /**
     * Created on the first call to getInstance.
     */
    private static PadWizardHelper _helper;
    /**
     * Optional extra text for the debug title. exibeTela clears it after using it in debug mode,
     * so it has to be set again before each screen.
     */
    public String titleDebugInfo = null;
    
    //~ Constructors -----------------------------------------------------------
    /**
     * Construtor da classe
     */
    private PadWizardHelper() {
    }
    
    //~ Methods ----------------------------------------------------------------
    /**
     * Retorna uma instancia da classe
     */
    public static PadWizardHelper getInstance() {
        if (_helper == null) {
            _helper = new PadWizardHelper();
        }
        return _helper;
    }
    
    /**
     * Seta panel do wizard
     */
    public void setPadWizardForm(PadWizardForm form) {
        _form = form;
    }
    
    /**
     * Inicializa panel do wizard
     */
    public void inicializaPanels() {
        Tela telaini = DecisaoNavegacaoTelas.getInstancia().getTelaInicial();
        // getPanelClass() holds a class name. criaNovaTela loads that class by name and gives it
        // the form's binding context.
        PadModelo panel = criaNovaTela(telaini.getPanelClass(),
                _form.getBindingContext());
        _form.getPagina().getPadWizardModelo().adicionaTelaModelo(telaini,
                panel);
        exibeTela(telaini, panel);
    }
    
    /**
     * Exibe tela
     */
    public void exibeTela(Tela tela, PadModelo panel) {
        log.debug("Inicia método de exibir Tela");
        _form.getPagina().getPadWizardModelo().exibeTela(tela, panel);
        if (VersaoUtils.isDebugModeEnabled()) {
            // For example, with screen code C and titleDebugInfo "x", the title becomes "PAD
            // <version> - C - x". With titleDebugInfo null, it ends at "- C".
            _form.setTitle(
                    "PAD " + PadDesktop.getVersaoTitulo() + " - " +
                    tela.getCodigo() +
                    (this.titleDebugInfo != null ?
                     (" - " + this.titleDebugInfo) : ""));
            this.titleDebugInfo = null;
        }
    }
    
    /**
     * Retorna o panel do wizard
     */
    public PadWizardForm getForm() {
        return _form;
    }

    /**
     * Cria uma nova tela
     * @param tela
     * @param ctx
     * @return
     */
    public static PadModelo criaNovaTela(String tela, BindingContext ctx) {
        PadModelo modelo = null;
        try {
            log.debug("Cria nova Tela");
            // The class needs a public no-argument constructor and must implement PadModelo.
            // Otherwise the reflective call or the cast throws, and the first catch turns that
            // into a DecisaoTelaException.
            modelo = (PadModelo)Class.forName(tela).newInstance();
            modelo.setBindingContext(ctx);
            log.debug("Cria nova Tela - Binding Context");
        } catch (Exception e) {
            log.warn("Erro ao instanciar tela: " + tela, e);
            throw new DecisaoTelaException("Erro ao instanciar tela: " + tela, e);
        } catch (NoClassDefFoundError e) {
            log.warn("Erro ao instanciar tela [NoClassDefFoundError]: " + tela, e);
            throw new DecisaoTelaException("Erro ao instanciar tela [NoClassDefFoundError]: " + tela, new RuntimeException(e));
        }

        // Every failure throws, so a returned model has always been given its binding context.
        return modelo;
    }
    

}
