/*
 * Builds the wizard page: a header, a card area with a message area below it, and the button bar
 * at the bottom. The constructor creates the parts, passes the binding context to the header and
 * the message area, and lays them out with first set to true. constroiComponente can be called
 * again to switch layouts. With first, the header goes at the line start and the message area is
 * white. Otherwise the header goes on top and the message area takes the page's background. The
 * setters only replace fields; the new part appears only after constroiComponente runs again.
 */
package br.gov.rs.tce.pad.visao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import oracle.adf.model.BindingContext;

/**
 *
 * Classe implementa a pagina
 */
public class PadWizardPagina extends JPanel {
    //~ Instance fields --------------------------------------------------------

    protected PadWizardControle padWizardControle;
    /**
     * Created as a field initializer, so it already exists when the constructor body passes it the
     * binding context.
     */
    protected PadWizardCabecalho padWizardCabecalho = new PadWizardCabecalho();
    protected PadWizardModelo padWizardModelo;
    protected PadWizardMensagem padWizardMensagem;
    //~ Constructors -----------------------------------------------------------

    /**
     * Construtor da classe
     */
    public PadWizardPagina(BindingContext bind) {
        super(new BorderLayout());
        padWizardCabecalho.setBindingContext(bind);
        padWizardModelo = new PadWizardModelo();
        padWizardControle = new PadWizardControle();
        padWizardMensagem = new PadWizardMensagem();
        padWizardMensagem.setBindingContext(bind);
        constroiComponente(true);
    }
    
    //~ Methods ----------------------------------------------------------------

    /**
     * Constroi o componente
     */
    public void constroiComponente(boolean first) {
        // Clearing the page first keeps repeated calls from piling up components.
        removeAll();
        if(first) {
            // BEFORE_LINE_BEGINS is the line-start side, which is the left in a left-to-right
            // layout.
            add(padWizardCabecalho, BorderLayout.BEFORE_LINE_BEGINS);
            padWizardCabecalho.constroeComponente(first);
            padWizardMensagem.setBackground(Color.WHITE);
        }
        else {
            this.add(padWizardCabecalho, BorderLayout.NORTH);
            padWizardCabecalho.constroeComponente(first);
            padWizardMensagem.setBackground(this.getBackground());
        }
        
        // A new wrapper is made on each call. It puts the message area directly under the card
        // panel.
        JPanel modelo = new JPanel(new BorderLayout());
        modelo.add(padWizardModelo, BorderLayout.CENTER);
        modelo.add(padWizardMensagem, BorderLayout.SOUTH);
        this.add(modelo, BorderLayout.CENTER);
        this.add(padWizardControle, BorderLayout.SOUTH);
    }
    
    /**
     * Seta o control wizard
     */
    public void setPadWizardControle(PadWizardControle padWizardControle) {
        this.padWizardControle = padWizardControle;
    }
    
    /**
     * Retorna o control wizard
     */
    public PadWizardControle getPadWizardControle() {
        return padWizardControle;
    }
    
    /**
     * Seta o cabecalho wizard
     */
    public void setPadWizardCabecalho(PadWizardCabecalho padWizardCabecalho) {
        this.padWizardCabecalho = padWizardCabecalho;
    }
    
    /**
     * Retorna o cabecalho wizard
     */
    public PadWizardCabecalho getPadWizardCabecalho() {
        return padWizardCabecalho;
    }
    
    /**
     * Seta o wizard modelo
     */
    public void setPadWizardModelo(PadWizardModelo padWizardModelo) {
        this.padWizardModelo = padWizardModelo;
    }
    
    /**
     * Retorna o wizard modelo
     */
    public PadWizardModelo getPadWizardModelo() {
        return padWizardModelo;
    }
    
    /**
     * Seta mensagem
     */
    public void setPadWizardMensagem(PadWizardMensagem padWizardMensagem) {
        this.padWizardMensagem = padWizardMensagem;
    }
    
    /**
     * Retorna mensagem
     */
    public PadWizardMensagem getPadWizardMensagem() {
        return padWizardMensagem;
    }
}
