/*
 * Panel for editing the administracao indireta entities one row at a time. setBindingContext sets
 * up the JUPanelBinding once and then calls jbInit. jbInit lays out the CNPJ, name, setor and RPPS
 * fields, binds them and the navigation bar to the "PanelEditaIndiretasUIModel" bindings, and
 * fills the labels from the binding definitions. main opens the panel in a JUTestFrame.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Edicao das entidades da administracao indireta, uma por vez (CNPJ, nome, tipo de setor e RPPS),
 * com a barra de navegacao para incluir, excluir e gravar.
 */
public class PanelEditaIndiretas extends JPanel implements JUPanel {

    /**
     * setup replaces this instance with the one it returns, and getPanel stays null until that
     * happens.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("PanelEditaIndiretasUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlCentro = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JUNavigationBar navIndiretas = new JUNavigationBar();
    private JTextField tfCnpj = new JTextField();
    private JTextField tfNome = new JTextField();
    private JComboBox cbbTipoSetor = new JComboBox();
    private JComboBox cbbRpps = new JComboBox();
    private JULabel lblCnpj = new JULabel();
    private JULabel lblNome = new JULabel();
    private JULabel lblTipoSetor = new JULabel();
    private JULabel lblRpps = new JULabel();
    /**
     * The length limits apply through DocumentSizeFilter on the bound documents.
     */
    private static final int MAX_CHARACTERS_CNPJ = 14;
    private static final int MAX_CHARACTERS_NOME = 70;

    /**
     * Must run after panelBinding.setup, because bindUIControl and findCtrlValueBinding read the
     * binding context that setup installs.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setPreferredSize(new Dimension(380, 230));
        pnlCentro.setLayout(xYLayout1);
        // The bar cannot be dragged out, and its execute and find buttons are hidden, leaving the
        // row navigation and edit buttons.
        navIndiretas.setFloatable(false);
        navIndiretas.setHasExecuteButton(false);
        navIndiretas.setHasFindButton(false);
        pnlCentro.add(lblCnpj, new XYConstraints(10, 15, 110, 15));
        pnlCentro.add(tfCnpj, new XYConstraints(125, 10, 145, 20));
        pnlCentro.add(lblNome, new XYConstraints(10, 45, 110, 15));
        pnlCentro.add(tfNome, new XYConstraints(125, 40, 240, 20));
        pnlCentro.add(lblTipoSetor, new XYConstraints(10, 75, 110, 15));
        pnlCentro.add(cbbTipoSetor, new XYConstraints(125, 70, 240, 20));
        pnlCentro.add(lblRpps, new XYConstraints(10, 105, 110, 15));
        pnlCentro.add(cbbRpps, new XYConstraints(125, 100, 80, 20));
        this.add(pnlCentro, BorderLayout.CENTER);
        this.add(navIndiretas, BorderLayout.SOUTH);
        // The bar is bound to the EntIndiretasDaEntidade rows through the iterator named
        // EntIndiretasDaEntidadeIterator.
        navIndiretas.setModel(JUNavigationBar.createViewBinding(panelBinding, navIndiretas, "EntIndiretasDaEntidade", null,
                                                                "EntIndiretasDaEntidadeIterator"));
        // The bound document is installed first and the filter is added to that document, so
        // typing into the field is limited to 14 characters.
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("Cnpj", tfCnpj));
        ((AbstractDocument)tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CNPJ));
        // Same order for the name: bind, then limit the bound document to 70 characters.
        tfNome.setDocument((Document)panelBinding.bindUIControl("NomeEntidade", tfNome));
        ((AbstractDocument)tfNome.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOME));
        // The combo box models come from the bindings, so their choices come from the UI model.
        cbbTipoSetor.setModel((ComboBoxModel)panelBinding.bindUIControl("TipoSetorGov", cbbTipoSetor));
        cbbRpps.setModel((ComboBoxModel)panelBinding.bindUIControl("Rpps", cbbRpps));
        // Labels use the text defined for each attribute binding.
        lblCnpj.setText(panelBinding.findCtrlValueBinding("Cnpj").getLabel());
        lblNome.setText(panelBinding.findCtrlValueBinding("NomeEntidade").getLabel());
        lblTipoSetor.setText(panelBinding.findCtrlValueBinding("TipoSetorGov").getLabel());
        lblRpps.setText(panelBinding.findCtrlValueBinding("Rpps").getLabel());
    }

    /**
     * Opens the panel in a JUTestFrame using DataBindings.cpx, with the system look and feel where
     * available.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        PanelEditaIndiretas panel = new PanelEditaIndiretas();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    public void setBindingContext(BindingContext bindCtx) {
        // getPanel returns null only before setup, so later calls leave the existing bindings and
        // controls untouched.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            // Refreshing after setup and again after jbInit makes the newly bound controls show
            // the current row.
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Errors while building the controls go to the binding's exception reporting and
                // are not thrown to the caller.
                panelBinding.reportException(ex);
            }
        }
    }
}
