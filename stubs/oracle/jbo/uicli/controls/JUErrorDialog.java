/*
 * Stand-in for the absent Swing binding framework: its error dialog, which shows the message of an
 * exception and, on request, the detail (the exception and its causes).
 */
package oracle.jbo.uicli.controls;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JUErrorDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final JScrollPane detalhe;

    public JUErrorDialog(JFrame owner, String title, boolean modal, Exception ex) {
        super(owner, title, modal);
        JTextArea mensagem = new JTextArea(String.valueOf(ex.getMessage()));
        mensagem.setEditable(false);
        mensagem.setLineWrap(true);
        mensagem.setWrapStyleWord(true);
        mensagem.setOpaque(false);
        mensagem.setSize(400, Short.MAX_VALUE);
        StringWriter pilha = new StringWriter();
        ex.printStackTrace(new PrintWriter(pilha));
        JTextArea textoDetalhe = new JTextArea(pilha.toString());
        textoDetalhe.setEditable(false);
        detalhe = new JScrollPane(textoDetalhe);
        detalhe.setPreferredSize(new Dimension(500, 200));
        detalhe.setVisible(false);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        final JButton detalhes = new JButton("Detalhes");
        detalhes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                detalhe.setVisible(!detalhe.isVisible());
                pack();
            }
        });
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(detalhes);
        botoes.add(ok);
        JPanel topo = new JPanel(new BorderLayout(5, 5));
        topo.add(mensagem, BorderLayout.CENTER);
        topo.add(botoes, BorderLayout.SOUTH);
        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(topo, BorderLayout.NORTH);
        getContentPane().add(detalhe, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Shows the dialog over its owner. */
    public void showError() {
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
