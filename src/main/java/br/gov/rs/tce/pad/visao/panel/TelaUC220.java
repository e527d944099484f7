/*
 * Swing panel bound through an ADF panel binding to the "ConsorciosView" rows. It shows a yes/no
 * question, CNPJ and name fields bound to the current row, a read-only table of all rows, and a
 * navigation bar. setBindingContext sets the binding up once and then calls jbInit, which builds
 * the layout, binds the controls, attaches TelaUC220RowSetListener, locks the table and wraps the
 * save button. The radio buttons drive refreshFields, which enables or disables fields and buttons
 * and removes every row on "Não". The save button runs validaConsorcios before the bar's own save
 * listeners.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.acessodados.ConsorciosViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.swing.PadNumberField;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Busca os dados do Consórcio público. Caso o Consórcio seja público, é
 * validado o CNPJ e Nome do consórcio ao acionar o botão Gravar.
 * 
 */
public class TelaUC220 extends JPanel implements JUPanel, PadModelo {
	private XYLayout xyLayout = new XYLayout();

	private BorderLayout borderLayout = new BorderLayout();

	private GridLayout gridLayout = new GridLayout();

	private JUNavigationBar navigationBar;

	private JPanel panelSul = new JPanel();

	private JPanel panelNorte = new JPanel();

	private JPanel dataPanel = new JPanel();

	private JUPanelBinding panelBinding = new JUPanelBinding(
			"TelaUC220UIModel");

	private JScrollPane scroller = new JScrollPane();

	private JTable tableConsorcios = new JTable();

	private JLabel labelPergunta = new JLabel();

	private JLabel labelObservacao = new JLabel();

	private JLabel labelCNPJConsorcio = new JLabel();

	private JLabel labelNomeConsorcio = new JLabel();

	private JRadioButton radioButtonSim = new JRadioButton();

	private JRadioButton radioButtonNao = new JRadioButton();

	private ButtonGroup buttonGroup = new ButtonGroup();

	/**
	 * Bound in jbInit to the "Cgc" attribute of the current consortium row.
	 */
	protected JTextField textFieldCNPJConsorcio = new PadNumberField(
			"99999999999999");

	protected JTextField textFieldNomeConsorcio = new JTextField();

	/**
	 * Must run after the panel binding is set up, because it binds controls and looks up view
	 * objects through the binding context. refreshTable needs the table model bound first, since
	 * it reads columns 0 and 1. refreshSaveAction comes last so it wraps the listeners the bar's
	 * save button has at that point.
	 */
	public void jbInit() throws Exception {
		this.setLayout(borderLayout);
		this.setBounds(new Rectangle(0, 0, 620, 320));
		dataPanel.setLayout(gridLayout);
		dataPanel.setMinimumSize(new Dimension(100, 100));
		dataPanel.setBounds(new Rectangle(0, 100, 620, 200));
		dataPanel.setPreferredSize(new Dimension(620, 120));
		dataPanel.add(scroller);
		scroller.setSize(new Dimension(620, 200));
		scroller.setPreferredSize(new Dimension(620, 120));
		scroller.getViewport().add(tableConsorcios, null);
		navigationBar = new PadNavigationBar(this);
		navigationBar.setFloatable(false);
		navigationBar.setHasExecuteButton(false);
		navigationBar.setHasFindButton(false);
		panelSul.add(navigationBar, null);
		labelPergunta
				.setText("O Município faz parte de Consórcio Público, regido pela Lei Federal 11.107/2005?");
		radioButtonSim.setText("Sim");
		radioButtonNao.setText("Não");
		labelObservacao
				.setText("Obs: Se for respondido \"Sim\" relacionar abaixo o(s) Consórcio(s).");
		labelCNPJConsorcio.setText("CNPJ do Consórcio");
		labelCNPJConsorcio.setFont(new Font("Dialog", Font.BOLD, 11));
		labelNomeConsorcio.setText("Nome do Consórcio");
		labelNomeConsorcio.setFont(new Font("Dialog", Font.BOLD, 11));
		panelNorte.setLayout(xyLayout);
		panelNorte.add(labelPergunta, new XYConstraints(20, 20, 480, 15));
		panelNorte.add(radioButtonSim, new XYConstraints(30, 45, 255, 25));
		panelNorte.add(radioButtonNao, new XYConstraints(30, 70, 255, 25));
		panelNorte.add(labelObservacao, new XYConstraints(20, 105, 450, 15));
		panelNorte.add(labelCNPJConsorcio,
				new XYConstraints(20, 130, 150, 15));
		panelNorte.add(textFieldCNPJConsorcio, new XYConstraints(20, 145, 255,
				20));
		panelNorte
				.add(labelNomeConsorcio, new XYConstraints(300, 130, 150, 15));
		panelNorte.add(textFieldNomeConsorcio, new XYConstraints(300, 145, 300,
				20));
		panelNorte.setBounds(new Rectangle(0, 0, 620, 100));
		panelNorte.setMinimumSize(new Dimension(480, 180));
		panelNorte.setPreferredSize(new Dimension(480, 180));
		panelNorte.setSize(new Dimension(480, 90));
		this.add(panelSul, BorderLayout.SOUTH);
		this.add(panelNorte, BorderLayout.NORTH);
		this.add(dataPanel, BorderLayout.CENTER);
		// The navigation bar, table and text fields share one binding, so moving through the bar
		// changes which row the fields edit.
		navigationBar.setModel(JUNavigationBar.createViewBinding(panelBinding,
				navigationBar, "ConsorciosView", null,
				"ConsorciosViewIterator"));
		tableConsorcios.setModel((TableModel) panelBinding.bindUIControl(
				"ConsorciosView", tableConsorcios));
		textFieldCNPJConsorcio.setDocument((Document) panelBinding
				.bindUIControl("Cgc", textFieldCNPJConsorcio));
		// The 60-character filter is installed on the document returned by the binding. If the
		// binding is applied again, setDocument replaces that document and the limit is lost.
		textFieldNomeConsorcio.setDocument((Document) panelBinding
				.bindUIControl("NmConsorcio", textFieldNomeConsorcio));
		((AbstractDocument) textFieldNomeConsorcio.getDocument())
				.setDocumentFilter(new DocumentSizeFilter(60));
		
		// These listeners also fire from doClick in preparaTela, not only from user clicks.
		radioButtonSim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshFields(true);
			}
		});
		
		radioButtonNao.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refreshFields(false);
			}
		});
		
		buttonGroup.add(radioButtonSim);
		buttonGroup.add(radioButtonNao);

		// Inserts and deletes on the view object call back into refreshFields through this
		// listener.
		getConsorcioViewObject().addListener(new TelaUC220RowSetListener(this));

		refreshTable();
		refreshSaveAction();
	}

	/**
	 * Looked up on every call rather than cached.
	 */
	public ViewObject getConsorcioViewObject() {
		return getServicoPAD().findViewObject("ConsorciosView");
	}

	public ViewObject getRemessaViewObject() {
		return getServicoPAD().findViewObject("RemessasDaEntidade");
	}

	public ServicoPAD getServicoPAD() {
		return DatacontrolHelper.getServicoPADAppModule(panelBinding
				.getBindingContext());
	}

	@Override
	public JUPanelBinding getPanelBinding() {
		return this.panelBinding;
	}

	private void registerProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
	}

	private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
	}

	/**
	 * The null-panel check makes setup, registration and jbInit run only once per panel.
	 * Exceptions from jbInit go to the binding's reportException instead of propagating.
	 */
	public void setBindingContext(final BindingContext bindCtx) {
		if (this.panelBinding.getPanel() == null) {
			this.panelBinding = this.panelBinding.setup(bindCtx, this);
			registerProjectGlobalVariables(bindCtx);
			this.panelBinding.refreshControl();
			try {
				jbInit();
				this.panelBinding.refreshControl();
			} catch (Exception ex) {
				this.panelBinding.reportException(ex);
			}

		}
	}

	/**
	 * The click is deferred to the event queue, and doClick fires the radio listeners, so
	 * refreshFields runs with the loaded row count: zero rows selects "Não", any rows selects
	 * "Sim".
	 */
	public void preparaTela() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (tableConsorcios.getRowCount() == 0) {
					radioButtonNao.doClick();
				} else {
					radioButtonSim.doClick();
				}
			}
		});
	}

	public void finalizaTela() {

	}

	/**
	 * Always passes; the consortium checks run from the save button instead.
	 */
	public boolean validaTela() {
		return true;
	}

	/**
	 * Valida todos os Consórcios relacionados, através do CNPJ e Nome. Nenhum
	 * Consórcio deve ficar com CNPJ ou Nome em branco.
	 * 
	 * @return Se todos os Consórcios relacionados são válidos.
	 */
	public boolean validaConsorcios() {
		// Runs only when "Sim" is selected. With an empty table, the null row makes
		// validaConsorcio show the "at least one" message.
		if (isConsorcioPublico()) {
			if (tableConsorcios.getRowCount() == 0) {
				return validaConsorcio(null, -1);
			} else {
				// Row numbers in messages start at 1. Example: with three rows and a null Cgc in
				// the second, the message says "linha 2", false is returned and the third row is
				// never checked.
				int rowIndex = 1;
				ConsorciosViewRowImpl consorcioRow = null;
				ViewObject consorcioViewObject = getConsorcioViewObject();
				// first() and next() move the view object's current row, so after a failure the
				// invalid row stays current in the table and fields.
				do {
					if (consorcioRow == null) {
						consorcioRow = (ConsorciosViewRowImpl) consorcioViewObject
								.first();
					} else {
						consorcioRow = (ConsorciosViewRowImpl) consorcioViewObject
								.next();
					}
					if (!validaConsorcio(consorcioRow, rowIndex)) {
						return false;
					}
					rowIndex++;
				} while (consorcioViewObject.hasNext());
			}
		}
		return true;
	}

	/**
	 * Checks run in this order: missing row, null Cgc, Cgc rejected by ValidaCNPJ, then a null or
	 * blank name after trim. The first failure shows one dialog and returns false.
	 */
	private boolean validaConsorcio(ConsorciosViewRowImpl consorcioRow,
			int rowIndex) {
		// The wizard form is the dialog's parent.
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		if (consorcioRow == null) {
			exibeMensagemAviso(
					"É preciso preencher ao menos um CNPJ/Nome do Consórcio antes de prosseguir.",
					form);
			return false;
		} else {
			Long cgc = consorcioRow.getCgc();
			if (cgc == null) {
				exibeMensagemAviso("O CNPJ deve ser preenchido na linha "
						+ rowIndex + ".", form);
				return false;
			} else if (!ValidaCNPJ.validaCnpj(cgc.toString())) {
				exibeMensagemAviso("CNPJ \"" + cgc + "\" inválido na linha "
						+ rowIndex + ".", form);
				return false;
			}
		}
		String nmConsorcio = consorcioRow.getNmConsorcio();
		if (nmConsorcio == null || nmConsorcio.trim().length() == 0) {
			exibeMensagemAviso("O Nome do Consórcio deve ser preenchido na linha "
					+ rowIndex + ".", form);
			return false;
		}
		return true;
	}

	private void exibeMensagemAviso(String mensagem, Component parent) {
		JOptionPane.showMessageDialog(parent, mensagem, "Informação",
				JOptionPane.INFORMATION_MESSAGE);
	}


	/**
	 * Example: "Sim" with no rows sets ignoreButtonInserir, clears and disables both fields,
	 * disables buttons 0–3 and 5–7, and leaves button 4 enabled. "Sim" with rows enables the
	 * fields and buttons 4–7 and leaves 0–3 as they were. "Não" clears the fields, removes every
	 * row and disables all eight buttons.
	 */
	protected void refreshFields(boolean enabled) {
		final boolean ignoreButtonInserir = enabled
				&& tableConsorcios.getRowCount() == 0;
		if (ignoreButtonInserir) {
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					setEnabled(navigationBar.getButton(4), true);
				}
				
			});
			// Forcing enabled to false makes an empty "Sim" behave like "Não" for the fields,
			// while button 4 stays usable.
			enabled = false;
		}

		if (!enabled) {
			textFieldCNPJConsorcio.setText("");
			textFieldNomeConsorcio.setText("");
			ViewObject consorcioViewObject = getConsorcioViewObject();
			// Each removal also notifies TelaUC220RowSetListener, whose rowDeleted calls
			// refreshFields(true) re-entrantly.
			while (consorcioViewObject.getCurrentRow() != null) {
				consorcioViewObject.removeCurrentRow();
			}
		}
		setEnabled(textFieldCNPJConsorcio, enabled);
		setEnabled(textFieldNomeConsorcio, enabled);
		final boolean enabledButtons = enabled;
		// Button states are applied later on the event thread, after the current event has been
		// handled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (int index = 0; index < 8; index++) {
					if (enabledButtons && index < 4) {
						continue;
					}
					if (ignoreButtonInserir
							&& index == 4) {
						continue;
					}
					setEnabled(navigationBar.getButton(index), enabledButtons);
				}
			}
		});

	}

	/**
	 * A shared editor, whose isCellEditable cancels editing and returns false, keeps every cell
	 * read-only, so rows are changed only through the text fields. Only the CNPJ column is
	 * right-aligned.
	 */
	private void refreshTable() {

		DefaultTableCellRenderer tableCellRendererRight = new DefaultTableCellRenderer();
		tableCellRendererRight.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

		// Desabilita edição (cell editor)
		final JTextField textFieldDisabled = new JTextField();
		textFieldDisabled.setEditable(false);
		textFieldDisabled.setFocusable(false);
		@SuppressWarnings("serial")
		DefaultCellEditor cellEditorDisabled = new DefaultCellEditor(
				textFieldDisabled) {
			public boolean isCellEditable(EventObject anEvent) {
				this.fireEditingCanceled();
				return false;
			}
		};

		// Configura as colunas da tabela de Consórcio
		TableColumnModel tableColumnModel = tableConsorcios.getColumnModel();
		TableColumn firstColumn = tableColumnModel.getColumn(0);
		firstColumn.setHeaderValue("CNPJ do Consórcio");
		firstColumn.setPreferredWidth(120);
		firstColumn.setCellRenderer(tableCellRendererRight);
		firstColumn.setCellEditor(cellEditorDisabled);
		
		TableColumn secondColumn = tableColumnModel.getColumn(1);
		secondColumn.setHeaderValue("Nome do Consórcio");
		secondColumn.setPreferredWidth(300);
		secondColumn.setCellEditor(cellEditorDisabled);

		// Ajustes visuais do cabeçalho (não reordenante / não resizeable)
		JTableHeader tableHeader = tableConsorcios.getTableHeader();
		// Removing every header mouse listener stops header clicks from doing anything, on top of
		// disabling column reordering and resizing.
		MouseListener[] mouseListeners = tableHeader.getMouseListeners();
		for (int i = 0; i < mouseListeners.length; i++) {
			tableHeader.removeMouseListener(mouseListeners[i]);
		}
		tableHeader.setReorderingAllowed(false);
		tableHeader.setResizingAllowed(false);
		tableConsorcios.grabFocus();

	}

	/**
	 * Takes the listeners already on button 6 (buttonGravar), removes them, and adds one listener
	 * that replays them in order with the same event. It replays them only when validaConsorcios
	 * passes. Listeners added to the button later are not wrapped.
	 */
	private void refreshSaveAction() {
		JButton buttonGravar = navigationBar.getButton(6);

		// Remove todos os listeners
		final ActionListener[] actionListeners = buttonGravar
				.getActionListeners();
		for (int i = 0; i < actionListeners.length; i++) {
			buttonGravar.removeActionListener(actionListeners[i]);
		}

		// Adiciona um listener para validar os dados dos consórcios (CNPJ + nome)
		buttonGravar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Valida os Consórcios, e caso não exista erros, ativa os
				// listeners da barra de navegação
				if (validaConsorcios()) {
					for (ActionListener actionListener : actionListeners) {
						actionListener.actionPerformed(e);
					}
				}
			}
		});
	}

	/**
	 * A null component, such as a button index getButton does not return, throws instead of being
	 * skipped. Focusability follows the enabled state so disabled components cannot take focus.
	 */
	private void setEnabled(JComponent component, boolean enabled) {
		if (component == null) {
			throw new IllegalArgumentException(
					"Componente não pode ser nulo.");
		}
		component.setEnabled(enabled);
		component.setFocusable(enabled);
	}
	
	/**
	 * False until a radio button has been chosen, because neither starts selected.
	 */
	public boolean isConsorcioPublico() {
		return radioButtonSim.isSelected();
	}

	/**
	 * Runs the panel alone in a JUTestFrame. It tries the JGoodies Plastic XP look and feel and
	 * falls back to the system look and feel when that class is missing.
	 */
	public static void main(String[] args) {
		try {
			UIManager
					.setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
		} catch (ClassNotFoundException e) {
			try {
				UIManager.setLookAndFeel(UIManager
						.getSystemLookAndFeelClassName());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TelaUC220 tela = new TelaUC220();

		tela.setBindingContext(JUTestFrame.startTestFrame(
				"DataBindings.cpx", "ServicoPADDataControl", tela, tela
						.getPanelBinding(), new Dimension(400, 300)));
		tela.revalidate();

	}

}
