/*
 * Shows a fixed-size Swing form with two statements, each answered Sim or Não for the previous and
 * the current fiscal year, giving four yes/no answers stored as question codes 48 to 51.
 * setBindingContext runs once to bind the panel and build its controls with jbInit. preparaTela
 * must come after it, since it reads the binding context to reach the ServicoPADImpl service,
 * clears the radios, labels the year columns and reloads saved answers. validaTela then requires
 * an answer for each of the four codes, and retornaCampos returns the chosen answers as a map.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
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
 * classe de apresentação que representa a tela da UC202B.
 */
public class TelaUC202B extends JPanel implements JUPanel, PadModelo {
	/**
	 * Replaced by the result of setup in setBindingContext; once its getPanel() is non-null the
	 * panel counts as already set up.
	 */
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC202BUIModel");
	private JTextPane txtPaneTitulo01 = new JTextPane();
	private JTextPane txtPaneTitulo02 = new JTextPane();
	private JTextPane txtPanePerg01 = new JTextPane();
	private JTextPane txtPanePerg02 = new JTextPane();
	/**
	 * Radio names carry the question code (48 to 51) and S or N; each S/N pair shares one
	 * ButtonGroup, so at most one of the two is selected.
	 */
	private JRadioButton radio48N = new JRadioButton();
	private JRadioButton radio48S = new JRadioButton();
	/**
	 * Labels 40 and 42 sit left of the code 48 and 50 radios and show the previous year; labels 41
	 * and 43 sit left of 49 and 51 and show the current year. Their text is set in preparaTela.
	 */
	private JLabel lblExerc40 = new JLabel();
	private JLabel lblExerc41 = new JLabel();
	private JRadioButton radio49S = new JRadioButton();
	private JRadioButton radio49N = new JRadioButton();
	private JLabel lblExerc42 = new JLabel();
	private JLabel lblExerc43 = new JLabel();
	private JRadioButton radio50S = new JRadioButton();
	private JRadioButton radio51S = new JRadioButton();
	private JRadioButton radio50N = new JRadioButton();
	private JRadioButton radio51N = new JRadioButton();
	/**
	 * Group numbers run 40 to 43 while they hold the radios for codes 48 to 51, in that order.
	 */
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

		// A failure to set the system look and feel is only printed, and the test panel still
		// opens with the default one.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exemp) {
			exemp.printStackTrace();
		}

		TelaUC202B panel = new TelaUC202B();
		// startTestFrame loads the bindings file, opens a test window for this panel and returns
		// the binding context that setBindingContext needs.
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
		// With a null layout every control is placed by the absolute bounds below, so the panel is
		// pinned at 620 by 320 to keep them all visible.
		this.setLayout(null);
		this.setSize(new Dimension(620, 320));
		this.setPreferredSize(new Dimension(620, 320));
		this.setMaximumSize(new Dimension(620, 320));
		this.setMinimumSize(new Dimension(620, 320));

		txtPaneTitulo01.setText("LRF, Inciso III do art. 37");
		txtPaneTitulo01.setBounds(new Rectangle(5, 10, 610, 20));
		txtPaneTitulo01.setEditable(false);
		txtPaneTitulo01.setFocusable(false);
		txtPaneTitulo01.setBackground(SystemColor.control);
		txtPaneTitulo01.setFont(new Font("Tahoma", Font.BOLD, 11));

		txtPanePerg01
				.setText("Ocorreu assunção direta de compromisso, confissão de dívida ou operação assemelhada com fornecedores de bens, mercadorias ou serviços, mediante emissão, aceite ou aval de títulos de crédito;");
		txtPanePerg01.setBounds(new Rectangle(5, 30, 610, 40));
		txtPanePerg01.setEditable(false);
		txtPanePerg01.setFocusable(false);
		txtPanePerg01.setBackground(SystemColor.control);
		txtPanePerg01.setFont(new Font("Tahoma", Font.PLAIN, 11));

		txtPaneTitulo02.setText("LRF, Inciso IV do art. 37");
		txtPaneTitulo02.setBounds(new Rectangle(5, 100, 610, 20));
		txtPaneTitulo02.setEditable(false);
		txtPaneTitulo02.setFocusable(false);
		txtPaneTitulo02.setBackground(SystemColor.control);
		txtPaneTitulo02.setFont(new Font("Tahoma", Font.BOLD, 11));

		txtPanePerg02
				.setText("Ocorreu assunção de obrigação, sem autorização orçamentária, com fornecedores para pagamento a posteriori de bens e serviços;");
		txtPanePerg02.setBounds(new Rectangle(5, 120, 610, 45));
		txtPanePerg02.setEditable(false);
		txtPanePerg02.setFocusable(false);
		txtPanePerg02.setToolTipText("null");
		txtPanePerg02.setFont(new Font("Tahoma", Font.PLAIN, 11));
		txtPanePerg02.setBackground(SystemColor.control);

		// The upper row at y 65 answers the first statement, with code 48 on the left half and
		// code 49 from x 310; the lower row at y 160 mirrors it for codes 50 and 51.
		radio48N.setText("Não");
		radio48N.setBounds(new Rectangle(210, 65, 55, 25));
		radio48S.setText("Sim");
		radio48S.setBounds(new Rectangle(155, 65, 55, 25));
		lblExerc40.setBounds(new Rectangle(15, 70, 135, 15));
		lblExerc40.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(txtPaneTitulo02);
		this.add(txtPaneTitulo01);
		this.add(radio51N, null);
		this.add(radio50N, null);
		this.add(radio51S, null);
		this.add(radio50S, null);
		this.add(lblExerc43, null);
		this.add(lblExerc42, null);
		this.add(radio49N, null);
		this.add(radio49S, null);
		this.add(lblExerc41, null);
		this.add(lblExerc40, null);
		this.add(radio48S, null);
		this.add(radio48N, null);
		this.add(txtPanePerg02, null);
		this.add(txtPanePerg01, null);

		radio51N.setText("Não");
		radio51N.setBounds(new Rectangle(505, 160, 55, 25));
		radio50N.setText("Não");
		radio50N.setBounds(new Rectangle(210, 160, 55, 25));
		radio51S.setBounds(new Rectangle(450, 160, 55, 25));
		radio51S.setText("Sim");
		radio50S.setText("Sim");
		radio50S.setBounds(new Rectangle(155, 160, 55, 25));
		lblExerc43.setHorizontalAlignment(SwingConstants.RIGHT);
		lblExerc43.setBounds(new Rectangle(310, 165, 135, 15));
		lblExerc42.setBounds(new Rectangle(15, 165, 135, 15));
		lblExerc42.setHorizontalAlignment(SwingConstants.RIGHT);
		radio49N.setBounds(new Rectangle(505, 65, 55, 25));
		radio49N.setText("Não");
		radio49S.setBounds(new Rectangle(450, 65, 55, 25));
		radio49S.setText("Sim");
		lblExerc41.setHorizontalAlignment(SwingConstants.RIGHT);
		lblExerc41.setBounds(new Rectangle(310, 70, 135, 15));

		// Grouping makes each Sim/Não pair exclusive but does not force a choice; isPreencheCampos
		// checks that instead.
		grupo40.add(radio48S);
		grupo40.add(radio48N);
		grupo41.add(radio49S);
		grupo41.add(radio49N);
		grupo42.add(radio50S);
		grupo42.add(radio50N);
		grupo43.add(radio51S);
		grupo43.add(radio51N);
		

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

		// Clears all radios first, so a code with no saved row is shown blank rather than keeping
		// an earlier remessa's answer.
		this.habilitaCampos();

		BindingContext bindCtx = this.panelBinding.getBindingContext();

		// The data control's provider is cast to ServicoPADImpl, which supplies the remessa being
		// filled and runs the query below.
		DCDataControl dc = bindCtx.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

		Remessa remessa = ser.getRemessaPrincipal();

		// Example: with anoExercicio 2010 the left labels read "No exercício de 2009" and the
		// right ones "No exercício de 2010".
		int ano = remessa.getAnoExercicio();
		this.lblExerc40.setText("No exercício de " + (ano - 1));
		this.lblExerc41.setText("No exercício de " + (ano));
		this.lblExerc42.setText("No exercício de " + (ano - 1));
		this.lblExerc43.setText("No exercício de " + (ano));

		ViewObject vo = null;

		try {
			// Builds a temporary view object over respostas_remessas and narrows it to this
			// remessa and entity and to question codes 48 to 51.
			vo = ser.createViewObjectFromQueryStmt("RespostasRemessaView",
					"Select * from respostas_remessas ");

			vo.setWhereClause("CD_REMESSA = "
					+ remessa.getCdRemessa()
					+ " and CD_ENTIDADE = "
					+ remessa.getCdEntidade()
					+ " and CD_PERGUNTA IN(48,49,50,51)");
			vo.executeQuery();

			int numLinhas = vo.getRowCount();

			for (int i = 0; i < numLinhas; i++) {
				vo.next();
				Row row1 = vo.getCurrentRow();

				if (row1 != null) {
					// CD_PERGUNTA arrives as a BigDecimal and is turned into an int to pick the
					// radio pair; a RESPOSTA of "S" selects Sim and any other text selects Não.
					Integer codPergunta = ((BigDecimal) row1.getAttribute("CD_PERGUNTA")).intValue();
					String resp = (String) row1.getAttribute("RESPOSTA");

					switch (codPergunta) {
					case 48:
						if (resp.equals("S")) {
							this.radio48S.setSelected(true);
						} else {
							this.radio48N.setSelected(true);
						}
						break;
					case 49:
						if (resp.equals("S")) {
							this.radio49S.setSelected(true);
						} else {
							this.radio49N.setSelected(true);
						}
						break;
					case 50:
						if (resp.equals("S")) {
							this.radio50S.setSelected(true);
						} else {
							this.radio50N.setSelected(true);
						}
						break;
					case 51:
						if (resp.equals("S")) {
							this.radio51S.setSelected(true);
						} else {
							this.radio51N.setSelected(true);
						}
						break;
					}
				}
			}

		} catch (Exception e1) {
			// On any error the stack trace is printed and the method returns. Radios set before
			// the error stay selected and the rest stay cleared, and the finally block still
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

		// Passes only when each of the four Sim/Não pairs has one selection; if any pair has none,
		// a warning dialog is shown and false is returned.
		if (((!radio48N.isSelected() && !radio48S.isSelected()) || (!radio49N.isSelected() && !radio49S
				.isSelected()))
				|| ((!radio50N.isSelected() && !radio50S.isSelected()) || (!radio51N.isSelected() && !radio51S
						.isSelected()))) {
			exibeMensagemWarning("É preciso preencher todos campos antes de prosseguir.");
			return false;
		}

		return true;
	}

	/**
	 * Sets the data bindings of the panel.
	 * 
	 * @param bindCtx
	 *            BindingContext
	 */
	public void setBindingContext(BindingContext bindCtx) {
		// Only the first call does work: setup binds the panel to the context, then jbInit builds
		// the controls. A later call does nothing, and an exception from jbInit goes to the
		// binding's reportException instead of being thrown.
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

	public Map retornaCampos() {
		
		// Adds one entry for each selected radio, keyed by S or N plus the code. For example, Sim
		// on 48 and Não on 49 give {radioS48=S, radioN49=N}. A blank question adds no key, and
		// with nothing selected the map is empty.
		Map map = new HashMap();
		
		if (this.radio48N.isSelected()) {
			map.put("radioN48", "N");
		} 
		if (this.radio48S.isSelected()) {
			map.put("radioS48", "S");
		}
		if (this.radio49N.isSelected()) {
			map.put("radioN49", "N");
		}
		if (this.radio49S.isSelected()) {
			map.put("radioS49", "S");
		}
		if (this.radio50N.isSelected()) {
			map.put("radioN50", "N");
		}
		if (this.radio50S.isSelected()) {
			map.put("radioS50", "S");
		}
		if (this.radio51N.isSelected()) {
			map.put("radioN51", "N");
		}
		if (this.radio51S.isSelected()) {
			map.put("radioS51", "S");
		}

		return map;
	}
	
	private void habilitaCampos() {

		// Buttons leave their group before setSelected(false) because a ButtonGroup keeps its
		// selected button selected. They are added back afterwards so each pair stays exclusive.
		grupo40.remove(this.radio48S);
		grupo40.remove(this.radio48N);
		grupo41.remove(this.radio49S);
		grupo41.remove(this.radio49N);
		grupo42.remove(this.radio50S);
		grupo42.remove(this.radio50N);
		grupo43.remove(this.radio51S);
		grupo43.remove(this.radio51N);

		this.radio48S.setSelected(false);
		this.radio48N.setSelected(false);
		this.radio49S.setSelected(false);
		this.radio49N.setSelected(false);
		this.radio50S.setSelected(false);
		this.radio50N.setSelected(false);
		this.radio51S.setSelected(false);
		this.radio51N.setSelected(false);

		grupo40.add(radio48S);
		grupo40.add(radio48N);
		grupo41.add(radio49S);
		grupo41.add(radio49N);
		grupo42.add(radio50S);
		grupo42.add(radio50N);
		grupo43.add(radio51S);
		grupo43.add(radio51N);

	}

}
