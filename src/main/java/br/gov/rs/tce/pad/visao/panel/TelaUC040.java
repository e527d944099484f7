/*
 * Swing wizard panel that records whether the entity has an outside IT service provider, that
 * provider's name, CNPJ, phone, responsible person and e-mail, and which systems it runs. The five
 * provider fields are bound through an ADF panel binding, while the system checkboxes map to
 * survey questions 12 to 21. setBindingContext must run first: it sets up the binding and only
 * then calls jbInit, which builds the layout and binds the fields. preparaTela reloads the
 * checkbox answers from ServicoPAD and applies the enable rules. getSistemas, isMarcouCheckBox and
 * isPreencheuTodosCampos are read by the wizard to collect answers and validate them, showing
 * warning dialogs when validation fails.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Implements JUPanel so the ADF test frame and binding can drive it, and PadModelo for the
 * wizard's lifecycle calls such as preparaTela, validaTela and limpaCampos.
 */
public class TelaUC040 extends JPanel implements JUPanel, PadModelo {
    /**
     * Answer codes written into the map returned by getSistemas; populaCheckBoxPerguntas compares
     * stored answers against the same "S" literal.
     */
    public static final String SIM = "S";
    public static final String NAO = "N";

    /**
     * Replaced in setBindingContext by the object returned from setup, so other code must go
     * through getPanelBinding rather than hold on to this first instance.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC040UIModel");
    private JPanel jPanel1 = new JPanel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private GridBagLayout gridBagLayout1 = new GridBagLayout();
    private XYLayout xYLayout1 = new XYLayout();
    private JCheckBox ckbPrestadora = new JCheckBox();
    private JPanel pnlSistemas = new JPanel();
    private JULabel lblName = new JULabel();
    private JULabel lblTelefone = new JULabel();
    private JULabel lblCnpj = new JULabel();
    private JULabel lblEmail = new JULabel();
    private JULabel lblResponsavel = new JULabel();
    private JTextField tfNome = new JTextField();
    private JTextField tfCnpj = new JTextField();
    private JTextField tfResponsavel = new JTextField();
    private JTextField tfEmail = new JTextField();
    private JCheckBox ckbContabil = new JCheckBox();
    private JCheckBox ckbFinaceiro = new JCheckBox();
    private JCheckBox ckbPatrimonial = new JCheckBox();
    private JCheckBox ckbPessoal = new JCheckBox();
    private JCheckBox ckbOrcamentario = new JCheckBox();
    private JCheckBox ckbTributario = new JCheckBox();
    private JCheckBox ckbFolhaPagamento = new JCheckBox();
    private JCheckBox ckbOutros = new JCheckBox();
    private JCheckBox ckbNenhum = new JCheckBox();
    private JTextField tfOutros = new JTextField();
    /**
     * Masked phone field; isPreencheuTodosCampos treats its trimmed text "(  )" as empty, which is
     * how an unfilled mask is detected.
     */
    private PadFoneField tfTelefone = new PadFoneField("(**)#######*", "Campo Telefone deve estar preenchido adequadamente.");

    /**
     * Called only from setBindingContext after the binding is set up, because bindUIControl needs
     * a live binding. The fields' documents are swapped for bound ones near the end, so
     * preparaTamanhoCampos has to run last or its filters would sit on discarded documents.
     */
    public void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        jPanel1.setLayout(gridBagLayout1);

        ckbPrestadora.setText("A entidade não possui Prestadora de Serviços de Informática");
        // Action events fire only on user clicks, not on setSelected, so preparaTela calls
        // controlaDadosPrestadora itself after loading the saved answer.
        ckbPrestadora.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ckbPrestadora_actionPerformed(e);
                }
            });
        tfNome.setPreferredSize(new Dimension(260, 20));
        tfNome.setMaximumSize(new Dimension(260, 20));
        tfNome.setMinimumSize(new Dimension(260, 20));
        tfCnpj.setPreferredSize(new Dimension(110, 20));
        tfCnpj.setMaximumSize(new Dimension(110, 20));
        tfCnpj.setMinimumSize(new Dimension(110, 20));
        tfResponsavel.setPreferredSize(new Dimension(260, 20));
        tfResponsavel.setMinimumSize(new Dimension(260, 20));
        tfResponsavel.setMaximumSize(new Dimension(260, 20));
        tfEmail.setPreferredSize(new Dimension(260, 20));
        tfEmail.setMaximumSize(new Dimension(260, 20));
        tfEmail.setMinimumSize(new Dimension(260, 20));
        // The systems box uses absolute XY positions, with one checkbox every 30 pixels down from
        // y=15 and tfOutros placed beside Outros on the same row (y=225).
        pnlSistemas.setLayout(xYLayout1);
        pnlSistemas.setBorder(BorderFactory.createTitledBorder("Possui Sistemas:"));
        ckbContabil.setText("Contábil");
        ckbContabil.setBounds(new Rectangle(26, 45, 61, 23));
        ckbFinaceiro.setText("Financeiro");
        ckbPatrimonial.setText("Patrimonial");
        ckbPessoal.setText("Pessoal");
        ckbOrcamentario.setText("Orçamentário");
        ckbTributario.setText("Tributário");
        ckbFolhaPagamento.setText("Folha de Pagamento");
        ckbOutros.setText("Outros");
        // Item events fire on programmatic setSelected as well, so loading or clearing the Outros
        // answer also enables, disables or clears tfOutros through this listener.
        ckbOutros.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    ckbOutros_itemStateChanged(e);
                }
            });
        ckbOutros.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    controlaCbOutros(e);
                }
            });
        ckbNenhum.setText("Nenhum");
        // As with ckbPrestadora, this runs only on user clicks; preparaTela calls
        // controlaInformacoresSistemas directly to apply the same rule to loaded data.
        ckbNenhum.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ckbNenhum_actionPerformed(e);
                }
            });

        tfTelefone.setSize(new Dimension(110, 20));
        tfTelefone.setMinimumSize(new Dimension(110, 22));
        tfTelefone.setMaximumSize(new Dimension(110, 22));
        tfTelefone.setPreferredSize(new Dimension(110, 22));

        jPanel1.add(ckbPrestadora,
            new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(lblName,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        jPanel1.add(tfNome,
            new GridBagConstraints(1, 1, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        jPanel1.add(lblCnpj,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        jPanel1.add(tfCnpj,
            new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        jPanel1.add(lblTelefone,
            new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 5, 10, 0), 0, 0));
        // A negative ipadx subtracts 11 pixels from the width the grid gives the phone field.
        jPanel1.add(tfTelefone,
            new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), -11, 0));
        jPanel1.add(lblResponsavel,
            new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 2), 0, 0));
        jPanel1.add(tfResponsavel,
            new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        jPanel1.add(lblEmail,
            new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
        jPanel1.add(tfEmail,
            new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(jPanel1, BorderLayout.CENTER);
        pnlSistemas.add(tfOutros,
            new XYConstraints(80, 225, 155, 20));
        pnlSistemas.add(ckbNenhum,
            new XYConstraints(20, 255, 81, 23));
        pnlSistemas.add(ckbOutros,
            new XYConstraints(20, 225, 60, 23));
        pnlSistemas.add(ckbFolhaPagamento,
            new XYConstraints(20, 195, 139, 23));
        pnlSistemas.add(ckbTributario,
            new XYConstraints(20, 165, 87, 23));
        pnlSistemas.add(ckbOrcamentario,
            new XYConstraints(20, 135, 120, 23));
        pnlSistemas.add(ckbPessoal,
            new XYConstraints(20, 105, 87, 23));
        pnlSistemas.add(ckbPatrimonial,
            new XYConstraints(20, 75, 93, 23));
        pnlSistemas.add(ckbFinaceiro,
            new XYConstraints(20, 45, 91, 23));
        pnlSistemas.add(ckbContabil,
            new XYConstraints(20, 15, 80, 23));
        // Systems box on the left (WEST), provider form filling the center.
        this.add(pnlSistemas, BorderLayout.WEST);
        lblName.setText("Nome:");
        // bindUIControl returns the bound Document, and installing it as the field's model makes
        // typed text flow to the Nome1 attribute.
        tfNome.setDocument((Document)panelBinding.bindUIControl("Nome1", tfNome));
        lblCnpj.setText("CNPJ:");
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("Cnpj1", tfCnpj));
        lblTelefone.setText("Telefone:");
        tfResponsavel.setDocument((Document)panelBinding.bindUIControl("Responsavel", tfResponsavel));
        tfEmail.setDocument((Document)panelBinding.bindUIControl("Email", tfEmail));
        lblEmail.setText("E-mail:");
        lblResponsavel.setText("Responsável:");
        // The phone field is bound through a helper to the Telefone attribute of the
        // PrestadoraServicoView1Iterator instead of through bindUIControl.
        tfTelefone.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, tfTelefone,
                    "PrestadoraServicoRemessa", null,
                    "PrestadoraServicoView1Iterator", "Telefone"));
        preparaTamanhoCampos();
    }

    /**
     * Each DocumentSizeFilter caps how many characters the field's current document accepts.
     * tfOutros is not bound, so its filter sits on its own default document.
     */
    private void preparaTamanhoCampos() {
        final int MAX_CHARACTERS_PREFMUNICIPAL = 14;
        final int MAX_CHARACTERS_NOME = 100;
        final int MAX_CHARACTERS_EMAIL = 50;
        final int MAX_CHARACTERS_OUTROS = 100;
        final int MAX_CHARACTERS_RESPONSAVEL = 100;
        final int MAX_CHARACTERS_CNPJ = 18;

        ((AbstractDocument)tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CNPJ));
        ((AbstractDocument)tfEmail.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_EMAIL));
        ((AbstractDocument)tfNome.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOME));
        ((AbstractDocument)tfOutros.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_OUTROS));

        ((AbstractDocument)tfResponsavel.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_RESPONSAVEL));

        ((AbstractDocument)tfCnpj.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_PREFMUNICIPAL));
    }

    /**
     * Standalone launcher that opens the panel in an ADF test frame using DataBindings.cpx. A
     * look-and-feel failure is only printed, and startup continues.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC040 panel = new TelaUC040();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                "null", panel, panel.getPanelBinding(),
                new Dimension(400, 300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * Runs its body once: after setup, getPanel() is no longer null, so later calls do nothing.
     * Exceptions from jbInit are passed to the binding's reportException rather than thrown to the
     * caller.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
            panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx,
                    (JUPanel)this);
            panelBinding.refreshControl();

            try {
                this.jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    /**
     * Order matters. limpaCampos runs first because populaCheckBoxPerguntas only ever selects and
     * never clears, so without it selections from an earlier visit would remain. The enable and
     * disable rules then run against the freshly loaded state.
     */
    public void preparaTela() {
        BindingContext binding = this.panelBinding.getBindingContext();
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
        Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);
        limpaCampos();
        populaCheckBoxPerguntas(ser, rem);
        controlaDadosPrestadora();
        controlaInformacoresSistemas();
    }

    /**
     * Each question number maps to one checkbox: 12 Contábil up to 18 Folha de Pagamento, 19
     * Outros, 20 Nenhum, 21 no provider. Only the exact answer "S" selects a box; null or any
     * other value leaves it cleared, and "S".equals avoids a null check.
     */
    private void populaCheckBoxPerguntas(ServicoPAD ser, Remessa remessa) {
        String resposta = null;
        resposta = ser.getRespostaPergunta(12, remessa);

        if ("S".equals(resposta)) {
            ckbContabil.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(13, remessa);

        if ("S".equals(resposta)) {
            ckbFinaceiro.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(14, remessa);

        if ("S".equals(resposta)) {
            ckbPatrimonial.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(15, remessa);

        if ("S".equals(resposta)) {
            ckbPessoal.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(16, remessa);

        if ("S".equals(resposta)) {
            ckbOrcamentario.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(17, remessa);

        if ("S".equals(resposta)) {
            ckbTributario.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(18, remessa);

        if ("S".equals(resposta)) {
            ckbFolhaPagamento.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(19, remessa);

        if ("S".equals(resposta)) {
            ckbOutros.setSelected(true);
            // tfOutros receives the question's free text. Selecting the box just before this has
            // already enabled the field through the item listener.
            tfOutros.setText(ser.getTextoPergunta(19, remessa));
        }

        resposta = ser.getRespostaPergunta(20, remessa);

        if ("S".equals(resposta)) {
            ckbNenhum.setSelected(true);
        }

        resposta = ser.getRespostaPergunta(21, remessa);

        if ("S".equals(resposta)) {
            ckbPrestadora.setSelected(true);
        }
    }

    private void ckbPrestadora_actionPerformed(ActionEvent e) {
        controlaDadosPrestadora();
    }

    /**
     * Row validation on the provider view object is switched off while "no provider" is checked,
     * and the five provider fields are emptied and made read-only. Unchecking restores editability
     * but not the cleared text.
     */
    private void controlaDadosPrestadora() {
        setEnabledPrestadoraValidation(!ckbPrestadora.isSelected());

        if (ckbPrestadora.isSelected()) {
            tfNome.setEditable(false);
            tfNome.setText("");
            tfCnpj.setEditable(false);
            tfCnpj.setText("");
            tfTelefone.setEditable(false);
            tfTelefone.setText("");
            tfResponsavel.setEditable(false);
            tfResponsavel.setText("");
            tfEmail.setEditable(false);
            tfEmail.setText("");
        } else {
            tfNome.setEditable(true);
            tfCnpj.setEditable(true);
            tfTelefone.setEditable(true);
            tfResponsavel.setEditable(true);
            tfEmail.setEditable(true);
        }
    }

    /**
     * Looks up the PrestadoraServicoRemessa view object through the application module on each
     * call and turns its row validation on or off.
     */
    public void setEnabledPrestadoraValidation(boolean habilita) {
        BindingContext binding = panelBinding.getBindingContext();
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);

        ser.findViewObject("PrestadoraServicoRemessa").setRowValidation(habilita);
    }

    /**
     * Always returns all ten keys, "12" to "21", each set to "S" or "N". Outros is the exception:
     * when it is checked, key "19" holds the text of tfOutros instead of "S". For example, with
     * Contábil and Outros checked and "ERP" typed, "12" is "S", "19" is "ERP" and the rest are
     * "N".
     */
    public Map<String, String> getSistemas() {
        // chave: numero da pergunta; valor: resposta
        Map<String, String> sistemas = new HashMap<String, String>();

        if (ckbContabil.isSelected()) {
            sistemas.put(String.valueOf(12), SIM);
        } else {
            sistemas.put(String.valueOf(12), NAO);
        }

        if (ckbFinaceiro.isSelected()) {
            sistemas.put(String.valueOf(13), SIM);
        } else {
            sistemas.put(String.valueOf(13), NAO);
        }

        if (ckbPatrimonial.isSelected()) {
            sistemas.put(String.valueOf(14), SIM);
        } else {
            sistemas.put(String.valueOf(14), NAO);
        }

        if (ckbPessoal.isSelected()) {
            sistemas.put(String.valueOf(15), SIM);
        } else {
            sistemas.put(String.valueOf(15), NAO);
        }

        if (ckbOrcamentario.isSelected()) {
            sistemas.put(String.valueOf(16), SIM);
        } else {
            sistemas.put(String.valueOf(16), NAO);
        }

        if (ckbTributario.isSelected()) {
            sistemas.put(String.valueOf(17), SIM);
        } else {
            sistemas.put(String.valueOf(17), NAO);
        }

        if (ckbFolhaPagamento.isSelected()) {
            sistemas.put(String.valueOf(18), SIM);
        } else {
            sistemas.put(String.valueOf(18), NAO);
        }

        if (ckbOutros.isSelected()) {
            sistemas.put(String.valueOf(19), tfOutros.getText());
        } else {
            sistemas.put(String.valueOf(19), NAO);
        }

        if (ckbNenhum.isSelected()) {
            sistemas.put(String.valueOf(20), SIM);
        } else {
            sistemas.put(String.valueOf(20), NAO);
        }

        if (ckbPrestadora.isSelected()) {
            sistemas.put(String.valueOf(21), SIM);
        } else {
            sistemas.put(String.valueOf(21), NAO);
        }

        return sistemas;
    }

    private void ckbNenhum_actionPerformed(ActionEvent e) {
        controlaInformacoresSistemas();
    }

    /**
     * Only warns; the caller unchecks the boxes afterwards. It must run before that unchecking, or
     * it would never find anything selected.
     */
    private void controlaSelecaoNenhum() {
        JCheckBox[] checkBoxes = { ckbContabil, ckbFinaceiro, ckbPatrimonial, ckbPessoal, ckbOrcamentario, ckbTributario, ckbFolhaPagamento, ckbOutros };

        boolean temSelecionado = false;

        for (int i = 0; i < checkBoxes.length; i++) {
            if (checkBoxes[i].isSelected()) {
                temSelecionado = true;
            }
        }

        if (temSelecionado) {
            showMessageWarning("Existiam sistemas selecionados que serão desmarcados.");
        }
    }

    /**
     * Choosing Nenhum unchecks and disables the eight system boxes and empties and disables
     * tfOutros. Because preparaTela also calls this, loaded data with both Nenhum and a system
     * shows the warning on entry. Unchecking Nenhum re-enables the boxes but leaves tfOutros
     * disabled until Outros is checked again.
     */
    private void controlaInformacoresSistemas() {
        if (ckbNenhum.isSelected()) {
            controlaSelecaoNenhum();
            ckbContabil.setSelected(false);
            ckbContabil.setEnabled(false);
            ckbFinaceiro.setSelected(false);
            ckbFinaceiro.setEnabled(false);
            ckbPatrimonial.setSelected(false);
            ckbPatrimonial.setEnabled(false);
            ckbPessoal.setSelected(false);
            ckbPessoal.setEnabled(false);
            ckbOrcamentario.setSelected(false);
            ckbOrcamentario.setEnabled(false);
            ckbTributario.setSelected(false);
            ckbTributario.setEnabled(false);
            ckbFolhaPagamento.setSelected(false);
            ckbFolhaPagamento.setEnabled(false);
            ckbOutros.setSelected(false);
            ckbOutros.setEnabled(false);
            tfOutros.setText("");
            tfOutros.setEnabled(false);
        } else {
            ckbContabil.setEnabled(true);
            ckbFinaceiro.setEnabled(true);
            ckbPatrimonial.setEnabled(true);
            ckbPessoal.setEnabled(true);
            ckbOrcamentario.setEnabled(true);
            ckbTributario.setEnabled(true);
            ckbFolhaPagamento.setEnabled(true);
            ckbOutros.setEnabled(true);
        }
    }

    /**
     * Returns true exactly when the "no provider" checkbox is selected.
     */
    public boolean gravarPrestadoraServico() {
        return ckbPrestadora.isSelected();
    }

    /**
     * Passes when any of the nine checkboxes, Nenhum included, is selected. Otherwise it shows a
     * warning and returns false.
     */
    public boolean isMarcouCheckBox() {
        if ((!ckbContabil.isSelected()) && (!ckbFinaceiro.isSelected()) &&
                (!ckbPatrimonial.isSelected()) && (!ckbPessoal.isSelected()) &&
                (!ckbOrcamentario.isSelected()) &&
                (!ckbTributario.isSelected()) &&
                (!ckbFolhaPagamento.isSelected()) && (!ckbOutros.isSelected()) &&
                (!ckbNenhum.isSelected())) {
            showMessageWarning("É preciso especificar os sistemas informatizados existentes na \nentidade ou selecionar a opção 'Nenhum' caso esta não possua sistemas.");

            return false;
        }

        return true;
    }

    /**
     * Checked in order: Outros needs non-blank text (trimmed), then the provider fields are
     * required only when the no-provider box is clear. Apart from the phone, those fields are
     * compared untrimmed, so text made only of spaces counts as filled. The first failure shows
     * its warning and returns.
     */
    public boolean isPreencheuTodosCampos() {
        if (ckbOutros.isSelected() && tfOutros.getText().trim().equals("")) {
            showMessageWarning(
                "É preciso informar no campo 'Outros' qual o(s) sistema(s) utilizado(s).");

            return false;
        }

        if (((tfNome.getText().equals("") || tfCnpj.getText().equals("") ||
                tfTelefone.getText().equals("") ||
                tfTelefone.getText().trim().equals("(  )")) ||
                tfResponsavel.getText().equals("") ||
                tfEmail.getText().equals("")) && !ckbPrestadora.isSelected()) {
            showMessageWarning("É preciso preencher todos os campos.");

            return false;
        }

        return true;
    }

    /**
     * The warning dialog is parented to the wizard's form taken from the PadWizardHelper
     * singleton, not to this panel.
     */
    public void showMessageWarning(String mensagem) {
        PadWizardForm frame = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(frame, mensagem, "Atenção",
            JOptionPane.WARNING_MESSAGE);
    }

    private void controlaCbOutros(ActionEvent e) {
    }

    private void ckbOutros_itemStateChanged(ItemEvent e) {
        if (!ckbOutros.isSelected()) {
            tfOutros.setEnabled(false);
            tfOutros.setText("");
        } else {
            tfOutros.setEnabled(true);
        }
    }

    public final void finalizaTela() {
    }

    /**
     * Returns true when the lookup in TelaUC216 completes and false on any exception, which is
     * swallowed here.
     */
    public boolean validaResponsaveis() {
        try {
            TelaUC216.buscarResponsaveisComplementares(panelBinding);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks only that CNPJ text is present. On failure it shows an information dialog parented to
     * this panel and returns false.
     */
    public boolean validaTela() {
        if ((tfCnpj.getText() != null) && (tfCnpj.getText().length() != 0)) {
            return true;
        } else {
            JOptionPane.showMessageDialog(this, "CNPJ deve ser informado",
                "Informação", JOptionPane.INFORMATION_MESSAGE);
        }

        return false;
    }

    /**
     * Clears the checkboxes and tfOutros only; provider fields and enabled states are left as they
     * are. Deselecting Outros also fires its item listener, which disables tfOutros.
     */
    public void limpaCampos() {
        ckbContabil.setSelected(false);
        ckbFinaceiro.setSelected(false);
        ckbPatrimonial.setSelected(false);
        ckbPessoal.setSelected(false);
        ckbOrcamentario.setSelected(false);
        ckbTributario.setSelected(false);
        ckbFolhaPagamento.setSelected(false);
        ckbOutros.setSelected(false);
        tfOutros.setText("");
        ckbNenhum.setSelected(false);
        ckbPrestadora.setSelected(false);
    }
}
