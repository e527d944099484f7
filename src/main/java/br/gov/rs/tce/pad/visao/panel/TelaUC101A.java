/*
 * Wizard page where the user picks the folder in which a file will be written. setBindingContext
 * sets up the ADF binding once and then, in jbInit, builds a text field and a Pesquisar button
 * with absolute bounds. The button's directory chooser writes the chosen path into the text field.
 * getPath normalizes that text to forward slashes with a trailing slash, and validaPath checks
 * that it is not blank and exists. preparaTela sets the wizard's forward button to "Gravar", and
 * finalizaTela sets it back to "Avançar >".
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC101A extends JPanel implements JUPanel, PadModelo {
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC101AUIModel");
    /**
     * Last directory picked with the chooser; getPath reads the text field instead, so text typed
     * by hand is what counts.
     */
    private String path = "";
    private JButton btnSelecionaDir = new JButton();
    private JTextField tfPath = new JTextField();

    public TelaUC101A() {
    }

    /**
     * O componente JUPanel precisa do BindingContext antes de
     * inicializar o painel
     */
    public void jbInit() throws Exception {
        // With a null layout, each component is placed only by its setBounds rectangle.
        this.setLayout(null);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        btnSelecionaDir.setText("Pesquisar");
        btnSelecionaDir.setBounds(new Rectangle(465, 120, 100, 25));
        btnSelecionaDir.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnSelecionaDir_actionPerformed(e);
                    }
                });
        tfPath.setBounds(new Rectangle(50, 125, 410, 20));
        add(tfPath, null);
        add(btnSelecionaDir, null);
    }

    /**
     * Cont\u00e9udo est\u00e1tico necess\u00e1rio para execu\u00e7\u00e3o da aplica\u00e7\u00e3o
     * de forma independente.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC101A panel = new TelaUC101A();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        panel.revalidate();
    }


    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Opcional. Remove as associa\u00e7\u00f5es entre o painel e seu contexto
     * @param bindCtx BindingContext of the current page
     * @see #setBindingContext
     */
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Opcional. Estabelece associa\u00e7\u00f5es entre o painel e seu contexto
     * @param bindCtx BindingContext of the current page
     * @see #setBindingContext
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Import\u00e2ncia fundamental, estabelece associa\u00e7\u00f5es
     * entre o painel e o seu contexto
     * @param bindCtx BindingContext of the current page
     */
    public void setBindingContext(BindingContext bindCtx) {
        // Only the first call does anything, so jbInit's components and listener are not added
        // twice; failures in jbInit are reported through the binding.
        if (panelBinding.getPanel() == null) { // don't setup twice
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    

    private void btnSelecionaDir_actionPerformed(ActionEvent e) {

        String filename = "C:/";
        // The chooser always opens at C:/ and lists folders only; the last pick does not change
        // the starting point.
        JFileChooser fc = new JFileChooser(new File(filename));
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && 
           fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
            path = fc.getSelectedFile().getAbsolutePath();

            tfPath.setText(path);
            // Fires the text field's ActionListeners as if Enter were pressed, so any listener on
            // the field learns of the new path.
            tfPath.postActionEvent();
        } else {
            // Any other outcome, including cancel, shows this error and leaves the field
            // unchanged.
            JOptionPane.showMessageDialog(this,
                                          "O diret\u00f3rio escolhido \u00e9 inv\u00e1lido.",
                                          "Erro", JOptionPane.ERROR_MESSAGE);
        }

    }

    public void preparaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Gravar");
    }
    
    public String getPath() {
        
        // Turns every backslash into a slash and adds a final slash if one is missing; for
        // example, C:\dados\pad becomes C:/dados/pad/. replace converts all backslashes in one
        // pass, so the loop ends after its first turn.
        StringBuffer sb = new StringBuffer(this.tfPath.getText());

         while (sb.indexOf("\\") >= 0)
            sb = new StringBuffer(sb.toString().replace('\\', '/'));
            
        
        // An empty field has no last character, so substring gets index -1 and throws. Callers
        // must ensure the text is non-empty, and validaPath checks this before calling.
        if(!sb.toString().substring(sb.toString().length() - 1).equals("/") ){
            sb = new StringBuffer(sb.toString() + "/");
        }
                 
         return sb.toString();
    }

    public boolean validaPath() {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        // Blank or whitespace-only text fails before getPath is called. Error dialogs use the
        // wizard form as their parent, and only an existing normalized path returns true.
        if ((tfPath.getText() == null) || (tfPath.getText().trim().equals(""))) {
            JOptionPane.showMessageDialog(form,
                                          "Deve ser informado caminho para grava\u00e7\u00e3o do arquivo.",
                                          "Erro", JOptionPane.ERROR_MESSAGE);
            return false;
        } else {
            File f = new File(getPath());
            if (!f.exists()) {
                JOptionPane.showMessageDialog(form,
                                              "Caminho informado para grava\u00e7\u00e3o est\u00e1 inv\u00e1lido.",
                                              "Erro", JOptionPane.ERROR_MESSAGE);

                return false;
            }

            return true;
        }

    }
    
    public final void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avan\u00e7ar >");
    }

    /**
     * Always accepts; the path is checked separately, by validaPath.
     */
    public boolean validaTela() {
        return true;
    }
}
