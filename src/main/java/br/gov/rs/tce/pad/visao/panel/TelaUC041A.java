/*
 * Builds a fixed 620 × 320 Swing panel with a grid of eighteen description fields: six bimester
 * rows and three columns labelled Mural, Jornal and Internet. Each field is bound through an ADF
 * panel binding to a description attribute. setBindingContext must run first, because it sets up
 * the binding and calls jbInit, which lays out and binds the fields and then puts a
 * DocumentSizeFilter on each bound document. preparaTela reads the publication dates and the
 * existing description row through ServicoPADDataControl. It then locks or unlocks each field,
 * writes the "Não Publicado" marker where a slot has no date, and shows only the bimester rows up
 * to the remittance period. validaTela moves focus across the fields and posts pending changes,
 * and the public static flag can make preparaTela blank every field.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.util.DocumentSizeFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.text.AbstractDocument;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Tela de descricoes das publicacoes do Relatorio Resumido da Execucao Orcamentaria.
 */
public class TelaUC041A extends JPanel implements JUPanel,PadModelo {

  /**
   * Binding for the UI model named TelaUC041AUIModel. setBindingContext replaces this instance
   * with the one returned by setup, and a null getPanel() on it is the test for a panel that has
   * not been wired yet.
   */
  private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC041AUIModel");
  /**
   * borderLayout1 places pnlNorte (the two heading lines) at the top and pnlCentro (the field
   * grid) in the center.
   */
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel pnlNorte = new JPanel();
  private JPanel pnlCentro = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel lblTexto1 = new JLabel();
  private JLabel lblTexto2 = new JLabel();
  private XYLayout xYLayout2 = new XYLayout();
  private JLabel lblMural = new JLabel();
  private JLabel lblJornal = new JLabel();
  private JLabel lblInternet = new JLabel();
  private JLabel lbl1Bim = new JLabel();
  private JLabel lbl2Bim = new JLabel();
  private JLabel lbl3Bim = new JLabel();
  private JLabel lbl4Bim = new JLabel();
  private JLabel lbl5Bim = new JLabel();
  private JLabel lbl6Bim = new JLabel();
  /**
   * jbInit places the eighteen description fields by channel and bimester. The column is x = 65,
   * 245 or 425 for Mural, Jornal or Internet. The row is y = 50 + 20 × (bimester − 1), so the
   * 4th-bimester fields sit at y = 110.
   */
  private JTextField tfDescMural1 = new JTextField();
  private JTextField tfDescJornal1 = new JTextField();
  private JTextField tfDescInternet1 = new JTextField();
  private JTextField tfDescInternet2 = new JTextField();
  private JTextField tfDescJornal2 = new JTextField();
  private JTextField tfDescMural2 = new JTextField();
  private JTextField tfDescMural3 = new JTextField();
  private JTextField tfDescJornal3 = new JTextField();
  private JTextField tfDescInternet3 = new JTextField();
  private JTextField tfDescInternet4 = new JTextField();
  private JTextField tfDescJornal4 = new JTextField();
  private JTextField tfDescMural4 = new JTextField();
  private JTextField tfDescInternet5 = new JTextField();
  private JTextField tfDescJornal5 = new JTextField();
  private JTextField tfDescMural5 = new JTextField();
  private JTextField tfDescInternet6 = new JTextField();
  private JTextField tfDescJornal6 = new JTextField();
  private JTextField tfDescMural6 = new JTextField();
  /**
   * Stored by setBindingContext and read by preparaTela to find the data controls. If preparaTela
   * runs before any context was set, the findDataControl call fails with a NullPointerException.
   */
  private BindingContext binding;
  /**
   * Static, so it is shared by every instance of this panel, and this class itself only ever sets
   * it back to 0. When it is 1, the next preparaTela call on any instance blanks all fields
   * through limpaDescricoes, which resets it, so one request is served once.
   */
  public static int _habilitarTelaUC041A = 0;

  /**
   * Construtor
   */
  public TelaUC041A() {
  }

  /**
   * Builds the component tree and binds the fields. It is called from setBindingContext after
   * setup, and it goes through getPanelBinding(), which returns the instance that setup produced.
   * Each bindUIControl result is cast to a Document and installed as the field's document. Size,
   * preferred, minimum and maximum size are all set to 620 × 320, which pins the panel to that
   * size.
   */
  public void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    this.setSize(new Dimension(620, 320));
    this.setPreferredSize(new Dimension(620, 320));
    this.setMaximumSize(new Dimension(620, 320));
    this.setMinimumSize(new Dimension(620, 320));
    // XYLayout places each child at the absolute x, y, width and height given in its
    // XYConstraints, so moving a row or column means editing those four numbers on every affected
    // add below.
    pnlNorte.setLayout(xYLayout1);
    pnlNorte.setPreferredSize(new Dimension(189, 50));
    pnlNorte.setSize(new Dimension(189, 50));
    // Only the grid gets the lowered etched border; the heading panel above it has none.
    pnlCentro.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    pnlCentro.setLayout(xYLayout2);
    lblTexto1.setText("Referem-se ao:");
    lblTexto2.setText("Relatório Resumido da Execução Orçamentária");
    lblMural.setText("Mural");
    lblJornal.setText("Jornal");
    lblInternet.setText("Internet");
    lbl1Bim.setText("1\u00ba Bimestre");
    lbl2Bim.setText("2\u00ba Bimestre");
    lbl3Bim.setText("3\u00ba Bimestre");
    lbl4Bim.setText("4\u00ba Bimestre");
    lbl5Bim.setText("5\u00ba Bimestre");
    lbl6Bim.setText("6\u00ba Bimestre");
    // The north panel is 50 pixels high. It holds the "Referem-se ao:" line at y = 5 and the
    // report title at y = 25, indented to x = 40.
    pnlNorte.add(lblTexto2, new XYConstraints(40, 25, 270, 15));
    pnlNorte.add(lblTexto1, new XYConstraints(25, 5, 90, 15));
    this.add(pnlNorte, BorderLayout.NORTH);
    this.add(pnlCentro, BorderLayout.CENTER);
    // Fields are added from the 6th-bimester row (y = 150) up to the 1st (y = 50). Each is 180
    // wide, so the columns meet edge to edge: 65 + 180 = 245 and 245 + 180 = 425, ending at x =
    // 605 inside the 620-wide panel.
    pnlCentro.add(tfDescMural6, new XYConstraints(65, 150, 180, 20));
    pnlCentro.add(tfDescJornal6, new XYConstraints(245, 150, 180, 20));
    pnlCentro.add(tfDescInternet6, new XYConstraints(425, 150, 180, 20));
    pnlCentro.add(tfDescMural5, new XYConstraints(65, 130, 180, 20));
    pnlCentro.add(tfDescJornal5, new XYConstraints(245, 130, 180, 20));
    pnlCentro.add(tfDescInternet5, new XYConstraints(425, 130, 180, 20));
    pnlCentro.add(tfDescMural4, new XYConstraints(65, 110, 180, 20));
    pnlCentro.add(tfDescJornal4, new XYConstraints(245, 110, 180, 20));
    pnlCentro.add(tfDescInternet4, new XYConstraints(425, 110, 180, 20));
    pnlCentro.add(tfDescInternet3, new XYConstraints(425, 90, 180, 20));
    pnlCentro.add(tfDescJornal3, new XYConstraints(245, 90, 180, 20));
    pnlCentro.add(tfDescMural3, new XYConstraints(65, 90, 180, 20));
    pnlCentro.add(tfDescMural2, new XYConstraints(65, 70, 180, 20));
    pnlCentro.add(tfDescJornal2, new XYConstraints(245, 70, 180, 20));
    pnlCentro.add(tfDescInternet2, new XYConstraints(425, 70, 180, 20));
    pnlCentro.add(tfDescInternet1, new XYConstraints(425, 50, 180, 20));
    pnlCentro.add(tfDescJornal1, new XYConstraints(245, 50, 180, 20));
    pnlCentro.add(tfDescMural1, new XYConstraints(65, 50, 180, 20));
    // Row labels are 60 wide at x = 5 and sit 5 pixels below their fields; for example, 1º
    // Bimestre is at y = 55 beside the fields at y = 50.
    pnlCentro.add(lbl6Bim, new XYConstraints(5, 155, 60, 15));
    pnlCentro.add(lbl5Bim, new XYConstraints(5, 135, 60, 15));
    pnlCentro.add(lbl4Bim, new XYConstraints(5, 115, 60, 15));
    pnlCentro.add(lbl3Bim, new XYConstraints(5, 95, 60, 15));
    pnlCentro.add(lbl2Bim, new XYConstraints(5, 75, 60, 15));
    pnlCentro.add(lbl1Bim, new XYConstraints(5, 55, 60, 15));
    // Column headers sit at y = 35, just above the first field row at y = 50, each placed roughly
    // over its 180-pixel column.
    pnlCentro.add(lblInternet, new XYConstraints(490, 35, 50, 14));
    pnlCentro.add(lblJornal, new XYConstraints(320, 35, 50, 14));
    pnlCentro.add(lblMural, new XYConstraints(145, 35, 50, 14));
    // Each field is bound to the attribute named in its call. preparaTela reads and writes the
    // same names on the description row, so renaming an attribute means changing both places.
    tfDescMural1.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Primeirobmuradesc", tfDescMural1));
    tfDescJornal1.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Primeirobjorndesc", tfDescJornal1));
    tfDescInternet1.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Primeirobintedesc", tfDescInternet1));
    tfDescInternet2.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Segundobintedesc", tfDescInternet2));
    tfDescJornal2.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Segundobjorndesc", tfDescJornal2));
    tfDescMural2.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Segundobmuradesc", tfDescMural2));
    tfDescMural3.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Terceirobmuradesc", tfDescMural3));
    tfDescJornal3.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Terceirobjorndesc", tfDescJornal3));
    tfDescInternet3.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Terceirobintedesc", tfDescInternet3));
    tfDescInternet4.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Quartobintedesc", tfDescInternet4));
    tfDescJornal4.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Quartobjorndesc", tfDescJornal4));
    tfDescMural4.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Quartobmuradesc", tfDescMural4));
    tfDescInternet5.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Quintobintedesc", tfDescInternet5));
    tfDescJornal5.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Quintobjorndesc", tfDescJornal5));
    tfDescMural5.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Quintobmuradesc", tfDescMural5));
    tfDescInternet6.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Sextobintedesc", tfDescInternet6));
    tfDescJornal6.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Sextobjorndesc", tfDescJornal6));
    tfDescMural6.setDocument((javax.swing.text.Document)getPanelBinding().bindUIControl("Sextobmuradesc", tfDescMural6));
    
    // Must run after the setDocument calls above. The filters go onto whatever document each field
    // holds at that moment, so a later setDocument would leave the new document without a filter.
    preparaTamanhoCampos();
    
  }
  
  /**
   * Gives each of the eighteen field documents its own DocumentSizeFilter built with 100. If a
   * bound document is not an AbstractDocument, the cast throws ClassCastException. That exception
   * leaves jbInit and is caught and reported in setBindingContext, so fields later in this list
   * get no filter.
   */
  private void preparaTamanhoCampos() {
      int MAX_CHARACTERS = 100;
      
      ((AbstractDocument) tfDescMural1.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescJornal1.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescInternet1.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescMural2.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescJornal2.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescInternet2.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescMural3.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescJornal3.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescInternet3.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescMural4.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescJornal4.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescInternet4.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescMural5.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescJornal5.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescInternet5.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescMural6.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescJornal6.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));
      ((AbstractDocument) tfDescInternet6.getDocument()).setDocumentFilter(new DocumentSizeFilter(MAX_CHARACTERS));

  }

  /**
   * Standalone launcher. It applies the platform look and feel, and if that fails it only prints
   * the stack trace and still opens the panel. JUTestFrame.startTestFrame builds a test frame from
   * DataBindings.cpx, and the context it returns goes to setBindingContext, which is what triggers
   * jbInit.
   */
  public static void main(String[] args) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } catch (Exception exemp) {
      exemp.printStackTrace();
    }
    TelaUC041A panel = new TelaUC041A();
    panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel, panel.getPanelBinding(),
                                                       new java.awt.Dimension(400, 300)));
    panel.revalidate();
  }


  public JUPanelBinding getPanelBinding() {
    return panelBinding;
  }

  private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
    JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
  }

  /**
   * Registers panelBinding as the navigation-bar interface in the given context. It is called
   * once, from setBindingContext, right after setup.
   */
  private void registerProjectGlobalVariables(BindingContext bindCtx) {
    JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
  }

  /**
   * Wires the panel to a binding context. It always stores the context for preparaTela. Only when
   * the binding has no panel does it set up the binding, register it, build the UI and refresh the
   * controls. A later call only replaces the stored context, and the fields stay bound to the
   * first setup.
   */
  public void setBindingContext(BindingContext bindCtx) {
    binding = bindCtx;
    if (this.getPanelBinding().getPanel() == null) {
      // The field is reassigned because every later binding call, including the bindUIControl
      // calls inside jbInit, goes through getPanelBinding() and must use the instance that setup
      // returned.
      panelBinding = panelBinding.setup(bindCtx, this);      
      registerProjectGlobalVariables (bindCtx);
      panelBinding.refreshControl();
      
      try {
        jbInit();
        // A second refresh after jbInit, so the controls bound inside jbInit are refreshed too;
        // the refresh before jbInit ran before any field was bound.
        panelBinding.refreshControl();
      } catch (Exception ex) {
        // A failure in jbInit, including a ClassCastException from preparaTamanhoCampos, goes to
        // the binding's exception reporting instead of propagating, so the panel can be left
        // partly built.
        panelBinding.reportException(ex);
      }             
    }
  }
  
  /**
   * Metodo resposnsavel por preparar a tela para ser visualizada.
   */
  public void preparaTela() {
      // Finds the service data control by name and casts its provider to ServicoPADImpl; both the
      // dates view and the descriptions view are fetched from it.
      DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
      ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
      ViewObject vo = ser.findViewObject("TabelaDePublicacoesTodasView");
      // Only the first row of the dates view is used. With no rows, row1 is null, every date below
      // becomes null, and every slot is treated as unpublished.
      vo.first();
      Row row1 = vo.getCurrentRow();
      // Each local holds one slot's publication date; in the description branch below, a null date
      // is what locks a field and writes the marker.
      Date primeiroBMural = row1 != null ? (Date) row1.getAttribute("Primeirobmura") : null;
      Date primeiroBJornal = row1 != null ? (Date) row1.getAttribute("Primeirobjorn") : null;
      Date primeiroBInter = row1 != null ? (Date) row1.getAttribute("Primeirobinte") : null;
      Date segundoBMural = row1 != null ? (Date) row1.getAttribute("Segundobmura") : null;
      Date segundoBJornal = row1 != null ? (Date) row1.getAttribute("Segundobjorn") : null;
      Date segundoBInter = row1 != null ? (Date) row1.getAttribute("Segundobinte") : null;
      Date terceiroBMural = row1 != null ? (Date) row1.getAttribute("Terceirobmura") : null;
      Date terceiroBJornal = row1 != null ? (Date) row1.getAttribute("Terceirobjorn") : null;
      Date terceiroBInter = row1 != null ? (Date) row1.getAttribute("Terceirobinte") : null;
      Date quartoBMural = row1 != null ? (Date) row1.getAttribute("Quartobmura") : null;
      Date quartoBJornal = row1 != null ? (Date) row1.getAttribute("Quartobjorn") : null;
      Date quartoBInter = row1 != null ? (Date) row1.getAttribute("Quartobinte") : null;
      Date quintoBMural = row1 != null ? (Date) row1.getAttribute("Quintobmura") : null;
      Date quintoBJornal = row1 != null ? (Date) row1.getAttribute("Quintobjorn") : null;
      Date quintoBInter = row1 != null ? (Date) row1.getAttribute("Quintobinte") : null;
      Date sextoBMural = row1 != null ? (Date) row1.getAttribute("Sextobmura") : null;
      Date sextoBJornal = row1 != null ? (Date) row1.getAttribute("Sextobjorn") : null;
      Date sextoBInter = row1 != null ? (Date) row1.getAttribute("Sextobinte") : null;
      
      // The descriptions are in a separate view, and its first row carries the eighteen
      // description attributes that jbInit bound to the fields.
      ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoTodasView");
      voDesc.first();
      // With at least one description row, every slot follows the same rule. A date unlocks the
      // field and clears a leftover marker; no date locks the field and writes the marker. For
      // example, Primeirobmura set with Primeirobmuradesc "NÃO PUBLICADO" gives an editable, empty
      // description. Segundobjorn null gives a read-only field with the marker.
      if (voDesc.getRowCount() > 0) {//ja foi criado anteriormente
          // The row that first() positioned on. All eighteen setAttribute calls below change this
          // row in memory; validaTela's postChanges is what sends them to the database.
          Row rowDesc = voDesc.getCurrentRow();
          String descricao = "";
          // A non-null date with a null description leaves that description null. The
          // comparison ignores case only; any other spelling of the marker is kept as typed.
          if (primeiroBMural != null) {
              tfDescMural1.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Primeirobmuradesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Primeirobmuradesc", "");
              }
          } else {
              // The marker overwrites the row value without checking it, so any description typed
              // earlier for a slot that now has no date is replaced.
              tfDescMural1.setEditable(false);
              rowDesc.setAttribute("Primeirobmuradesc", "Não Publicado");
          }

          if (primeiroBJornal != null) {
              tfDescJornal1.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Primeirobjorndesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Primeirobjorndesc", "");
              }
          } else {
              tfDescJornal1.setEditable(false);
              rowDesc.setAttribute("Primeirobjorndesc", "Não Publicado");
          }

          if (primeiroBInter != null) {
              tfDescInternet1.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Primeirobintedesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Primeirobintedesc", "");
              }
          } else {
              tfDescInternet1.setEditable(false);
              rowDesc.setAttribute("Primeirobintedesc", "Não Publicado");
          }

          // 2nd-bimester slots follow the same rule. The rows kept hidden by the period switch
          // further down are still locked, unlocked and marked here.
          if (segundoBMural != null) {
              tfDescMural2.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Segundobmuradesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Segundobmuradesc", "");
              }
          } else {
              tfDescMural2.setEditable(false);
              rowDesc.setAttribute("Segundobmuradesc", "Não Publicado");
          }

          if (segundoBJornal != null) {
              tfDescJornal2.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Segundobjorndesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Segundobjorndesc", "");
              }
          } else {
              tfDescJornal2.setEditable(false);
              rowDesc.setAttribute("Segundobjorndesc", "Não Publicado");
          }

          if (segundoBInter != null) {
              tfDescInternet2.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Segundobintedesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Segundobintedesc", "");
              }
          } else {
              tfDescInternet2.setEditable(false);
              rowDesc.setAttribute("Segundobintedesc", "Não Publicado");
          }

          if (terceiroBMural != null) {
              tfDescMural3.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Terceirobmuradesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Terceirobmuradesc", "");
              }
          } else {
              tfDescMural3.setEditable(false);
              rowDesc.setAttribute("Terceirobmuradesc", "Não Publicado");
          }

          if (terceiroBJornal != null) {
              tfDescJornal3.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Terceirobjorndesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Terceirobjorndesc", "");
              }
          } else {
              tfDescJornal3.setEditable(false);
              rowDesc.setAttribute("Terceirobjorndesc", "Não Publicado");
          }

          if (terceiroBInter != null) {
              tfDescInternet3.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Terceirobintedesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Terceirobintedesc", "");
              }
          } else {
              tfDescInternet3.setEditable(false);
              rowDesc.setAttribute("Terceirobintedesc", "Não Publicado");
          }

          if (quartoBMural != null) {
              tfDescMural4.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Quartobmuradesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Quartobmuradesc", "");
              }
          } else {
              tfDescMural4.setEditable(false);
              rowDesc.setAttribute("Quartobmuradesc", "Não Publicado");
          }

          if (quartoBJornal != null) {
              tfDescJornal4.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Quartobjorndesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Quartobjorndesc", "");
              }
          } else {
              tfDescJornal4.setEditable(false);
              rowDesc.setAttribute("Quartobjorndesc", "Não Publicado");
          }

          if (quartoBInter != null) {
              tfDescInternet4.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Quartobintedesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Quartobintedesc", "");
              }
          } else {
              tfDescInternet4.setEditable(false);
              rowDesc.setAttribute("Quartobintedesc", "Não Publicado");
          }

          if (quintoBMural != null) {
              tfDescMural5.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Quintobmuradesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Quintobmuradesc", "");
              }
          } else {
              tfDescMural5.setEditable(false);
              rowDesc.setAttribute("Quintobmuradesc", "Não Publicado");
          }

          if (quintoBJornal != null) {
              tfDescJornal5.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Quintobjorndesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Quintobjorndesc", "");
              }
          } else {
              tfDescJornal5.setEditable(false);
              rowDesc.setAttribute("Quintobjorndesc", "Não Publicado");
          }

          if (quintoBInter != null) {
              tfDescInternet5.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Quintobintedesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Quintobintedesc", "");
              }
          } else {
              tfDescInternet5.setEditable(false);
              rowDesc.setAttribute("Quintobintedesc", "Não Publicado");
          }

          // The 6th-bimester slots are handled the same way; editability is decided here,
          // separately from the visibility the period switch sets afterwards.
          if (sextoBMural != null) {
              tfDescMural6.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Sextobmuradesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Sextobmuradesc", "");
              }
          } else {
              tfDescMural6.setEditable(false);
              rowDesc.setAttribute("Sextobmuradesc", "Não Publicado");
          }

          if (sextoBJornal != null) {
              tfDescJornal6.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Sextobjorndesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Sextobjorndesc", "");
              }
          } else {
              tfDescJornal6.setEditable(false);
              rowDesc.setAttribute("Sextobjorndesc", "Não Publicado");
          }

          if (sextoBInter != null) {
              tfDescInternet6.setEditable(true);
              descricao = (String) rowDesc.getAttribute("Sextobintedesc");
              if ("Não Publicado".equalsIgnoreCase(descricao)) {
                  rowDesc.setAttribute("Sextobintedesc", "");
              }
          } else {
              tfDescInternet6.setEditable(false);
              rowDesc.setAttribute("Sextobintedesc", "Não Publicado");
          }
      }else{//ainda nao foi instanciado nenhuma descricao, entao settamos o padrao para nao publicado
          // No description row exists yet, so every field gets the marker through setText, which
          // writes into its bound document. Dates are ignored here, so slots that have a
          // publication date also start with the marker, and editability is left as it was.
          tfDescMural1.setText("Não Publicado");
          tfDescJornal1.setText("Não Publicado");
          tfDescInternet1.setText("Não Publicado");
          tfDescMural2.setText("Não Publicado");
          tfDescJornal2.setText("Não Publicado");
          tfDescInternet2.setText("Não Publicado");
          tfDescMural3.setText("Não Publicado");
          tfDescJornal3.setText("Não Publicado");
          tfDescInternet3.setText("Não Publicado");
          tfDescMural4.setText("Não Publicado");
          tfDescJornal4.setText("Não Publicado");
          tfDescInternet4.setText("Não Publicado");
          tfDescMural5.setText("Não Publicado");
          tfDescJornal5.setText("Não Publicado");
          tfDescInternet5.setText("Não Publicado"); 
          tfDescMural6.setText("Não Publicado");
          tfDescJornal6.setText("Não Publicado");
          tfDescInternet6.setText("Não Publicado");
      }
      
      
      // Reuses dc for the remittance data control and casts its provider to Remessa to read the
      // information period.
      dc=binding.findDataControl("RemessaDataControl");
      Remessa remessa = (Remessa) dc.getDataProvider();
      int periodo = remessa.getPeriodoInformacoes();
            
      // The period decides how many bimester rows are shown: rows 2 through the period become
      // visible and the rest are hidden, so period 3 shows bimesters 1–3. Row 1 is never changed.
      // A period outside 1–6 matches no case, which leaves whatever visibility an earlier call
      // set.
      switch (periodo) {
          // Period 1 hides rows 2 to 6, leaving only the 1st-bimester row.
          case 1: {
                  lbl2Bim.setVisible(false);
                  tfDescMural2.setVisible(false);
                  tfDescInternet2.setVisible(false);
                  tfDescJornal2.setVisible(false);
                  
                  lbl3Bim.setVisible(false);
                  tfDescMural3.setVisible(false);
                  tfDescInternet3.setVisible(false);
                  tfDescJornal3.setVisible(false);
                  
                  lbl4Bim.setVisible(false);
                  tfDescMural4.setVisible(false);
                  tfDescInternet4.setVisible(false);
                  tfDescJornal4.setVisible(false);
                  
                  lbl5Bim.setVisible(false);
                  tfDescMural5.setVisible(false);
                  tfDescInternet5.setVisible(false);
                  tfDescJornal5.setVisible(false);
                  
                  lbl6Bim.setVisible(false);
                  tfDescMural6.setVisible(false);
                  tfDescInternet6.setVisible(false);
                  tfDescJornal6.setVisible(false);
                break;
              }
          // Each case sets every row from 2 to 6 explicitly, to visible or hidden, so the result
          // never depends on what an earlier call with another period left behind.
          case 2: {
                  lbl2Bim.setVisible(true);
                  tfDescMural2.setVisible(true);
                  tfDescInternet2.setVisible(true);
                  tfDescJornal2.setVisible(true);
                  
                  lbl3Bim.setVisible(false);
                  tfDescMural3.setVisible(false);
                  tfDescInternet3.setVisible(false);
                  tfDescJornal3.setVisible(false);
                  
                  lbl4Bim.setVisible(false);
                  tfDescMural4.setVisible(false);
                  tfDescInternet4.setVisible(false);
                  tfDescJornal4.setVisible(false);
                  
                  lbl5Bim.setVisible(false);
                  tfDescMural5.setVisible(false);
                  tfDescInternet5.setVisible(false);
                  tfDescJornal5.setVisible(false);
                  
                  lbl6Bim.setVisible(false);
                  tfDescMural6.setVisible(false);
                  tfDescInternet6.setVisible(false);
                  tfDescJornal6.setVisible(false);
                break;
              }
          case 3: {
                  lbl2Bim.setVisible(true);
                  tfDescMural2.setVisible(true);
                  tfDescInternet2.setVisible(true);
                  tfDescJornal2.setVisible(true);
                  
                  lbl3Bim.setVisible(true);
                  tfDescMural3.setVisible(true);
                  tfDescInternet3.setVisible(true);
                  tfDescJornal3.setVisible(true);
                  
                  lbl4Bim.setVisible(false);
                  tfDescMural4.setVisible(false);
                  tfDescInternet4.setVisible(false);
                  tfDescJornal4.setVisible(false);
                                
                  lbl5Bim.setVisible(false);
                  tfDescMural5.setVisible(false);
                  tfDescInternet5.setVisible(false);
                  tfDescJornal5.setVisible(false);
                  
                  lbl6Bim.setVisible(false);
                  tfDescMural6.setVisible(false);
                  tfDescInternet6.setVisible(false);
                  tfDescJornal6.setVisible(false);
                break;
              }
          case 4: {
                  lbl2Bim.setVisible(true);
                  tfDescMural2.setVisible(true);
                  tfDescInternet2.setVisible(true);
                  tfDescJornal2.setVisible(true);
                  
                  lbl3Bim.setVisible(true);
                  tfDescMural3.setVisible(true);
                  tfDescInternet3.setVisible(true);
                  tfDescJornal3.setVisible(true);
                  
                  lbl4Bim.setVisible(true);
                  tfDescMural4.setVisible(true);
                  tfDescInternet4.setVisible(true);
                  tfDescJornal4.setVisible(true);
                  
                  lbl5Bim.setVisible(false);
                  tfDescMural5.setVisible(false);
                  tfDescInternet5.setVisible(false);
                  tfDescJornal5.setVisible(false);
                  
                  lbl6Bim.setVisible(false);
                  tfDescMural6.setVisible(false);
                  tfDescInternet6.setVisible(false);
                  tfDescJornal6.setVisible(false);
              break;
            }
         case 5: {
                  lbl2Bim.setVisible(true);
                  tfDescMural2.setVisible(true);
                  tfDescInternet2.setVisible(true);
                  tfDescJornal2.setVisible(true);
                  
                  lbl3Bim.setVisible(true);
                  tfDescMural3.setVisible(true);
                  tfDescInternet3.setVisible(true);
                  tfDescJornal3.setVisible(true);
                  
                  lbl4Bim.setVisible(true);
                  tfDescMural4.setVisible(true);
                  tfDescInternet4.setVisible(true);
                  tfDescJornal4.setVisible(true);
                  
                  lbl5Bim.setVisible(true);
                  tfDescMural5.setVisible(true);
                  tfDescInternet5.setVisible(true);
                  tfDescJornal5.setVisible(true);
        
                  lbl6Bim.setVisible(false);
                  tfDescMural6.setVisible(false);
                  tfDescInternet6.setVisible(false);
                  tfDescJornal6.setVisible(false);
              break;
            }
        // Period 6 shows every row, which undoes any hiding left by an earlier call with a smaller
        // period.
        case 6: {
                lbl2Bim.setVisible(true);
                tfDescMural2.setVisible(true);
                tfDescInternet2.setVisible(true);
                tfDescJornal2.setVisible(true);
                
                lbl3Bim.setVisible(true);
                tfDescMural3.setVisible(true);
                tfDescInternet3.setVisible(true);
                tfDescJornal3.setVisible(true);
                
                lbl4Bim.setVisible(true);
                tfDescMural4.setVisible(true);
                tfDescInternet4.setVisible(true);
                tfDescJornal4.setVisible(true);
                
                lbl5Bim.setVisible(true);
                tfDescMural5.setVisible(true);
                tfDescInternet5.setVisible(true);
                tfDescJornal5.setVisible(true);
                
                lbl6Bim.setVisible(true);
                tfDescMural6.setVisible(true);
                tfDescInternet6.setVisible(true);
                tfDescJornal6.setVisible(true);
            break;
          }
    }
      
    // Runs last, so a requested clear overrides both the markers and the emptied descriptions set
    // above. Editability is not reset, so a locked field ends up empty and still read-only.
    if(_habilitarTelaUC041A==1){
        limpaDescricoes();
    }
  }
  
  public final void finalizaTela(){
  }

  /**
   * Always returns true and checks no field contents. It gives each field focus in turn, ending on
   * tfDescMural6, and then posts the service transaction.
   */
  public boolean validaTela() {
      tfDescMural1.grabFocus();
      tfDescJornal1.grabFocus();
      tfDescInternet1.grabFocus();
      tfDescInternet2.grabFocus();
      tfDescJornal2.grabFocus();
      tfDescMural2.grabFocus();
      tfDescMural3.grabFocus();
      tfDescJornal3.grabFocus();
      tfDescInternet3.grabFocus();
      tfDescInternet4.grabFocus();
      tfDescJornal4.grabFocus();
      tfDescMural4.grabFocus();
      tfDescInternet5.grabFocus(); 
      tfDescJornal5.grabFocus();
      tfDescMural5.grabFocus();
      tfDescInternet6.grabFocus();
      tfDescJornal6.grabFocus();
      tfDescMural6.grabFocus();
      // The context is taken from panelBinding rather than the stored field, through a local with
      // the same name that hides the field inside this method.
      BindingContext binding = panelBinding.getBindingContext();
      DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
      ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
      // Posts the pending row changes, including the markers and cleared values written by
      // preparaTela, to the database within the current transaction without committing it.
      ser.getTransaction().postChanges();
      return true;
  }
  
  /**
   * Blanks all eighteen fields through setText, so the empty text goes into the bound documents.
   * It resets the shared static flag first, so the clear requested through it runs only once.
   * Editability and visibility stay as they are.
   */
  public void limpaDescricoes(){
      _habilitarTelaUC041A=0;
      tfDescMural1.setText("");
      tfDescJornal1.setText("");
      tfDescInternet1.setText("");
      tfDescMural2.setText("");
      tfDescJornal2.setText("");
      tfDescInternet2.setText("");
      tfDescMural3.setText("");
      tfDescJornal3.setText("");
      tfDescInternet3.setText("");
      tfDescMural4.setText("");
      tfDescJornal4.setText("");
      tfDescInternet4.setText("");
      tfDescMural5.setText("");
      tfDescJornal5.setText("");
      tfDescInternet5.setText("");
      tfDescMural6.setText("");
      tfDescJornal6.setText("");
      tfDescInternet6.setText("");
  }
}
