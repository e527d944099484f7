/*
 * Lets the user pick the default directory for information files and opens a proxy settings
 * dialog. The text field is bound to the DirArquivos attribute of TelaUC038UIModel. Picking a
 * folder in the chooser, or leaving the field, posts an action event on the field. A chosen or
 * validated path is also written as diretorioOrigem on the Remessa from the remessa data control,
 * reached through the context that setBindingContext stores before its one-time setup and jbInit.
 * validaPath checks the typed directory and throws CampoInvalidoException on bad input, while
 * validaTela always accepts.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.lang.SystemUtils;

public class TelaUC038 extends JPanel implements JUPanel,PadModelo {
    private static final long serialVersionUID = 1L;
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaUC038UIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlSul = new JPanel();
    private JLabel lblDestino = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel lblChoose = new JLabel();
    private JButton btnProcurar = new JButton();
    /**
     * Last directory chosen in the file dialog or set through setPath; validaPath reads the text
     * field instead of this value.
     */
    private String path = "";
    private JTextField tfDirArquivos = new JTextField();
    /**
     * Context used by the DatacontrolHelper calls; it stays null until setBindingContext runs.
     */
    private BindingContext binding;

    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setMaximumSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(420, 220));
        this.setSize(new Dimension(620, 320));
        this.setBackground(SystemColor.activeCaptionBorder);
        pnlSul.setLayout(xYLayout1);
        lblDestino.setText("O diret\u00f3rio padr\u00e3o de seus arquivos de informa\u00e7\u00f5es " 
                                + "\u00e9" + ":");
        lblChoose.setText("Clique aqui para selecionar o diret\u00f3rio:");
        btnProcurar.setText("Procurar");
        btnProcurar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }

        });
        tfDirArquivos.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                tfDirArquivos_focusLost(e);
            }
        });
        pnlSul.add(tfDirArquivos, new XYConstraints(15, 170, 540, 20));
        pnlSul.add(btnProcurar, new XYConstraints(235, 85, 90, 25));
        pnlSul.add(lblChoose, new XYConstraints(15, 90, 215, 15));
        pnlSul.add(lblDestino, new XYConstraints(15, 145, 315, 15));
        
        // The button caption is reused inside the label text, so the instruction names the exact
        // button the user must click.
        String proxyLabel = "Configura\u00e7\u00f5es Proxy";
        labelProxy.setText("Para configura\u00e7\u00f5es avan\u00e7adas de conex\u00e3o atrav\u00e9s de um servidor Proxy HTTP clique no bot\u00e3o \"" + proxyLabel + "\"");
        buttonProxy.setText(proxyLabel);
        buttonProxy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonProxyActionPerformed(e);
            }

        });
        // labelProxy and buttonProxy are initialized when the object is constructed, so they
        // already exist here even though they are declared further down.
        pnlSul.add(labelProxy, new XYConstraints(15, 255, 585, 20));
        pnlSul.add(buttonProxy, new XYConstraints(15, 280, 145, 25));
        this.add(pnlSul, BorderLayout.CENTER);
        this.setVisible(true);
        // Replaces the field's document with the one the binding returns for DirArquivos, tying
        // the field's text to that attribute.
        tfDirArquivos.setDocument((Document)
                                  panelBinding.bindUIControl("DirArquivos",
                                                             tfDirArquivos));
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

    public void setBindingContext(BindingContext pBindCtx) {
        // The context is stored on every call, before the setup check, so the helper calls use the
        // latest context even when setup is skipped.
        binding = pBindCtx;
        // Setup runs only while the binding holds no panel. jbInit builds the components after
        // setup, a second refresh fills the bound field, and jbInit errors are reported through
        // the binding.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(pBindCtx, this);
            registerProjectGlobalVariables(pBindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    public void preparaTela() {}

    private void selecionaArquivo() {
        String diretorio = tfDirArquivos.getText();
        // An empty or null field opens the chooser at the user's home directory instead.
        if (diretorio == null || diretorio.equals(""))
            diretorio = SystemUtils.USER_HOME;

        JFileChooser fc = new JFileChooser(new File(diretorio));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The path is applied only when the user approves and the selected folder exists.
        // Cancelling leaves the field, path and model unchanged.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION &&
            fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
            path = fc.getSelectedFile().getAbsolutePath();
            tfDirArquivos.setText(path);
            // Posting the action event after setText lets the field's action listeners react to
            // the new text as if Enter had been pressed.
            tfDirArquivos.postActionEvent();
            
            DatacontrolHelper.getRemessaSemAnoBiDataControl(binding).setDiretorioOrigem(path);
        }
        
    }

    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC038 l_tela = new TelaUC038();
        l_tela.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                    "null", l_tela, l_tela.getPanelBinding(),
                    new Dimension(400, 300)));
        l_tela.revalidate();
    }

    private void tfDirArquivos_focusLost(FocusEvent e) {
       // Leaving the field fires the same action event, so text typed by hand is handled like a
       // chosen path.
       tfDirArquivos.postActionEvent();
    }


    
    private final JLabel labelProxy = new JLabel();

    private final JButton buttonProxy = new JButton();

    private void buttonProxyActionPerformed(ActionEvent e) {
        // A new dialog is created on every click and centered on this panel.
        TelaUC088A popup = new TelaUC088A();
        popup.setLocationRelativeTo(this);
        popup.setVisible(true);
    }

    public boolean validaPath () {
        String dir = tfDirArquivos.getText();
        boolean status = true;
        
        // The checks run in order and each failure throws. The method returns only after all
        // checks pass, and it then returns true.
        if (dir.equals(""))  {
            status = false;
            throw new CampoInvalidoException("É necessário selecionar um diretório.");
        }
        
        // Only "C:\" and "C:" are rejected here, in any case. For example, "c:\" fails, while
        // "C:\dados" goes on to the existence check.
        if (dir.equalsIgnoreCase("C:\\") || dir.equalsIgnoreCase("C:")) {
            status = false;
            throw new CampoInvalidoException("Não é possível armazenar os arquivos de informações no diretório raiz. \n" +
                    "Escolha ou crie um diretório para armazenar os arquivos de informações.");
        }
        
        File f = new File(dir);
        // A path that passes is also written as diretorioOrigem on the Remessa, the same as the
        // chooser does.
        if (!f.exists()) {
            status = false;
            throw new CampoInvalidoException("É necessário informar um diretório válido.");
        } else {
            DatacontrolHelper.getRemessaSemAnoBiDataControl(binding).setDiretorioOrigem(dir);
        }

        return status;
    }

    
    public final void finalizaTela() {
            
    }

    /**
     * Always accepts; the directory checks live in validaPath instead.
     */
    public boolean validaTela() {
        return true;
    }
}
