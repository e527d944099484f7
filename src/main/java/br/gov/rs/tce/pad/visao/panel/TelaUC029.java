/*
 * Wizard step for generating a submission: jbInit lays out a header label and a read-only
 * scrolling status log, while constroiTelaCompleta holds the layout with certificate file,
 * password and default-certificate check box. The panel binding is set up once in
 * setBindingContext, which then calls jbInit. preparaTela and finalizaTela rename the wizard's
 * forward button to "Gerar" and back to "Avançar >" through the PadWizardHelper singleton, and
 * setStatus, addStatus, setBotao and setMensagem let other code report progress on this screen and
 * in the wizard. getPFXPath, getSenhaAcessoCertificado and isCertificadoProprio expose the
 * certificate choice.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.PadWizardMensagem;
import br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC029;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC029 extends JPanel implements JUPanel, PadModelo {
    public static final boolean INFORMA_CERTIFICADO = false;
    /**
     * Placeholder binding named after this UI model; setBindingContext replaces it with the result
     * of setup.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC029UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel pnlCenter = new JPanel();
    private JLabel labelInfo1 = new JLabel();
    private JLabel labelInfo2 = new JLabel();
    private JLabel labelInfo3 = new JLabel();
    private JLabel labelInfo4 = new JLabel();
    private JLabel labelInfo5 = new JLabel();
    private JCheckBox certificadoDefault = new JCheckBox("Utilizar Certificado Padrão fornecido na Instalação do PAD");
    private JPasswordField inputPassword = new JPasswordField();
    private JButton buttonFind = new JButton();
    private JTextField textFieldPath = new JTextField();
    /**
     * Certificate file from the chooser or from the typed path; null until either sets it.
     */
    private File _pfxFile;
    private JPanel jPanel1 = new JPanel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private BorderLayout borderLayout2 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();
    private JTextArea taStatus = new JTextArea();

    public void jbInit() throws Exception {
        // Only the provisional layout is built here, so the certificate fields are not added to
        // the screen by this call.
        constroiTelaProvisoria();
    }

    /**
     * Absolute-position layout; XYConstraints take x, y, width and height, so the status box spans
     * 590 by 190 pixels starting at 15,120.
     */
    private void constroiTelaCompleta() {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        pnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlCenter.setLayout(xYLayout1);
        pnlCenter.setSize(new Dimension(620, 270));
        pnlCenter.setMaximumSize(new Dimension(800, 600));
        labelInfo1.setText("Para assinar sua remessa são necessárias as seguintes informações:");
        labelInfo1.setFont(new Font("Tahoma", Font.BOLD, 11));
        labelInfo2.setText("- Certificado digital da entidade no formato PKCS nº12 (.PFX, .P12).");
        labelInfo3.setText("- Se você não possui este certificado clique no botão \"Ajuda\" para obter informações.");
        labelInfo4.setText("- Arquivo contendo o certificado:");
        // The default-certificate box starts checked, so the path, password and browse controls
        // start disabled to match certificadoDefault_actionPerformed.
        certificadoDefault.setSelected(true);
        textFieldPath.setEnabled(false);
        inputPassword.setEnabled(false);
        buttonFind.setEnabled(false);
        inputPassword.setEditable(false);
        buttonFind.setText("Procurar");
        buttonFind.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnProcurar_actionPerformed(e);
                }
            });
        labelInfo5.setText("- Senha de acesso ao certificado digital:");
        certificadoDefault.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    certificadoDefault_actionPerformed(e);
                }
            });
        textFieldPath.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent e) {
                    textFieldPath_focusLost(e);
                }
            });
        jPanel1.setLayout(borderLayout2);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Situação da geração da remessa"));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        taStatus.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        taStatus.setEditable(false);
        jScrollPane1.getViewport().add(taStatus, null);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        pnlCenter.add(jPanel1, new XYConstraints(15, 120, 590, 190));
        pnlCenter.add(textFieldPath, new XYConstraints(235, 40, 275, 20));
        pnlCenter.add(labelInfo5, new XYConstraints(35, 65, 205, 20));
        pnlCenter.add(buttonFind, new XYConstraints(520, 40, 85, 25));
        pnlCenter.add(inputPassword, new XYConstraints(235, 65, 275, 20));
        pnlCenter.add(labelInfo4, new XYConstraints(70, 40, 165, 20));
        pnlCenter.add(labelInfo2, new XYConstraints(35, 20, 350, 20));
        pnlCenter.add(labelInfo1, new XYConstraints(30, 0, 405, 20));
        pnlCenter.add(certificadoDefault, new XYConstraints(30, 95, 405, 20));
        this.add(pnlCenter, BorderLayout.CENTER);
    }

    /**
     * BorderLayout version with the label in NORTH and the status panel filling CENTER, sized by
     * minimums rather than fixed sizes.
     */
    private void constroiTelaProvisoria() {
        this.setLayout(borderLayout1);
        this.setMinimumSize(new Dimension(620, 320));
        pnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlCenter.setLayout(borderLayout3);
        pnlCenter.setMinimumSize(new Dimension(620, 270));
        // HTML text with non-breaking spaces gives the label its left indent.
        labelInfo1.setText("<html>&nbsp;&nbsp;&nbsp;Agora será necessário gerar a remessa:</html>");
        labelInfo1.setMinimumSize(new java.awt.Dimension(300, 50));
        labelInfo1.setPreferredSize(new java.awt.Dimension(600, 50));
        jPanel1.setLayout(borderLayout2);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Situação da geração da remessa"));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        taStatus.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        taStatus.setEditable(false);
        jScrollPane1.getViewport().add(taStatus, null);
        jPanel1.add(jScrollPane1, BorderLayout.CENTER);
        pnlCenter.add(jPanel1, BorderLayout.CENTER);
        pnlCenter.add(labelInfo1, BorderLayout.NORTH);
        this.add(pnlCenter, BorderLayout.CENTER);
    }

    //Method for easy testing in JDeveloper
    public static void main(String[] args) {
        try {
            // A look-and-feel failure is only printed, and the test frame still opens.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC029 panel = new TelaUC029();
        // The test frame creates the binding context and shows this panel; setBindingContext then
        // builds the binding and the layout.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null",
                                                     panel, panel.getPanelBinding(),
                                                     new Dimension(400, 300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Runs only while the binding has no panel, so later calls do nothing; controls are
        // refreshed once before jbInit and once after it, and a jbInit failure is reported through
        // the binding instead of being thrown.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            //register global variables
            registerProjectGlobalVariables(bindCtx);
            //refresh all controls, non-panelBinding clients will need this here
            panelBinding.refreshControl();
            try {
                jbInit();
                //refresh all controls, panelBinding clients need this
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    private void selecionaArquivo() {
        JFileChooser fc = new JFileChooser();
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Accepts names ending in ".pfx" or ".p12" (case-sensitive) and also directories, so the
        // user can still browse folders.
        FileFilter ff = new FileFilter() {
            public boolean accept(File file) {
                boolean ok = false;
                if (file != null) {
                    ok = file.getName().endsWith(".pfx") ||
                         file.getName().endsWith(".p12");
                }
                if (!ok) {
                    ok = file.isDirectory();
                }
                return ok;
            }

            public String getDescription() {
                return "Troca de informações (*.pfx, *.p12)";
            }
        };

        fc.setFileFilter(ff);
        // Cancelling the dialog leaves _pfxFile and the path field as they were.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            _pfxFile = fc.getSelectedFile();
            textFieldPath.setText(_pfxFile.getAbsolutePath());
        }
    }

    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    public File getPFXPath() {
        return _pfxFile;
    }

    public char[] getSenhaAcessoCertificado() {
        // Returns the password field's current characters; it is empty unless the full layout made
        // the field editable.
        return inputPassword.getPassword();
    }

    public void preparaTela() {
        // Clears any log from a previous generation before the step is shown again.
        taStatus.setText("");
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Gerar");
        ActionAvancarUC029 avanca = new ActionAvancarUC029();
        avanca.setFlagAssinatura(1);
        setMensagem("Para efetuar a geração clique no botão &quot;Gerar&quot;");
    }

    public final void finalizaTela() {
        // Puts back the standard forward label that preparaTela replaced with "Gerar".
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avançar >");
    }

    public boolean validaTela() {
        return true;
    }

    public void setStatus(String status) {
        taStatus.setText(status);
    }

    public void addStatus(String status) {
        // Each status gets its own line, and the caret is moved to the end so the scroll pane
        // follows the newest line.
        taStatus.append(status + "\n");
        taStatus.setCaretPosition(taStatus.getDocument().getLength());
    }

    public void setBotao(String txt) {
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar(txt);
    }

    public void setMensagem(String msg) {
        PadWizardMensagem mensagem =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardMensagem();
        mensagem.setLabelMensagem(msg);
    }
    
    private void textFieldPath_focusLost(FocusEvent e) {
        // Leaving the path field makes the typed text the certificate path, overriding a file
        // picked in the chooser.
        _pfxFile = new File(textFieldPath.getText());
    }

    private void certificadoDefault_actionPerformed(ActionEvent e) {
        // Checked means the default certificate is used, so the file path, password and browse
        // controls are turned off; unchecking turns them all back on.
        if(certificadoDefault.isSelected()){
            textFieldPath.setEnabled(false);
            inputPassword.setEnabled(false);
            inputPassword.setEditable(false);
            buttonFind.setEnabled(false);
        } else {
            textFieldPath.setEnabled(true);
            inputPassword.setEnabled(true);
            inputPassword.setEditable(true);
            buttonFind.setEnabled(true);
        }
    }

    public boolean isCertificadoProprio() {
        // True when the default-certificate box is unchecked, meaning the file and password
        // entered on this screen are meant to be used.
        return !certificadoDefault.isSelected();
    }
}
