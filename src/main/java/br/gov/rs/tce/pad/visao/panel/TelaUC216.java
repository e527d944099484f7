/*
 * Swing wizard panel that shows a remittance's complementary files in a table bound through ADF to
 * the "ArquivosComplementaresDaRemessa" view object, with a navigation bar below it.
 * setBindingContext (standalone) and bindNestedContainer (embedded) each install a panel binding
 * and run jbInit, but only while that binding has no panel yet. jbInit binds the table and the bar
 * and registers a row set listener on the view object. preparaTela fills in responsible names from
 * the current remittance and from the responsibles web service, and clears the rows on any
 * failure. tableRowChanged_actionPerformed and validaAvancar enforce the rules on which file types
 * may be requested together.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.acessodados.ArquivosComplementaresViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadErrorDialog;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.siapc.exception.ResponsaveisFault;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;

import https.wsresponsaveis_tce_rs_gov.ResponsaveisWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsavelWSPojo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.net.NoRouteToHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUNavigationBar;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC216
  extends JPanel
  implements JUPanel, PadModelo
{
    /**
     * Shared by the instance code and the static warning helper, which logs each warning dialog
     * with its exception.
     */
    private static final Log log = LogFactory.getLog(TelaUC216.class);
    private static final long serialVersionUID = 1L;
    
    /**
     * Values of the solicitado flag: SIM marks a requested row, and NAO is written to unmark the
     * LD and RP rows.
     */
    public static final String SIM = "S";
    public static final String NAO = "N";
    
    /**
     * Codes compared against getTipo to find the PD, LD, FP and RP rows within the view object's
     * range.
     */
    public static final String TIPO_PAD = "PD";
    public static final String TIPO_LD = "LD";
    public static final String TIPO_FP = "FP";
    public static final String TIPO_RP = "RP";

	/**
	 * Descriptions compared against getDsTipo in popularResponsaveis to choose a row's link code.
	 */
	public static final String NOME_LD = "Livro Diário Geral";
	public static final String NOME_FP = "Folha de Pagamento";
	public static final String NOME_RP = "Receita Pública";

	/**
	 * Link codes matched against ResponsavelWSPojo.getVinculo; for example, the row described as
	 * "Folha de Pagamento" takes the responsible whose link is 11.
	 */
	public static final Long COD_LD = 10L;
	public static final Long COD_FP = 11L;
	public static final Long COD_RP = 12L;

  private final JPanel pnlSul = new JPanel();

  
  private JUNavigationBar navIndiretas;
  private final TelaUC216RowSetListener telaUC216RowSetListener = new TelaUC216RowSetListener(this);
  /**
   * Starts as a standalone binding and is later replaced, either by the result of setup or by the
   * container's binding; its getPanel() being null is the guard that lets jbInit run only once.
   */
  private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC216UIModel");
  private final JPanel dataPanel = new JPanel();
  private final BorderLayout borderLayout = new BorderLayout();
  private final GridLayout gridLayout = new GridLayout();

  private final JTable tableArquivosComplementaresDaRemessa = new JTable();
  private final JScrollPane scroller = new JScrollPane();

  /**
   * Builds the layout, binds the table and navigation bar, and registers the listener. The binding
   * context must already be set, because ServicoPAD is looked up through it. A second call would
   * add components again and register the listener a second time.
   */
  public void jbInit()
    throws Exception
  {
    
    dataPanel.setLayout(gridLayout);
    dataPanel.setMinimumSize(new Dimension(100, 100));
    dataPanel.setBounds(new Rectangle(0, 100, 620, 200));
    dataPanel.setPreferredSize(new Dimension(620, 120));
    setLayout(borderLayout);
    setBounds(new Rectangle(0, 0, 620, 320));
    // The model comes from the panel binding; preparaColunasTabela later reads columns 0 to 2 of
    // this model, so it must supply at least three.
    tableArquivosComplementaresDaRemessa.setModel((TableModel)panelBinding.bindUIControl("ArquivosComplementaresDaRemessa", tableArquivosComplementaresDaRemessa));
    scroller.setSize(new Dimension(620, 200));
    scroller.setPreferredSize(new Dimension(620, 120));

    navIndiretas = new PadNavigationBar(this);
    navIndiretas.setFloatable(false);
    navIndiretas.setHasExecuteButton(false);
    navIndiretas.setHasFindButton(false);
    
    scroller.getViewport().add(tableArquivosComplementaresDaRemessa, null);
    dataPanel.add(scroller);
    add(dataPanel, BorderLayout.CENTER);
    pnlSul.add(navIndiretas, null);
    add(pnlSul, BorderLayout.SOUTH);
    // The bar is bound to the same view object through the named iterator. Delete and insert are
    // then hidden, so rows can be browsed but not added or removed.
    navIndiretas.setModel(JUNavigationBar.createViewBinding(panelBinding, navIndiretas, "ArquivosComplementaresDaRemessa", null, "ArquivosComplementaresDaRemessaIter"));
    navIndiretas.setHasDeleteButton(false);
    navIndiretas.setHasInsertButton(false);

    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    // Registered once for each jbInit call, which the getPanel() guards limit to one.
    vo.addListener(telaUC216RowSetListener);
    
    // Must follow the setModel call above, because the column model exists only once the bound
    // model is in place.
    preparaColunasTabela();
    preparaTamanhoCampos();
    
    consisteComponentesTela();
    
  }
  
  
  
  void consisteComponentesTela() {
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    ArquivosComplementaresViewRowImpl arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();
    if (arqRowCurr != null) {
      if ("S".equals(arqRowCurr.getSolicitado())) { // um hasMore aqui, para se for o último da tabela?
        
      } else {
        
      }
    }
  }
  
  
  private void preparaTamanhoCampos() {
    
    
  }
  
  
  
  /**
   * Standalone launcher. Plastic XP is tried first; the system look and feel is used only when
   * that class is missing. The panel then opens in a JUTestFrame built from DataBindings.cpx.
   */
  public static void main(String[] args) {

    try { // tenta o look and feel Plastic XP; se ausente, usa o do sistema
      
      UIManager.setLookAndFeel("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
      
    } catch (ClassNotFoundException cnfe) {
      
      try {
        
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        
      } catch (Exception exemp) {  exemp.printStackTrace(); }
      
    } catch (Exception exemp) {  exemp.printStackTrace(); }
    
        TelaUC216 panel = new TelaUC216();
        // Passing the frame's context into setBindingContext is what triggers setup and jbInit
        // here.
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "ServicoPADDataControl",
                                                     panel, panel.getPanelBinding(),
                                                     new Dimension(400, 300)));
        panel.revalidate();
        
      }


  @Override
  public JUPanelBinding getPanelBinding() {
    return panelBinding;
  }

/**
 * Adopts a container's binding when the panel is embedded. The panel's own initial binding
 * releases its view references before it is dropped, and the container binding is then installed.
 * Errors from jbInit are printed and also reported through the container binding.
 */
public void bindNestedContainer(JUPanelBinding ctr) {
    if (panelBinding.getPanel() == null) {
        ctr.setPanel(this);
        panelBinding.release(DCDataControl.REL_VIEW_REFS);
        panelBinding = ctr;
        // Must come after the reassignment, because registerProjectGlobalVariables works on the
        // panelBinding field rather than on its argument's owner.
        registerProjectGlobalVariables(panelBinding.getBindingContext());
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
            ctr.reportException(ex);
        }
    }
}

/**
 * Registers the navigation bar interface for whichever binding panelBinding holds at the moment of
 * the call.
 */
private void registerProjectGlobalVariables(BindingContext bindCtx) {
    JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
  }


  @Override
    public void setBindingContext(BindingContext bindCtx) {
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
   * Gives columns 0 to 2 their headers and widths, attaches the property change listener, and
   * makes column 1 read-only. It then locks the header so clicks neither sort, reorder nor resize
   * the columns.
   */
  private void preparaColunasTabela() {
    TableColumnModel mdl = tableArquivosComplementaresDaRemessa.getColumnModel();
    DefaultTableCellRenderer dtcrRight = new DefaultTableCellRenderer();
    dtcrRight.setHorizontalAlignment(SwingConstants.RIGHT);
        
    mdl.getColumn(0).setHeaderValue("Tipo");
    mdl.getColumn(0).setPreferredWidth(100);
    mdl.getColumn(1).setHeaderValue("Responsável pelas informações");
    mdl.getColumn(1).setPreferredWidth(260);
    mdl.getColumn(2).setHeaderValue("Solicitado?");
    mdl.getColumn(2).setPreferredWidth(60);
    
    TelaUC216VariousListener thelistener = 
      new TelaUC216VariousListener(this);
    tableArquivosComplementaresDaRemessa.addPropertyChangeListener(thelistener);
    
    // não permitir edição da coluna "nomeResponsavelEntidade", que é "coletada" no SIAPC:
    JTextField tf = new JTextField();
    tf.setEditable(false);
    // The editor wraps a non-editable text field, so a cell in column 1 can open for editing but
    // its text cannot be changed.
    DefaultCellEditor cellEditorDesabilitado = new DefaultCellEditor(tf);
    mdl.getColumn(1).setCellEditor(cellEditorDesabilitado);
    
    // impedindo sort da tabela, quando se clica em cima do header
    MouseListener[] listeners = tableArquivosComplementaresDaRemessa.getTableHeader().getMouseListeners();
    // Removes every mouse listener on the header, not only the one that sorts, so any other click
    // handling on the header is dropped too.
    for (int i=0; i < listeners.length; i++) {
      tableArquivosComplementaresDaRemessa.getTableHeader().removeMouseListener(listeners[i]);
    }
    
    // colocado setReorderingAllowed false para não deslocar as colunas se clicar em cima do header
    tableArquivosComplementaresDaRemessa.getTableHeader().setReorderingAllowed(false);
    tableArquivosComplementaresDaRemessa.getTableHeader().setResizingAllowed(false);
    tableArquivosComplementaresDaRemessa.grabFocus();
  }

  
  @Override
  public void preparaTela() {
    try {
      popularResponsaveis();
    } catch (Exception e){
      e.printStackTrace();
      /* 
       * Em caso de falha volta os campos dos responsáveis em branco
       * para obrigar o usuário a digitá-los.
       */
      limpaTabela();
    }
  }
  
  @Override
  public void finalizaTela() { // nada
  }

  @Override
  public boolean validaTela() {
    // não tem campos a validar ...
    return true;
  }
  
  
  
  /**
   * Scans the range, keeping the last row of each type. When PD is not requested, it clears PD's
   * fields and unmarks LD and RP, leaving FP untouched. It reads PD's flag without first checking
   * that a PD row was found, so the range is expected to contain one.
   */
  private void validaSelecaoTiposArquivos(ViewObject vo) {
    Row[] rows = vo.getAllRowsInRange();
    
    // setando a regra de que se o pad não for solicitado, os demais não devem ser
    // ou seja, ignorando a regra de que o PAD em papel deve ser encaminhado apenas com os demais que foram entregues em papel
    ArquivosComplementaresViewRowImpl rPAD = null;
    ArquivosComplementaresViewRowImpl rLIVRO = null;
    ArquivosComplementaresViewRowImpl rFOLHA = null;
    ArquivosComplementaresViewRowImpl rRECEITA = null;
    
    for (int i = 0; i < rows.length; i++) {
      ArquivosComplementaresViewRowImpl aux = (ArquivosComplementaresViewRowImpl) rows[i];
      if (aux.getTipo().equals(TIPO_PAD)) {
        rPAD = aux;
      } else if (aux.getTipo().equals(TIPO_LD)) {
        rLIVRO = aux;
      } else if (aux.getTipo().equals(TIPO_FP)) {
        rFOLHA = aux;
      } else if (aux.getTipo().equals(TIPO_RP)) {
        rRECEITA = aux;
      }
    }
    
    // Example: PD "N", LD "S", FP "S", RP "S" ends as LD "N" and RP "N", with FP still "S". A PD
    // flag of null would fail on this equals call.
    if (rPAD.getSolicitado().equals(NAO)) {
      // desmarcando o LD e a Receita Pública, visto que o PAD não foi 
      // marcado para envio e todos deveriam ser encaminhados em conjunto :D
      rPAD.limpaCampos();
      if (rLIVRO != null) { rLIVRO.setSolicitado(NAO); }
      if (rRECEITA != null) { rRECEITA.setSolicitado(NAO); }
    }
    
  }

  
  /**
   * Resolves the view object from the binding and delegates to the overload below.
   */
  public String validaAvancar() {
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    return validaAvancar(vo);
  }
  
  
  /**
   * Returns null when there is no conflict. Otherwise it returns the message for the first
   * conflicting pair, checked in the order LD+FP, LD+RP, FP+RP. For example, with LD and RP
   * requested and FP not, the second message is returned.
   */
  String validaAvancar(ViewObject vo) {
    
    Row[] rows = vo.getAllRowsInRange();
    
    ArquivosComplementaresViewRowImpl rLIVRO = null;
    ArquivosComplementaresViewRowImpl rFOLHA = null;
    ArquivosComplementaresViewRowImpl rRECEITA = null;
    
    for (int i = 0; i < rows.length; i++) {
      ArquivosComplementaresViewRowImpl aux = (ArquivosComplementaresViewRowImpl) rows[i];
      if (!aux.getTipo().equals(TIPO_PAD)) {
        if (aux.getTipo().equals(TIPO_LD)) {
          rLIVRO = aux;
        } else if (aux.getTipo().equals(TIPO_FP)) {
          rFOLHA = aux;
        } else if (aux.getTipo().equals(TIPO_RP)) {
          rRECEITA = aux;
        }
      }
    }
    
    // Resets the cursor to the first row whatever the outcome; the flags checked below are read
    // from row references captured before this call.
    vo.clearCache(); vo.first();
    
    // The three checks allow at most one of daily ledger, payroll and public revenue to be
    // requested. A type whose row is missing from the range counts as not requested.
    if (rLIVRO != null 
        && rLIVRO.getSolicitadoBoolean() 
        && rFOLHA != null 
        && rFOLHA.getSolicitadoBoolean()) {
      return "Não é possível selecionar Livro Diário e Folha de Pagamento simultaneamente";
    }
    
    if (rLIVRO != null 
        && rLIVRO.getSolicitadoBoolean() 
        && rRECEITA != null 
        && rRECEITA.getSolicitadoBoolean()) {
      return "Não é possível selecionar Livro Diário e Receita Pública simultaneamente";
    }
    
    if (rFOLHA != null 
        && rFOLHA.getSolicitadoBoolean() 
        && rRECEITA != null 
        && rRECEITA.getSolicitadoBoolean()) {
      return "Não é possível selecionar Folha de Pagamento e Receita Pública simultaneamente";
    }
    
    return null;
  }
  
  
  /**
   * Returns the last PD-typed row in the range, or null when the range has none.
   */
  public ArquivosComplementaresViewRowImpl getRowPAD(ViewObject vo) {
    Row[] rows = vo.getAllRowsInRange();
    ArquivosComplementaresViewRowImpl rPAD = null;
    for (int i = 0; i < rows.length; i++) {
      ArquivosComplementaresViewRowImpl aux = (ArquivosComplementaresViewRowImpl) rows[i];
      if (aux.getTipo().equals(TIPO_PAD)) {
        rPAD = aux;
      }
    }
    return rPAD;
  }
  
  
  /**
   * Called on a row change. It first makes the view object's current row match the table
   * selection, using the selected index as the range index. It then clears the fields of a row
   * that is not requested and applies the PD rule.
   */
  void tableRowChanged_actionPerformed() {
    
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    ArquivosComplementaresViewRowImpl arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();

    // - quando está na primeira linha e não tem row ainda selecionado currentRow é null:
    // - então atualizando com o borrachudo do setCurrentRowAtRangeIndex:
    if (arqRowCurr == null && tableArquivosComplementaresDaRemessa.getSelectedRow() >= 0) {
      vo.setCurrentRowAtRangeIndex(tableArquivosComplementaresDaRemessa.getSelectedRow());
      arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();
      if (arqRowCurr != null) {
        log.info("arqRowCurr era null: " + tableArquivosComplementaresDaRemessa.getSelectedRow() + 
                 " // " + arqRowCurr.getTipo() + " / " + arqRowCurr.getSolicitado());
      } else {
        log.info("arqRowCurr era null e continua null: " + tableArquivosComplementaresDaRemessa.getSelectedRow());
      }
    }
    
    if (arqRowCurr == null) { return; }
    
    // The flag is compared as SIM.equals, so both "N" and null count as not requested and get
    // their fields cleared.
    if (!SIM.equals(arqRowCurr.getSolicitado())) {
      // limpando para os que não são solicitados
      arqRowCurr.limpaCampos();
    }
    
    validaSelecaoTiposArquivos(vo); // confere se o PD e os demais foram marcados como solicitado
    
    consisteComponentesTela();
    
  }

  
  /**
   * Takes the row in first position as the PD source, by position rather than by type. It walks
   * the following rows and copies the auditor registration, date, auditor name and request number
   * into any requested row whose five fields are all empty. The responsible name is checked but
   * never copied.
   */
  void copiaInfoPADParaOutros() {
    
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    
    ArquivosComplementaresViewRowImpl rCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();
    
    // first() moves the cursor, which is why the original current row is saved above and restored
    // at the end.
    ArquivosComplementaresViewRowImpl rTmp = (ArquivosComplementaresViewRowImpl) vo.first();
    ArquivosComplementaresViewRowImpl rPAD = rTmp;
    
    while (vo.hasNext()) {  
      rTmp = (ArquivosComplementaresViewRowImpl) vo.next();
      
      // conferindo se a linha solicitada ainda não tem nenhuma informação preenchida:
      if (SIM.equals(rTmp.getSolicitado())
          && (rTmp.getMatriculaAuditor() == null || "".equals(rTmp.getMatriculaAuditor()))
          && rTmp.getDtSolicitacao() == null
          && (rTmp.getNomeAuditor() == null || "".equals(rTmp.getNomeAuditor()))
          && (rTmp.getNomeResponsavelEntidade() == null || "".equals(rTmp.getNomeResponsavelEntidade()))
          && (rTmp.getNrSolicitacao() == null || "".equals(rTmp.getNrSolicitacao()))) {
        
        rTmp.setMatriculaAuditor(rPAD.getMatriculaAuditor());
        rTmp.setDtSolicitacao(rPAD.getDtSolicitacao());
        rTmp.setNomeAuditor(rPAD.getNomeAuditor());
        rTmp.setNrSolicitacao(rPAD.getNrSolicitacao());
        
      }
    }

    vo.setCurrentRow(rCurr); // voltando cursor pra onde estava antes
  }

  /**
   * Método responsável por popular os responsáveis por cada tipo de arquivo
   * requisitado na Grid
   * @throws Exception 
   */
  private void popularResponsaveis() throws Exception {

    //Buscando os responsáveis
    List<ResponsavelWSPojo> responsaveis = buscarResponsaveisComplementares(panelBinding);

    // The web-service lookup above has already run, so when it throws, this method stops before
    // the cursor moves.
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    //Buscar a linha atual da grid
    ArquivosComplementaresViewRowImpl arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();

    //Seta o contabilista na primeira linha da grid
    String nomeContabilista = consultaNomeContabilista();
    // The accountant's name goes to whichever row is current; this is the grid's first row only if
    // the cursor sits there.
    arqRowCurr.setNomeResponsavelEntidade(nomeContabilista);
    // The loop below ends once advancing leaves no current row.
    vo.next();
    // Each link code is assigned once. If two responsibles share link 11, the first one's name
    // goes to the FP row and the second is only logged; a later row of the same type keeps its old
    // name.
    Set<Long> vinculoSetado = new HashSet<Long>();

	// When the list is null or empty, only the accountant's name is set and nothing is committed.
	if (responsaveis != null && !responsaveis.isEmpty()) {
      while (vo.getCurrentRow() != null) {
        arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();

        // Rows whose description matches none of the three names keep 0L.
        Long vinculoResponsavel = 0L;

		if (arqRowCurr.getDsTipo().equals(NOME_FP)) {
          vinculoResponsavel = COD_FP;
        } else if (arqRowCurr.getDsTipo().equals(NOME_LD)) {
		   vinculoResponsavel = COD_LD;
        } else if (arqRowCurr.getDsTipo().equals(NOME_RP)) {
          vinculoResponsavel = COD_RP;
        }

        for (ResponsavelWSPojo responsavel : responsaveis) {
          if (vinculoResponsavel.equals(responsavel.getVinculo())) {			  
              if (!vinculoSetado.contains(vinculoResponsavel)) {			  
            arqRowCurr.setNomeResponsavelEntidade(responsavel.getNome());
            System.out.println( "setando responsavel: nome: " + responsavel.getNome() + " / vinculo: " + vinculoResponsavel);
              vinculoSetado.add(vinculoResponsavel);
            } else { // vinculo ja setado
              System.out.println( "vinculo já setado: nome: " + responsavel.getNome() + " / vinculo: " + vinculoResponsavel);
            }
          }
        }

        vo.next();
      }

      // Commits the names set in this pass, together with any other pending changes in the same
      // transaction.
      ser.getTransaction().commit();
    }

  }
  
  /**
   * Limpa os campos e os responsáveis das linhas do ViewObject a partir de
   * sua posição atual.
   */
  private void limpaTabela() {
    // Clears fields and responsibles from the current row through the last row, then commits; rows
    // before the cursor are left unchanged.
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
    ArquivosComplementaresViewRowImpl arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();

    while (arqRowCurr != null) {
      arqRowCurr.limpaCampos();
      arqRowCurr.limpaResponsaveis();
      vo.next();
      arqRowCurr = (ArquivosComplementaresViewRowImpl) vo.getCurrentRow();
    }

    ser.getTransaction().commit();
  }
  
  /**
   * Consulta o contabilista da Remessa
   * @return - String com o nome do contabilista
   */
  private String consultaNomeContabilista() {
    // Reads the current row of "RemessasDaEntidade", so that view object must have a current row.
    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("RemessasDaEntidade");
    RemessasViewRowImpl rCurr = (RemessasViewRowImpl) vo.getCurrentRow();
    
    return rCurr.getContabilista();
  }
  
  
  /**
   * Método utilizado para buscar os responsáveis via serviço web.
   * Retorna a lista de responsáveis de uma entidade
   * @param panelBinding  
   * @return List<ResponsavelWSPojo>
   * @throws Exception 
   */
  public static List<ResponsavelWSPojo> buscarResponsaveisComplementares(JUFormBinding panelBinding)
    throws Exception {

    // The query takes the entity code from the current remittance row and a period running from
    // "01/01/" plus the exercise year up to today, both in dd/MM/yyyy. Every failure shows a
    // dialog and is rethrown: the listed types as a warning, and anything else through
    // PadErrorDialog.
    List<ResponsavelWSPojo> responsaveis = null;

    ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(panelBinding.getBindingContext());
    ViewObject vo = ser.findViewObject("RemessasDaEntidade");
    Row r = vo.getCurrentRow();

    try {
      // The client is initialized before each query.
      ResponsaveisWSClient.initalize();

      DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
      String dtFinalCompl = df.format(new java.util.Date());
      String dtExercicio = "01/01/" + r.getAttribute("AnoExercicio");
      // Going through toString accepts any numeric attribute type; a non-numeric value throws
      // NumberFormatException, which reaches the generic catch and its error dialog.
      Long cdEntidade = Long.valueOf(r.getAttribute("CdEntidade").toString());

      System.out.println("-> buscarResponsaveisComplementares: org=" + 
                         cdEntidade + 
                         " ; dtExercicio=" + dtExercicio + 
                         " ; dtFinalCompl=" + dtFinalCompl);

      ResponsaveisWSPojo responsaveisPojo = 
        ResponsaveisWSClient.buscarResponsaveisComplementares(cdEntidade, dtExercicio, dtFinalCompl);

      // A null or empty result becomes a ResponsaveisFault, which the first catch turns into a
      // warning dialog before rethrowing; a non-null list is therefore returned only when it has
      // at least one entry.
      if (responsaveisPojo == null || responsaveisPojo.getResponsavel().isEmpty()) {
        throw new ResponsaveisFault("Não existem responsáveis complementares definidos para o órgão. " + 
                                    "Favor atualizar as informações no SISCAD.");
      }
      if (responsaveisPojo != null) {
        responsaveis = responsaveisPojo.getResponsavel();
      }

    } catch (ResponsaveisFault e) {
      exibeMensagemWarning(e);
      throw e;
    } catch (SOAPFaultException e) {
      exibeMensagemWarning(e);
      throw e;
    } catch (NoRouteToHostException e) {
      /* Sem conexão*/
      exibeMensagemWarning(e);
      throw e;
    } catch (WebServiceException e) {
      exibeMensagemWarning(e);
      throw e;
    } catch (IllegalStateException e) {
      exibeMensagemWarning(e);
      throw e;
    } catch (Exception e) {
      exibeMensagemErro(e, panelBinding);
      throw e;
    }

    return responsaveis;
  }
  


  /**
   * Reports the exception through a PadErrorDialog owned by the wizard form, using the given
   * binding.
   */
  private static void exibeMensagemErro(Exception e, JUFormBinding panelBinding) {
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    PadErrorDialog errorDialog = new PadErrorDialog(form);
    errorDialog.reportException(panelBinding, e);
  }

  /**
   * Logs the exception and shows a modal warning in which the exception's message appears in
   * brackets under a fixed lead text.
   */
  private static void exibeMensagemWarning(Exception e) {
    String message = "Erro ao consultar dados de responsáveis.\n\n[" + e.getMessage() + "]";
    log.warn(message, e);
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    JOptionPane.showMessageDialog(form, message, "Atenção", JOptionPane.WARNING_MESSAGE);
  }
  
  
}/* end class TelaUC216 */
