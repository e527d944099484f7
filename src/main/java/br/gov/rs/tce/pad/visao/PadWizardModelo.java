/*
 * Card panel that holds the wizard's screens and shows one at a time. Singleton-panel screens are
 * stored by panel class name, so one instance serves every screen that shares the class. Other
 * screens are stored by screen code. Each card name matches its map key, so adicionaTelaModelo,
 * exibeTela and getTelaModelo must choose the key by the same isSingletonPanel rule. After
 * switching cards, exibeTela makes Next the default, focused button through the shared helper.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.beans.Tela;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Classe implementa o panel de modelo do wizard
 */
public final class PadWizardModelo extends JPanel {
    //~ Static fields/initializers ---------------------------------------------

    private static Log log = LogFactory.getLog(PadWizardModelo.class);
    
    //~ Instance fields --------------------------------------------------------

    private CardLayout card = (CardLayout)this.getLayout();
    /**
     * The screen last shown by exibeTela or set through setTelaAtual.
     */
    private PadModelo telaAtual;
    /**
     * Raw maps with starting capacities of 120 (screens by code) and 16 (singleton panels by class
     * name).
     */
    private Map telas;
    private Map telasSigleton;
    
    //~ Constructors -----------------------------------------------------------

    /**
     * Construtor da classe
     */
    public PadWizardModelo() {
        // The card field's initializer runs after this super call, so card holds this same
        // CardLayout instance.
        super(new CardLayout());
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        telas = new HashMap(120);
        telasSigleton = new HashMap(16);
    }
    
    //~ Methods ----------------------------------------------------------------

    /**
     * Adiciona a tela Modelo no panel de modelo
     */
    public void adicionaTelaModelo(Tela confTela, PadModelo tela) {
        if (confTela == null) {
            throw new IllegalArgumentException("Tela não pode ser nulo.");
        }
        if (tela == null) {
            throw new IllegalArgumentException(
                    "PadModeloTela não pode ser nulo.");
        }
        
        // For a singleton panel the class name is both the map key and the card name, so every
        // screen that uses that class points to one card.
        if (confTela.isSingletonPanel()) {
            telasSigleton.put(confTela.getPanelClass(), tela);
            log.debug("Adiciona tela Modelo - SingletonPanel");
            this.add((Component)tela, confTela.getPanelClass());
        } else {
            telas.put(confTela.getCodigo(), tela);
            this.add((Component)tela, confTela.getCodigo());
            log.debug("Adiciona tela Modelo - SingletonPanel - false");
        }
    }
    
    /**
     * Remove a tela Modelo do panel de modelo
     */
    public void removeTelaModelo(String codigo) {
        // Only screens registered by code are looked up here. Singleton panels are not in this
        // map.
        Component painel = (Component)telas.remove(codigo);
        remove(painel);
    }
    
    /**
     * Exibe a tela
     */
    public void exibeTela(Tela tela, PadModelo panel) {
        telaAtual = panel;
        if (tela.isSingletonPanel()) {
            // The card name used here must match the one chosen in adicionaTelaModelo.
            card.show(this, tela.getPanelClass());
        } else {
            card.show(this, tela.getCodigo());
        }
        
        repaint();
        // This goes through the helper's form, so the form's page and button bar must already
        // exist when a screen is shown.
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setDefaultFocus();
    }
    
    /**
     * Seta a tela atual
     */
    public void setTelaAtual(PadModelo panel) {
        telaAtual = panel;
    }
    
    /**
     * Retorna a tela atual
     */
    public PadModelo getTelaAtual() {
        return telaAtual;
    }
    
    /**
     * Retorna o modelo desta classe a ser exibida
     */
    public PadModelo getTelaModelo(Tela tela) {
        if (tela == null) {
            throw new IllegalArgumentException("Tela não pode ser nulo");
        }
        if (tela.isSingletonPanel()) {
            log.debug("Retornou Modelo de Tela - SinglePanel");
            // Returns null when no panel for that class or code has been registered yet.
            return (PadModelo)telasSigleton.get(tela.getPanelClass());
        } else {
            log.debug("Retornou Modelo de Tela - Não SinglePanel");
            return (PadModelo)telas.get(tela.getCodigo());
        }
    }
}
