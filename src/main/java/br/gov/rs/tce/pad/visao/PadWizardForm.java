/*
 * Main wizard window. The constructor only stores the title; the real setup happens in
 * setBindingContext. That method sets up the ADF panel binding once and then runs jbInit, which
 * builds the page, sizes and decorates the frame, and registers the form with PadWizardHelper so
 * the first screen is shown. The binding context must be stored before jbInit runs, because the
 * page and the first screen are created with it.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.action.PadFecharAction;

import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JFrame;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * Classe principal do Pad
 */
public final class PadWizardForm extends JFrame {
    private BindingContext ctx;
    /**
     * Until setup runs, getPanel() returns null. setBindingContext uses this to do the setup only
     * once.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("PadWizardFormUIModel");
    private PadWizardPagina pagina;
    private String title;

    /**
     * Construtor da classe
     */
    public PadWizardForm(String title) {
        this.title = title;
    }

    /**
     * Inicializa Panel
     *
     * @throws Exception
     */
    public void jbInit() throws Exception {
        pagina = new PadWizardPagina(ctx);
        getContentPane().add(pagina);
        setTitle(title);
        // The same 640 x 485 value is used as both the starting size and the minimum size, so the
        // window can grow but never shrink below its start.
        setSize(new Dimension(640, 485));
        setMinimumSize(new Dimension(640, 485));
        setIconImage(PadImage.createImageIcon("imagens/brasao.gif").getImage());
        setLocationRelativeTo(this);
        // On window events this uses the same action class as the Close button.
        addWindowListener(new PadFecharAction());
        // This must come last: the helper reaches the page through getPagina(), which jbInit has
        // just set.
        inicializaWizardHelper();
    }

    /**
     * Inicializa helper
     */
    public void inicializaWizardHelper() {
        PadWizardHelper helper = PadWizardHelper.getInstance();
        helper.setPadWizardForm(this);
        helper.inicializaPanels();
    }

    /**
     * Retorna mapeamento
     */
    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    /**
     * Seta binding Context
     *
     * @param bindCtx
     */
    public void setBindingContext(BindingContext bindCtx) {
        this.ctx = bindCtx;
        // After the first setup, later calls only replace the stored context and build nothing
        // again.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            panelBinding.refreshControl();
            try {
                this.jbInit();
                // The binding is refreshed again after jbInit has added the page components.
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Errors from jbInit are reported through the binding instead of being thrown to
                // the caller.
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Seta WizardPagina
     *
     * @param pagina
     */
    public void setPagina(PadWizardPagina pagina) {
        this.pagina = pagina;
    }

    /**
     * Define o cursor da janela
     *
     * @param cursorType
     */
    public void defineCursor(int cursorType) {
        setCursor(Cursor.getPredefinedCursor(cursorType));
    }


    /**
     * Retorna WizardPagina
     *
     * @return pagina
     */
    public PadWizardPagina getPagina() {
        return pagina;
    }

    public BindingContext getBindingContext() {
        return ctx;
    }
}
