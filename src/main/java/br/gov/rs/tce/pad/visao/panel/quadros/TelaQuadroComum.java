/*
 * Base Swing panel for account-board screens whose tables are bound to ADF data controls. Callers
 * store the board with setQuadroContas, then call initializaDataBindings. That method checks its
 * arguments and creates the panel binding. It then runs the subclass binding hook, sets the
 * binding up once, and calls jbInit (which calls the subclass screen setup) before adjusting
 * labels. Subclasses use inicializaBindingQuadro to attach an iterator and table binding to their
 * JTable. The static helpers configure column editors, renderers, widths and bimester-based
 * locking. The editors and renderers they apply are static, so every screen and column shares
 * them. finalizaTela releases the bindings when the screen closes.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.adf.util.DataBindingHelper;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.QuadroAbstrato;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.AttributeDef;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUStatusBar;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class TelaQuadroComum extends JPanel implements JUPanel, TelaQuadro, PadModelo {

  private static final Log log = LogFactory.getLog(TelaQuadroComum.class);
  /**
   * Quadro e Contas associadas ao atual.
   */
  protected QuadroContas _quadroContas;

  protected JUPanelBinding _panelBinding;
  protected BindingContext _bindingContext;

  /**
   * Iterator and table binding names added by inicializaBindingQuadro are passed into these sets
   * through DataBindingHelper.
   */
  protected Set _iteratorNames = new HashSet();
  protected Set _tableControlNames = new HashSet();
  private IdentificadorConta _identificadorConta;
  private ActionListener _btnPopupListener;
  /**
   * Built once in the static block and shared by every column that must not be edited; its
   * isCellEditable always returns false.
   */
  private static DefaultCellEditor CELL_EDITOR_DESABILITADO;
  /**
   * Numeric editor shared by all editable numeric columns; inicializaTableRenderers overwrites its
   * font with the font of whichever table it configured last.
   */
  private static DefaultCellEditor DEFAULT_CELL_EDITOR;
  /**
   * Only the length of this default is used (20, so up to 20 trailing digits of the account code
   * are shown) when the board has no "formato-codigo-conta" parameter.
   */
  public static final String FORMATO_CODIGO_CONTA_PADRAO = "00000000000000000000";

  public static final String PARAM_CODIGO_CONTA_PROPERTY = "formato-codigo-conta";

  public static final String PARAM_DESABILITAR_COLUNA_POR_BIMESTRE = "desabilitar-coluna-bimestre";
  public static final String READ_ONLY_SCREEN_PROPERTY = "READ_ONLY_SCREEN";

  /**
   * Fallback widths keyed by attribute name, used by ajustaTamanhoColunas when the board supplies
   * no widths; for example a "DsConta" column gets 194.
   */
  private static final Object[][] TAMANHO_COLUNAS =
    { { "CdConta", 125 }, { "CdUnidade", 53 }, { "DsConta", 194 }, { "VlrContabil", 94 }, { "VlrAjuste", 94 },
      { "VlrAjustado", 94 } };
  protected static final DefaultTableCellRenderer DEFAULT_HEADER_CELL_RENDERER = new DefaultTableCellRenderer();

  protected static final DefaultTableCellRenderer NUMERO_ALINHADO_DIR_RENDERER_HABILITADO =
    new DefaultTableCellRenderer() {
      private Color unselectedForeground;
      private Color unselectedBackground;
      // Definimos o estilo da borda
      Border selecionado = BorderFactory.createLineBorder(Color.RED);

      // Selected cells use the table's selection colours. A focused cell gets a red border, and if
      // that cell is also editable it is drawn black on white so it stands out from the selection
      // colours.
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                     int row, int column) {

        if (isSelected) {
          super.setForeground(table.getSelectionForeground());
          super.setBackground(table.getSelectionBackground());
        } else {


          super.setForeground((unselectedForeground != null) ? unselectedForeground : table.getForeground());
          super.setBackground((unselectedBackground != null) ? unselectedBackground : table.getBackground());
        }


        setFont(table.getFont());
        if (hasFocus) {
          setBorder(selecionado);

          if (table.isCellEditable(row, column)) {
            super.setForeground(Color.BLACK);
            super.setBackground(Color.WHITE);
          }

        } else {
          setBorder(noFocusBorder);
        }

        setValue(value);
        return this;

      }


    };


  protected static final DefaultTableCellRenderer NUMERO_ALINHADO_DIR_RENDERER_DESABILITADO =
    new DefaultTableCellRenderer();

  /**
   * Inicializacao do render de header da tabela
   */
  static {
    DEFAULT_HEADER_CELL_RENDERER.setHorizontalTextPosition(SwingConstants.CENTER);
    DEFAULT_HEADER_CELL_RENDERER.setHorizontalAlignment(SwingConstants.CENTER);
    // Saturation 0 makes the hue irrelevant, so this is a gray at 60% brightness.
    DEFAULT_HEADER_CELL_RENDERER.setBackground(Color.getHSBColor(1, 0f, .6f));
    DEFAULT_HEADER_CELL_RENDERER.setForeground(Color.BLACK);
    NUMERO_ALINHADO_DIR_RENDERER_HABILITADO.setHorizontalAlignment(SwingConstants.RIGHT);
    NUMERO_ALINHADO_DIR_RENDERER_DESABILITADO.setHorizontalAlignment(SwingConstants.RIGHT);
    NUMERO_ALINHADO_DIR_RENDERER_DESABILITADO.setBackground(Color.LIGHT_GRAY);
    JTextField tf = new JTextField();
    tf.setBackground(Color.LIGHT_GRAY);
    CELL_EDITOR_DESABILITADO = new DefaultCellEditor(tf) {
      public boolean isCellEditable(EventObject eo) {
        return false;
      }
    };


    // Editor field whose setText selects all, so typing over a value replaces it instead of
    // appending.
    JTextField d = new JTextField() {
      public void setText(String str) {
        super.setText(str);
        selectAll();
      }

      protected Document createDefaultModel() {
        return new NumberDocument();
      }

      class NumberDocument extends PlainDocument {
        /**
         * Inserts nothing unless every typed or pasted character is a digit, comma, minus or plus;
         * for example "12,5" is inserted but "12.5" is dropped whole because of the dot.
         */
        public void insertString(int offs, String str, AttributeSet attrs) throws BadLocationException {
          StringBuilder buffer = new StringBuilder();
          boolean number = true;
          if (str == null)
            return;
          char[] upper = str.toCharArray();
          for (int i = 0; i < upper.length; i++) {

            if (Character.isDigit(upper[i]) || upper[i] == ',' || upper[i] == '-' || upper[i] == '+')
              buffer.append(upper[i]);
            else
              number = false;
          }

          if (str == null)
            return;
          if (number)
            super.insertString(offs, buffer.toString(), attrs);
        }
      }
    };
    DEFAULT_CELL_EDITOR = new DefaultCellEditor(d);
  }


  /**
   * Reads _quadroContas, so setQuadroContas must already have been called; initializaDataBindings
   * does not store its argument in that field.
   */
  protected void jbInit() throws Exception {

    Remessa remessa = DatacontrolHelper.getRemessaDataControl(_bindingContext);

    inicializaPropriedadesTela(remessa, _quadroContas);
  }

  /**
   * Inicializa os dados com os dados do identificador da conta.
   * 
   * @param ident identifcador da conta referente ao quadro.
   */
  public void inicializaDadosPlanilha(IdentificadorConta ident) {
    // Kept only to be handed to the account-selection popup in btnPopup_actionPerformed.
    _identificadorConta = ident;
  }

  /**
   * Inicializar as propriedades da tela.
   * 
   * @param remessa remessa atual 
   * @param quadroContas quadro de contas atual.
   */
  protected abstract void inicializaPropriedadesTela(Remessa remessa, QuadroContas quadroContas);

  /**
   * Acha a instancia do JFrame que contenha a referencia da instancia passada.
   * @param child Quadro ou alguma tabela.
   * @return Objeto JFrame que contenha a instancia passada.
   */
  public static final JFrame findJFrameParent(Component child) {
    // The child must sit in a JFrame; if its window is another type, such as a dialog, the cast
    // throws ClassCastException. A component with no window gives null.
    return (JFrame)SwingUtilities.getWindowAncestor(child);
  }

  /**
   * Acao do botao de popup
   * @param e value
   */
  public final void btnPopup_actionPerformed(ActionEvent e) {
    // Wait cursor while the popup gathers the application module, remessa and database type; the
    // default cursor is restored after the popup call returns.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    ContasModule app = DatacontrolHelper.getContasModuleAppModule(_bindingContext);
    Remessa remessa = DatacontrolHelper.getRemessaDataControl(_bindingContext);
    PopupSelecaoContas.exibePopupSelecaoContas(_quadroContas, remessa,
                                                                     DatabaseHelper.recuperaTipoBancoDados(app),
                                                                     _bindingContext, _btnPopupListener,
                                                                     (Component)e.getSource(),
                                                                     _quadroContas.getCodigoPlanilha(),
                                                                     _identificadorConta);
    setCursor(Cursor.getDefaultCursor());
  }

  protected final void preparaBindingContext(BindingContext bindCtx) {
    // A non-null panel means the binding was already set up, so repeated calls do not set it up or
    // run jbInit again.
    if (_panelBinding.getPanel() == null) {
      _panelBinding = _panelBinding.setup(bindCtx, this);
      // Refreshed once before jbInit and once after it, so controls created during screen setup
      // also get their data.
      _panelBinding.refreshControl();
      try {
        jbInit();
        _panelBinding.refreshControl();
      } catch (Exception ex) {
        // Setup failures are reported through the panel binding instead of being thrown to the
        // caller of initializaDataBindings.
        _panelBinding.reportException(ex);
      }
    }
  }

  public JUPanelBinding getPanelBinding() {
    return _panelBinding;
  }


  public abstract void finalizaTelaEspecifico();

  /**
   * Releases view references, removes the binding from the context by name, releases it, and only
   * then runs the subclass cleanup.
   */
  public final void finalizaTela() {
    _panelBinding.release(DCDataControl.REL_VIEW_REFS);
    _bindingContext.remove(_panelBinding.getName());
    _panelBinding.release();
    finalizaTelaEspecifico();
  }

  public final void initializaDataBindings(Remessa remessa, BindingContext bindCtx, QuadroContas quadroContas,
                                           ActionListener btnPopupListener) {

    if (quadroContas == null)
      throw new IllegalArgumentException("QuadroContas não pode ser nulo");
    if (bindCtx == null)
      throw new IllegalArgumentException("BindingContext não pode ser nulo");

    if (btnPopupListener == null)
      throw new IllegalArgumentException("Listener do botao popup não pode ser nulo");
    _bindingContext = bindCtx;
    // A fresh binding is created on each call; preparaBindingContext detects that it has no panel
    // and runs setup on it.
    _panelBinding = new JUPanelBinding();
    _btnPopupListener = btnPopupListener;

    initializaDataBindingsEspecificos(bindCtx, quadroContas);
    preparaBindingContext(bindCtx);

    ajustaLabelsQuadro(remessa, quadroContas); 
  }

  protected void inicializaBindingQuadro(QuadroContas quadroContas, JTable tblQuadro,
                                         JUStatusBar sbNumRegistros) {

    // The view object name is required because the iterator is created against it on
    // "ContasModuleDataControl".
    String nomeViewObject = quadroContas.getNomeViewObject();

    if (nomeViewObject == null) {
      throw new IllegalArgumentException("Nome do viewObject é nulo para o quadro: " + quadroContas.getNome());
    }

    //Diferenciando o nome dos iterators pelo nome de cada quadro
    DCIteratorBinding iter =
      DataBindingHelper.adicionaIteratorBinding(_bindingContext, _panelBinding,
                                                DataBindingHelper.criaNomeIteratorDef(quadroContas.getNome()),
                                                "ContasModuleDataControl", nomeViewObject, _iteratorNames);
    // Binding names come from the board name, so several boards can hold bindings in the same
    // context. The name is stored on the board so inicializaTableRenderers can later find the
    // table binding by it.
    String quadroControlBindingName = DataBindingHelper.criaNomeTableDef(quadroContas.getNome());
    quadroContas.setControlBindingName(quadroControlBindingName);

    DataBindingHelper.adicionaTableBinding(_bindingContext, _panelBinding, quadroControlBindingName,
                                           quadroContas.getColunasQuadroArray(), iter.getName(), _tableControlNames);

    tblQuadro.setModel((TableModel)getPanelBinding().bindUIControl(quadroControlBindingName, tblQuadro));

    // The status bar is optional; when given, it is bound to the same panel binding and made
    // visible.
    if (sbNumRegistros != null) {
      sbNumRegistros.setModel(JUStatusBar.createPanelBinding(getPanelBinding(), sbNumRegistros));
      sbNumRegistros.setVisible(true);
    }


  }

  protected abstract void ajustaLabelsQuadro(Remessa remessa, QuadroContas quadroContas) throws IllegalArgumentException;

  public void setQuadroContas(QuadroContas quadroContas) {
    this._quadroContas = quadroContas;
  }

  /**
   * Inicializa os binddata especificos de cada tela.
   * @param bindCtx BindingContext 
   * @param quadroContas quadro de contas.
   */
  protected abstract void initializaDataBindingsEspecificos(BindingContext bindCtx, QuadroContas quadroContas);

  /**
   * Inicializa o tamanho das colunas da tabela.
   * @param tabela Tabela do quadro (JTable)
   */
  protected final void ajustaTamanhoColunas(JTable tabela, String[] colunas, int[] tamanhos) {
    // Column i is matched to colunas[i] or tamanhos[i], so whichever array is used must have at
    // least as many entries as the table has columns.
    int countCol = tabela.getColumnModel().getColumnCount();
    for (int i = 0; i < countCol; i++) {
      Object[] tamanho;
      TableColumn coluna = tabela.getColumnModel().getColumn(i);

      // Null or empty widths switch to lookup by name in TAMANHO_COLUNAS; a column whose name is
      // not listed keeps its current width.
      if ((tamanhos == null) || (tamanhos.length <= 0)) {
        for (int j = 0; j < TAMANHO_COLUNAS.length; j++) {
          tamanho = TAMANHO_COLUNAS[j];
          if (tamanho[0].equals(colunas[i])) {
            int width = (Integer)tamanho[1];
            int preferredWidth = width;
            coluna.setPreferredWidth(preferredWidth);
            coluna.setWidth(width);
            break;
          }
        }

      } else {

        int preferredWidth = tamanhos[i];
        coluna.setPreferredWidth(preferredWidth);
        coluna.setWidth(preferredWidth);
      }

    }
  }

  /**
   * Retorna a lista de colunas do QuadroContas.
   * @return []string com nomes das colunas.
   */
  protected final String[] getColunasQuadro() {
    return _quadroContas.getColunasQuadroArray();
  }

  /**
   * Retorna o tamanho de cada coluna do QuadroContas.
   * @return []int com tamanhos das colunas.
   */
  protected final int[] getTamanhoColunas() {
    return _quadroContas.getTamanhoColunasArray();
  }


  /**
   * Blocked so that screen setup goes only through initializaDataBindings.
   */
  public void preparaTela() {
    throw new IllegalStateException("Esta metodo não deve ser chamado.");
  }


  /**
   * Blocked; the binding context is supplied only through initializaDataBindings.
   */
  public void setBindingContext(BindingContext bindCtx) {
    throw new IllegalStateException("Esta metodo não deve ser chamado.");
  }

  protected static void inicializaTableRenderers(JTable tabela, QuadroAbstrato quadroContas, String nomeTableCtrlBinding,
                                                 JUPanelBinding panelBinding) {

    // A missing table is ignored, while a missing panel binding or control binding is treated as a
    // setup error.
    if (tabela == null) {
      return;
    }

    if (panelBinding == null) {
      throw new IllegalArgumentException("PanelBinding não pode ser nulo");
    }

    JUControlBinding ctrBinding = panelBinding.findControlBinding(nomeTableCtrlBinding);

    if (ctrBinding == null) {
      throw new IllegalArgumentException("Não foi possivel localizar o Controlbinding: " + nomeTableCtrlBinding);
    }
    ((JLabel)tabela.getDefaultRenderer(String.class)).setBackground(Color.LIGHT_GRAY);
    DEFAULT_CELL_EDITOR.getComponent().setFont(tabela.getFont());
    AttributeDef[] defs = ((JUCtrlValueBinding)ctrBinding).getAttributeDefs();


    if (defs == null) {
      log.warn("defs is null");
      return;
    }

    // Attribute definition i is assumed to map to view column i. Columns that are neither CdConta
    // nor numeric keep their current editor and renderer.
    for (int i = 0; i < defs.length; i++) {
      Class type = defs[i].getJavaType();
      DefaultTableCellRenderer renderer = null;
      TableColumn coluna = tabela.getColumnModel().getColumn(i);
      //em algumas colunas é necessario formatar o dado que será mostrado.

      if ("CdConta".equals(defs[i].getName())) {

        Parametro paramFormatoCdConta = quadroContas.getParametroPorNome(TelaQuadroComum.PARAM_CODIGO_CONTA_PROPERTY);
        String formatoCdConta = null;

        if (paramFormatoCdConta != null) {
          formatoCdConta = paramFormatoCdConta.getValor();
        } else {
          formatoCdConta = FORMATO_CODIGO_CONTA_PADRAO;
        }

        // A new renderer is created for each CdConta column, sized by the length of the format and
        // not by its characters.
        coluna.setCellRenderer(TelaQuadroComum.criaTableCellRendererCdConta(formatoCdConta.length()));

      } else if (Number.class.isAssignableFrom(type)) {

        // A missing property gives Boolean.valueOf(null), which is false, so the column counts as
        // not read-only.
        Boolean readOnly = Boolean.valueOf((String)defs[i].getProperty(TelaQuadroComum.READ_ONLY_SCREEN_PROPERTY));
        byte updatableFlag = defs[i].getUpdateableFlag();

        // Editable only when the screen property is not "true" and the attribute's updateable flag
        // equals 2; any other flag value gets the gray, non-editable editor and renderer.
        if ((readOnly == false) && (updatableFlag == 2)) {
          coluna.setCellEditor(DEFAULT_CELL_EDITOR);
          renderer = NUMERO_ALINHADO_DIR_RENDERER_HABILITADO;

        } else {
          coluna.setCellEditor(CELL_EDITOR_DESABILITADO);
          renderer = NUMERO_ALINHADO_DIR_RENDERER_DESABILITADO;

        }

        coluna.setCellRenderer(renderer);
      }


    }

  }

  /**
   * Metodo para configuracoes de colunas que devem ficar desabilitadas dependendo do bimestre atual.
   * Parametro esperado:
   *    &lt;param nome=&quot;desabilitar-coluna-bimestre&quot;>
   *      &lt;valor>1-2,3,4,5,6;2-1&lt;/valor>
   *    &lt;/param>
   * A configuracao acima, indica que, a coluna 1 deve estar desabilitada para os bimestres 2,3,4,5 e 6, e a coluna 2
   * para o bimestre 1.
   * @param bindingCtx Binding Context.
   * @param tabela JTable
   * @param quadroContas QuadroContas contendo o parametro do popup.
   */
  protected static void configuraColunasDesabilitadas(BindingContext bindingCtx, JTable tabela,
                                                      QuadroAbstrato quadroContas) {

    Parametro param = quadroContas.getParametroPorNome(TelaQuadroComum.PARAM_DESABILITAR_COLUNA_POR_BIMESTRE);
    // With the value "1-2,3,4,5,6;2-1" and current period 3, entry "1-2,3,4,5,6" lists 3, so
    // column 1 is locked, while "2-1" lists only 1 and leaves column 2 alone.
    if ((param != null) && (!"".equals(param.getValor()))) {
      int periodoAtual = DatacontrolHelper.getRemessaDataControl(bindingCtx).getPeriodoInformacoes();

      String[] colunas = param.getValor().split(";");

      for (int i = 0; i < colunas.length; i++) {
        boolean desabilitar;
        String[] partes = colunas[i].split("-");

        // Any entry without exactly one hyphen, such as "1" or "1-2-3", aborts with
        // ConfiguracaoException.
        if ((partes == null) || (partes.length != 2)) {
          throw new ConfiguracaoException("É necessário um hifen entre o número da coluna e a lista de bimestres a serem desabilitados: " + colunas[i]);
        }
        String[] periodos = partes[1].split(",");
        desabilitar = false;
        for (int p = 0; p < periodos.length; p++) {
          // Each period must be an integer, or Integer.valueOf throws NumberFormatException; the
          // loop does not stop at the first match.
          if (periodoAtual == Integer.valueOf(periodos[p])) {
            desabilitar = true;
          }
        }
        if (desabilitar) {
          // The index is a position in the table's column model, not an attribute name.
          int indiceColuna = Integer.parseInt(partes[0]);
          TableColumn coluna = tabela.getColumnModel().getColumn(indiceColuna);
          coluna.setCellEditor(CELL_EDITOR_DESABILITADO);
          coluna.setCellRenderer(NUMERO_ALINHADO_DIR_RENDERER_DESABILITADO);

        }
      }

    }

  }

  /**
   * Cria um renderer para verificar os ultimos N digitos no CdConta
   * @param qtdDigitos Quantidade de digitos para ser apresentado no CdConta
   * @return Renderer criado;
   */
  protected static DefaultTableCellRenderer criaTableCellRendererCdConta(final int qtdDigitos) {

    DefaultTableCellRenderer cdContaRenderer = new DefaultTableCellRenderer() {

      // Shows only the last qtdDigitos characters; with qtdDigitos 4, "1234567" displays as
      // "4567", and shorter codes are shown whole. BigDecimal values are turned into text first,
      // and any other non-null value is cast to String.
      public void setValue(Object value) {
        if (value != null) {
          String newValue;
          if (value instanceof BigDecimal) {
            newValue = value.toString();
          } else {

            newValue = (String)value;
          }
          if (newValue.length() >= qtdDigitos) {
            super.setValue(newValue.substring(newValue.length() - qtdDigitos, newValue.length()));
          } else {
            super.setValue(newValue);
          }
        }

      }

      public boolean isCellEditable(EventObject eo) {
        return false;
      }
    };

    cdContaRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
    cdContaRenderer.setBackground(Color.LIGHT_GRAY);
    return cdContaRenderer;
  }

  /**
   * Desabilita o Resize da colunas de uma tabela
   * @param tabela Jtable a ser desabilitado o Resize.
   */
  protected static void desabilitaResizeColunasJTable(JTable tabela) {

    // The column count is read on each pass, so every column currently in the model is locked.
    TableColumnModel modeloColunasTotal = tabela.getColumnModel();
    TableColumn coluna;
    for (int i = 0; i < modeloColunasTotal.getColumnCount(); i++) {
      coluna = modeloColunasTotal.getColumn(i);
      coluna.setResizable(false);
    }

  }

  /**
   * Default that accepts the screen.
   */
  public boolean validaTela() {
    return true;
  }

}
