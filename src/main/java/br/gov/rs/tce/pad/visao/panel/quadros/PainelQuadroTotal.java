package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.adf.util.DataBindingHelper;
import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.beans.DetalheTotal;
import br.gov.rs.tce.pad.beans.QuadroTotal;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.util.ResolveStringConstantes;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jbo.uicli.jui.JUTableBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Total line of a quadro, with optional column titles above and an optional detail row below; rows
 * stack vertically, 15 px each.
 */
public class PainelQuadroTotal extends JPanel implements PadModelo {

  private static final Log log = LogFactory.getLog(PainelQuadroTotal.class);

  private QuadroTotal _quadroTotal;

  private BindingContext _bindingContext;

  private JUPanelBinding _panelBinding;

  private JPanel pnlQuadroTotal = new JPanel();

  private BoxLayout boxLayoutThis = new BoxLayout(this, BoxLayout.PAGE_AXIS);

  private XYLayout xYLayoutQuadroTotal = new XYLayout();

  private TCETable tblTotal = new TCETable();

  private JLabel lblTituloTotal = new JLabel();

  private JPanel pnlTitulos = new JPanel();

  private BoxLayout boxLayoutTitulos = new BoxLayout(pnlTitulos, BoxLayout.LINE_AXIS);

  private JPanel jPanel1 = new JPanel();

  private JPanel pnlTitulos2 = new JPanel();

  private FlowLayout flowLayoutTitulos2 = new FlowLayout();

  private JPanel pnlDetalhe = new JPanel();

  private XYLayout xYLayoutDetalhe = new XYLayout();

  private JLabel lblTituloDetalheTotal = new JLabel();

  private TCETable tblDetalheTotal = new TCETable();

  /**
   * Métodos usados para alterar o bindingContext do formulario corrente
   */
  private final void inicializaDataBindings(BindingContext bindCtx)
  {
    _bindingContext = bindCtx;
    // jbInit and refreshControl both need the panel binding, so setPanelBinding must be called
    // first.
    if (_panelBinding == null) {
      throw new IllegalArgumentException("O atributo _panelBinding não pode ser nulo");
    }
    try
    {
      jbInit();
      _panelBinding.refreshControl();
    }
    catch (Exception ex)
    {
      // Layout or refresh errors are reported through the panel binding instead of being thrown to
      // the caller.
      _panelBinding.reportException(ex);
    }
  }

  private void inicializaPropriedadesTela() {
    tblTotal.getTableHeader().setReorderingAllowed(false);

    // redimensiona a tabela de total do quadro, dependendo da quantidade de colunas e definição
    // da largura das colunas no QuadroTotal carregado do xml
    if ( _quadroTotal != null ) {
      TableColumnModel modeloColunasTotal = tblTotal.getColumnModel();
      int countColunas = modeloColunasTotal.getColumnCount();
      int tamanhoPadraoColuna = _quadroTotal.getTamanhoPadraoColuna();
      Dimension newSize = tblTotal.getPreferredSize();
      // Table width is columns times the default width, e.g. 4 columns of 60 give 240.
      newSize.setSize(tamanhoPadraoColuna * countColunas, newSize.getHeight());
      tblTotal.setPreferredSize(newSize);
      // The table is re-added to pnlQuadroTotal below with constraints that match the computed
      // width.
      this.remove(tblTotal);

      int delta = countColunas * tamanhoPadraoColuna;
      // Right-aligns the table to x=602, e.g. width 240 starts at 362; more than 602 pixels of
      // columns makes posX negative.
      int posX = 602 - delta;

      pnlQuadroTotal.add(tblTotal, new XYConstraints(posX, 0, delta, 15));

      for (int i =0; i < countColunas; i++) {
        TableColumn coluna = modeloColunasTotal.getColumn(i);
        // Fixed, non-resizable widths keep the columns matching the width computed above.
        coluna.setResizable(false);
        coluna.setPreferredWidth(tamanhoPadraoColuna);
      }
    }
  }

  /**
   * Inicializa o painel. Define o layout manager assim como inicializa e adiciona componentes sem data bindings no
   * painel. Métodos utilizados em relação à funcionalidade de data binding serão chamados depois.
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {
    this.setSize(new Dimension(620, 45));
    this.setLayout(boxLayoutThis);
    // Preferred height starts at 15 and is raised by ajustaLabelsQuadro once the titles and detail
    // are known.
    this.setPreferredSize(new Dimension(620, 15));
    this.setMinimumSize(new Dimension(605, 15));
    pnlQuadroTotal.setLayout(xYLayoutQuadroTotal);
    tblTotal.setPreferredSize(new Dimension(300, 16));
    tblTotal.setSize(new Dimension(240, 14));
    tblTotal.setAutoResizeMode(TCETable.AUTO_RESIZE_OFF);
    // Columns come from the table binding, not from the model, so the widths set later are not
    // replaced.
    tblTotal.setAutoCreateColumnsFromModel(false);
    tblTotal.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 10));
    lblTituloTotal.setText("Total");
    lblTituloTotal.setPreferredSize(new Dimension(340, 16));
    lblTituloTotal.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    pnlTitulos.setPreferredSize(new Dimension(10, 15));
    pnlTitulos.setLayout(boxLayoutTitulos);
    jPanel1.setSize(new Dimension(5, 15));
    jPanel1.setPreferredSize(new Dimension(5, 10));
    flowLayoutTitulos2.setAlignment(FlowLayout.RIGHT);
    flowLayoutTitulos2.setVgap(0);
    pnlDetalhe.setSize(new Dimension(620, 15));
    pnlDetalhe.setPreferredSize(new Dimension(10, 15));
    pnlDetalhe.setLayout(xYLayoutDetalhe);
    lblTituloDetalheTotal.setText("Detalhe Total");
    lblTituloDetalheTotal.setPreferredSize(new Dimension(240, 16));
    lblTituloDetalheTotal.setSize(new Dimension(240, 14));
    lblTituloDetalheTotal.setFont(new java.awt.Font("Tahoma", Font.BOLD, 11));
    tblDetalheTotal.setPreferredSize(new Dimension(300, 16));
    tblDetalheTotal.setAutoResizeMode(TCETable.AUTO_RESIZE_OFF);
    tblDetalheTotal.setAutoCreateColumnsFromModel(false);
    tblDetalheTotal.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 10));
    pnlTitulos2.setLayout(flowLayoutTitulos2);
    pnlQuadroTotal.add(lblTituloTotal, new XYConstraints(5, 0, 510, 15));
    // Default position; inicializaPropriedadesTela replaces it when a QuadroTotal is set.
    pnlQuadroTotal.add(tblTotal, new XYConstraints(365, 0, 240, 15));
    // Fixed 430 px gap pushes the column titles to the right, over the total table's columns.
    pnlTitulos.add(Box.createRigidArea(new Dimension(430, 15)));
    pnlTitulos2.setMaximumSize(new Dimension(190, 15));
    pnlTitulos.add(pnlTitulos2);
    pnlTitulos.add(Box.createHorizontalGlue());
    pnlDetalhe.add(tblDetalheTotal, new XYConstraints(508, 0, 94, 15));
    pnlDetalhe.add(lblTituloDetalheTotal, new XYConstraints(5, 0, 515, 15));
    this.add(pnlTitulos);
    this.add(pnlQuadroTotal);
    this.add(pnlDetalhe);

    // Runs after the components are added because it re-adds tblTotal with new constraints; the
    // column count comes from the model bound before jbInit.
    inicializaPropriedadesTela();
  }

  /**
   * Inicia o data binding realizando o bind da tabela binding definido no panel binding com binding control. Esse
   * método deve ser chamado pelo painel que contenha este componente.
   *
   * @param bindCtx
   *          bindingContext utilizado pela iteração
   */
  protected void inicializaBindingQuadroTotal(BindingContext bindCtx, QuadroTotal quadroTotal)
  {
    // Without iterator or control name sets.
    this.inicializaBindingQuadroTotal(bindCtx, quadroTotal, null, null);
  }

  /**
   * Inicia o data binding realizando o bind da tabela binding definido no panel binding com binding control. Esse
   * método deve ser chamado pelo painel que contenha este componente.
   *
   * @param bindCtx
   *          bindingContext utilizado pela iteração
   */
  protected void inicializaBindingQuadroTotal(BindingContext bindCtx, QuadroTotal quadroTotal, Set iteratorNames, Set tableControlNames)
  {
    // With a null quadroTotal no bindings are created but the layout is still initialized, and
    // without sizing.
    _quadroTotal = quadroTotal;
    if(quadroTotal != null)
    {
      if (_panelBinding == null) {
        throw new IllegalArgumentException("O atributo _panelBinding não pode ser nulo");
      }

      String nomeViewObject = quadroTotal.getNomeViewObject();
      if ( nomeViewObject == null ) {
        throw new IllegalArgumentException("Nome do viewObject é nulo para o quadro: " + quadroTotal.getNome());
      }

      // cria iterator para quadro total
      DCIteratorBinding iter = DataBindingHelper.adicionaIteratorBinding
                                    (bindCtx, _panelBinding,
                                     DataBindingHelper.criaNomeIteratorDef(quadroTotal.getNome()),
                                     "ContasModuleDataControl",
                                     nomeViewObject,
                                     iteratorNames);

      // cria  table binding
      String quadroControlBindingName = DataBindingHelper.criaNomeTableDef(quadroTotal.getNome());
      // The binding is not read later; bindUIControl looks it up by name.
      JUTableBinding tableBinding = DataBindingHelper.adicionaTableBinding
                                      (bindCtx, _panelBinding,
                                       quadroControlBindingName,
                                       quadroTotal.getColunasArray(),
                                       iter.getName(),
                                       tableControlNames);
      // The model is set before jbInit runs, so the column sizing there sees the bound columns.
      tblTotal.setModel((TableModel)_panelBinding.bindUIControl(quadroControlBindingName, tblTotal));

        // seta cellRenderer apropriado para as células das colunas do quadro
      TelaQuadroComum.inicializaTableRenderers(tblTotal, quadroTotal, quadroControlBindingName, _panelBinding);


      DetalheTotal detalhe = quadroTotal.getDetalheTotal();
      if(detalhe != null)
      {

        nomeViewObject = detalhe.getNomeViewObject();
        if ( nomeViewObject == null ) {
          throw new IllegalArgumentException("Nome do viewObject é nulo para o quadro: " + detalhe.getNome());
        }

        // cria iterator para o detalhe do total
        iter = DataBindingHelper.adicionaIteratorBinding
                                      (bindCtx, _panelBinding,
                                       DataBindingHelper.criaNomeIteratorDef(detalhe.getNome()),
                                       "ContasModuleDataControl",
                                       nomeViewObject,
                                       iteratorNames);

        // cria table binding
        quadroControlBindingName = DataBindingHelper.criaNomeTableDef(detalhe.getNome());
        tableBinding = DataBindingHelper.adicionaTableBinding
                                         (bindCtx, _panelBinding,
                                          quadroControlBindingName,
                                          detalhe.getColunasArray(),
                                          iter.getName(),
                                          tableControlNames);
        tblDetalheTotal.setModel((TableModel)_panelBinding.bindUIControl(quadroControlBindingName, tblDetalheTotal));

        // seta cellRenderer apropriado para as células das colunas do quadro
        TelaQuadroComum.inicializaTableRenderers(tblDetalheTotal, quadroTotal, quadroControlBindingName, _panelBinding);
      }
    }
    // Must come after binding, since jbInit sizes the total table from the bound columns.
    this.inicializaDataBindings(bindCtx);
  }

  /**
   * Ajusta os labels do quadro com base no objeto Quadro passado, de acordo com a formatação padrão para cada tipo de
   * quadro já definida para esse objeto Quadro
   *
   * @param quadro
   * @throws IllegalArgumentException
   */
  protected void ajustaLabelsQuadro(Remessa remessa, QuadroTotal quadro) throws IllegalArgumentException
  {
    // descrição dos quadros (labels superiores)
    String titulo = quadro.getDescricao();
    // Base height of the total row; each optional section adds 15, so up to 45.
    int alturaPainelTotal = 15;
    if(titulo != null)
    {
      titulo = ResolveStringConstantes.formataStringComConstantes(titulo, remessa, null);
      lblTituloTotal.setText(titulo);
    }
    // Called per quadro; titles are appended to pnlTitulos2 without clearing, so repeat calls add
    // duplicate labels.
    pnlTitulos.setVisible(quadro.hasTituloColunas());
    if(quadro.hasTituloColunas())
    {
      String[] titulos = quadro.getTituloColunasArray();
      alturaPainelTotal += 15;
      for(int i = 0; i < titulos.length; i++)
      {
        JLabel lblTitulo = new JLabel(titulos[i]);
        lblTitulo.setFont(tblTotal.getFont());
        pnlTitulos2.add(lblTitulo, null);
        // se não é o último item da lista, inclui um separador
        if(i+1 < titulos.length)
        {
          JSeparator s = new JSeparator();
          s.setBorder(BorderFactory.createEtchedBorder());
          pnlTitulos2.add(s, null);
        }
      }
    }
    DetalheTotal detalhe = quadro.getDetalheTotal();
    pnlDetalhe.setVisible(detalhe != null);
    if(detalhe != null)
    {
      alturaPainelTotal += 15;
      lblTituloDetalheTotal.setText(detalhe.getTitulo());
    }
    // ajusta altura do painel
    this.setMinimumSize(new Dimension(300, alturaPainelTotal));
    // Keeps the current width and changes only the height; validate re-lays out the panel with it.
    this.setPreferredSize(new Dimension((int)this.getSize().getWidth(), alturaPainelTotal));
    validate();
  }

  /**
   * Define o panelBinding.
   *
   * @param panelBinding
   *          panel binding
   */
  public void setPanelBinding(JUPanelBinding panelBinding)
  {
    _panelBinding = panelBinding;
  }


  public void setBindingContext(BindingContext bindCtx)
  {
    _bindingContext = bindCtx;
  }

  public void preparaTela()
  {
  }

  public boolean validaTela()
  {
    return true;
  }

  /**
   * Retorna o panelBinding.
   *
   * @return JUPanelBinding
   */
  public JUPanelBinding getPanelBinding()
  {
    return _panelBinding;
  }

  public void finalizaTela()
  {
  }
}
