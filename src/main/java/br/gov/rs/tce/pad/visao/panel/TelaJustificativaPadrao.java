/*
 * Wizard panel listing the justifications of a submission in an ADF-bound table fed by the
 * JustificativasDaRemessa view object. setBindingContext does the one-time binding setup and
 * builds the table through jbInit. preparaTela then defers refreshTela to the event thread, which
 * sets column titles from the current screen's configuration and re-runs the entity and
 * justification queries. Cells are never edited in place: a double-click opens PopUpJustificativas
 * on the iterator's current row. A saved text is written to the row's Texto, with Situacao set to
 * 1 when non-blank and 0 otherwise.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.adf.util.TCETable;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaJustificativaPadrao extends JPanel implements JUPanel,
                                                               PadModelo {

    private static final long serialVersionUID = 1L;
    private JUPanelBinding panelBinding =
        new JUPanelBinding("TelaJustificativaPadraoUIModel");
    private JScrollPane jScrollPane1 = new JScrollPane();
    private TCETable tblJustificativas = new TCETable();

    /**
     * Shared editor installed on every column; its isCellEditable returns false, so no cell ever
     * enters edit mode and text changes only go through the popup.
     */
    private static DefaultCellEditor CELL_EDITOR_DESABILITADO;
    private int cdPlanilha = 0;
    private int tipoPlanilha = 0;

    /**
     * Preferred widths by column index, applied in jbInit: 380 for the first column, 176 for the
     * second, 42 for the third.
     */
    private int[] TAMANHO_COLUNAS = new int[] {380, 176, 42 };

    private static Log log = LogFactory.getLog(TelaJustificativaPadrao.class);

    static {
        JTextField tf = new JTextField();
        tf.setBackground(Color.LIGHT_GRAY);
        tf.setBorder(new LineBorder(Color.RED));
        CELL_EDITOR_DESABILITADO = new DefaultCellEditor(tf) {
            public boolean isCellEditable(EventObject eo) {
                return false;
            }
        };

    }


    /**
     * Must run after panelBinding.setup, because bindUIControl needs the bound context to produce
     * the table model, and the column loop below works on the columns of that model.
     */
    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        tblJustificativas.setEditingColumn(3);
        tblJustificativas.setEditingRow(3);

        // Every mouse press is forwarded; trataPopUpJustificativa itself ignores all but
        // double-clicks.
        tblJustificativas.addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    trataPopUpJustificativa(e);
                }
            });

        jScrollPane1.getViewport().add(tblJustificativas, null);
        DefaultListSelectionModel selModel = new DefaultListSelectionModel();
        selModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblJustificativas.setSelectionModel(selModel);
        this.add(jScrollPane1, BorderLayout.CENTER);
        // Rigid areas act as fixed margins: 10 px above, 16 px below, 10 px on the left and on the
        // right.
        this.add(Box.createRigidArea(new Dimension(0, 10)), BorderLayout.PAGE_START);
        this.add(Box.createRigidArea(new Dimension(0, 16)), BorderLayout.PAGE_END);
        this.add(Box.createRigidArea(new Dimension(10, 0)), BorderLayout.LINE_START);
        this.add(Box.createRigidArea(new Dimension(10, 0)), BorderLayout.LINE_END);
        tblJustificativas.setModel((TableModel)panelBinding.bindUIControl("JustificativasDaRemessa",
                                                                          tblJustificativas));
        
        // The custom renderer applies only to the third column, index 2.
        tblJustificativas.getColumnModel().getColumn(2).setCellRenderer(new PadTableRenderer());

        log.info("TelaJustificativaPadrao: header da tabela = " + tblJustificativas.getColumnModel().getColumn(1).getHeaderValue());
        
        // Header dragging is disabled and each column gets a non-resizable preferred width;
        // AUTO_RESIZE_ALL_COLUMNS may still scale those widths to fit the viewport.
        tblJustificativas.getTableHeader().setReorderingAllowed(false);
        TableColumnModel tmodel = tblJustificativas.getColumnModel();
        tblJustificativas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        for (int i = 0; i < tmodel.getColumnCount(); i++) {
            TableColumn c = tmodel.getColumn(i);
            c.setResizable(false);
            c.setCellEditor(CELL_EDITOR_DESABILITADO);
            c.setPreferredWidth(TAMANHO_COLUNAS[i]);
        }

    }

    /**
     * Abre o painel isoladamente em uma janela de teste.
     *
     * @param args
     */

    public static void main(String[] args) {
        // Uses the platform look and feel; if setting it fails, the stack trace is printed and the
        // test frame opens anyway.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaJustificativaPadrao panel = new TelaJustificativaPadrao();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null",
                                                           panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        panel.revalidate();

    }


    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    /**
     * The getPanel() == null guard makes setup and jbInit run only on the first call; later calls,
     * even with another context, do nothing. refreshControl runs again after jbInit so that the
     * newly bound table is refreshed too.
     */
    public void setBindingContext(BindingContext bindCtx) {
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            }
            catch (Exception ex) {
                // Exceptions from building the table go to the binding's reporting instead of
                // propagating to the caller.
                panelBinding.reportException(ex);
            }
        }
    }


    /**
     * invokeLater runs the refresh, which changes Swing components and re-runs queries, on the
     * event dispatch thread after the current event completes.
     */
    public void preparaTela() {
           SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                   refreshTela();
               }
           });
       }

    /**
     * Reads the data service and the navigation control from the binding context, then the
     * configuration of the screen currently shown, which drives the header texts.
     */
    public void refreshTela() {

        BindingContext binding = panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        NavegacaoTelasControle navegacao =
            (NavegacaoTelasControle)panelBinding.getBindingContext().findDataControl("NavegacaoDataControl");

        Tela tela = navegacao.getConfigTelaAtual();
        
        TableColumnModel tmodel = tblJustificativas.getColumnModel();
        // Headers are only set once the model has columns; the third column's header is never
        // changed here.
        if (tmodel.getColumnCount() > 0) {
        TableColumn c = null;
        c = tmodel.getColumn(0);
        String tituloColuna1 = tela.getParametroPorNome("tituloColuna1");
        String tituloColuna2 = tela.getParametroPorNome("tituloColuna2");
        // A tituloColuna1 parameter takes precedence. Otherwise the header follows the screen
        // code: for example, UC080 gives 'Contas selecionadas de forma manual', and any code not
        // listed falls back to 'Nome da Planilha'.
        if(tituloColuna1 != null) {    
          c.setHeaderValue(tituloColuna1);
        }
        else {
          if("UC045A".equals(tela.getCodigo())) {
              c.setHeaderValue("Ação realizada");
          }
          else if("UC080".equals(tela.getCodigo())) {
              c.setHeaderValue("Contas selecionadas de forma manual");
          }
          else if("UC219".equals(tela.getCodigo())) {
              c.setHeaderValue("Justificativas de validação");
          }
          else{
              c.setHeaderValue("Nome da Planilha");
          }
        }
        
        // Without a tituloColuna2 parameter, the second column keeps the header it came with.
        if(tituloColuna2 != null) {    
        TableColumn c2 = tmodel.getColumn(1);
        c2.setHeaderValue(tituloColuna2);
        }
        }
        
         // Queries run in this order: the entity's main submissions, then the entity itself, then
         // the justifications feeding the table. Each where clause embeds cdEntidade from the main
         // submission and clears bind parameters.
         try {
             Remessa rem = ser.getRemessaPrincipal();
             
             ViewObject voR = ser.findViewObject("RemessasDaEntidade");
             voR.setWhereClause("CD_ENTIDADE = " + rem.getCdEntidade() + " AND REMESSA_PRINCIPAL = 'S'");
             voR.setWhereClauseParams(null);
             voR.executeQuery();
             
             ViewObject vo = ser.findViewObject("EntidadeDaRemessa");
             vo.setWhereClause("CD_ENTIDADE = " + rem.getCdEntidade());
             vo.setWhereClauseParams(null);
             vo.executeQuery();
             
             ViewObject voJ = ser.findViewObject("JustificativasDaRemessa");
             voJ.executeQuery();
             // Makes the first justification the current row.
             voJ.first();
             
             setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
             
             // Row count is read from the table after re-execution; with at least one row the
             // first is selected, and with zero rows the selection is left as it is.
             int rc = tblJustificativas.getRowCount();
             
             log.info("rowcount = " + rc + " ; vo.rc = " + voJ.getRowCount() + " ; vo.rcir = " + voJ.getRowCountInRange() +
                      " ; voR=" + voR.getRowCount() + " ; voE=" + vo.getRowCount() + " ; cdEnt = " +rem.getCdEntidade());
             
             if (rc > 0) {
                 tblJustificativas.setRowSelectionInterval(0,0);
             }
         } catch (Exception e) {
             log.error("Erro ao preparar tela justificativa padrão", e);
             e.printStackTrace();
         }
        try {
            tblJustificativas.repaint();
            // updateUI reapplies the look-and-feel delegate so the table is redrawn with its
            // refreshed content.
            tblJustificativas.updateUI();

        }
        catch (Exception e) {
            log.error("Erro ao renderizar tela justificativa padrão.", e);
            e.printStackTrace();
        }
    }

    private void trataPopUpJustificativa(MouseEvent e) {
        int column = 0;
        tblJustificativas.getSelectedRow();
        // Only double-clicks act; a single press just lets the table handle row selection.
        if (e.getClickCount() == 2) {
            for(int i=0;i<=2;i++)
                if(tblJustificativas.getColumnName(i).equals("Justificativa"))
                    column = i;
            
            DCIteratorBinding iter =
                panelBinding.findIteratorBinding("JustificativasDaRemessaIterator");
            // The popup works on the iterator's current row, not on a row computed from the click
            // position.
            Row r = iter.getCurrentRow();
            PopUpJustificativas justif =
                new PopUpJustificativas((JFrame)SwingUtilities.getWindowAncestor(this));
            NavegacaoTelasControle navegacao =
                (NavegacaoTelasControle)panelBinding.getBindingContext().findDataControl("NavegacaoDataControl");
            Tela tela = navegacao.getConfigTelaAtual();        
            
            // A tituloPopup parameter wins; otherwise the title follows the screen code, and a
            // code not listed leaves the dialog's own default title.
            String tituloPopup = tela.getParametroPorNome("tituloPopup");
            if(tituloPopup != null) {
              justif.setTitle(tituloPopup);
            }
            else {
            if("UC045A".equals(tela.getCodigo())) {
              justif.setTitle("Justifica as alterações efetuadas");        
            }
            else if("UC080".equals(tela.getCodigo())) {
              justif.setTitle("Justifica a Seleção Manual");        
            }
            else if("UC219".equals(tela.getCodigo())) {
              justif.setTitle("Justifica a Situação");        
            }
            }
            
            // Any non-null popupMostraPergunta value shows the row's NomePlanilha as the question.
            if( tela.getParametroPorNome("popupMostraPergunta") != null) {
                String nomePlanilha = (String)r.getAttribute("NomePlanilha");
                justif.setPergunta(nomePlanilha);        
            }
            
            justif.setJustificativa((String)r.getAttribute("Texto"));            
            
        if("UC203A".equals(tela.getCodigo())) {
            
        }
            
            // The save flag and the text are read right after show() returns, so the popup must
            // have set them by then.
            justif.show();
            if (justif.isSalvaJustificativa()) {
                String textoDigitado = justif.getJustificativa();
                r.setAttribute("Texto", textoDigitado);
                if ((r != null)) {
                    // Example: a text of only spaces trims to empty and gives Situacao 0, while
                    // 'ok' gives 1; the text itself is stored exactly as typed.
                    if ((textoDigitado == null)||(textoDigitado.trim().equals(""))) {
                        r.setAttribute("Situacao", Integer.valueOf(0));
                    } else {
                        r.setAttribute("Situacao", Integer.valueOf(1));
                    }
                }
            }

        }
    }


/**
 * Has no work to do on leaving this screen.
 */
public final void finalizaTela() {

}

    /**
     * Always accepts, so nothing in the table's content stops the wizard from moving on.
     */
    public boolean validaTela() {

        return true;
    }

    /**
     * Modal information box with the title 'Informação', centered on the given parent component.
     */
    private final void exibeMensagemAviso(String mensagem, Component parent) {
        JOptionPane.showMessageDialog(parent, mensagem, "Informação",
                                      JOptionPane.INFORMATION_MESSAGE);
    }
}
