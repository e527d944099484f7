/*
 * Swing panel that shows and edits the people responsible for the executive and legislative
 * branches, as two etched sub-panels of label and text-field rows whose text fields are bound
 * through ADF to model attributes. setBindingContext drives startup: while the binding has no
 * panel it sets the binding up, registers the navigation bar, then runs jbInit, which lays out the
 * components, installs length filters and binds each field's document. validaTela is the
 * validation step before data is persisted; it checks five of the six fields in a fixed order and
 * stops at the first failure, showing a single dialog.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.ValidacaoCampoHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC059A extends JPanel implements JUPanel, PadModelo {
    /**
     * Starts as a binding for the UI model named here; setBindingContext replaces it with the
     * object returned by setup, so code that needs the live binding should read it after that
     * call, for example through getPanelBinding.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC059AUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Executive sub-panel; its preferred height of 160 sets how tall the North slot of the
     * BorderLayout is, and pnlLegislativo in the Center slot gets the rest of the 320-pixel panel.
     */
    private JPanel pnlExecutivo = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JULabel lblPrefeito = new JULabel();
    private JULabel lblIntExec = new JULabel();
    private JULabel lblRespFinanExec = new JULabel();
    private JLabel lblExecutivo = new JLabel();
    private JPanel pnlLegislativo = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JULabel lblRespFinanLeg = new JULabel();
    private JULabel lblPresidente = new JULabel();
    private JULabel lblIntLeg = new JULabel();
    private JLabel lblLegislativo = new JLabel();
    /**
     * Fields pair with labels by position: in each sub-panel the financial, internal-control and
     * head-of-branch rows sit at y 35, 70 and 105, and each label is placed 5 pixels lower so it
     * lines up with its 20-pixel-high field.
     */
    private JTextField tfFinExec = new JTextField();
    private JTextField tfIntExec = new JTextField();
    private JTextField tfPrefeito = new JTextField();
    private JTextField tfFinLeg = new JTextField();
    private JTextField tfPresLeg = new JTextField();
    private JTextField tfIntLeg = new JTextField();

    /**
     * Builds and binds the UI; it is called from setBindingContext after setup, so the
     * bindUIControl calls at the end work against the binding that setup returned, and any
     * exception thrown here is passed to that binding's reportException.
     */
    public void jbInit() throws Exception {
        setLayout(borderLayout1);
        // All four size hints are fixed at 620x320, so layout managers that honour them keep the
        // panel at that size.
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));
        pnlExecutivo.setPreferredSize(new Dimension(609, 160));
        pnlExecutivo.setLayout(xYLayout1);
        pnlLegislativo.setLayout(xYLayout2);
        pnlExecutivo.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        pnlLegislativo.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        lblPrefeito.setText("Nome do Prefeito:");
        lblIntExec.setText("Respons\u00e1vel pelo Controle Interno:");
        lblRespFinanExec.setText("Respons\u00e1vel pela Administra\u00e7\u00e3o Financeira:");
        lblRespFinanLeg.setText("Respons\u00e1vel pela Administra\u00e7\u00e3o Financeira:");
        lblPresidente.setText("Nome do Presidente da C\u00e2mara Municipal:");
        lblIntLeg.setText("Respons\u00e1vel pelo Controle Interno:");
        lblExecutivo.setText("Poder Executivo");
        lblLegislativo.setText("Poder Legislativo");
        lblExecutivo.setFont(new Font("Tahoma", Font.BOLD, 11));
        lblLegislativo.setFont(new Font("Tahoma", Font.BOLD, 11));
        // The mayor and chamber-president fields are display-only; their text comes from the bound
        // attributes below, not from typing.
        tfPrefeito.setEditable(false);
        tfPresLeg.setEditable(false);
        pnlExecutivo.add(tfPrefeito, new XYConstraints(240, 105, 365, 20));
        pnlExecutivo.add(tfIntExec, new XYConstraints(240, 70, 365, 20));
        pnlExecutivo.add(tfFinExec, new XYConstraints(240, 35, 365, 20));
        pnlExecutivo.add(lblExecutivo, new XYConstraints(10, 10, 100, 15));
        pnlExecutivo.add(lblRespFinanExec, new XYConstraints(20, 40, 220, 15));
        pnlExecutivo.add(lblIntExec, new XYConstraints(20, 75, 210, 15));
        pnlExecutivo.add(lblPrefeito, new XYConstraints(20, 110, 135, 15));
        pnlLegislativo.add(tfIntLeg, new XYConstraints(240, 70, 365, 20));
        pnlLegislativo.add(tfPresLeg, new XYConstraints(240, 105, 365, 20));
        pnlLegislativo.add(tfFinLeg, new XYConstraints(240, 35, 365, 20));
        pnlLegislativo.add(lblLegislativo, new XYConstraints(10, 10, 100, 15));
        pnlLegislativo.add(lblIntLeg, new XYConstraints(20, 75, 210, 15));
        pnlLegislativo.add(lblPresidente, new XYConstraints(20, 110, 210, 15));
        pnlLegislativo.add(lblRespFinanLeg, new XYConstraints(20, 40, 220, 15));
        //Layout.
        add(pnlExecutivo, "North");
        add(pnlLegislativo, "Center");
        preparaTamanhoCampos();
        // Each setDocument replaces the field's document with the one bindUIControl returns for
        // the named attribute, so the field shows that attribute; the names ending in 1 go to the
        // legislative fields and the others to the executive ones.
        tfFinExec.setDocument((Document)panelBinding.bindUIControl("RespAdminFinan", tfFinExec));
        tfIntExec.setDocument((Document)panelBinding.bindUIControl("RespCtrlInterno", tfIntExec));
        tfPrefeito.setDocument((Document)panelBinding.bindUIControl("NomeRepresentante", tfPrefeito));
        tfFinLeg.setDocument((Document)panelBinding.bindUIControl("RespAdminFinan1", tfFinLeg));
        tfPresLeg.setDocument((Document)panelBinding.bindUIControl("NomePresidenteCam", tfPresLeg));
        tfIntLeg.setDocument((Document)panelBinding.bindUIControl("RespCtrlInterno1", tfIntLeg));
    }

    /**
     * Installs a DocumentSizeFilter with a limit of 100 on the document that each of the six
     * fields holds when it is called; the casts require those documents to be AbstractDocument
     * instances, which the default JTextField document is.
     */
    private void preparaTamanhoCampos() {
        final int MAX_CHARACTERS_RESPONSAVEL = 100;

        //Limitar o numero de carecteres sendo digitados.
        ((AbstractDocument)tfPrefeito.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfFinExec.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfIntExec.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfFinLeg.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfIntLeg.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
        ((AbstractDocument)tfPresLeg.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));
    }


    /**
     *  Starts standalone preview for this panel.
     */
    public static void main(String[] args) {
        // A look-and-feel failure is only printed, so the preview still opens with the default
        // look.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC059A panel = new TelaUC059A();
        // startTestFrame loads the DataBindings.cpx definitions and returns a binding context,
        // which then goes through the same setBindingContext path the application uses.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(), new Dimension(400, 300)));
        panel.revalidate();
    }

    @Override
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // Setup runs only while the binding has no panel attached; after setup has attached this
        // panel, later calls skip the whole block.
        if (panelBinding.getPanel() == null) { //inicialização para controle de objetos
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            // refreshControl runs both before and after jbInit, so the controls bound inside
            // jbInit are refreshed as well.
            panelBinding.refreshControl();
            try {
                //Inicialização UI
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception e) {
                // Errors from building the UI are reported through the binding and not rethrown,
                // so setBindingContext returns normally even if jbInit stopped partway.
                panelBinding.reportException(e);
            }
        }
    }

    /**
     * Fase de configuração dos dados a serem disponibilizados como carga inicial do panel.
     */
    @Override
    public void preparaTela() {
    }

    @Override
    public final void finalizaTela() {
    }

    /**
     * Fase de validação dos dados a serem persistidos pelo usuário.
     */
    @Override
    public boolean validaTela() {
        // Order is executive financial, executive internal control, legislative financial,
        // legislative internal control, then chamber president; tfPrefeito is not checked. The
        // nested else branches mean only the first failing field gets a dialog. Example: if the
        // first two pass and tfFinLeg is empty, one dialog names the legislative financial field
        // and false is returned without looking at the last two fields.
        boolean ok = true;

        // A field fails when validateNome rejects its text or when the text is empty.
        if (!ValidacaoCampoHelper.validateNome(tfFinExec.getText()) || tfFinExec.getText().equals("")) {
            JOptionPane.showMessageDialog(this,
                                          "Campo respons\u00e1vel pela administra\u00e7\u00e3o financeira (Poder Executivo) precisa estar preenchido adequadamente.",
                                          "Informa\u00e7\u00e3o",
                                          JOptionPane.INFORMATION_MESSAGE);

            ok = false;
        } else {
            if (!ValidacaoCampoHelper.validateNome(tfIntExec.getText()) ||
                tfIntExec.getText().equals("")) {
                JOptionPane.showMessageDialog(this,
                                              "Campo respons\u00e1vel pelo controle interno (Poder Executivo) precisa estar preenchido adequadamente.",
                                              "Informa\u00e7\u00e3o",
                                              JOptionPane.INFORMATION_MESSAGE);
                ok = false;
            } else {
                if (!ValidacaoCampoHelper.validateNome(tfFinLeg.getText()) ||
                    tfFinLeg.getText().equals("")) {
                    JOptionPane.showMessageDialog(this,
                                                  "Campo respons\u00e1vel pela administra\u00e7\u00e3o financeira (Poder Legislativo) precisa estar preenchido adequadamente.",
                                                  "Informa\u00e7\u00e3o",
                                                  JOptionPane.INFORMATION_MESSAGE);

                    ok = false;
                } else {
                    if (!ValidacaoCampoHelper.validateNome(tfIntLeg.getText()) ||
                        tfIntLeg.getText().equals("")) {
                        JOptionPane.showMessageDialog(this,
                                                      "Campo respons\u00e1vel pelo controle interno (Poder Legislativo) precisa estar preenchido adequadamente.",
                                                      "Informa\u00e7\u00e3o",
                                                      JOptionPane.INFORMATION_MESSAGE);
                        ok = false;
                    } else {
                        // tfPresLeg is not editable, so a failure here cannot be cleared by
                        // typing; only the bound value can change it.
                        if (!ValidacaoCampoHelper.validateNome(tfPresLeg.getText()) ||
                            tfPresLeg.getText().equals("")) {
                            JOptionPane.showMessageDialog(this,
                                                          "Campo respons\u00e1vel pelo nome do Presidente da C\u00e2mara Municipal precisa estar preenchido adequadamente.",
                                                          "Informa\u00e7\u00e3o",
                                                          JOptionPane.INFORMATION_MESSAGE);
                            ok = false;
                        }
                    }
                }
            }
        }
        return ok;
    }
}
