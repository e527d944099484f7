/*
 * Shows two yes/no questions, codes 52 and 53, where the second applies only when the first is
 * answered Não. jbInit wires the code 52 radios: clicking Sim clears and disables the code 53
 * pair, and clicking Não enables that pair and clears it. setBindingContext builds the panel once
 * and must come before preparaTela, which clears everything and reloads saved answers through the
 * ServicoPADImpl service. validaTela accepts 52 Sim alone, or 52 Não with 53 answered, and
 * getTextoPergunta and getRespostaPergunta return each question's text and chosen answer by code.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.UIManager;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * classe de apresentação que representa a tela da UC203B.
 */
public class TelaUC203B extends JPanel implements JUPanel, PadModelo {
	/**
	 * Public constants, so getTextoPergunta returns exactly the text the panel displays.
	 */
	public static final String TXT_PER_52 = "Foram realizadas despesas de capital autorizadas mediante créditos adicionais aprovados por maioria absoluta do Legislativo, conforme art. 167,III, da CF ?";
	public static final String TXT_PER_53 = "Foi constituída reserva para o orçamento seguinte, nos termos do art. 33, § 4º, da LRF ?";
	
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC203BUIModel");
	private JTextPane txtPanePerg01 = new JTextPane();
	private JTextPane txtPanePerg02 = new JTextPane();
	/**
	 * Each S/N pair shares a ButtonGroup: code 52 uses grupo40 and code 53 uses grupo42.
	 */
	private JRadioButton radio52N = new JRadioButton();
	private JRadioButton radio52S = new JRadioButton();
	private JRadioButton radio53S = new JRadioButton();
	private JRadioButton radio53N = new JRadioButton();
	private ButtonGroup grupo40 = new ButtonGroup();
	private ButtonGroup grupo41 = new ButtonGroup();
	private ButtonGroup grupo42 = new ButtonGroup();
	private ButtonGroup grupo43 = new ButtonGroup();

	/**
	 * Este método é utilizado para fins de teste da tela desenvolvida.
	 * 
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args) {

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exemp) {
			exemp.printStackTrace();
		}

		TelaUC203B panel = new TelaUC203B();
		// startTestFrame opens a test window from the bindings file and returns the binding
		// context that setBindingContext needs.
		panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel
				.getPanelBinding(), new Dimension(400, 300)));
		panel.revalidate();

	}

	/**
	 * Private method used to do visual layout manager declarations of controls
	 * of panel.
	 * 
	 * @throws Exception
	 *             JUExceptions.
	 */
	private void jbInit() throws Exception {
		// Null layout with absolute bounds; the fixed 620 by 320 size keeps every placed control
		// visible.
		this.setLayout(null);
		this.setSize(new Dimension(620, 320));
		this.setPreferredSize(new Dimension(620, 320));
		this.setMaximumSize(new Dimension(620, 320));
		this.setMinimumSize(new Dimension(620, 320));

		txtPanePerg01.setText(TXT_PER_52);
		txtPanePerg01.setBounds(new Rectangle(5, 20, 610, 40));
		txtPanePerg01.setEditable(false);
		txtPanePerg01.setFocusable(false);
		txtPanePerg01.setFont(new Font("Tahoma", Font.BOLD, 11));
		txtPanePerg01.setBackground(SystemColor.control);
		
		txtPanePerg02.setText(TXT_PER_53);
		txtPanePerg02.setBounds(new Rectangle(5, 120, 610, 45));
		txtPanePerg02.setEditable(false);
		txtPanePerg02.setFocusable(false);
		txtPanePerg02.setFont(new Font("Tahoma", Font.BOLD, 11));
		txtPanePerg02.setBackground(SystemColor.control);
		

		radio52N.setText("Não");
		radio52N.setBounds(new Rectangle(265, 55, 53, 25));
		// Action listeners fire on user clicks, not on setSelected, so loading saved answers in
		// preparaTela does not toggle the code 53 pair. Each click on Não enables and clears 53,
		// even when Não was already selected.
		radio52N.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {				
				habilitaSegunda();				
			}
			
		});
		
		radio52S.setText("Sim");
		radio52S.setBounds(new Rectangle(215, 55, 53, 25));
		radio52S.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {				
				desabilitaSegunda();
			}
			
		});
		this.add(radio53N, null);
		this.add(radio53S, null);
		this.add(radio52S, null);
		this.add(radio52N, null);
		this.add(txtPanePerg02, null);
		
		radio53N.setText("Não");
		radio53N.setBounds(new Rectangle(265, 160, 53, 25));
		radio53S.setText("Sim");
		radio53S.setBounds(new Rectangle(215, 160, 53, 25));
		
		grupo40.add(radio52S);
		grupo40.add(radio52N);		
		grupo42.add(radio53S);
		grupo42.add(radio53N);
		
		this.add(txtPanePerg01, null);
	}

	/**
	 * A method used when the test program starts the panel.
	 * 
	 * @return JUPanelBinding
	 */
	public JUPanelBinding getPanelBinding() {
		return panelBinding;
	}

	private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
	}

	private void registerProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
	}

	/*
	 * Inicia o processamento da tela.
	 */
	public void preparaTela() {

		// Re-enables and clears all four radios, so state from an earlier remessa or an earlier
		// Sim click does not carry over.
		this.habilitaCampos();

		BindingContext bindCtx = this.panelBinding.getBindingContext();

		DCDataControl dc = bindCtx.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

		Remessa remessa = ser.getRemessaPrincipal();
		
		
		ViewObject vo = null;

		try {
			vo = ser.createViewObjectFromQueryStmt("RespostasRemessaView",
					"Select * from respostas_remessas ");

			// Filters by this remessa and entity. The list also names codes 49 and 51, but the
			// switch acts only on 52 and 53, so those rows change nothing.
			vo.setWhereClause("CD_REMESSA = "
					+ remessa.getCdRemessa()
					+ " and CD_ENTIDADE = "
					+ remessa.getCdEntidade()
					+ " and CD_PERGUNTA IN(52,49,53,51)");
			vo.executeQuery();

			int numLinhas = vo.getRowCount();

			for (int i = 0; i < numLinhas; i++) {
				vo.next();
				Row row1 = vo.getCurrentRow();

				if (row1 != null) {
					// For code 52, "S" selects Sim and any other text selects Não. For code 53 a
					// null RESPOSTA disables both radios instead of selecting one.
					Integer codPergunta = ((BigDecimal) row1.getAttribute("CD_PERGUNTA")).intValue();
					String resp = (String) row1.getAttribute("RESPOSTA");
										
					switch (codPergunta) {										
					case 52:
						if (resp.equals("S")) {
							this.radio52S.setSelected(true);
						} else {
							this.radio52N.setSelected(true);
						}
						break;					
					case 53:
						if (resp != null) {
							if (resp.equals("S")) {
								this.radio53S.setSelected(true);
							} else {
								this.radio53N.setSelected(true);
							}
						} else {
							this.radio53S.setEnabled(false);
							this.radio53N.setEnabled(false);
						}
						break;
					}
				}
			}

		} catch (Exception e1) {
			// Any error prints the stack trace and stops loading, and the finally block still
			// removes the temporary view object.
			e1.printStackTrace();
			return;
		} finally {
			if (vo != null) {
				vo.remove();
			}
		}

	}

	public void finalizaTela() {

	}

	public boolean validaTela() {
		return isPreencheCampos();
	}

	private boolean isPreencheCampos() {
		
		
		// Example: 52 Não with 53 blank warns and returns false, and 52 Não with 53 Sim returns
		// true. 52 Sim returns true whatever 53 holds, and no selection on 52 warns and returns
		// false.
		if (radio52N.isSelected()){
		
		if  ( (!radio53N.isSelected() && !radio53S
				.isSelected())){
			exibeMensagemWarning("É preciso preencher todos campos antes de prosseguir.");
			return false;
		}
		else {
			return true;
		}
		
		} else if (radio52S.isSelected()) {
			return true;								
		} else {					
			exibeMensagemWarning("É preciso preencher todos campos antes de prosseguir.");
			return false;
		}
		
	}
	

	/**
	 * Sets the data bindings of the panel.
	 * 
	 * @param bindCtx
	 *            BindingContext
	 */
	public void setBindingContext(BindingContext bindCtx) {
		// Only the first call does work: setup binds this panel, then jbInit builds and wires the
		// controls. Exceptions from jbInit go to the binding's reportException.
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
	 * Exibe uma mensagem de aviso.
	 * 
	 * @param mensagem
	 *            texto exibido
	 */
	private void exibeMensagemWarning(String mensagem) {
		JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Returns the displayed question text for code 52 or 53, and null for any other code.
	 */
	public String getTextoPergunta(int codPergunta) {
		
		if (codPergunta == 52){
			return TXT_PER_52;
		}
		else if (codPergunta == 53){
			return TXT_PER_53;
		} 
		
		return null;
	}
	
	/**
	 * Returns "S" or "N" for the selected radio of code 52 or 53, and null when that pair has no
	 * selection or the code is neither.
	 */
	public String getRespostaPergunta(int codPergunta) {
		
		if (codPergunta == 52){
			if (radio52N.isSelected()) {
				return "N";
				} if (radio52S.isSelected()) {
					return "S";
				}	
		} 
		if (codPergunta == 53){
			if (radio53N.isSelected()) {
				return "N";
			} 
			if (radio53S.isSelected()) {
					return "S";
			}
		}
		
		return null;
	}
	
	private void habilitaCampos() {

		// Buttons leave their group first because a ButtonGroup keeps its selected button selected
		// on setSelected(false). They rejoin afterwards to stay exclusive.
		grupo40.remove(this.radio52S);
		grupo40.remove(this.radio52N);
		grupo42.remove(this.radio53S);
		grupo42.remove(this.radio53N);

		this.radio52S.setEnabled(true);
		this.radio52N.setEnabled(true);
		this.radio53S.setEnabled(true);
		this.radio53N.setEnabled(true);
		
		this.radio52S.setSelected(false);
		this.radio52N.setSelected(false);
		this.radio53S.setSelected(false);
		this.radio53N.setSelected(false);

		grupo40.add(radio52S);
		grupo40.add(radio52N);		
		grupo42.add(radio53S);
		grupo42.add(radio53N);

	}
	
	/**
	 * Runs on a Sim click for 52: clears and disables both code 53 radios, so
	 * getRespostaPergunta(53) then returns null.
	 */
	public void desabilitaSegunda() {
		grupo42.remove(this.radio53S);
		grupo42.remove(this.radio53N);
		
		this.radio53S.setSelected(false);
		this.radio53S.setEnabled(false);
		this.radio53N.setSelected(false);
		this.radio53N.setEnabled(false);
		
		grupo42.add(radio53S);
		grupo42.add(radio53N);

	}
	
	/**
	 * Runs on a Não click for 52: enables both code 53 radios and clears them, using the same
	 * leave-and-rejoin step so the clear takes effect.
	 */
	public void habilitaSegunda() {
		
		grupo42.remove(this.radio53S);
		grupo42.remove(this.radio53N);
		
		this.radio53S.setEnabled(true);		
		this.radio53S.setSelected(false);
		this.radio53N.setEnabled(true);		
		this.radio53N.setSelected(false);
		
		grupo42.add(radio53S);
		grupo42.add(radio53N);

	}

}
