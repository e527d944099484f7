/*
 * Takes a password typed by the user and passes it to Remessa.desabilitaRegraValidacao. If that
 * call throws SenhaInvalidaException, the exception message is shown, the field is cleared and the
 * dialog stays open for another attempt. Otherwise the dialog closes. When it is modal, the
 * constructor shows it and blocks, so control returns to the caller only after the dialog closes.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.SenhaInvalidaException;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadWizardForm;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Abertura por senha das rotinas contabeis: recebe a senha de um dia fornecida pelo TCE-RS e a
 * entrega a Remessa, que a confere e desabilita a regra de validacao que ela indica. Uma senha
 * recusada e informada com a mensagem da Remessa e o dialogo continua aberto.
 */
public class DialogSenhas extends JDialog {

    /**
     * The Remessa receives the password and decides whether it is accepted.
     */
    private Remessa _remessa;
    private XYLayout xYLayout1 = new XYLayout();
    private XYLayout xYLayout2 = new XYLayout();
    private JPanel pnlSenha = new JPanel();
    private JPasswordField pfSenha = new JPasswordField();
    private JLabel jLabel1 = new JLabel();
    private JLabel banner = new JLabel(PadImage.createImageIcon("imagens/chave_senha.gif"));
    private JButton buttonOk = new JButton("  Ok", PadImage.createImageIcon("imagens/ok.gif"));
    private JButton buttonCancel = new JButton("  Cancelar", PadImage.createImageIcon("imagens/cancelar.gif"));

    /**
     * Modal, o dialogo e exibido ja no construtor e o bloqueia ate ser fechado.
     */
    public DialogSenhas(PadWizardForm owner, String title, boolean modal, Remessa remessa) {
        // The caller's modal flag is passed on; only a modal dialog makes the constructor wait.
        super(owner, title, modal);
        _remessa = remessa;
        try {
            // A failure while building is only printed, and the dialog is still shown.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setLocationRelativeTo(owner);
        // This must stay the last step: for a modal dialog setVisible blocks here until dispose
        // runs.
        this.setVisible(true);
    }

    private void jbInit() throws Exception {
        this.setResizable(false);
        this.setSize(new Dimension(429, 174));
        this.getContentPane().setLayout(xYLayout1);
        jLabel1.setText("Insira a Senha Informada pelo TCE-RS:");
        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 12));
        pnlSenha.setLayout(xYLayout2);
        pnlSenha.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlSenha.add(banner, new XYConstraints(10, 10, 55, 60));
        pnlSenha.add(jLabel1, new XYConstraints(75, 10, 320, 25));
        pnlSenha.add(pfSenha, new XYConstraints(75, 35, 320, 30));
        buttonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) { buttonOk_actionPerformed(e); }});
        buttonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) { dispose(); }});
        // With Ok as the default button, pressing Enter in the password field submits the
        // password.
        this.getRootPane().setDefaultButton(buttonOk);
        this.getContentPane().add(pnlSenha, new XYConstraints(5, 10, 405, 85));
        this.getContentPane().add(buttonOk, new XYConstraints(100, 105, 95, 25));
        this.getContentPane().add(buttonCancel, new XYConstraints(235, 105, 140, 25));
    }

    private void buttonOk_actionPerformed(ActionEvent e) {
        try {
            // getPassword returns a char array, which is turned into a String for the Remessa.
            _remessa.desabilitaRegraValidacao(new String(pfSenha.getPassword()));
        } catch (SenhaInvalidaException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Aten\u00e7\u00e3o", JOptionPane.WARNING_MESSAGE);
            // The rejected password is cleared so the user can type a new one.
            pfSenha.setText("");
            // Returning before dispose keeps the dialog open after a rejection.
            return;
        }
        // Reached only when no exception was thrown, so the dialog closes only after an accepted
        // password.
        dispose();
    }
}
