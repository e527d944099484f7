package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.NavigationalAction;
import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tela com a tabela de subs&iacute;dios do Presidente da C&acirc;mara
 * Municipal e dos demais Vereadores.
 */
public class TelaUC047 extends JPanel implements JUPanel, PadModelo {

	/**
	 * Binding do painel.
	 */
	private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC047UIModel");

	/**
	 * Constante de valor: 620, tamanho da tela.
	 */
	private static final int VALOR_620 = 620;

	/**
	 * Constante de valor: 320, tamanho da tela.
	 */
	private static final int VALOR_320 = 320;

	/**
	 * Layout de gerenciamento do painel.
	 */
	private XYLayout xYLayout1 = new XYLayout();

	/**
	 * Painel de rolagem da tabela.
	 */
	private JScrollPane jScrollPane1 = new JScrollPane();

	/**
	 * Tabela responsavel por exibir os subsidios da Camara Municipal.
	 */
	private TCETable tblSubsidios = new TCETable();

	/**
	 * Imagem de chave.
	 */
	private ImageIcon chaveIcon;

	/**
	 * Texto para presidentes.
	 */
	private JLabel lblPresidente = new JLabel();

	/**
	 * Texto para vereadores.
	 */
	private JLabel lblVereadores = new JLabel();

	/**
	 * Implementação de log de manutenção do sistema.
	 */
	private static final Log log = LogFactory.getLog(TelaUC047.class);

	/**
	 * Construtor padrão.
	 */
	public TelaUC047() {
		super();

		this.chaveIcon = PadImage.createImageIcon("imagens/chave.gif");
	}
	
	/**
	 * Inicializa a interface gráfica.
	 *
	 * @throws Exception de erro geral.
	 */
	public void jbInit() throws Exception {

		setLayout(xYLayout1);
		setSize(new Dimension(VALOR_620, VALOR_320));
		setPreferredSize(new Dimension(VALOR_620, VALOR_320));
		setMinimumSize(new Dimension(VALOR_620, VALOR_320));
		setMaximumSize(new Dimension(VALOR_620, VALOR_320));
		setRequestFocusEnabled(false);
		tblSubsidios.getTableHeader().setReorderingAllowed(false);
		tblSubsidios.getTableHeader().setResizingAllowed(false);
		tblSubsidios.getTableHeader().setFocusable(true);
		tblSubsidios.getTableHeader().setRequestFocusEnabled(true);
		// The table model comes from the binding, so the column renderers set further down can
		// only be installed after this line, once the columns exist.
		tblSubsidios.setModel((TableModel) panelBinding.bindUIControl(
				"SubsidioVereadoresTodosView", tblSubsidios));
		tblSubsidios.setCellSelectionEnabled(true);
		tblSubsidios.setFocusCycleRoot(true);
		tblSubsidios.setSurrendersFocusOnKeystroke(true);

		MyJTextField padTableTextField = new MyJTextField();
		// INICIO - ENTER
		KeyStroke enterKey = KeyStroke.getKeyStroke(10, 0);

		// Ajustar a constante da textfield
		InputMap imTextField = padTableTextField.getInputMap();
		// Stays null when the text field has no ENTER binding; the null is passed on to
		// ActionEnterOnTable, which then skips the text field step and only navigates.
		Action enterTextFieldAction = null;
		if (imTextField.get(enterKey) != null) {
			enterTextFieldAction = padTableTextField.getActionMap().get(
					imTextField.get(enterKey));
			padTableTextField.getActionMap().remove(
					imTextField.get(enterKey));
			imTextField.remove(enterKey);
			imTextField.put(enterKey, "EnterAcaoText");
		}

		// Input map 1 is the "when ancestor of focused component" map, so these keys act while the
		// cell editor inside the table has focus.
		InputMap imTable = tblSubsidios.getInputMap(1);
		NavigationalAction enterTableAction = new NavigationalAction(
				0, 1, true, false, true);

		// The table's own ENTER action is removed and re-keyed under a new name so that the
		// NavigationalAction put below replaces it; if ENTER was unbound, the put below uses a
		// null key.
		if (imTable.get(enterKey) != null) {
			tblSubsidios.getActionMap().remove(
					imTable.get(enterKey));
			imTable.remove(enterKey);
			imTable.put(enterKey, "EnterAcaoTable");
		}
		// Arrumar o valor constante da table
		tblSubsidios.getActionMap().put(imTable.get(enterKey),
				enterTableAction);

		// arrumar a constante do textfield
		padTableTextField.getActionMap().put(
				imTextField.get(enterKey),
				new ActionEnterOnTable(enterTextFieldAction,
						enterTableAction));
		// FIM - ENTER

		// INICIO - TAB
		KeyStroke tabKey = KeyStroke.getKeyStroke(9, 0);

		// Ajustar a constante da textfield
		imTextField = padTableTextField.getInputMap();

		// TAB, DOWN and UP reuse the ENTER pattern: when the text field has no binding for the
		// key, the key gets a new name and inherits the text field's ENTER action, so all four
		// keys end the edit the same way.
		Action tabTextFieldAction = null;
		if (imTextField.get(tabKey) != null) {
			tabTextFieldAction = padTableTextField.getActionMap().get(
					imTextField.get(tabKey));
			padTableTextField.getActionMap().remove(
					imTextField.get(tabKey));
			// In this branch the stroke is removed and not put back, so the
			// imTextField.get(tabKey) used as the action key below returns null.
			imTextField.remove(tabKey);
		} else {
			imTextField.put(tabKey, "TabAcaoText");
			tabTextFieldAction = enterTextFieldAction;
		}

		imTable = tblSubsidios.getInputMap(1);
		// Arguments 1, 0 move one column to the right, unlike ENTER and DOWN, which use 0, 1 and
		// move one row down; UP uses 0, -1.
		NavigationalAction tabTableAction = new NavigationalAction(
				1, 0, true,
				false, true);
		if (imTable.get(tabKey) != null) {
			tblSubsidios.getActionMap().remove(
					imTable.get(tabKey));
			imTable.remove(tabKey);
			imTable.put(tabKey, "TabAcaoTable");
		}
		// Arrumar o valor constante da table
		tblSubsidios.getActionMap().put(imTable.get(tabKey),
				tabTableAction);

		// arrumar a constante do textfield
		padTableTextField.getActionMap().put(
				imTextField.get(tabKey),
				new ActionEnterOnTable(tabTextFieldAction, tabTableAction));
		// FIM - TAB

		// INICIO - SET_DOWN
		KeyStroke downKey = KeyStroke.getKeyStroke(40, 0);

		// Ajustar a constante da textfield
		imTextField = padTableTextField.getInputMap();
		Action downTextFieldAction = null;

		if (imTextField.get(downKey) != null) {
			downTextFieldAction = padTableTextField.getActionMap().get(
					imTextField.get(downKey));
			padTableTextField.getActionMap().remove(
					imTextField.get(downKey));
			imTextField.remove(downKey);
		} else {
			imTextField.put(downKey, "DownAcaoText");
			downTextFieldAction = enterTextFieldAction;
		}

		imTable = tblSubsidios.getInputMap(1);
		NavigationalAction downTableAction = new NavigationalAction(
				0, 1, true, false, true);

		if (imTable.get(downKey) != null) {
			tblSubsidios.getActionMap().remove(
					imTable.get(downKey));
			imTable.remove(downKey);
			imTable.put(downKey, "DownAcaoTable");
		}
		// Arrumar o valor constante da table
		tblSubsidios.getActionMap().put(imTable.get(downKey),
				downTableAction);

		// arrumar a constante do textfield
		padTableTextField.getActionMap().put(
				imTextField.get(downKey),
				new ActionEnterOnTable(downTextFieldAction, downTableAction));
		// FIM - SET_DOWN

		// INICIO - SET_UP
		KeyStroke upKey = KeyStroke.getKeyStroke(38, 0);

		// Aplicar a constante
		imTextField = padTableTextField.getInputMap();
		Action upTextFieldAction = null;
		if (imTextField.get(upKey) != null) {
			upTextFieldAction = padTableTextField.getActionMap().get(
					imTextField.get(upKey));
			padTableTextField.getActionMap().remove(
					imTextField.get(upKey));
			imTextField.remove(upKey);
		} else {
			imTextField.put(upKey, "UpAcaoText");
			upTextFieldAction = enterTextFieldAction;
		}

		imTable = tblSubsidios.getInputMap(1);
		NavigationalAction upTableAction = new NavigationalAction(
				0, -1, true, false, true);
		if (imTable.get(upKey) != null) {
			tblSubsidios.getActionMap().remove(
					imTable.get(upKey));
			imTable.remove(upKey);
			imTable.put(upKey, "UpAcaoTable");
		}
		// Arrumar o valor constante da table
		tblSubsidios.getActionMap().put(imTable.get(upKey),
				upTableAction);

		// arrumar a constante do textfield
		padTableTextField.getActionMap().put(
				imTextField.get(upKey),
				new ActionEnterOnTable(upTextFieldAction, upTableAction));
		// FIM - SET_UP

		tblSubsidios.setDefaultEditor(String.class, new DefaultCellEditor(
				padTableTextField));

		this.lblPresidente.setText("Presidente da C\u00e2mara Municipal");
		this.lblPresidente.setHorizontalTextPosition(SwingConstants.CENTER);
		this.lblPresidente.setHorizontalAlignment(SwingConstants.CENTER);
		lblPresidente.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		this.lblVereadores.setText("Demais Vereadores - Valores Individuais");
		this.lblVereadores.setHorizontalAlignment(SwingConstants.CENTER);
		lblVereadores.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		this.add(this.lblVereadores, new XYConstraints(405, 15, 195, 15));
		this.add(this.lblPresidente, new XYConstraints(115, 15, 290, 15));
		jScrollPane1.getViewport().add(this.tblSubsidios, null);
		this.add(this.jScrollPane1, new XYConstraints(20, 30, 580, 270));
		// Columns 1 to 5 are right aligned by MyTableCellRenderer; the model must have at least
		// six columns or getColumn throws.
		this.tblSubsidios.getColumnModel().getColumn(1).setCellRenderer(new MyTableCellRenderer());
		this.tblSubsidios.getColumnModel().getColumn(2).setCellRenderer(new MyTableCellRenderer());
		this.tblSubsidios.getColumnModel().getColumn(3).setCellRenderer(new MyTableCellRenderer());
		this.tblSubsidios.getColumnModel().getColumn(4).setCellRenderer(new MyTableCellRenderer());
		this.tblSubsidios.getColumnModel().getColumn(5).setCellRenderer(new MyTableCellRenderer());

		// INICIO: Retira a possibilidade de selecionar varias linhas
		//		 em branco em colunas diferentes
		this.tblSubsidios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Row selection is single and column selection a single interval, so only one block of
		// cells can be selected at a time.
		this.tblSubsidios.getColumnModel().getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		// Lista do model
		ListSelectionListener[] listeners =
				((DefaultListSelectionModel) this.tblSubsidios.getSelectionModel()).getListSelectionListeners();
		// Remove o listener indesejado
		for (int x = 0; x < listeners.length; x++) {
			log.debug("Listener A (" + x + ") =>" +
					listeners[x].getClass().toString());
			// Listeners are matched by class name; a JUTableModel listener attached to the row or
			// column selection would otherwise react to every cell selection.
			if (listeners[x].getClass().toString().indexOf(
					"JUTableModel") >= 0) {
				this.tblSubsidios.getSelectionModel().removeListSelectionListener(
						listeners[x]);
				log.debug(" Removido do A");
			}
		}
		// Lista da coluna
		listeners = ((DefaultListSelectionModel) this.tblSubsidios.getColumnModel().getSelectionModel()).getListSelectionListeners();
		// Remove o listener indesejado
		for (int x = 0; x < listeners.length; x++) {
			
			log.debug("Listener B (" + x + ") =>" +
					listeners[x].getClass().toString());
			
			if (listeners[x].getClass().toString().indexOf(
					"JUTableModel") >= 0) {
				this.tblSubsidios.getColumnModel().getSelectionModel().removeListSelectionListener(
						listeners[x]);
				log.debug("Removido do B");
			}
		}

	}

	/**
	 * Main de testes da tela.
	 * 
	 * @param args do metodo.
	 */
	public static void main(String[] args) {

		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exemp) {
			exemp.printStackTrace();
		}
		TelaUC047 panel = new TelaUC047();

		panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null",
				panel, panel.getPanelBinding(), new Dimension(400, 300)));

		panel.revalidate();

	}

	/**
	 * Getter do panelBinding.
	 * @return O valor do panelBinding.
	 */
	@Override
	public JUPanelBinding getPanelBinding() {
		return panelBinding;
	}

	/**
	 * Remove registro de variaveis globais.
	 * @param bindCtx binding de contexto.
	 */
	private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
	}

	/**
	 * Registra variaveis do projeto.
	 * @param bindCtx binding de contexto.
	 */
	private void registerProjectGlobalVariables(BindingContext bindCtx) {
		JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
	}

	/**
	 * Preenche o contexto do Binding desta tela.
	 * @param bindCtx objeto binding de contexto.
	 */
	@Override
	public void setBindingContext(BindingContext bindCtx) {
		// Setup runs only while the binding has no panel yet, so calling this again after the
		// first successful setup does nothing; jbInit is therefore executed once per instance.
		if (panelBinding.getPanel() == null) {
			// setup returns the binding to use from now on, so the field is replaced by the
			// returned object rather than kept as constructed.
			panelBinding = panelBinding.setup(bindCtx, this);
			registerProjectGlobalVariables(bindCtx);
			panelBinding.refreshControl();
			try {
				// jbInit binds the table to "SubsidioVereadoresTodosView", which needs the binding
				// already set up above; calling it before setup would bind against an unconfigured
				// panel binding.
				jbInit();
				panelBinding.refreshControl();

			} catch (Exception ex) {
				// Any failure inside jbInit is handed to the binding's error reporting instead of
				// propagating, so the panel may stay partially built.
				panelBinding.reportException(ex);

			}
		}
	}

	/**
	 * Action que executa a acao original do campo de texto e depois
	 * navega na tabela.
	 */
	class ActionEnterOnTable extends AbstractAction {
		
		/**
		 * Action para o textField.
		 */
		public Action enterTextField = null;
		
		/**
		 * Objeto de navegacao na tabela.
		 */
		public NavigationalAction enterTable = null;

		/**
		 * Construtor da action.
		 * @param enterTextFieldParam para a textfield.
		 * @param enterTableParam para a tabela
		 */
		public ActionEnterOnTable(Action enterTextFieldParam,
				NavigationalAction enterTableParam) {
			super();
			enterTextField = enterTextFieldParam;
			enterTable = enterTableParam;
		}

		/**
		 * Construtor da action.
		 * @param enterTextFieldParam para a textfield.
		 */
		public ActionEnterOnTable(Action enterTextFieldParam) {
			super();
			enterTextField = enterTextFieldParam;
		}

		/**
		 * Construtor da action.
		 */
		public ActionEnterOnTable() {
			super();
		}

		/**
		 * Evento de ação.
		 * @param e event.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			// The anchor is taken from the editing cell before the text field action runs, because
			// that action can stop the edit and reset getEditingRow and getEditingColumn to -1.
			System.out.println("Editando Linha =>" + tblSubsidios.getEditingRow());
			System.out.println("Editando Coluna =>" + tblSubsidios.getEditingColumn());
			if (enterTable != null) {
				enterTable.setSuggestAnchorColumn(tblSubsidios.getEditingColumn());
				enterTable.setSuggestAnchorRow(tblSubsidios.getEditingRow());
			}
			if (enterTextField != null) {
				enterTextField.actionPerformed(e);
			}
			if (enterTable != null) {
				// Selection is moved later on the event queue so that it happens after the editor
				// has stopped and focus has returned to the table.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						tblSubsidios.requestFocusInWindow();
						tblSubsidios.changeSelection(enterTable.getSuggestAnchorRow(),
								enterTable.getSuggestAnchorColumn(), false, false);

					}
				});
			}
		}
	}

	/**
	 * Personalizador do renderer das celulas.
	 * 
	 */
	class MyTableCellRenderer extends DefaultTableCellRenderer {
		
		/**
		 * Cor do texto quando nao selecionado.
		 */
		private Color unselectedForeground;
		
		/**
		 * Cor de fundo quando nao selecionado.
		 */
		private Color unselectedBackground;

		/**
		 * Construtor padrão.
		 */
		public MyTableCellRenderer() {

		}

		/**
		 * Setar renderer para celulas.
		 * @param table da tela.
		 * @param value da celula.
		 * @param isSelected a celula.
		 * @param hasFocus na celula.
		 * @param row da tabela.
		 * @param column da tabela
		 * @return componente.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Colours are set again on every call because the same renderer component is reused
			// for every cell.
			if (isSelected) {
				super.setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			} else {
				super.setForeground(
						(unselectedForeground != null) ? unselectedForeground : table.getForeground());
				super.setBackground(
						(unselectedBackground != null) ? unselectedBackground : table.getBackground());
			}

			setFont(table.getFont());

			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
				// An editable cell that has focus is drawn white on the selection background, even
				// when it is not selected.
				if (table.isCellEditable(row, column)) {
					super.setForeground(Color.WHITE);
					super.setBackground(UIManager.getColor("Table.selectionBackground"));
				}
			} else {
				setBorder(noFocusBorder);
			}

			setValue(value);

			// INICIO - PARA ALINHAR COM A DIREITA
			if (value != null) {
				super.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			// FIM - PARA ALINHAR COM A DIREITA

			return this;
		}

	}

	/**
	 * Exibe uma mensagem de erro acerca do valor informado.
	 */
	public void showErrorValue() {
		JOptionPane.showMessageDialog(this, "Valor informado n\u00e3o \u00e9 um numero v\u00e1lido",
				"Informa\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Para limitar o que pode ser digitado dentro da celula.
	 */
	class MyJTextField extends JTextField {
		
		/**
		 * Construtor padrão.
		 */
		public MyJTextField() {
			super();
			// Focus listener para a JTextField da COLUNA
			final FocusListener list = new FocusAdapter() {

				// Counts focusLost calls that failed parsing, is reset by a valid value, and goes back to 0 at 2, so
				// the error dialog appears only on every other failed exit; the second loss is the
				// one caused by the dialog taking focus.
				public int conta;
				
				@Override
				public void focusGained(final FocusEvent e) {
					String txt = getText();
					// INICIO - VALIDAÇÃO E TRATAMENTO DO CONTEUDO
					// The editor holds the cell's value, followed by the key that started the edit
					// when that key came before the focus: then only the key is kept. When no key
					// came yet (a double click, F2, or the key still on its way), the whole value is
					// kept and selected, so a typed key replaces it and ENTER keeps it.
					boolean soValor = txt != null && txt.equals(String.valueOf(tblSubsidios.getValueAt(
							tblSubsidios.getEditingRow(), tblSubsidios.getEditingColumn())));
					if (txt != null && txt.length() > 0 && !soValor) {
						txt = txt.substring(txt.length() - 1, txt.length());
					}
					if (txt != null) {
						setText(txt.trim()); // trim exclui brancos
					} else {
						setText("");
					}
					if (soValor) {
						selecionaTodoTexto();
					}
					// F I M -VALIDAÇÃO E TRATAMENTO DO CONTEUDO
				}
				
				// implementação do evento "perde o foco"
				@Override
				public void focusLost(final FocusEvent e) {
					JTextField textField = (JTextField) e.getSource();
					String content = textField.getText();
					textField.getContainerListeners();
					if (content.length() == 0) {
						// se campo estiver vazio então não é necessária esta
						// verificação
						return;
					}
					try {
						// Parsing uses Brazilian format, so "1.234,56" is accepted. parse reads
						// only a leading number, so "12abc" also passes.
						NumberFormat nf = NumberFormat.getInstance(new Locale("pt", "BR"));
						nf.parse(content);
						// A successful parse fires the field's action event, which the
						// DefaultCellEditor uses to commit the edit.
						postActionEvent();
						// o bloco finally leva o contador de volta a 0
						conta = -1;
					} catch (ParseException nfe) {
						if (conta == 0) {
							getToolkit().beep(); // barulho
							showErrorValue();
							// Focus is requested back into the field so that an invalid value
							// cannot be left behind.
							textField.requestFocus();
						}
						return;
					}

					finally {
						conta++;
						if (conta == 2) {
							conta = 0;
						}
					}
				}
			};
			addFocusListener(list);

			// Impede qualquer caracter na JTextField da COLUNA
			this.addKeyListener(new KeyAdapter() {

				// Permite apenas digitos, backspace, delete, 'n', ',' e '.'
				@Override
				public void keyTyped(KeyEvent e) {
					char c = e.getKeyChar();
					// The character 'n' is accepted along with digits, comma, point, backspace and
					// delete; the space check is redundant because space is neither a digit nor
					// any allowed character.
					if (((!Character.isDigit(c)) && (c != KeyEvent.VK_BACK_SPACE)
							&& (c != KeyEvent.VK_DELETE) && (c != 'n') && (c != ',') && (c != '.')) || c == ' ') {
						getToolkit().beep(); // barulho
						e.consume();
					}
				}

			});
		}
		
		/**
		 * Seleciona todo o texto.
		 */
		private void selecionaTodoTexto() {
			setSelectionStart(0);
			if (getText() != null) {
				setSelectionEnd(getText().length());
			}
		}

	}

	/**
	 * Inicializar a tela.
	 */
	@Override
	public void preparaTela() {

	}

	/**
	 * Finalizar a tela.
	 */
	@Override
	public final void finalizaTela() {
	}

	/**
	 * Validar os valores digitados ate o momento.
	 * 
	 * @return boolean se foi validado a tela.
	 */
	@Override
	public boolean validaTela() {
		return true;
	}

}
