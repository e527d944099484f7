/*
 * Shuts the program down from either the Fechar button or the window close event. Both
 * actionPerformed and windowClosing call fecha, which disposes the wizard form when one exists and
 * then ends the JVM. The other WindowListener methods are empty, so only the closing event has an
 * effect.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Botao Fechar e fechamento da janela do wizard: encerra o programa. O banco Derby e fechado pela
 * thread de finalizacao registrada em PadDesktop.
 */
public class PadFecharAction extends AbstractAction implements WindowListener {

    private static Log log = LogFactory.getLog(PadFecharAction.class);

    public PadFecharAction() {
        super();
    }

    /**
     * Text, tooltip and mnemonic are set as given, so callers pass the mnemonic as a key code.
     */
    public PadFecharAction(String text, String desc, Integer mnemonic) {
        super(text);
        putValue(SHORT_DESCRIPTION, desc);
        putValue(MNEMONIC_KEY, mnemonic);
    }

    public void actionPerformed(ActionEvent e) {
        fecha();
    }

    public void windowClosing(WindowEvent e) {
        fecha();
    }

    private void fecha() {
        log.info("Encerrando o PAD.");
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        // The helper can return no form when the wizard was never built, so dispose only runs when
        // there is one.
        if (form != null) {
            form.dispose();
        }
        // System.exit runs the registered shutdown hooks before the JVM stops, so cleanup attached
        // to them happens here.
        System.exit(0);
    }

    /**
     * Opening, minimising and focus events need no handling.
     */
    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }
}
