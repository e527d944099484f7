/*
 * A Swing panel for one form section ("quadro"): a main table of adjustment values, an optional
 * upper table above it, an optional totals panel below, and an optional footer button. jbInit
 * builds the fixed component tree. inicializaPropriedadesTela then sizes and shows or hides the
 * parts from the QuadroContas configuration. initializaDataBindingsEspecificos binds the tables to
 * ADF view objects and attaches one TabelaAjusteListener to both table models. ajustaLabelsQuadro
 * sets the header texts. The superclass fields _bindingContext, _panelBinding, _quadroContas,
 * _iteratorNames and _tableControlNames are shared state, and a click on the main table opens a
 * dialog class named in the configuration.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.adf.util.DataBindingHelper;
import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.beans.DetalheTotal;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.QuadroTotal;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUStatusBar;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Each optional part's visibility depends on the QuadroContas passed in; with a null
 * configuration, every part keeps the visible defaults set in jbInit.
 */
public class QuadroAjusteValores extends TelaQuadroComum implements JUPanel, TelaQuadro {
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel pnlRodape = new JPanel();
  private JPanel pnlTopo = new JPanel();
  private JButton btnPopup = new JButton();
  private XYLayout xYLayout1 = new XYLayout();
  private JUStatusBar sbNumRegistros = null;
  private JPanel pnlCentro = new JPanel();
  private JScrollPane spTabela = new JScrollPane();
  private BorderLayout borderLayoutCentro = new BorderLayout();
  private TCETable tblAjusteValores = new TCETable();
  private PainelQuadroTotal pnlTotal = new PainelQuadroTotal();
  private JLabel lblTitulo = new JLabel();
  /**
   * Created only by ajustaLabelsQuadro, when the upper section has a title, and installed as the
   * main table's custom header.
   */
  private JLabel lblTituloTabela = null;
  private JPanel pnlSuperior = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JPanel pnlEspacoTopo = new JPanel();
  private JScrollPane spSuperior = new JScrollPane();
  private TCETable tblQuadroTopo = new TCETable();
  /**
   * Default listener for table and total changes; a class named by the "classe-listener-total"
   * parameter may replace it during binding setup.
   */
  private TabelaAjusteListener listenerAjustesTotal = new TabelaAjusteListener();
   private XYLayout xYLayout2 = new XYLayout();

  public QuadroAjusteValores() {
    super();
  }

  /**
   * The layout puts the title panel north and the footer with the popup button south. The center
   * holds the upper table (north), the main table (center) and the totals (south). The main
   * table's vertical scroll bar is always shown, and a narrow filler panel sits to the right of
   * the upper table.
   */
  protected void jbInit() throws Exception {
      spSuperior.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
                    spSuperior.setPreferredSize(new Dimension(603, 30));
                    setLayout(borderLayout1);
    pnlRodape.setSize(new Dimension(620, 20));
    pnlRodape.setPreferredSize(new Dimension(620, 22));
    pnlRodape.setLayout(xYLayout1);
    pnlTopo.setSize(new Dimension(620, 16));
    pnlTopo.setPreferredSize(new Dimension(620, 16));
    btnPopup.setIcon(PadImage.createImageIcon("imagens/icone_selecao.png"));
        btnPopup.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    btnPopup.setPreferredSize(new Dimension(20, 20));
    btnPopup.setSize(new Dimension(22, 25));
    btnPopup.setToolTipText("Clique para selecionar as contas");
    btnPopup.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPopup_actionPerformed(e);
      }
      });
    pnlCentro.setLayout(borderLayoutCentro);
    pnlSuperior.setLayout(borderLayout2);
    tblAjusteValores.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tblAjusteValores.setFont(new Font("SansSerif", Font.PLAIN, 10));
    pnlTotal.setMinimumSize(new Dimension(300, 20));
    pnlTotal.setSize(new Dimension(600, 14));
    pnlRodape.add(btnPopup, new XYConstraints(550, 0, 23, 22));
    this.add(pnlRodape, BorderLayout.SOUTH);
    pnlTopo.add(lblTitulo, new XYConstraints(10, 0, 610, 15));
    this.add(pnlTopo, BorderLayout.NORTH);
    this.spTabela.getViewport().add(tblAjusteValores, null);
    pnlCentro.add(spTabela, BorderLayout.CENTER);
    pnlCentro.add(pnlTotal, BorderLayout.SOUTH);
    this.pnlSuperior.add(pnlEspacoTopo, BorderLayout.EAST);
    this.spSuperior.getViewport().add(tblQuadroTopo, null);
    this.pnlSuperior.add(spSuperior, BorderLayout.CENTER);
    pnlCentro.add(pnlSuperior, BorderLayout.NORTH);
this.add(pnlCentro, BorderLayout.CENTER);
    tblQuadroTopo.setFont(new Font("SansSerif", Font.PLAIN, 10));
    pnlTopo.setLayout(xYLayout2);
    lblTitulo.setText("Titulo quadro");
    tblQuadroTopo.setAutoscrolls(false);
    spSuperior.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    spSuperior.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
    spTabela.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    spTabela.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER); 
    tblQuadroTopo.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    pnlEspacoTopo.setSize(new Dimension(16, 30));
    // This 17-pixel filler sits east of the upper table, beside the column where the main table's
    // always-on vertical scroll bar appears.
    pnlEspacoTopo.setPreferredSize(new Dimension(17, 10));
    pnlSuperior.setPreferredSize(new Dimension(600, 30));
    
    // Column widths are applied before super.jbInit. The upper table gets the same columns but an
    // empty width array.
    ajustaTamanhoColunas(tblAjusteValores, getColunasQuadro(), getTamanhoColunas());
    ajustaTamanhoColunas(tblQuadroTopo, getColunasQuadro(), new int[0]);
    super.jbInit();
    lblTitulo.setFont(new Font("Tahoma", Font.BOLD, 11));
    tblAjusteValores.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            tblAjusteValores_mouseClicked(e);
        }
    });
    // Deferred to the event queue so that any selection made while the panel is still being set up
    // is cleared afterwards.
    SwingUtilities.invokeLater(new Runnable() {

        public void run() {
            tblAjusteValores.clearSelection();
        }
        
    });
  }

  /*
   * (não Javadoc)
   * @see 
   * br.gov.rs.tce.pad.visao.panel.quadros.TelaQuadroComum#inicializaPropriedadesTela
   * (br.gov.rs.tce.pad.beans.remessa.Remessa,
   * br.gov.rs.tce.pad.beans.QuadroContas)
   */
  protected void inicializaPropriedadesTela(Remessa remessa, QuadroContas quadroContas) {
    
    // Users cannot drag columns in either table, and both headers share the same header renderer.
    tblAjusteValores.getTableHeader().setReorderingAllowed(false);
    tblQuadroTopo.getTableHeader().setReorderingAllowed(false);
    tblAjusteValores.getTableHeader().setDefaultRenderer(DEFAULT_HEADER_CELL_RENDERER);
    tblQuadroTopo.getTableHeader().setDefaultRenderer(DEFAULT_HEADER_CELL_RENDERER);
    
    // Ajusta tamanho do quadro:
    if (quadroContas != null) {
      // The height is applied only when a positive value is configured. The width is kept as it
      // is.
      if (quadroContas.getAlturaQuadro() > 0) {
        setSize((int)getSize().getWidth(), quadroContas.getAlturaQuadro());
        setPreferredSize(getSize());
      }
      
      String tituloQuadro = quadroContas.getTituloFormatado(remessa);
      if (tituloQuadro != null) {
          lblTitulo.setText(tituloQuadro);

          // Counts title lines from both newline and "<br>" separators. For example, "A<br>B<br>C"
          // gives 1 + 3 - 1 = 3 lines, so the label becomes 45 pixels high and the panel 48.
          // String.split drops trailing empty parts, so a trailing "<br>" adds no line.
          int numeroLinhas = lblTitulo.getText().split("\n").length + lblTitulo.getText().split("<br>").length - 1;
          if (numeroLinhas > 1) {
              pnlTopo.remove(lblTitulo);
              pnlTopo.add(lblTitulo, new XYConstraints(0, 0, 610, (15 * numeroLinhas)));
              pnlTopo.setSize(new Dimension(620, (16 * numeroLinhas)));
              pnlTopo.setPreferredSize(new Dimension(620, (16 * numeroLinhas)));
          }
      }
      // Hidden for a null title or one of 5 characters or fewer, even though a short title was
      // still written into the label.
      pnlTopo.setVisible(tituloQuadro != null && tituloQuadro.length() > 5);
      
      QuadroContas qSuperior = quadroContas.getQuadroContasSuperior();
      // Without a positive configured height, the upper section keeps its preferred height of 30
      // from jbInit.
      if (qSuperior != null && qSuperior.getAlturaQuadro() > 0) {
        pnlSuperior.setSize((int)pnlSuperior.getSize().getWidth(), qSuperior.getAlturaQuadro());
        pnlSuperior.setPreferredSize(pnlSuperior.getSize());
      }     
      pnlSuperior.setVisible(qSuperior != null);
      
      // The button is the footer's only child, so the footer is shown only when a popup screen is
      // configured.
      btnPopup.setVisible(quadroContas.getTelaPopup() != null);
      pnlRodape.setVisible(btnPopup.isVisible());
      
      pnlTotal.setVisible((quadroContas.getQuadroTotal() != null));
      
      desabilitaResizeColunasJTable(tblAjusteValores);
      desabilitaResizeColunasJTable(tblQuadroTopo);
    }
  }  
  
  /**
   * Inicializa bindings defs específicos de cada Quadro.<br>
   * - Bindings específicos ajuste
   * - bindings totega do quadro
   * @param bindCtx
   * @param quadroContas
   */
  protected void initializaDataBindingsEspecificos(BindingContext bindCtx,  QuadroContas quadroContas) {
      // quadroContas must not be null here, since its getters are called without a check. The
      // upper table is bound first, then the main table.
      inicializaBindingQuadroSuperior(bindCtx, quadroContas.getQuadroContasSuperior());
      inicializaBindingQuadro(quadroContas, tblAjusteValores, sbNumRegistros);
      pnlTotal.setPanelBinding(_panelBinding);
      
      listenerAjustesTotal.setListenerBindingContext(bindCtx);
      // The optional listener class is read from the superclass field _quadroContas, not from the
      // parameter.
      Parametro paramClasse = _quadroContas.getParametroPorNome("classe-listener-total");
      if (paramClasse != null) {
          TabelaAjusteListener newAjusteListener = criaClasseListener(paramClasse);
          if (newAjusteListener != null) {
              listenerAjustesTotal = newAjusteListener;
          }
      }
      
      // Totals are bound only after the final listener is chosen, because this step registers the
      // totals' view-object names on listenerAjustesTotal. Names given to a listener that was then
      // replaced would be lost.
      inicializaBindingQuadroTotal(bindCtx, quadroContas.getQuadroTotal());
            
      // This must follow both setModel steps (for the upper table inside
      // inicializaBindingQuadroSuperior). Otherwise the listener would be attached to models that
      // the tables no longer use.
      inicializaListenerAjustesTabela(listenerAjustesTotal);
      
      inicializaTableRenderers(tblAjusteValores, quadroContas, quadroContas.getControlBindingName(), _panelBinding);
      
      configuraColunasDesabilitadas(bindCtx, tblAjusteValores, quadroContas);
      if (quadroContas.getQuadroContasSuperior() != null) {
          // Uses the control binding name that inicializaBindingQuadroSuperior stored on the upper
          // QuadroContas.
          inicializaTableRenderers(tblQuadroTopo, quadroContas, quadroContas.getQuadroContasSuperior().getControlBindingName(), _panelBinding);
      }
  }

  /**
   * A single listener instance observes both table models, so an edit in either table reaches the
   * same object.
   */
  private void inicializaListenerAjustesTabela(TabelaAjusteListener listener) {
      tblQuadroTopo.getModel().addTableModelListener(listener);
      tblAjusteValores.getModel().addTableModelListener(listener);
  }
  
  /**
   * Forwards to whichever listener is current at the moment of the call.
   */
  protected void adicionaNomeVOTotal(String nomeVO) {
      listenerAjustesTotal.adicionaNomeVOTotal(nomeVO);
  }
  
  
  /**
   * With an upper configuration, this creates an iterator binding on the "ContasModuleDataControl"
   * for its view object, then a table binding over its columns. It binds tblQuadroTopo to the
   * resulting model. A missing view-object name raises IllegalArgumentException before any binding
   * is added.
   */
  private void inicializaBindingQuadroSuperior(BindingContext bindCtx, QuadroContas quadroSuperior) {
      
      if (quadroSuperior != null) {
          String nomeViewObject = quadroSuperior.getNomeViewObject();
          if (nomeViewObject == null) {
              throw new IllegalArgumentException("Nome do viewObject é nulo para o quadro: " + quadroSuperior.getNome());
          }
          
          DCIteratorBinding iter = DataBindingHelper.adicionaIteratorBinding(_bindingContext, _panelBinding, 
                  DataBindingHelper.criaNomeIteratorDef(quadroSuperior.getNome()), "ContasModuleDataControl", nomeViewObject, _iteratorNames);
         
          String quadroControlBindingName = DataBindingHelper.criaNomeTableDef(quadroSuperior.getNome());
          
          // Stored on the configuration so that renderer setup can find this table's binding
          // later.
          quadroSuperior.setControlBindingName(quadroControlBindingName);
          
          DataBindingHelper.adicionaTableBinding(_bindingContext, _panelBinding, quadroControlBindingName, 
                  quadroSuperior.getColunasQuadroArray(), iter.getName(), _tableControlNames);
          
          tblQuadroTopo.setModel((TableModel)getPanelBinding().bindUIControl(quadroControlBindingName, tblQuadroTopo));
      }
      
  }
  
  
  /**
   * Does nothing without a totals configuration. Otherwise it binds the totals panel and registers
   * the totals view object, plus the detail view object if one exists, with the listener.
   */
  private void inicializaBindingQuadroTotal(BindingContext bindCtx,  QuadroTotal quadroTotal) { 
      if (quadroTotal != null) {
          pnlTotal.inicializaBindingQuadroTotal(bindCtx, quadroTotal, _iteratorNames, _tableControlNames);
          adicionaNomeVOTotal(quadroTotal.getNomeViewObject());
          DetalheTotal detalhe = quadroTotal.getDetalheTotal();
          if (detalhe != null) {
              adicionaNomeVOTotal(detalhe.getNomeViewObject());
          }          
      }
  }
  
  

  /**
   * With an upper section, its title becomes the main table's custom header; without a title, the
   * main table's column header is hidden and removed from the scroll pane. Custom column titles
   * replace header values by position.
   */
  protected void ajustaLabelsQuadro(Remessa remessa, QuadroContas quadro) throws IllegalArgumentException { 
      /** Ajusta title header do quadro */     
      if (quadro.getQuadroContasSuperior() != null) {
          String titulo = quadro.getQuadroContasSuperior().getTitulo();
          if (titulo != null) {
              this.lblTituloTabela = new JLabel(titulo);
              lblTituloTabela.setFont(new Font("Tahoma", Font.BOLD, 11));
              this.tblAjusteValores.setCustomHeader(lblTituloTabela);
          } else {
              JTableHeader header = this.tblAjusteValores.getTableHeader();
              header.setVisible(false);
              this.spTabela.setColumnHeaderView(null);
              spTabela.setColumnHeader((JViewport)null);
          }
      }
      
      /** ajusta colunas com title específicos */
      TableColumnModel modeloColunasQuadro = this.tblAjusteValores.getTableHeader().getColumnModel();
      if (quadro.hasTituloColunas()) {          
          String[] titulos = quadro.getTituloColunasArray();
          // The title count must equal the displayed column count exactly. For example, 4 titles
          // for 5 columns raises IllegalArgumentException before any header is changed.
          if (titulos.length != modeloColunasQuadro.getColumnCount()) {
              throw new IllegalArgumentException("O numero de títulos de colunas do quadro [" + titulos.length + "] não corresponde ao número de colunas exibidas no quadro [" + modeloColunasQuadro.getColumnCount() + "] [quadro=" + quadro.getNome() + "]");
          }
          for (int i = 0; i < titulos.length; i++) {
              TableColumn coluna = modeloColunasQuadro.getColumn(i);
              coluna.setHeaderValue(titulos[i]);
          }
      }
      
      QuadroTotal qTotal = quadro.getQuadroTotal();
      if (qTotal != null) {
          pnlTotal.ajustaLabelsQuadro(remessa, qTotal);
      }
  }

  /*
   * (não Javadoc)
   * 
   * @see
   * br.gov.rs.tce.pad.visao.panel.quadros.TelaQuadroComum#finalizaTelaEspecifico
   * ()
   */
  public void finalizaTelaEspecifico() {
  }
  
  
  /**
   * Loads the named class and creates it through its no-argument constructor. It gives the new
   * listener the superclass binding context. Lookup and instantiation errors become
   * ConfiguracaoException with the class name. A class that is not a TabelaAjusteListener fails at
   * the cast, and that error is not caught here. It returns null only for a null parameter.
   */
  private TabelaAjusteListener criaClasseListener(Parametro paramClasse) {
      if (paramClasse != null) {
          String nomeClasseListener = paramClasse.getValor();
          try {
              Class classeListener = Class.forName(nomeClasseListener);
              TabelaAjusteListener listenerAjusteTotal = (TabelaAjusteListener)classeListener.newInstance();
              listenerAjusteTotal.setListenerBindingContext(_bindingContext);
              return listenerAjusteTotal;
          } catch (ClassNotFoundException e) {
              throw new ConfiguracaoException("Classe de Listener Total do Quadro " + _quadroContas.getNome() + " não foi encontrada: " + nomeClasseListener);
          } catch (InstantiationException e) {
              throw new ConfiguracaoException("Classe de Listener Total do Quadro " + _quadroContas.getNome() + " não foi instanciada com sucesso: " + nomeClasseListener);   
          } catch (IllegalAccessException iae) {
              throw new ConfiguracaoException("Classe de Listener Total do Quadro " + _quadroContas.getNome() + " não foi instanciada com sucesso: " + nomeClasseListener);   
          }
      }    
      return null;
  }

    /**
     * getClickCount() is at least 1 for every click event, so any click on the main table opens
     * the configured popup. Without the "classe-popup-quadro" parameter, a click does nothing.
     */
    private void tblAjusteValores_mouseClicked(MouseEvent mouseEvent) {
        if (mouseEvent.getClickCount() >= 1) {
            Parametro paramClasse = _quadroContas.getParametroPorNome("classe-popup-quadro");
            if (paramClasse != null) {
                String nomeClassePopup = paramClasse.getValor();
                try {
                    Class classePopup = Class.forName(nomeClassePopup);
                    // The configured class needs a public constructor taking a JFrame, and
                    // receives the wizard's form. It must be both a JDialog and a PadModelo, since
                    // it is cast to each.
                    JDialog popup = (JDialog)classePopup.getConstructor(JFrame.class).newInstance(PadWizardHelper.getInstance().getForm());
                    // Set before show() so the dialog is modal, and the call waits until the user
                    // closes it.
                    popup.setModal(true);
                    ((PadModelo)popup).setBindingContext(this._bindingContext);
                    popup.setLocationRelativeTo(this);
                    popup.show();
                } catch (InvocationTargetException e) {
                    throw new ConfiguracaoException("Classe da popup do Quadro " + _quadroContas.getNome() + " não foi pode ser instanciada: " + nomeClassePopup);
                } catch (NoSuchMethodException e) {
                    throw new ConfiguracaoException("Classe da popup do Quadro " + _quadroContas.getNome() + " não foi pode ser instanciada: " + nomeClassePopup);
                } catch (ClassNotFoundException e) {
                    throw new ConfiguracaoException("Classe da popup do Quadro " + _quadroContas.getNome() + " não foi encontrada: " + nomeClassePopup);
                } catch (InstantiationException e) {
                    throw new ConfiguracaoException("Classe da popup do Quadro " + _quadroContas.getNome() + " não foi instanciada com sucesso: " + nomeClassePopup);   
                } catch (IllegalAccessException iae) {
                    throw new ConfiguracaoException("Classe da popup do Quadro " + _quadroContas.getNome() + " não foi instanciada com sucesso: " + nomeClassePopup);   
                }              
            }
        }     
    }

}
