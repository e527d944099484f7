/*
 * Shows one step of a wizard in which substitutions for a responsible person are displayed from
 * the ADF view SubstituicoesView through the panel binding. The step has a read-only table, a
 * navigation bar, name fields filled from two CPF-bound combo boxes, and the start and end dates
 * of the current row. setBindingContext sets up the binding once and then builds the controls in
 * jbInit, which needs that binding to exist. The public boolean methods are checks: validaTela
 * chains the field checks, and confirmaSubstituicoes asks the service, month by month, whether
 * substitutions exist. The checks reach the service by casting the data provider of
 * ServicoPADDataControl to ServicoPADImpl, and they report problems in dialogs over the wizard
 * form.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC044B extends JPanel implements JUPanel, PadModelo {

	/**
	 * Starts as an unset binding named after the UI model; setBindingContext replaces it with the
	 * instance returned by setup, and its panel stays null until then.
	 */
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC044BUIModel");

	private BorderLayout borderLayout1 = new BorderLayout();

	private JPanel pnlSul = new JPanel();

	private JScrollPane scrPnlSubs = new JScrollPane();

	private JUNavigationBar nagSubstitutos = new PadNavigationBar(this);

	private JPanel pnlNorte = new JPanel();

	private JComboBox cbbAdministrador = new JComboBox();

	private JTextField tfAdministrador = new JTextField();

	private JComboBox cbbSubstituto = new JComboBox();

	private JTextField tfSubstituto = new JTextField();

	private XYLayout xYLayout1 = new XYLayout();

	private JULabel lblAdministrador = new JULabel();

	private JULabel lblSubstituto = new JULabel();

	private JULabel lblDtInicio = new JULabel();

	private TCETable tblSubstituicoes = new TCETable();

	private JULabel lblDtFinal = new JULabel();

	/**
	 * Both date fields use the dd/MM/yyyy mask; the second argument is the message the field uses
	 * for an invalid date.
	 */
	private PadDateField formatedDtInicio = new PadDateField("dd/MM/yyyy", "Data de Inicio inv\u00e1lida.");

	private PadDateField formatedDtFinal = new PadDateField("dd/MM/yyyy", "Data de termino inv\u00e1lida.");

	/**
	 * Called only from setBindingContext after panelBinding.setup, because the bindUIControl and
	 * findCtrlValueBinding calls below need the set-up binding.
	 */
	public void jbInit() throws Exception {
		// The panel is pinned at 620x320 by making its size, preferred, minimum and maximum sizes
		// equal.
		this.setLayout(borderLayout1);
		this.setSize(new Dimension(620, 320));
		this.setPreferredSize(new Dimension(620, 320));
		this.setMinimumSize(new Dimension(620, 320));
		this.setMaximumSize(new Dimension(620, 320));
		// Find, execute, transaction, delete and insert buttons are turned off, so the bar offers
		// only its remaining buttons over SubstituicoesViewIterator.
		nagSubstitutos.setFloatable(false);
		nagSubstitutos.setHasFindButton(false);
		nagSubstitutos.setHasExecuteButton(false);
		nagSubstitutos.setHasTransactionButtons(false);
		nagSubstitutos.setHasDeleteButton(false);
		nagSubstitutos.setHasInsertButton(false);
		// The name and date fields are display-only; their text comes from the combo listeners
		// below or from the attribute bindings.
		tfAdministrador.setEditable(false);
		tfAdministrador.setFocusable(false);
		tfSubstituto.setEditable(false);
		tfSubstituto.setFocusable(false);
		formatedDtFinal.setEditable(false);
		formatedDtFinal.setFocusable(false);
		formatedDtInicio.setEditable(false);
		formatedDtInicio.setFocusable(false);
		pnlNorte.setLayout(xYLayout1);
		pnlNorte.setPreferredSize(new Dimension(495, 60));
		cbbAdministrador.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbbAdministrador_actionPerformed(e);
			}
		});
		pnlSul.add(nagSubstitutos, null);
		add(pnlSul, java.awt.BorderLayout.SOUTH);
		scrPnlSubs.getViewport().add(tblSubstituicoes, null);
		add(scrPnlSubs, java.awt.BorderLayout.CENTER);
		pnlNorte.add(formatedDtFinal, new XYConstraints(515, 30, 100, 20));
		pnlNorte.add(lblDtFinal, new XYConstraints(415, 35, 95, 15));
		pnlNorte.add(lblDtInicio, new XYConstraints(405, 10, 105, 15));
		pnlNorte.add(formatedDtInicio, new XYConstraints(515, 5, 100, 20));
		pnlNorte.add(lblSubstituto, new XYConstraints(25, 35, 55, 15));
		pnlNorte.add(lblAdministrador, new XYConstraints(10, 10, 70, 15));
		pnlNorte.add(tfSubstituto, new XYConstraints(80, 30, 320, 20));
		pnlNorte.add(tfAdministrador, new XYConstraints(80, 5, 320, 20));
		add(pnlNorte, java.awt.BorderLayout.NORTH);
		nagSubstitutos.setModel(JUNavigationBar.createViewBinding(panelBinding, nagSubstitutos, "SubstituicoesView",
				null, "SubstituicoesViewIterator"));
		cbbAdministrador.setModel((ComboBoxModel) panelBinding.bindUIControl("Cpf", cbbAdministrador));
		cbbSubstituto.setModel((ComboBoxModel) panelBinding.bindUIControl("CpfSubstituto", cbbSubstituto));
		// Each time the administrator selection changes, the selected Row's Nome attribute is
		// copied into the read-only name field; with no selection the field is cleared.
		cbbAdministrador.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Row adm = (Row) cbbAdministrador.getModel().getSelectedItem();
				if (adm != null) {
					tfAdministrador.setText((String) adm.getAttribute("Nome"));
				}
				else {
					tfAdministrador.setText("");
				}
			}
		});
		// Does the same for the substitute combo, filling tfSubstituto from the Nome attribute of
		// the selected Row.
		cbbSubstituto.addItemListener(new ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				Row adm = (Row) cbbSubstituto.getModel().getSelectedItem();
				if (adm != null) {
					tfSubstituto.setText((String) adm.getAttribute("Nome"));
				}
				else {
					tfSubstituto.setText("");
				}

			}

		});
		lblAdministrador.setText("Respons\u00e1vel");
		// These two labels take their text from the binding definitions, while the other two
		// labels use fixed text.
		lblSubstituto.setText(panelBinding.findCtrlValueBinding("CpfSubstitutoDesc").getLabel());
		lblDtInicio.setText(panelBinding.findCtrlValueBinding("DtInicioDesc").getLabel());
		lblDtFinal.setText("Fim da Substitui\u00e7\u00e3o");
		// Both date fields follow the current row of SubstituicoesViewIterator, showing its
		// DtInicio and DtFim attributes.
		formatedDtInicio.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, formatedDtInicio,
				"SubstituicoesView", null, "SubstituicoesViewIterator", "DtInicio"));
		formatedDtFinal.setDocument(PadTextFieldBinding.createAttributeBinding(panelBinding, formatedDtFinal,
				"SubstituicoesView", null, "SubstituicoesViewIterator", "DtFim"));

		tblSubstituicoes.setModel((TableModel) panelBinding.bindUIControl("SubstituicoesView", tblSubstituicoes));
		// When the ServicoPADDataControl transaction holds unsaved changes, a press on button
		// index 4 shows a warning, and the event's source is set to null before other handlers see
		// it.
		nagSubstitutos.getButton(4).addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (panelBinding.getBindingContext().findDataControl("ServicoPADDataControl").isTransactionDirty()) {
					exibeMensagemWarning("A altera\u00e7\u00e3o deve ser gravada antes !");
					e.setSource(null);
				}
			}
		});
	}

	public TelaUC044B() {
	}

	/**
	 * Stand-alone test entry that opens the panel in a JUTestFrame using DataBindings.cpx; a
	 * failure to set the system look and feel is only printed.
	 */
	public static void main(String[] args) {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception exemp) {
			exemp.printStackTrace();
		}
		TelaUC044B panel = new TelaUC044B();

		panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(),
				new Dimension(400, 300)));
		panel.revalidate();
	}

	/**
	 * @see oracle.jbo.uicli.controls.JUPanel#getPanelBinding()
	 */
	public JUPanelBinding getPanelBinding() {
		return panelBinding;
	}

	/**
	 * Removes the navigation bar interface that registerProjectGlobalVariables put into the
	 * binding context.
	 */
	private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
	}

	private void registerProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
	}

	/**
	 * The getPanel() null check makes the setup run once; later calls with any context do nothing.
	 * The binding is refreshed before jbInit and again after it, so the controls created there
	 * show current data. Any exception from jbInit goes to the binding's reportException and is
	 * not rethrown.
	 */
	public void setBindingContext(BindingContext bindCtx) {
		if (panelBinding.getPanel() == null) {
			panelBinding = panelBinding.setup(bindCtx, this);
			registerProjectGlobalVariables(bindCtx);
			panelBinding.refreshControl();
			try {
				jbInit();
				panelBinding.refreshControl();
			}
			catch (Exception ex) {
				panelBinding.reportException(ex);
			}

		}
	}

	/**
	 * Always allows the wizard to move on from this step.
	 */
	public boolean avancaTela() {
		return true;
	}

	/**
	 * Cria um Dialog de warning
	 * 
	 * @param mensagem
	 */
	private void exibeMensagemWarning(String mensagem) {
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		JOptionPane.showMessageDialog(form, mensagem, "Aten\u00e7\u00e3o", JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Fixes the table header (no column reordering or resizing) and disables the table, so rows
	 * are shown but can't be edited from here.
	 */
	public void preparaTela() {
		tblSubstituicoes.getTableHeader().setReorderingAllowed(false);
		tblSubstituicoes.getTableHeader().setResizingAllowed(false);
		tblSubstituicoes.getTableHeader().setFocusable(true);
		tblSubstituicoes.getTableHeader().setRequestFocusEnabled(true);
		tblSubstituicoes.getTableHeader().setReorderingAllowed(false);
		tblSubstituicoes.getTableHeader().setResizingAllowed(false);

		tblSubstituicoes.setEnabled(false);
	}

	public final void finalizaTela() {

	}

	/**
	 * Returns true only when the first option, "Sim", is chosen. "Não" gives 1 and closing the
	 * dialog gives -1, so both yield false.
	 */
	private boolean exibeMensagemPergunta(String mensagem) {
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		int option = 1;
		Object[] options = { "   Sim   ", "   N\u00e3o   " };
		option = JOptionPane
				.showOptionDialog(form, mensagem, "Aten\u00e7\u00e3o", JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
		if (option == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Checks months 1 through remessa.getMes() of the exercise year. For each month it asks the
	 * service whether a substitution covers that month's first-to-last-day range for the entity
	 * type. Each month without one adds a line to the message; getTextMonth takes a zero-based
	 * index, hence mes - 1. For example, with getMes() = 3 and no substitution only in February,
	 * one month is listed, and the result is the user's answer. With getMes() = 0 the loop never
	 * runs and the result is true.
	 */
	public boolean confirmaSubstituicoes() {
		BindingContext binding = panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
		Remessa remessa = ser.getRemessaPrincipal();
		int mesInformacoes = remessa.getMes();
		String tipoEntidade = "P";
		// The entity type is "C" when the sector code is "C" and "P" for any other sector.
		if (remessa.getTipoSetor().equals("C")) {
			tipoEntidade = "C";
		}
		StringBuffer mes_mensagem = new StringBuffer();
		boolean erro = false;
		for (int mes = 1; mes <= mesInformacoes; mes++) {
			if (!ser.validaExiteSubstituicaoPeriodo(DateUtils.getDataInicioMes(mes, remessa.getAnoExercicio()), DateUtils
					.getDataFimMes(mes, remessa.getAnoExercicio()), tipoEntidade)) {
				mes_mensagem.append("\n\t- " + DateUtils.getTextMonth(mes - 1));
				erro = true;
			}
		}
		if (erro) {
			return exibeMensagemPergunta("Voc\u00ea n\u00e3o inseriu datas de substitui\u00e7\u00e3o para os meses:"
					+ mes_mensagem.toString() + "\n" + "Confirma que n\u00e3o houve substitui\u00e7\u00f5es formais neste(s)"
					+ " periodo(s) ?");
		}
		else {
			return true;
		}
	}

	/**
	 * Sets the entity type from the remittance's sector code the same way as the other checks, and
	 * returns true.
	 */
	public boolean validaTodosPeriodos() {
		BindingContext binding = panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
		ViewObject vo = null;
		String tipoResponsavel = "A"; // Administrador
		String tipoEntidade = null;

		Remessa remessa = DatacontrolHelper.getRemessaDataControl(getPanelBinding().getBindingContext());
		if (remessa.getTipoSetor().equals("C")) {
			tipoEntidade = "C";
		} else {
			tipoEntidade = "P";
		}

		return true;
	}

	public boolean validaCpfSubstituicao() {
		boolean retorno = true;
		ViewObject vo = null;

		if (vo != null) {
			vo.remove();
		}
		return retorno;
	}

	/**
	 * Runs only when both date fields hold text once the mask is removed; otherwise it returns
	 * true. A date that fails to parse shows a warning and returns false. When both dates parse,
	 * the selected administrator Row and its Cpf are printed to standard output, and true is
	 * returned.
	 */
	private boolean validaSobreposicaoDatas() {
		BindingContext binding = panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
		String poder = null;

		Remessa remessa = DatacontrolHelper.getRemessaDataControl(getPanelBinding().getBindingContext());
		if (remessa.getTipoSetor().equals("C")) {
			poder = "C";
		} else {
			poder = "P";
		}

		SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
		Date dtInicio = null;
		Date dtFim = null;

		if (!formatedDtInicio.getTextSemMascara().equals("")
				&& !formatedDtFinal.getTextSemMascara().equals("")) {
			try {
				dtInicio = new Date(sd.parse(formatedDtInicio.getText()).getTime());
				dtFim = new Date(sd.parse(formatedDtFinal.getText()).getTime());
			}
			catch (ParseException e) {
				exibeMensagemWarning("Datas informadas n\u00e3o s\u00e3o v\u00e1lidas");
				return false;
			}
			Row row = (Row) cbbAdministrador.getModel().getSelectedItem();
			System.out.println(cbbAdministrador.getModel().getSelectedItem() + "     == "
					+ row.getAttribute("Cpf").toString());
		}
		return true;
	}

	/**
	 * Returns true when either date field is empty. It returns false only when a date fails to
	 * parse, after showing a warning. Any other exception, such as from reading CdEntidade from
	 * the first row of getRemessasDaEntidade(), is printed and the method still returns true.
	 */
	private boolean validaPeriodoAdministracao() {
		try {

			BindingContext binding = panelBinding.getBindingContext();
			DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
			ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
			String tipoResponsavel = "A"; // Administrador
			String tipoEntidade = null;

			Remessa remessa = DatacontrolHelper.getRemessaDataControl(getPanelBinding()
					.getBindingContext());
			if (remessa.getTipoSetor().equals("C")) {
				tipoEntidade = "C";
			} else {
				tipoEntidade = "P";
			}

			Row r;
			r = ser.getRemessasDaEntidade().first();

			// CdEntidade is read as a BigDecimal and narrowed to an int.
			Integer cdEntidade = Integer.valueOf(((BigDecimal) r.getAttribute("CdEntidade")).intValue());

			SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
			Date dtInicio = null;
			Date dtFim = null;
			if (formatedDtInicio.getTextSemMascara().equals("") || formatedDtFinal.getTextSemMascara().equals("")) {
				return true;
			} else {
				try {
					dtInicio = new Date(sd.parse(formatedDtInicio.getText()).getTime());
					dtFim = new Date(sd.parse(formatedDtFinal.getText()).getTime());
				}
				catch (ParseException e) {
					exibeMensagemWarning("Datas informadas n\u00e3o s\u00e3o v\u00e1lidas");
					return false;
				}

				Row selectedItem = (Row) cbbAdministrador.getModel().getSelectedItem();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Reads columns 0 and 1 of every table row as Strings and stops at the first row whose start
	 * or end is null, empty, or the bare mask "__/__/____". That row triggers the warning and a
	 * false result. An empty table passes.
	 */
	public boolean validaPreenchimentoDatas() {
		for (int i = 0; i < tblSubstituicoes.getRowCount(); i++) {
			String dtInicio = (String) tblSubstituicoes.getModel().getValueAt(i, 0);
			String dtFim = (String) tblSubstituicoes.getModel().getValueAt(i, 1);
			if ((dtInicio == null)
					|| (dtFim == null)
					|| (dtInicio.equals(""))
					|| (dtFim.equals(""))
					|| (dtInicio.equals("__/__/____") || dtFim.equals("__/__/____"))) {
				exibeMensagemWarning("\u00c9 obrigat\u00f3rio o preenchimento das datas de In\u00edcio e Fim da Substitui\u00e7\u00e3o.");
				return false;
			}
		}
		return true;
	}

	/**
	 * The responsible-person check runs only when the transaction has unsaved changes. The date
	 * checks then run in a fixed order, stopping at the first failure, and each failure has
	 * already shown its own dialog.
	 */
	public boolean validaTela() {
		if (panelBinding.getBindingContext().findDataControl("ServicoPADDataControl").isTransactionDirty()) {
			if (!validaResponsaveis()) {
				return false;
			}
		}
		if (!validaPreenchimentoDatas()) {
			return false;
		}
		else if (!validaPeriodoAdministracao()) {
			return false;
		} 

		else if (!validaSobreposicaoDatas()) {
			return false;
		}

		return true;
	}

	/**
	 * Builds a window and returns true only when both dtInicio and dtFim fall inside it, bounds
	 * included. The start of the window keeps dtInicio's day of month and time but moves to
	 * January of the exercise year; for example, 15/03/2020 10:00 with exercise year 2021 gives
	 * 15/01/2021 10:00. The end moves the calendar to getMesFinalInformacoes() as a zero-based
	 * Calendar month, so a value of 6 selects July, on its last day at 23:59:59.
	 */
	public boolean validaDatasPeriodoInformacoes(java.util.Date dtInicio, java.util.Date dtFim) {
		BindingContext binding = panelBinding.getBindingContext();
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();

		Remessa rem = ser.getRemessaPrincipal();
		Calendar cal = GregorianCalendar.getInstance();
		cal.setTime(dtInicio);

		cal.set(Calendar.MONTH, 0);

		cal.set(Calendar.YEAR, rem.getAnoExercicio());
		java.util.Date dtInicioCal = cal.getTime();
		cal.set(Calendar.MONTH, rem.getMesFinalInformacoes().intValue());
		System.out.println(rem.getMesFinalInformacoes().intValue());
		// getActualMaximum is taken after the month change, so the end lands on that month's own
		// last day, such as 28 or 29 for February.
		cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		cal.set(Calendar.HOUR, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		java.util.Date dtFimCal = cal.getTime();

		if ((dtInicioCal.getTime() <= dtInicio.getTime()) && (dtFimCal.getTime() >= dtInicio.getTime())) {
			if ((dtInicioCal.getTime() <= dtFim.getTime()) && (dtFimCal.getTime() >= dtFim.getTime())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * A disabled combo skips its check. An enabled combo fails when nothing is selected or when
	 * the selected Row's first attribute reads as "0", and the administrator is checked before the
	 * substitute.
	 */
	public boolean validaResponsaveis() {
		Row row = (Row) cbbAdministrador.getModel().getSelectedItem();
		if (cbbAdministrador.isEnabled() && (row == null || "0".equals(row.getAttribute(0).toString()))) {
			exibeMensagemWarning("Deve ser informado um Administrador");
			return false;
		}
		row = (Row) cbbSubstituto.getModel().getSelectedItem();
		if (cbbSubstituto.isEnabled() && (row == null || "0".equals(row.getAttribute(0).toString()))) {
			exibeMensagemWarning("Deve ser informado um Substituto");
			return false;
		}
		return true;
	}

	private void cbbAdministrador_actionPerformed(ActionEvent e) {
	}

}
