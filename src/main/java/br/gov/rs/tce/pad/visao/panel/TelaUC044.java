/*
 * Lists the substitute officials, rows typed "S", with name, CPF and position in read-only text
 * fields fed by an ADF panel binding. A navigation bar over the "Responsaveis" iterator steps
 * through the rows. setBindingContext sets up the binding once and then runs jbInit, which binds
 * the fields and attaches length filters to their documents. preparaTela filters "SubstitutosView"
 * to substitutes and adjusts whether CPF can be edited. isCamposPreenchidos walks the rows: it
 * warns and refuses when any substitute lacks a name, CPF or position, and it asks for
 * confirmation when there are no rows at all.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisViewRowImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.MaskFormatter;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC044 extends JPanel implements JUPanel, PadModelo {

    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC044UIModel");
    private JPanel pnlCentro = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JULabel lblNome = new JULabel();
    private JULabel lblCPF = new JULabel();
    private JULabel lblCargo = new JULabel();
    private JPanel pnlSul = new JPanel();
    private JTextField tfNome = new JTextField();
    private JTextField tfCPF = new JTextField();
    private JTextField tfCargo = new JTextField();
    
    /**
     * Used both in the SubstitutosView filter and in the row-type test in isCamposPreenchidos.
     */
    private static final String TIPO_RESPONSAVEL = "S";

    /**
     * Receives this panel at construction, and gets its data model only later in jbInit.
     */
    private JUNavigationBar navSubstituto = new PadNavigationBar(this);

    public TelaUC044() {
        super();
    }

    /**
     * Labels take their captions from the bindings "Nome1", "Cpf" and "Cargo1". The bar keeps only
     * its move buttons because execute, find, delete, insert and transaction buttons are all
     * turned off.
     */
    public void jbInit() throws Exception {

        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        pnlCentro.setLayout(xYLayout2);
        lblNome.setText(panelBinding.findCtrlValueBinding("Nome1").getLabel());
        lblCPF.setText(panelBinding.findCtrlValueBinding("Cpf").getLabel());
        lblCargo.setText(panelBinding.findCtrlValueBinding("Cargo1").getLabel());
        pnlSul.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        tfNome.setEditable(false);
        tfNome.setFocusable(false);
        navSubstituto.setFloatable(false);
        navSubstituto.setHasExecuteButton(false);
        navSubstituto.setHasFindButton(false);
        navSubstituto.setHasDeleteButton(false);
        navSubstituto.setHasInsertButton(false);
        navSubstituto.setHasTransactionButtons(false);
        pnlCentro.add(lblCargo, new XYConstraints(175, 55, 29, 14));
        pnlCentro.add(tfCargo, new XYConstraints(210, 50, 180, 20));
        pnlCentro.add(lblCPF, new XYConstraints(10, 55, 25, 15));
        pnlCentro.add(tfCPF, new XYConstraints(45, 50, 115, 20));
        pnlCentro.add(tfNome, new XYConstraints(45, 20, 565, 20));
        pnlCentro.add(lblNome, new XYConstraints(10, 25, 30, 15));
        this.add(pnlCentro, BorderLayout.CENTER);
        pnlSul.add(navSubstituto, null);
        this.add(pnlSul, BorderLayout.SOUTH);

        // Each field receives the binding's document here, before preparaTamanhoCampos, because
        // the size filters attach to whichever document a field holds at that moment. A later
        // setDocument would drop them.
        tfNome.setDocument((Document)panelBinding.bindUIControl("Nome", tfNome));
        tfCPF.setEditable(false);
        tfCPF.setFocusable(false);
        tfCPF.setDocument((Document)panelBinding.bindUIControl("Cpf1", tfCPF));
        tfCargo.setEditable(false);
        tfCargo.setFocusable(false);
        tfCargo.setDocument((Document)panelBinding.bindUIControl("Cargo", tfCargo));

        // Moving through the bar changes the current "ResponsaveisIterator" row, which the three
        // bound fields display.
        navSubstituto.setModel(JUNavigationBar.createViewBinding(panelBinding,
                                                                 navSubstituto, "Responsaveis", null,
                                                                 "ResponsaveisIterator"));

        preparaTamanhoCampos();
    }


    /**
     * On an invalid mask the exception is printed and null is returned, so callers get null rather
     * than an exception.
     */
    private MaskFormatter createFormatter(String mascara) {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(mascara);
        } catch (ParseException exc) {
            exc.printStackTrace();
        }
        return formatter;
    }

    /**
     * Standalone harness: the binding context from the test frame goes through the same one-time
     * setBindingContext path.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC044 panel = new TelaUC044();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));
        panel.revalidate();
    }

    
    /**
     * Only three limits take effect: name 70, CPF 11 and position 50 characters. Each is enforced
     * by a DocumentSizeFilter on the field's bound document.
     */
    private void preparaTamanhoCampos() {
        int MAX_CHARACTERS_NOME = 70;
        int MAX_CHARACTERS_CPF = 11;
        int MAX_CHARACTERS_RG = 10;
        int MAX_CHARACTERS_DTNASC = 10;
        int MAX_CHARACTERS_NACIONALIDADE = 30;
        int MAX_CHARACTERS_NOMEPAI = 70;
        int MAX_CHARACTERS_NOMEMAE = 70;
        int MAX_CHARACTERS_LOGRADOURO = 50;
        int MAX_CHARACTERS_COMPL = 20;
        int MAX_CHARACTERS_BAIRRO = 30;
        int MAX_CHARACTERS_NR = 5;
        int MAX_CHARACTERS_CEP = 8;
        int MAX_CHARACTERS_TELEFONE = 25;
        int MAX_CHARACTERS_EMAIL = 50;
        int MAX_CHARACTERS_CARGO = 50;
        int MAX_CHARACTERS_TPATO = 50;
        int MAX_CHARACTERS_DTATO = 10;
        ((AbstractDocument)tfNome.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_NOME));
        ((AbstractDocument)tfCPF.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CPF));
        ((AbstractDocument)tfCargo.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS_CARGO));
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
        // getPanel stays null until setup attaches this panel, so binding setup and jbInit run
        // only on the first call.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            this.registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();

            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // A jbInit failure is reported through the binding and not rethrown, so the panel
                // may be left partly built.
                panelBinding.reportException(ex);
            }
        }
    }

    @Override
    public void preparaTela() {
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = (DCDataControl)binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();

        ser.getRemessaPrincipal();
        ViewObject vo = ser.findViewObject("SubstitutosView");
        // Replaces any earlier filter, and executeQuery reloads the rows so that only type "S"
        // records remain.
        vo.setWhereClause("TP_RESPONSAVEL = '" + TIPO_RESPONSAVEL + "'");
        vo.executeQuery();  
        
        // Runs after the query so that the CPF editability reflects the freshly loaded value.
        setEditCPF();
    }

    /**
     * Ignores poder and always allows the wizard to advance.
     */
    public boolean avancaTela(String poder) {
        return true;
    }

    /**
     * Checks the "Responsaveis" view, not the filtered SubstitutosView, and skips rows of any
     * other type. Null or "" counts as missing, while whitespace counts as filled. For example, a
     * complete "T" row followed by an "S" row with Cargo "" gives the warning and false. With zero
     * rows, the yes/no confirmation result is returned.
     */
    public boolean isCamposPreenchidos() {
        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = (DCDataControl)binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        ViewObject vo = ser.findViewObject("Responsaveis");
        
        if (vo.getRowCount() > 0) {
            vo.first();
            vo.previous(); //como ele ja abre com o cursor na linha 1 preciso voltar para um
            // The walk moves the view object's current row. It stops on the first incomplete
            // substitute or, if none is found, on the last row.
            while (vo.hasNext()) {
                vo.next();
                ResponsaveisViewRowImpl responsavel =
                    (ResponsaveisViewRowImpl)vo.getCurrentRow();
                if(responsavel.getTpResponsavel().equals(TIPO_RESPONSAVEL)){                
                    boolean condicaoNome = responsavel.getNome() == null || responsavel.getNome().equals("");
                    boolean condicaoCpf = responsavel.getCpf() == null || responsavel.getCpf().equals("");
                    boolean condicaoCargo = responsavel.getCargo() == null || responsavel.getCargo().equals("");
                                    
                    if(condicaoNome || condicaoCpf || condicaoCargo){
                        exibeWarning("Existem um ou mais substitutos com o cadastro incompleto.\n" +
                            "Todos os campos são de preenchimento obrigatório.\n" +
                            "Atualize cadastro no SISCAD e refaça consulta em Dados Cadastrais do Setor de Governo.");
                        return false;
                    }
                }
            }
        }else{
            // With no responsible rows at all, the user's answer decides whether the screen counts
            // as complete.
            return PadAbstractAction.exibeMensagemSimNao("Confirma que não houve substituições formais neste periodo?", "Aviso",
                    this);
        }
        return true;
    }


    /**
     * Uses the wizard form from the PadWizardHelper instance as the dialog parent, so the modal
     * warning is centred on the wizard.
     */
    private void exibeWarning(String mensagem) {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }
    
    @Override
    public final void finalizaTela() {
        
    }

    /**
     * CPF stays editable only while its trimmed text is empty. For example, "   " leaves it
     * editable, and "12345678901" locks it.
     */
    public void setEditCPF() {
            if ((this.tfCPF.getText() != null) && (!this.tfCPF.getText().trim().equals("")))
                this.tfCPF.setEditable(false);
            else
                this.tfCPF.setEditable(true);
        }
    
    @Override
    public boolean validaTela() {
        // Re-applies the CPF rule on validation, and the screen itself never blocks.
        setEditCPF();
        return true;
    }
    private void tfNumero_keyTyped(KeyEvent e) {
        validaInsersaoCarac(e);
    }
    /**
     * Accepts only digits and backspace. Any other character, space included, triggers a beep and
     * is consumed so it never reaches the field: '7' passes, while 'a' is dropped.
     */
    private void validaInsersaoCarac(KeyEvent e){
        char c = e.getKeyChar();
        if (!(Character.isDigit(c) || (c == KeyEvent.VK_BACK_SPACE)) || (c == KeyEvent.VK_SPACE)) {
            getToolkit().beep();
            e.consume();
        }
    }
    /**
     * Applies the same digits-and-backspace rule as tfNumero_keyTyped.
     */
    private void tfCEP_keyTyped(KeyEvent e) {
        validaInsersaoCarac(e);
    }
}
