/*
 * Builds a fixed-size Swing panel with eight account rows, each made of a label, a read-only code
 * field, a read-only description field and a button that opens an account selection popup. Nothing
 * is built in the constructor: setBindingContext sets up the ADF panel binding once and then calls
 * jbInit, which lays out the components and binds the sixteen text fields to binding attributes.
 * Every button passes the same query, column list, listener and binding context to
 * PopupSelecaoContas, and varies only the account type constant and the spreadsheet code index for
 * its row. preparaTela creates the shared listener that those buttons read at click time.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.ConstantesContas;
import br.gov.rs.tce.pad.modelo.action.ActionModeloUC049;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.panel.quadros.AtualizaQuadroEventoListener;
import br.gov.rs.tce.pad.visao.panel.quadros.PopupSelecaoContas;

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
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Tela do caso de uso UC049
 */
public class TelaUC049
    extends JPanel
	implements JUPanel, PadModelo {
	/**
	 * Column names handed to the selection popup on every button click, shared by all eight rows.
	 */
	public static final String[] COLUNAS_POPUP_SELECAO = {"CdConta",
			"DsConta"};
	/**
	 * The query returns one row per distinct pair of account code and description from
	 * bal_Verificacoes; unidade, mes and valor are literal zeros in every row, so only the first
	 * two columns carry data from the table.
	 */
	public static final ConsultaSQL SQL_CONSULTA_ORIGEM_UC049 = new ConsultaSQL("select cd_conta_bver conta, ds_conta_bver dsconta, 0 unidade, 0 mes, 0 valor from bal_Verificacoes group by cd_conta_bver, ds_conta_bver");
	
	/**
	 * Order matters: entry i labels row i and lines up with
	 * ActionModeloUC049.CODIGOS_PLANILHAS[i], which the button of that row passes to the popup.
	 * For example, index 0 gives the 800 row the label "Ativo Circulante:" and the code
	 * CODIGOS_PLANILHAS[0].
	 */
	private static final String[] NOMES_PLANILHAS = {
		"Ativo Circulante", "Ativo Realizável a Longo Prazo",
		"Ativo Permanente", "Ativo Compensado", "Passivo Circulante",
		"Passivo Exigível a Longo Prazo",
		"Resultado de Exercícios Futuros", "Patrimônio Liquido"};
	/**
	 * Created with the definition name "TelaUC049UIModel" and reassigned to the value returned by
	 * setup in setBindingContext, so later code must read the field rather than keep an earlier
	 * reference.
	 */
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC049UIModel");
	private JTextField tfConta800 = new JTextField();
	private JTextField tfDesc800 = new JTextField();
	private JULabel lbl800 = new JULabel();
	private JULabel lbl805 = new JULabel();
	private JULabel lbl810 = new JULabel();
	private JULabel lbl815 = new JULabel();
	private JULabel lbl820 = new JULabel();
	private JULabel lbl825 = new JULabel();
	private JULabel lbl830 = new JULabel();
	private JULabel lbl835 = new JULabel();
	private JTextField tfConta805 = new JTextField();
	private JTextField tfDesc805 = new JTextField();
	private JTextField tfConta810 = new JTextField();
	private JTextField tfDesc810 = new JTextField();
	private JTextField tfConta815 = new JTextField();
	private JTextField tfDesc815 = new JTextField();
	private JTextField tfConta820 = new JTextField();
	private JTextField tfDesc820 = new JTextField();
	private JTextField tfConta825 = new JTextField();
	private JTextField tfDesc825 = new JTextField();
	private JTextField tfConta830 = new JTextField();
	private JTextField tfDesc830 = new JTextField();
	private JTextField tfConta835 = new JTextField();
	private JTextField tfDesc835 = new JTextField();
	private JButton btn800 = new JButton();
	private JButton btn805 = new JButton();
	private JButton btn810 = new JButton();
	private JButton btn815 = new JButton();
	private JButton btn820 = new JButton();
	private JButton btn825 = new JButton();
	private JButton btn830 = new JButton();
	private JButton btn835 = new JButton();
	/**
	 * One icon instance is set on all eight buttons.
	 */
	private ImageIcon contaIcon =
	    PadImage.createImageIcon("imagens/conta.gif");
	private JLabel lblTexto1 = new JLabel();
	private JLabel lblTexto2 = new JLabel();
	/**
	 * Stored on every setBindingContext call and passed to the popup on each click.
	 */
	private BindingContext _bindingContext;
	private XYLayout xYLayout1 = new XYLayout();
	/**
	 * Stays null until preparaTela runs; the button handlers read this field when clicked, not
	 * when they are created, so a listener created after jbInit is still picked up.
	 */
	private AtualizaQuadroEventoListener _listenerUC49;

	/**
	 * Intentionally empty; components are added only when jbInit runs from setBindingContext.
	 */
	public TelaUC049() {
	}

	/**
	 * Sets the same 620x320 value for the actual, preferred, minimum and maximum size, so a parent
	 * layout has no room to stretch or shrink the panel, which matters because XYLayout places
	 * every child at absolute pixel positions.
	 */
	public void jbInit() throws Exception {
		this.setLayout(xYLayout1);
		this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
		this.setBorder(BorderFactory.createTitledBorder("Contas Patrimoniais"));
		tfConta800.setToolTipText("null");
		btn800.setIcon(contaIcon);
		btn800.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// Every button handler repeats this call; only the TIPO_CONTA constant and the
		// CODIGOS_PLANILHAS index change, from 800 with index 0 up to 835 with index 7. The
		// clicked button itself is passed as the component argument.
		btn800.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_800,
															   (String)null,
															   false,
															   SQL_CONSULTA_ORIGEM_UC049,
															   COLUNAS_POPUP_SELECAO,
															   _listenerUC49,
															   _bindingContext, 
															   (Component)e.getSource(),
															   ActionModeloUC049.CODIGOS_PLANILHAS[0],
															   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
				}
			});
		btn805.setIcon(contaIcon);
		btn805.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		btn805.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_805,
															   null,
															   false,
															   SQL_CONSULTA_ORIGEM_UC049,
															   COLUNAS_POPUP_SELECAO,
															   _listenerUC49,
															   _bindingContext, 
															   (Component)e.getSource(),
															   ActionModeloUC049.CODIGOS_PLANILHAS[1],
															   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
				}
			});
		btn810.setIcon(contaIcon);
		btn810.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		btn810.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_810,
															   null,
															   false,
															   SQL_CONSULTA_ORIGEM_UC049,
															   COLUNAS_POPUP_SELECAO,
															   _listenerUC49,
															   _bindingContext, 
															   (Component)e.getSource(),
															   ActionModeloUC049.CODIGOS_PLANILHAS[2],
															   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
				}
			});
		btn815.setIcon(contaIcon);
			btn815.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			btn815.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_815,
																   null,
																   false,
																   SQL_CONSULTA_ORIGEM_UC049,
																   COLUNAS_POPUP_SELECAO,
																   _listenerUC49,
																   _bindingContext, 
																   (Component)e.getSource(),
																   ActionModeloUC049.CODIGOS_PLANILHAS[3],
																   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
					}
				});
		btn820.setIcon(contaIcon);
			btn820.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			btn820.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_820,
																   null,
																   false,
																   SQL_CONSULTA_ORIGEM_UC049,
																   COLUNAS_POPUP_SELECAO,
																   _listenerUC49,
																   _bindingContext, 
																   (Component)e.getSource(),
																   ActionModeloUC049.CODIGOS_PLANILHAS[4],
																   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
					}
				});
		btn825.setIcon(contaIcon);
			btn825.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			btn825.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_825,
																   null,
																   false,
																   SQL_CONSULTA_ORIGEM_UC049,
																   COLUNAS_POPUP_SELECAO,
																   _listenerUC49,
																   _bindingContext, 
																   (Component)e.getSource(),
																   ActionModeloUC049.CODIGOS_PLANILHAS[5],
																   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
					}
				});
		btn830.setIcon(contaIcon);
			btn830.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			btn830.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_830,
																   null,
																   false,
																   SQL_CONSULTA_ORIGEM_UC049,
																   COLUNAS_POPUP_SELECAO,
																   _listenerUC49,
																   _bindingContext, 
																   (Component)e.getSource(),
																   ActionModeloUC049.CODIGOS_PLANILHAS[6],
																   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
					}
				});
		btn835.setIcon(contaIcon);
			btn835.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			btn835.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PopupSelecaoContas.exibePopupSelecaoContas(ConstantesContas.TIPO_CONTA_835,
																   null,
																   false,
																   SQL_CONSULTA_ORIGEM_UC049,
																   COLUNAS_POPUP_SELECAO,
																   _listenerUC49,
																   _bindingContext, 
																   (Component)e.getSource(),
																   ActionModeloUC049.CODIGOS_PLANILHAS[7],
																   IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO);
					}
				});
			
				lblTexto1.setText("Código da Conta:");
				lblTexto2.setText("Especificação da Conta:");
			
				// Grid: buttons sit at x=5, row labels at x=40, code fields at x=200 and
				// description fields at x=360, under the two header labels at y=0. Buttons step 35
				// px from y=15, so the eighth row is at 15 + 7*35 = 260; field and label heights
				// are offset by a few pixels from their button.
				this.add(lblTexto2,        new XYConstraints(360, 0, 160, 15));
				this.add(lblTexto1,        new XYConstraints(200, 0, 120, 15));
				this.add(btn835,           new XYConstraints(5, 260, 30, 25));
				this.add(btn830,           new XYConstraints(5, 225, 30, 25));
				this.add(btn825,           new XYConstraints(5, 190, 30, 25));
				this.add(btn820,           new XYConstraints(5, 155, 30, 25));
				this.add(btn815,           new XYConstraints(5, 120, 30, 25));
				this.add(btn810,           new XYConstraints(5, 85, 30, 25));
				this.add(btn805,           new XYConstraints(5, 50, 30, 25));
				this.add(btn800,           new XYConstraints(5, 15, 30, 25));
				this.add(tfDesc835,        new XYConstraints(360, 265, 245, 20));
				this.add(tfConta835,       new XYConstraints(200, 265, 155, 20));
				this.add(tfDesc830,        new XYConstraints(360, 229, 245, 20));
				this.add(tfConta830,       new XYConstraints(200, 229, 155, 20));
				this.add(tfDesc825,        new XYConstraints(360, 194, 245, 20));
				this.add(tfConta825,       new XYConstraints(200, 194, 155, 20));
				this.add(tfDesc820,        new XYConstraints(360, 158, 245, 20));
				this.add(tfConta820,       new XYConstraints(200, 158, 155, 20));
				this.add(tfDesc815,        new XYConstraints(360, 122, 245, 20));
				this.add(tfConta815,       new XYConstraints(200, 122, 155, 20));
				this.add(tfDesc810,        new XYConstraints(360, 86, 245, 20));
				this.add(tfConta810,       new XYConstraints(200, 86, 155, 20));
				this.add(tfDesc805,        new XYConstraints(360, 51, 245, 20));
				this.add(tfConta805,       new XYConstraints(200, 51, 155, 20));
				this.add(lbl835,           new XYConstraints(40, 270, 95, 15));
				this.add(lbl830,           new XYConstraints(40, 230, 165, 15));
				this.add(lbl825,           new XYConstraints(40, 195, 160, 15));
				this.add(lbl820,           new XYConstraints(40, 160, 105, 15));
				this.add(lbl815,           new XYConstraints(40, 125, 105, 15));
				this.add(lbl810,           new XYConstraints(40, 90, 120, 15));
				this.add(lbl805,           new XYConstraints(40, 55, 160, 15));
				this.add(lbl800,           new XYConstraints(40, 20, 90, 15));
				this.add(tfDesc800,        new XYConstraints(360, 15, 245, 20));
				this.add(tfConta800,       new XYConstraints(200, 15, 155, 20));
			
				// Each field's document is replaced by the one bindUIControl returns, so the text
				// shown is the named binding attribute. This must run after panelBinding.setup,
				// which setBindingContext guarantees. Attribute names are passed as they stand and
				// must exist in the binding definition.
				tfConta800.setDocument((Document)panelBinding.bindUIControl("Conta800", tfConta800));
				tfDesc800.setDocument((Document)panelBinding.bindUIControl("Conta800desc", tfDesc800));
				// The labels are filled from NOMES_PLANILHAS with a colon appended, e.g. "Ativo
				// Circulante:".
				lbl800.setText(NOMES_PLANILHAS[0] + ":");
				lbl805.setText(NOMES_PLANILHAS[1] + ":");
				lbl810.setText(NOMES_PLANILHAS[2] + ":");
				lbl815.setText(NOMES_PLANILHAS[3] + ":");
				lbl820.setText(NOMES_PLANILHAS[4] + ":");
				lbl825.setText(NOMES_PLANILHAS[5] + ":");
				lbl830.setText(NOMES_PLANILHAS[6] + ":");
				lbl835.setText(NOMES_PLANILHAS[7] + ":");
				tfConta805.setDocument((Document)panelBinding.bindUIControl("Conta8806",
																			tfConta805));
				tfDesc805.setDocument((Document)panelBinding.bindUIControl("Conta805desc",
																			tfDesc805));
				tfConta810.setDocument((Document)panelBinding.bindUIControl("Conta8811",
																			tfConta810));
				tfDesc810.setDocument((Document)panelBinding.bindUIControl("Conta810desc",
																			tfDesc810));
				tfConta815.setDocument((Document)panelBinding.bindUIControl("Conta8816",
																			tfConta815));
				tfDesc815.setDocument((Document)panelBinding.bindUIControl("Conta815desc",
																			tfDesc815));
				tfConta820.setDocument((Document)panelBinding.bindUIControl("Conta8821",
																			tfConta820));
				tfDesc820.setDocument((Document)panelBinding.bindUIControl("Conta820desc",
																			tfDesc820));
				tfConta825.setDocument((Document)panelBinding.bindUIControl("Conta8826",
																			tfConta825));
				tfDesc825.setDocument((Document)panelBinding.bindUIControl("Conta825desc",
																			tfDesc825));
				tfConta830.setDocument((Document)panelBinding.bindUIControl("Conta8831",
																			tfConta830));
				tfDesc830.setDocument((Document)panelBinding.bindUIControl("Conta830desc",
																			tfDesc830));
				tfConta835.setDocument((Document)panelBinding.bindUIControl("Conta8836",
																			tfConta835));
				tfDesc835.setDocument((Document)panelBinding.bindUIControl("Conta835desc",
																			tfDesc835));
		
		// All sixteen fields are read-only, so the user cannot type into them and their text comes
		// only through the bound documents.
		tfConta800.setEditable(false);
		tfDesc800.setEditable(false);
		tfConta805.setEditable(false);
		tfDesc805.setEditable(false);
		tfConta810.setEditable(false);
		tfDesc810.setEditable(false);
		tfConta815.setEditable(false);
		tfDesc815.setEditable(false);
		tfConta820.setEditable(false);
		tfDesc820.setEditable(false);
		tfConta825.setEditable(false);
		tfDesc825.setEditable(false);
		tfConta830.setEditable(false);
		tfDesc830.setEditable(false);
		tfConta835.setEditable(false);
		tfDesc835.setEditable(false);
	}

    /**
     * Test harness: a look-and-feel failure is only printed and startup continues with the
     * default. The binding context returned by JUTestFrame goes to setBindingContext, which is
     * what triggers jbInit. preparaTela is not called here, so _listenerUC49 stays null in this
     * harness.
     */
    public static void main(String[] args) {
        try {
			javax.swing.UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exemp) {
		    exemp.printStackTrace();
		}
        TelaUC049 panel = new TelaUC049();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
	                                                       panel.getPanelBinding(), new Dimension(400, 300)));
        panel.revalidate();
    }
    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * Registers the panel binding as the navigation bar interface of the context; called only from
     * setBindingContext, once per panel.
     */
    private void registerProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    /**
     * The context is stored on every call, but setup, registration and jbInit run only while the
     * binding has no panel yet, so a second call just swaps _bindingContext for later popups. The
     * second refreshControl runs after jbInit has bound the fields so they receive current values.
     * An exception from jbInit is passed to reportException instead of being thrown, which can
     * leave the panel only partly built.
     */
    public void setBindingContext(BindingContext bindCtx) {
        _bindingContext = bindCtx;
        if (panelBinding.getPanel() == null) {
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
    
    /**
     * Creates the listener on the first call only, with whatever _bindingContext holds at that
     * moment, and registers the view object "ContasVerificacaoDaRemessaView" with it. Later calls
     * do nothing, even if the context has since changed, so setBindingContext should run before
     * this method.
     */
    @Override    
    public void preparaTela(){
    	if(_listenerUC49 == null) {
    		_listenerUC49 = new AtualizaQuadroEventoListener(_bindingContext);
        	_listenerUC49.adicionaVO("ContasVerificacaoDaRemessaView");
    	}
    }
    
    @Override
    public final void finalizaTela() {
    	// nenhuma ação extra será necessária
    }
    
    /**
     * Always returns true, so this screen never reports a validation failure to its caller.
     */
    @Override
    public boolean validaTela() {
    	
    	return true;
    }
}
