/*
 * Lays out a fixed 620x320 Swing panel with one text pane bound to the "ManifestacaoConclusiva"
 * attribute of the "TelaUC206BUIModel" binding. The host must call setBindingContext first. It
 * sets up panelBinding a single time, then jbInit builds the controls, takes the pane's document
 * from the binding and attaches a DocumentSizeFilter sized by MAX_CHARACTERS_OBS_FINAL. Before
 * moving on, a caller uses validaTela, which shows a warning and returns false while the pane is
 * empty.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class TelaUC206B extends JPanel implements JUPanel, PadModelo {

    /**
     * Reassigned to the result of setup inside setBindingContext, so a reference taken earlier
     * through getPanelBinding may not be the live binding.
     */
    JUPanelBinding panelBinding = new JUPanelBinding("TelaUC206BUIModel");
    private JLabel lblInfoCampo = new JLabel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlCentro = new JPanel();
    private BorderLayout borderLayout2 = new BorderLayout();
    /**
     * The same 4000 is shown to the user in the label text as "4.000".
     */
    public static final int MAX_CHARACTERS_OBS_FINAL = 4000;
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextPane taManifestacaoConclusiva = new JTextPane();

    private void jbInit() throws Exception {
        this.setSize(new Dimension(620, 320));
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        pnlCentro.setLayout(borderLayout2);
        pnlCentro.setBorder(BorderFactory.createTitledBorder(""));
        // This null layout replaces borderLayout2, so the constraints passed to add are ignored
        // and the setBounds rectangles decide placement.
        pnlCentro.setLayout(null);
        jScrollPane1.setBounds(new Rectangle(10, 20, 600, 275));
        lblInfoCampo.setText("* Este campo está limitado a 4.000 caracteres. Não exceda esse Limite");
        // The label starts at y=300, below the scroll pane that spans y=20 to 295, and ends at
        // y=315 within the 320-pixel height.
        lblInfoCampo.setBounds(new Rectangle(10, 300, 595, 15));
        lblInfoCampo.setToolTipText("null");
        lblInfoCampo.setFont(new Font("Tahoma", Font.BOLD, 11));
        jScrollPane1.getViewport().add(taManifestacaoConclusiva, null);
        pnlCentro.add(jScrollPane1, null);
        pnlCentro.add(lblInfoCampo, BorderLayout.SOUTH);
        this.add(pnlCentro, BorderLayout.CENTER);
        // Binding the pane here is what makes jbInit depend on a set-up panelBinding. The filter
        // on the following line needs the bound document to be an AbstractDocument; otherwise the
        // ClassCastException is reported by setBindingContext.
        taManifestacaoConclusiva.setDocument((Document) panelBinding.bindUIControl("ManifestacaoConclusiva", taManifestacaoConclusiva));
        ((AbstractDocument) taManifestacaoConclusiva.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_OBS_FINAL));
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC206B panel = new TelaUC206B();
        // The test frame creates the BindingContext, and passing it to setBindingContext is what
        // builds the panel's controls.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400, 300)));
        panel.show();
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
        // This guard runs setup only while the binding has no panel, which makes repeat calls do
        // nothing.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                // The controls are created after setup because jbInit binds them through
                // panelBinding. Failures are sent to reportException and are not rethrown.
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    public void preparaTela() {
    }

    public final void finalizaTela() {
    }

    private boolean isPreencheCampos() {
        // The check is an exact match on the empty string, so whitespace-only text counts as
        // filled.
        if (taManifestacaoConclusiva.getText().equals("")) {
            exibeMensagemWarning("É preciso preencher os campos obrigatórios antes de prosseguir.");
            return false;
        }
        return true;
    }

    private void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    public boolean validaTela() {
        if (!isPreencheCampos()) {
            return false;
        }
        return true;
    }
}
