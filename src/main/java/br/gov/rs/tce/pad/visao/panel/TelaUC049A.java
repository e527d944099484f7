/*
 * Builds a fixed-size Swing panel of seven read-only account rows, one per worksheet in
 * NOMES_PLANILHAS, each with a lookup button, a caption, a code field and a description field.
 * Nothing is laid out until setBindingContext runs: it stores the context, sets up the panel
 * binding once, and then calls jbInit to place the rows and bind each text field to a Conta8xx
 * attribute. The buttons open PopupSelecaoContas, passing the stored context and the update
 * listener that preparaTela creates lazily. preparaTela should therefore run before any button is
 * clicked, because each click reads the listener field at that moment.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.ConstantesContas;
import br.gov.rs.tce.pad.modelo.action.ActionModeloUC049A;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.panel.quadros.AtualizaQuadroEventoListener;
import br.gov.rs.tce.pad.visao.panel.quadros.PopupSelecaoContas;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Este panel define a tela das contas do grupo 8XX.
 */
public class TelaUC049A extends JPanel implements JUPanel, PadModelo {
    /**
     * Worksheet captions, one per row from top to bottom. Index i must stay aligned with the
     * account type of the button on row i and with ActionModeloUC049A.CODIGOS_PLANILHAS[i]; for
     * example, index 1 is the 845 row, whose button passes CODIGOS_PLANILHAS[1].
     */
    private static final String[] NOMES_PLANILHAS = new String[]{"Passivo Compensado", "Despesa Orçamentária", "Mutações Passivas",
                            "Decréscimos Patrimoniais", "Receita Orçamentária", "Mutações Ativas", "Acréscimos Patrimoniais"};
	/**
	 * Created with only the UI model name; setBindingContext replaces it with the instance
	 * returned by setup, and that instance is the one jbInit binds the text fields through.
	 */
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC049AUIModel");
	private BorderLayout borderLayout1 = new BorderLayout();
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	private JULabel jULabel1 = new JULabel();
	private JULabel jULabel2 = new JULabel();
	private JULabel jULabel3 = new JULabel();
	private JULabel jULabel4 = new JULabel();
	private JULabel jULabel5 = new JULabel();
        private JULabel jULabel6 = new JULabel();
        private JULabel jULabel7 = new JULabel();
	private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton btn840 = new JButton();
    private JButton btn845 = new JButton();
    private JButton btn850 = new JButton();
    private JButton btn855 = new JButton();
    private JButton btn860 = new JButton();
    private JButton btn865 = new JButton();
    private JButton btn870 = new JButton();
    /**
     * A single icon instance is shared by all seven lookup buttons.
     */
    private ImageIcon contaIcon = PadImage.createImageIcon("imagens/conta.gif");

    /**
     * Each account has a code field and a Desc field; jbInit binds them to the ContaXXX and
     * ContaXXXdesc attributes and makes them read-only, so their text comes from the bound
     * attributes rather than from typing.
     */
    private JTextField tf840 = new JTextField();
    private JTextField tf840Desc = new JTextField();
    private JTextField tf845 = new JTextField();
    private JTextField tf845Desc = new JTextField();
    private JTextField tf850 = new JTextField();
    private JTextField tf850Desc = new JTextField();
    private JTextField tf855 = new JTextField();
    private JTextField tf855Desc = new JTextField();
    private JTextField tf860 = new JTextField();
    private JTextField tf860Desc = new JTextField();
    private JTextField tf865 = new JTextField();
    private JTextField tf865Desc = new JTextField();
    private JTextField tf870 = new JTextField();
    private JTextField tf870Desc = new JTextField();

    //atributo usado para obter familias de controles e passar para as janelas de seleçao de conta.
    private BindingContext _bindingContext;

    //atributo que sera usado para listener por todos os atributos desta classe
    private AtualizaQuadroEventoListener _listenerUC49;


    /**
	 * Componente responsável pelo layout e configuração da tela
	 * @throws Exception
	 */
    public void jbInit() throws Exception {
        // All four size hints are set to 620x320, so any layout that consults the minimum,
        // preferred or maximum size gets the same answer.
        setLayout(borderLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));

        // Absolute positioning: every child below is placed with explicit x, y, width and height,
        // so moving a row means editing its caption, button and both fields together.
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createTitledBorder("Contas Patrimoniais"));
        jPanel1.setSize(new Dimension(620, 320));
        jPanel1.setPreferredSize(new Dimension(612, 320));
        // Captions come from NOMES_PLANILHAS by index, with a trailing colon; label 1 is the top
        // row (y 20) and label 7 the bottom row (y 230).
        jULabel1.setText(NOMES_PLANILHAS[0] + ":");

        jULabel2.setText(NOMES_PLANILHAS[1] + ":");

        jULabel3.setText(NOMES_PLANILHAS[2] + ":");

        jULabel4.setText(NOMES_PLANILHAS[3] + ":");

        jULabel5.setText(NOMES_PLANILHAS[4] + ":");

        jULabel6.setText(NOMES_PLANILHAS[5] + ":");

        jULabel7.setText(NOMES_PLANILHAS[6] + ":");

		jLabel1.setText("Código da Conta:");
        jLabel2.setText("Especificação da Conta:");

        // The seven button handlers differ only in the account-type constant and the
        // CODIGOS_PLANILHAS index, which increase together: 840 with 0, 845 with 1, and so on
        // through 870 with 6.
        btn840.setIcon(contaIcon);
        btn840.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn840.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    // _listenerUC49 and _bindingContext are read from the enclosing panel when the
                    // button is clicked, not when jbInit runs, so a click before preparaTela
                    // passes a null listener. The clicked button is passed as the component, and
                    // the query and column set are taken from TelaUC049.
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_840, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[0],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        btn845.setIcon(contaIcon);
        btn845.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn845.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_845, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[1],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        btn850.setIcon(contaIcon);
        btn850.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn850.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_850, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[2],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        btn855.setIcon(contaIcon);
        btn855.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn855.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_855, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[3],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        btn860.setIcon(contaIcon);
        btn860.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn860.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_860, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[4],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        btn865.setIcon(contaIcon);
        btn865.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn865.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_865, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[5],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        btn870.setIcon(contaIcon);
        btn870.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        btn870.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e){
                    PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_870, null, false/*exibirItemEmBranco*/,
                                    TelaUC049.SQL_CONSULTA_ORIGEM_UC049,
                                    TelaUC049.COLUNAS_POPUP_SELECAO, _listenerUC49,
                                    _bindingContext, (Component) e.getSource(),
                                    ActionModeloUC049A.CODIGOS_PLANILHAS[6],
                                    IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
                }
            });

        // The code fields get a 140x20 size hint here, and the XYConstraints below also give each
        // one a slot 155 wide and 20 high.
        tf845.setSize(new Dimension(140, 20));
        tf845.setPreferredSize(new Dimension(140, 20));


        tf850.setSize(new Dimension(140, 20));
        tf850.setPreferredSize(new Dimension(140, 20));


        tf855.setSize(new Dimension(140, 20));
        tf855.setPreferredSize(new Dimension(140, 20));

        tf860.setSize(new Dimension(140, 20));
        tf860.setPreferredSize(new Dimension(140, 20));

        tf865.setSize(new Dimension(140, 20));
        tf865.setPreferredSize(new Dimension(140, 20));


        tf870.setSize(new Dimension(140, 20));
        tf870.setPreferredSize(new Dimension(140, 20));


        // Rows are added bottom-up. Each row keeps the code field at x 200 and the description at
        // x 360, with rows about 35 pixels apart; for example, 840 sits at y 15 and 845 at y 51.
        jPanel1.add(tf870Desc, new XYConstraints(360, 229, 245, -1));
        jPanel1.add(tf870, new XYConstraints(200, 229, 155, 20));
        jPanel1.add(tf865Desc, new XYConstraints(360, 194, 245, -1));
        jPanel1.add(tf865, new XYConstraints(200, 193, 155, 20));
        jPanel1.add(tf860Desc, new XYConstraints(360, 158, 245, -1));
        jPanel1.add(tf860, new XYConstraints(200, 158, 155, 20));
        jPanel1.add(tf855Desc, new XYConstraints(360, 122, 245, 20));
        jPanel1.add(tf855, new XYConstraints(200, 122, 155, 20));
        jPanel1.add(tf850Desc, new XYConstraints(360, 87, 245, -1));
        jPanel1.add(tf850, new XYConstraints(200, 86, 155, 20));
        jPanel1.add(tf845Desc, new XYConstraints(360, 51, 245, -1));
        jPanel1.add(tf845, new XYConstraints(200, 51, 155, 20));
        jPanel1.add(tf840Desc, new XYConstraints(360, 15, 245, 20));
        jPanel1.add(tf840, new XYConstraints(200, 15, 155, 20));
        // Buttons sit at x 5 with a 30x25 slot, a few pixels above their row's caption and fields
        // so they line up visually.
        jPanel1.add(btn870, new XYConstraints(5, 225, 30, 25));
        jPanel1.add(btn865, new XYConstraints(5, 190, 30, 25));
        jPanel1.add(btn860, new XYConstraints(5, 155, 30, 25));
        jPanel1.add(btn855, new XYConstraints(5, 120, 30, 25));
        jPanel1.add(btn850, new XYConstraints(5, 85, 30, 25));
        jPanel1.add(btn845, new XYConstraints(5, 50, 30, 25));
        jPanel1.add(btn840, new XYConstraints(5, 15, 30, 25));
        // The column headers sit at y 0, above the code column (x 200) and the description column
        // (x 360).
        jPanel1.add(jLabel2, new XYConstraints(360, 0, 165, 15));
		jPanel1.add(jLabel1, new XYConstraints(200, 0, 115, 15));
        jPanel1.add(jULabel7, new XYConstraints(40, 230, 125, 15));
		jPanel1.add(jULabel6, new XYConstraints(40, 195, 90, 15));
		jPanel1.add(jULabel5, new XYConstraints(40, 160, 115, 15));
		jPanel1.add(jULabel4, new XYConstraints(40, 125, 130, 15));
		jPanel1.add(jULabel3, new XYConstraints(40, 90, 100, 15));
		jPanel1.add(jULabel2, new XYConstraints(40, 55, 120, 15));
		jPanel1.add(jULabel1, new XYConstraints(40, 20, 120, 15));
        // jPanel1 fills the centre of the outer BorderLayout, the only region this panel uses.
        add(jPanel1, BorderLayout.CENTER);

        // Each bindUIControl call ties the field to the named attribute through the panel binding
        // and returns a Document, which is installed into the field so its text follows that
        // attribute. This only works once setup has produced the binding in setBindingContext.
        this.tf840.setDocument((Document)
            this.panelBinding.bindUIControl("Conta840", this.tf840));
        this.tf840Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta840desc", this.tf840Desc));
        this.tf845.setDocument((Document)
            this.panelBinding.bindUIControl("Conta845", this.tf845));
        this.tf845Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta845desc", this.tf845Desc));
        this.tf850.setDocument((Document)
            this.panelBinding.bindUIControl("Conta850", this.tf850));
        this.tf850Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta850desc", this.tf850Desc));
        this.tf855.setDocument((Document)
            this.panelBinding.bindUIControl("Conta855", this.tf855));
        this.tf855Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta855desc", this.tf855Desc));
        this.tf860.setDocument((Document)
            this.panelBinding.bindUIControl("Conta860", this.tf860));
        this.tf860Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta860desc", this.tf860Desc));
        this.tf865.setDocument((Document)
            this.panelBinding.bindUIControl("Conta865", this.tf865));
        this.tf865Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta865desc", this.tf865Desc));
        this.tf870.setDocument((Document)
            this.panelBinding.bindUIControl("Conta870", this.tf870));
        this.tf870Desc.setDocument((Document)
            this.panelBinding.bindUIControl("Conta870desc", this.tf870Desc));

        // All fourteen fields are made read-only, so the user cannot type into them.
        this.tf840.setEditable(false);
        this.tf840Desc.setEditable(false);
        this.tf845.setEditable(false);
        this.tf845Desc.setEditable(false);
        this.tf850.setEditable(false);
        this.tf850Desc.setEditable(false);
        this.tf855.setEditable(false);
        this.tf855Desc.setEditable(false);
        this.tf860.setEditable(false);
        this.tf860Desc.setEditable(false);
        this.tf865.setEditable(false);
        this.tf865Desc.setEditable(false);
        this.tf870.setEditable(false);
        this.tf870Desc.setEditable(false);
    }

    /**
     * Standalone launcher. It tries the system look and feel; if that fails, it prints the trace
     * and carries on with the current one. It then hands the panel to a test frame that loads
     * DataBindings.cpx, and passes the returned context to setBindingContext, which builds the
     * screen.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC049A panel = new TelaUC049A();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
            "null", panel, panel.getPanelBinding(), new Dimension(400, 300)));
        // Revalidates so the layout takes in the components that jbInit added during
        // setBindingContext.
        panel.revalidate();

    }

	/**
	 * Obtem o Binding da tela.
	 * @return {@link JUPanelBinding}
	 */
    @Override
    public oracle.jbo.uicli.jui.JUPanelBinding getPanelBinding() {
        // Returns whichever binding is current: the one created at field initialisation before
        // setBindingContext runs, and the one returned by setup afterwards.
        return panelBinding;
    }

    /**
	 * Recebe/obtem o Binding da aplicação
	 * @param bindCtx {@link BindingContext} contexto de Binding da aplicação
	 */
    @Override
    public void setBindingContext(BindingContext bindCtx) {
        // The context is stored on every call, but setup and jbInit run only while the binding has
        // no panel, so repeated calls do not add the components or bindings a second time.
        this._bindingContext = bindCtx;
        if (panelBinding.getPanel() == null) {
            // setup returns the binding to use from here on, and it replaces the field. jbInit
            // must come after this step because it binds the text fields through the new binding.
            panelBinding = panelBinding.setup(bindCtx, this);
            panelBinding.refreshControl();
            try {
                jbInit();
                // Refreshes again after jbInit so the newly bound fields show current values. Any
                // exception from jbInit goes to the binding's reportException instead of
                // propagating, which can leave the screen only partly built.
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

	/**
	 * Prepara a tela antes de exibi-la, criando o listener de atualização na primeira chamada.
	 */
    @Override
    public void preparaTela() {
        // The listener is created once, on the first call, with the context stored by
        // setBindingContext, and is registered for the ContasVerificacaoDaRemessaView view object;
        // later calls reuse it. If setBindingContext has not run yet, the listener is created with
        // a null context.
        if (this._listenerUC49 == null){
            this._listenerUC49 = new AtualizaQuadroEventoListener(this._bindingContext);
            this._listenerUC49.adicionaVO("ContasVerificacaoDaRemessaView");
        }
    }

	/**
	 * Nada a finalizar nesta tela.
	 */
    @Override
    public final void finalizaTela() {

    }

    /**
     * Performs no checks and always reports the screen as valid.
     */
    @Override
    public boolean validaTela() {
        return true;
    }
}
