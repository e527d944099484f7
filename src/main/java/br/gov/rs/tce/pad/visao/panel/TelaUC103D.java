/*
 * Presents a fixed-size wizard page on which the user chooses to generate a backup of submitted
 * information and picks a destination folder, from which a timestamped XML file name is built.
 * Ticking the checkbox reveals the path field, browse button and naming hint, and renames the
 * wizard's forward button to "Processar". Unticking it, or entering the page through preparaTela,
 * hides them, clears the choice and restores "Avançar >". The wizard can then query validaTela,
 * isPreencheCampos, getPath and validaPath to decide whether and where to write. Components are
 * built only after setBindingContext attaches the ADF binding, and every label change needs the
 * wizard form from PadWizardHelper to already exist.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC103D extends JPanel implements JUPanel, PadModelo {

    private static final long serialVersionUID = 1L;
    /**
     * Replaced by the result of setup on the first setBindingContext call; the name string selects
     * the UI model definition.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC103DUIModel");

    private final JLabel lbTexto1 = new JLabel();
    private final XYLayout xYLayout1 = new XYLayout();
    private final JCheckBox gerarBackup = new JCheckBox();
    private final JTextField txtArquivo = new JTextField();
    private final JButton btProcurar = new JButton();
    /**
     * Last folder accepted in the chooser, used as the starting folder the next time it opens;
     * empty until a selection is accepted.
     */
    private String path = "";
    private final JLabel lblInfoBackup = new JLabel();

    /**
     * Places components at absolute XYLayout coordinates on a 620x320 panel, pinning size,
     * preferred, minimum and maximum to the same value so those coordinates stay valid.
     */
    public void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        lbTexto1.setText("Você quer:");
        lblInfoBackup.setText("O arquivo será gerado com o seguinte padrão: backup_pad_ddmmyyyy_hhmm.xml");
        gerarBackup.setText("Gerar Backup de Informações Prestadas");
        btProcurar.setText("Procurar");

        // Starts with the file controls hidden and the checkbox cleared; this also resets the
        // wizard button label, so the wizard form must already be available here.
        ocultaItemArquivo();

        btProcurar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }
        });
        this.add(lblInfoBackup, new XYConstraints(70, 105, 500, 15));
        this.add(btProcurar, new XYConstraints(445, 80, 75, 23));
        this.add(txtArquivo, new XYConstraints(70, 81, 365, 20));
        this.add(lbTexto1, new XYConstraints(40, 10, 100, 15));
        this.add(gerarBackup, new XYConstraints(65, 30, 300, 25));
        gerarBackup.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (gerarBackup.isSelected()) {
                    mostraItemArquivo();
                } else {
                    ocultaItemArquivo();
                }
            }
        });
    }

    /**
     * Retorna o panelBinding.
     * @return O objeto panelBinding.
     */
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Only the first call does anything: once setup has tied the binding to this panel, later
        // calls leave it alone, so jbInit never adds the components twice.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                // Components are created after the binding exists and are refreshed again so the
                // new controls pick up bound values; a failure is reported through the binding
                // instead of propagating.
                this.jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Inicia a tela.
     * @param args
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC103D panel = new TelaUC103D();
        // Standalone launch: the test frame loads the DataBindings.cpx definitions and returns the
        // context that builds the panel.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                panel.getPanelBinding(), new Dimension(400, 300)));
        panel.revalidate();
    }

    /* (non-Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#preparaTela()
     */
    public void preparaTela() {
        // Because ocultaItemArquivo also unticks the checkbox, each entry to the page starts with
        // no backup chosen.
        ocultaItemArquivo();
    }

    /* (non-Javadoc)
     * @see br.gov.rs.tce.pad.visao.PadModelo#finalizaTela()
     */
    public void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avançar >");
        // Drops the modelUC103D entry from the binding, as both button-label methods also do.
        panelBinding.remove("modelUC103D");
    }

    /**
     * Valida o arquivo de destino informado para o backup.
     * @return <code>true</code> caso o arquivo seja valido e falso contrario.
     */
    public boolean isPreencheCampos() {
        // Messages are gathered first so that all problems appear together in one warning dialog.
        List<String> msgs = new ArrayList<String>();
        boolean retorno = true;

        if (txtArquivo.getText().isEmpty()) {
            msgs.add("Deve ser informado um arquivo de Destino para o Backup.");
        }

        // An empty field yields new File(""), which neither exists nor is a directory and has no
        // dot, so empty input produces only the first message.
        File arq = new File(txtArquivo.getText());
        // An existing file is rejected with the same message as an empty one; a directory is
        // accepted below.
        if (arq.exists() && !arq.isDirectory()) {
            msgs.add("Deve ser informado um arquivo de Destino para o Backup.");
        }

        // A chosen directory is completed in the field itself with a generated name, so after this
        // check the field holds a full file path; the method changes the field as well as
        // returning a result.
        if (arq.isDirectory()) {
            txtArquivo.setText(txtArquivo.getText() + File.separator + geraNomeBackup());
        } else {
            // The extension is everything after the first dot, compared ignoring case: dados.XML
            // passes, dados.v2.xml yields v2.xml and fails, and a name with no dot passes.
            if ((arq.getName().indexOf(".") != -1)
                    && (!"xml".equalsIgnoreCase(arq.getName().substring(arq.getName().indexOf(".") + 1)))) {
                msgs.add("Tipo de arquivo selecionado para geração/recuperação de backup inválido");
            }
        }

        // Each message ends with a newline so each shows on its own line in the dialog; any
        // message at all makes the result false.
        if (!msgs.isEmpty()) {
            String mensagem = "";
            for (String msg : msgs) {
                mensagem += msg + "\n";
            }

            exibeMensagemWarning(mensagem);
            retorno = false;
        }

        return retorno;
    }

    /**
     * Exibe uma mensagem de aviso.
     * @param mensagem
     */
    public void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Exibe uma mensagem de informação.
     * @param mensagem
     */
    public void exibeMensagemInfo(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Exibe uma mensagem de confirmação.
     * @param mensagem
     */
    public boolean exibeConfirmacao(String mensagem) {
        int option = JOptionPane.NO_OPTION;

        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        // The custom Sim and Não labels sit at indexes 0 and 1, so choosing Sim returns 0, equal
        // to YES_OPTION; Não returns 1 and closing the dialog returns CLOSED_OPTION, both giving
        // false.
        Object[] options = { "   Sim   ", "   Não   " };
        option = JOptionPane.showOptionDialog(form, mensagem, "Atenção", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

        return (option == JOptionPane.YES_OPTION);
    }

    /**
     * The page counts as completed only when the backup checkbox is ticked.
     */
    public boolean validaTela() {
        if (gerarBackup.isSelected()) {
            return true;
        } else {
            return false;
        }
    }

    public void mostraItemArquivo() {
        mostraBotaoProcessar();
        this.btProcurar.setVisible(true);
        this.txtArquivo.setVisible(true);
        this.lblInfoBackup.setVisible(true);
        // Clears any path left from an earlier pass so an old destination is not carried over.
        txtArquivo.setText("");
    }

    public void ocultaItemArquivo() {
        mostraBotaoAvancar();
        this.btProcurar.setVisible(false);
        this.txtArquivo.setVisible(false);
        this.lblInfoBackup.setVisible(false);
        // Also unticks the checkbox, so calls from preparaTela and jbInit leave the checkbox in
        // step with the hidden controls.
        this.gerarBackup.setSelected(false);
        txtArquivo.setText("");
    }

    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    private void selecionaArquivo() {
        JFileChooser fc = new JFileChooser(new File(path));
        if (gerarBackup.isSelected()) {
            // In backup mode only folders can be picked, since the file name is generated;
            // otherwise files can be picked as well.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }
        FileFilter ff = new FileFilter() {

            public boolean accept(File file) {
                boolean ok = false;
                if (file != null) {
                    // Names ending in .xml or .XML are listed, and directories are listed so the
                    // user can navigate; other casings such as .Xml are hidden.
                    ok = file.getName().endsWith(".xml") || file.getName().endsWith(".XML");
                }
                if (!ok) {
                    ok = file.isDirectory();
                }
                return ok;
            }

            public String getDescription() {
                return "Troca de informações (*.xml)";
            }

        };
        fc.setFileFilter(ff);
        // Chama o diálogo que carregará as escolhas do usuário,
        // passando o componente "pai" para ele
        // (note o "this" como parâmetro)
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            if (fc.getSelectedFile() != null) {
                // Only an existing selection is accepted; its absolute path becomes both the field
                // text and the starting folder for the next chooser.
                if (fc.getSelectedFile().exists()) {
                    path = fc.getSelectedFile().getAbsolutePath();
                    txtArquivo.setText(path);
                    if (gerarBackup.isSelected()) {
                        // In backup mode the generated name is appended to the chosen folder,
                        // giving folder + separator + backup_pad_ddMMyyyy_HHmm.xml.
                        txtArquivo.setText(txtArquivo.getText() + File.separator + geraNomeBackup());
                    }
                }
            }
        }
    }

    /**
     * Shared by every instance; the pattern gives day, month and four-digit year, an underscore,
     * then hour (0-23) and minute, so two backups generated within the same minute get the same
     * name.
     */
    static DateFormat dataArquivoBackupFormatter = new SimpleDateFormat("ddMMyyyy_HHmm");

    public String geraNomeBackup() {
        return "backup_pad_" + dataArquivoBackupFormatter.format(new Date()) + ".xml";
    }

    /**
     * Define a ação do botão como Processar.
     */
    public void mostraBotaoProcessar() {
        // Reaches the wizard's navigation controller through the shared form and page on each call
        // instead of caching it.
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Processar");
        panelBinding.remove("modelUC103D");
    }

    /**
     * Define a ação do botão como Avançar.
     */
    public void mostraBotaoAvancar() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avançar >");
        panelBinding.remove("modelUC103D");
    }

    public String getPath() {
        StringBuffer sb = new StringBuffer(this.txtArquivo.getText());
        // Turns every backslash into a forward slash; a single replace covers all of them, so the
        // loop body runs at most once. Example: C:\dados\b.xml becomes C:/dados/b.xml, then
        // C:/dados/b.xml/ after the step below.
        while (sb.indexOf("\\") >= 0) {
            sb = new StringBuffer(sb.toString().replace('\\', '/'));
        }
        // An empty field is returned empty, without a trailing slash.
        if (sb.length() > 0 && !sb.toString().substring(sb.toString().length() - 1).equals("/")) {
            sb = new StringBuffer(sb.toString() + "/");
        }
        return sb.toString();
    }

    public boolean validaPath() {
        boolean retorno = false;
        // Checks the normalized path from getPath against the file system; the warning text
        // depends on whether the page is in backup mode.
        File f = new File(getPath());
        if (f.exists()) {
            retorno = true;
        } else {
            if (gerarBackup.isSelected()) {
                exibeMensagemWarning("Não foi possível gerar arquivo de Backup. Verifique o destino");
            } else {
                exibeMensagemWarning("Arquivo de Origem dos dados não é valido");
            }
        }
        return retorno;
    }

}
