/*
 * Wizard page shown while data is written out. It offers the filesystem roots in a combo and holds
 * a status label, a progress bar and an animated banner that stays hidden until exibeBanner is
 * called. setBindingContext sets up the ADF binding once and then lays out the controls in jbInit.
 * preparaTela and finalizaTela switch the shared wizard control's forward button between "Gravar"
 * and "Avançar >", so finalizaTela restores the label that preparaTela changed.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC101 extends JPanel implements JUPanel, PadModelo {
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC101UIModel");
    private XYLayout xYLayout1 = new XYLayout();
    private JProgressBar jProgressBar1 = new JProgressBar();
    private JLabel lblStatusProc = new JLabel();
    private JLabel banner = new JLabel(PadImage.createImageIcon("imagens/aniExport.gif"));
    /**
     * Roots are read once, at construction, so drives attached later do not appear in the combo.
     */
    private File[] unidades = File.listRoots();
    private JComboBox cbbUnidades = new JComboBox(unidades);
   

    public TelaUC101() {
    }

    public void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        this.setBorder(BorderFactory.createTitledBorder("Selecione a unidade de disquete"));
                
        banner.setToolTipText("");
        // All children are placed with absolute XYLayout rectangles; the banner and progress bar
        // share the same 545-wide column starting at x 35, one above the other.
        add(banner, new XYConstraints(35, 130, 545, 110));
        add(cbbUnidades, new XYConstraints(30, 40, 105, 20));
        add(lblStatusProc, new XYConstraints(55, 95, 120, 15));
        add(jProgressBar1, new XYConstraints(35, 240, 545, 35));
        // The banner is added hidden; exibeBanner makes it visible, and nothing in this class
        // hides it again.
        banner.setVisible(false);
    }
    
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC101 panel = new TelaUC101();
                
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

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    public void setBindingContext(BindingContext bindCtx) {
        // The guard makes later calls do nothing, so components are added only once; errors in
        // jbInit are reported through the binding rather than thrown.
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

    

    public void preparaTela() {
        // Reaches the wizard's control through the PadWizardHelper singleton; the "Gravar" label
        // stays until finalizaTela or other code changes it.
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Gravar");
    }
    
    public void exibeBanner(){
        banner.setToolTipText("");
        banner.setVisible(true);
    }
    
    public void setStatusProcesso(String status) {
        this.lblStatusProc.setText(status);    
    }
    
    public void geraEtiqueta() {

        // Builds a new modal dialog on each call, with a scrollable text pane in the center and an
        // Imprimir button in the south area; setVisible blocks the caller until the dialog is
        // closed.
        JDialog etiqueta = new JDialog();
        etiqueta.setSize(new Dimension(400, 300));
        etiqueta.getContentPane().setLayout(new BorderLayout());
        etiqueta.setTitle("Etiquetas...");

        JPanel jPanel1 = new JPanel();
        jPanel1.setLayout(xYLayout1);

        JButton btnImprimir = new JButton();
        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            }

        });

        JScrollPane jScrollPane1 = new JScrollPane();
        JTextPane txtPnlJustificativa = new JTextPane();
        jScrollPane1.getViewport().add(txtPnlJustificativa, null);
        jPanel1.add(jScrollPane1, new XYConstraints(10, 10, 375, 225));

        etiqueta.getContentPane().add(jPanel1, "Center");

        JPanel pnlBotoes = new JPanel();
        pnlBotoes.add(btnImprimir, null);
        etiqueta.getContentPane().add(pnlBotoes, "South");

        // A null reference component centers the dialog on the screen.
        etiqueta.setLocationRelativeTo(null);
        etiqueta.setModal(true);
        etiqueta.setVisible(true);

    }

    public String getUnidade() {
        // Concatenation turns a missing selection into the text "null" instead of throwing;
        // otherwise the result is the root's path string.
        String texto = "" + this.cbbUnidades.getSelectedItem();
        return texto;
    }
    
    public final void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avan\u00e7ar >");
    }

    /**
     * Always accepts, since this page has no input to check.
     */
    public boolean validaTela() {
        return true;
    }


    
}
