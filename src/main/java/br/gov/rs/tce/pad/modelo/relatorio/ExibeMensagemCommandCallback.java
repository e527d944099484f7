/*
 * Shows a fixed warning message in a Swing dialog when a command calls back, and adds the
 * notification object it receives when there is one.
 */
package br.gov.rs.tce.pad.modelo.relatorio;

import br.gov.rs.tce.command.CommandCallback;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ExibeMensagemCommandCallback implements CommandCallback {

    Component parentComponent;
    String message;

    public ExibeMensagemCommandCallback(Component parentComponent, String message) {
        this.parentComponent = parentComponent;
        this.message = message;
    }

    @Override
    public void callback(final Object notification) {
        // The dialog is queued on the Swing event dispatch thread, so the callback may arrive from
        // any thread without touching Swing components from that thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // A null notification shows only the message; otherwise, for example, message
                // "Falha" and notification 42 give "Falha [info=42]".
                JOptionPane.showMessageDialog(parentComponent,
                        message + (notification != null ? " [info=" + notification + "]" : ""), "Atenção",
                        JOptionPane.WARNING_MESSAGE);
            }
        });
    }

}
