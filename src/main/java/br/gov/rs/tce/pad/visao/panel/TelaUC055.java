/*
 * A Swing panel for a wizard step that shows a verification run: a table of messages, two progress
 * bars and read-only fields for the source directory, current file, elapsed time and error count.
 * setBindingContext sets up the ADF panel binding once and then calls jbInit. jbInit builds a
 * TelaUC055Model around this panel, stores it in the binding context under "modelUC055" and uses
 * its table model for the message table. The wizard calls preparaTela and finalizaTela to relabel
 * its buttons, and preparaTela also resets the screen through limpaTela. A double-click on a table
 * row opens PopUpUC055 with that row's data.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC055;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.PlainDocument;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC055 extends JPanel implements JUPanel, PadModelo {
    
    //Attributes --

    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC055UIModel");    


    private JPanel pnlSul = new JPanel();
    private JScrollPane scpVerificao = new JScrollPane();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JPanel pnlProgBars = new JPanel();
    private JProgressBar prbArquivo = new JProgressBar();
    private JProgressBar prbRemessa = new JProgressBar();
    private JPanel pnlStatus = new JPanel();
    private JTextField tfDirOrigem = new JTextField();
    private JTextField tfArquivoAtual = new JTextField();
    private JPanel jPanel1 = new JPanel();
    private JTextField tfTempo = new JTextField();
    private XYLayout xYLayout2 = new XYLayout();
    private JTextField tfNumErros = new JTextField();
    private BorderLayout borderLayout4 = new BorderLayout();
    private JTable tableMensagens = new JTable();
    /**
     * The mouse handler casts this to TelaUC055Model.ModeloTabelaVerificacao, so it must always
     * hold the model's verification table model.
     */
    private TableModel _tableModel;
    /**
     * Widths for columns 0 to 3. The loops index by this length, so the table needs at least four
     * columns. Min, preferred and max are equal except column 3, whose max of 5000 lets it take
     * the extra width.
     */
    static int[] TAMANHO_COLUNAS = new int[]{45,100,100,355};
    static int[] TAMANHO_COLUNAS_MAX = new int[]{45,100,100,5000};
    

    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();

    //Methods --

    public void jbInit() throws Exception {
        //inicializa o modelo de UC055
        TelaUC055Model modelUC055 = new TelaUC055Model(this);
        // Publishes the model in the binding context so other code can find it by the "modelUC055"
        // key.
        panelBinding.getBindingContext().put("modelUC055", modelUC055);
        _tableModel = modelUC055.getModeloTabelaVerificacao();
        setLayout(borderLayout1);
        setMinimumSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        pnlSul.setLayout(borderLayout2);
        pnlProgBars.setLayout(borderLayout4);
        prbArquivo.setPreferredSize(new Dimension(120, 16));
        prbArquivo.setStringPainted(true);
        // Range 0 to 100 with value 0, so the bars start empty.
        prbArquivo.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
        prbRemessa.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
        prbRemessa.setStringPainted(true);
        pnlStatus.setLayout(borderLayout3);
        jPanel1.setPreferredSize(new Dimension(90, 10));
        jPanel1.setLayout(xYLayout2);
        tfTempo.setText("00:00:00");
        tfTempo.setHorizontalAlignment(SwingConstants.CENTER);
        tfNumErros.setText("0");
        tfNumErros.setHorizontalAlignment(SwingConstants.CENTER);
        tableMensagens.getTableHeader().setReorderingAllowed(false);
        tableMensagens.setModel(_tableModel);
        
        TableColumnModel modeloColunas = tableMensagens.getColumnModel();
        // Only column 0 gets the model's custom renderer; the others use the table defaults.
        modeloColunas.getColumn(0).setCellRenderer(modelUC055.criateTableCellRenderer());
        for (int i = 0; i < TAMANHO_COLUNAS.length; i++) {
            modeloColunas.getColumn(i).setMinWidth(TAMANHO_COLUNAS[i]);
            modeloColunas.getColumn(i).setPreferredWidth(TAMANHO_COLUNAS[i]);
            modeloColunas.getColumn(i).setMaxWidth(TAMANHO_COLUNAS_MAX[i]);
            
        }
        tableMensagens.getTableHeader().setResizingColumn(modeloColunas.getColumn(3));
        // Here every column is locked, while limpaTela leaves the last column resizable.
        for (int i = 0; i < modeloColunas.getColumnCount(); i++) {
            modeloColunas.getColumn(i).setResizable(false);
        }
        
        tfDirOrigem.setDocument(new PlainDocument());
        scpVerificao.setPreferredSize(new Dimension(453, 350));
        tableMensagens.addMouseListener(new MouseAdapter() {
                        public void mousePressed(MouseEvent e) {
                            tableMensagensMousePressed(e);
                        }
                    });

        pnlProgBars.add(prbRemessa, BorderLayout.CENTER);
        pnlProgBars.add(prbArquivo, BorderLayout.EAST);
        pnlSul.add(pnlProgBars, BorderLayout.NORTH);
        pnlStatus.add(tfDirOrigem, BorderLayout.NORTH);
        pnlStatus.add(tfArquivoAtual, BorderLayout.CENTER);
        pnlStatus.add(jPanel1, BorderLayout.EAST);
        // tfTempo takes x 0 to 60 and tfNumErros x 60 to 90, filling the 90-pixel width set on
        // jPanel1.
        jPanel1.add(tfNumErros, new XYConstraints(60, 0, 30, 20));
        jPanel1.add(tfTempo, new XYConstraints(0, 0, 60, 20));
        pnlSul.add(pnlStatus, BorderLayout.CENTER);
        add(pnlSul, BorderLayout.SOUTH);
        scpVerificao.getViewport().add(tableMensagens, null);
        add(scpVerificao, BorderLayout.CENTER);
        tfTempo.setEditable(false);
        tfArquivoAtual.setEditable(false);
        tfNumErros.setEditable(false);
        tfDirOrigem.setEditable(false);
    }//fim jbInit()


    /**
     * Standalone harness: applies the system look and feel, then shows the panel in a JUTestFrame
     * backed by "DataBindings.cpx". A look-and-feel failure is only printed.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC055 panel = new TelaUC055();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                                                  "null", panel,
                                                                                  panel.getPanelBinding(),
                                                                                  new Dimension(400, 300)));
               panel.revalidate();
    }

    
    //Getters/Setters --

    public JUPanelBinding getPanelBinding() {
    return panelBinding;
    }


    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
          //Unregister interface used by the navigation bar for the current JUPanelBinding
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }


    private void registerProjectGlobalVariables(BindingContext bindCtx) {                                         
         //Register interface used by the navigation bar for the current JUPanelBinding
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);        
    }


    public void setBindingContext(BindingContext bindCtx) {
        // Runs only while the binding has no panel, so setup and jbInit happen once and later
        // calls do nothing.
        if (panelBinding.getPanel() == null) {           
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            
            // The binding is refreshed before jbInit and again after it, so the built controls are
            // refreshed too.
            panelBinding.refreshControl();

            try {
                jbInit();          
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Failures from jbInit go to the binding's exception reporting and are not
                // rethrown.
                panelBinding.reportException(ex);
            }
        }
         
    }


    /**
     * Wizard hook on entering the step: renames the advance button to "Verificar", sets the
     * ActionAvancarUC055 verification flag to 1, and shows the print button disabled. It then
     * calls limpaTela for a fresh model and blank fields.
     */
    public void preparaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Verificar");
        ActionAvancarUC055.setExecutaVerificacao(1);
        control.habilitaBotaoImprimir(false);
        control.mostraBotaoImprimir(true);
        limpaTela();
        panelBinding.remove("modelUC055");
    }

    /**
     * Wizard hook on leaving the step: puts back the "Avançar >" label and hides and disables the
     * print button.
     */
    public void finalizaTela() {
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        control.setaNomeAvancar("Avançar >");
        control.habilitaBotaoImprimir(false);
        control.mostraBotaoImprimir(false);
        panelBinding.remove("modelUC055");
    }

    /**
     * These setters only write text into read-only fields, so callers choose the format, such as
     * "00:00:00" for the time.
     */
    public void setNumeroErros(String numeroErros) {
        tfNumErros.setText(numeroErros);
    }


    public void setTempoDecorrido(String tempoDecorrido) {
        tfTempo.setText(tempoDecorrido);
    }


    public void setArquivoAtual(String arquivoAtual) {
        tfArquivoAtual.setText(arquivoAtual);
    }


    public void setDiretorioOrigem(String diretorioOrigem) {
        tfDirOrigem.setText(diretorioOrigem);
    }


    public JTable getTableMensagens() {
        return tableMensagens;
    }


    /**
     * This replaces only the table's model; _tableModel is unchanged, so double-clicks still read
     * rows from the model kept there.
     */
    public void setTabelaMensagemModelo(TableModel aModel) {
        tableMensagens.setModel(aModel);
    }


    public void setProgressoRemessaModel(BoundedRangeModel aModel) {
        prbRemessa.setModel(aModel);
    }


    /**
     * Swaps the whole model, so a caller can drive the bar's value and range; limpaTela puts back
     * a fresh 0 to 100 model.
     */
    public void setProgressoArquivoModel(BoundedRangeModel aModel) {
        prbArquivo.setModel(aModel);
    }


    /**
     * A PopUpUC055 is built on every press, but it is filled and shown only when the click count
     * is 2. The row comes from the table's current selection.
     */
    private void tableMensagensMousePressed(MouseEvent e) {
        PopUpUC055 tela = new PopUpUC055(PadWizardHelper.getInstance().getForm());
        tableMensagens.getSelectedColumn();
        int row = tableMensagens.getSelectedRow();
        if (e.getClickCount() == 2) {
            tela.setModel(((TelaUC055Model.ModeloTabelaVerificacao)_tableModel).getRow(row));
            tela.pack();
            tela.setLocationRelativeTo(this);
            tela.setVisible(true);
        }
    }


    /**
     * Runs the verification advance action on this panel with the binding's context.
     */
    private void button1_actionPerformed(ActionEvent e) {
        ActionAvancarUC055 action = new ActionAvancarUC055();
        action.executaAction(this, panelBinding.getBindingContext());
    }


    /**
     * This step never blocks leaving the wizard page.
     */
    public boolean validaTela() {
        return true;
    }

    /**
     * Resets the screen for a new run: new model, new table model, cleared fields and new progress
     * models.
     */
    private void limpaTela(){
        //inicializa o modelo de UC055
        TelaUC055Model modelUC055 = new TelaUC055Model(this);
        panelBinding.getBindingContext().put("modelUC055", modelUC055);
        _tableModel = modelUC055.getModeloTabelaVerificacao();
        
        tableMensagens.getTableHeader().setReorderingAllowed(false);
        // With a new model JTable rebuilds its columns by default, so the renderer and widths
        // below must be set again.
        tableMensagens.setModel(_tableModel);
        
        TableColumnModel modeloColunas = tableMensagens.getColumnModel();
        modeloColunas.getColumn(0).setCellRenderer(modelUC055.criateTableCellRenderer());
        for (int i = 0; i < TAMANHO_COLUNAS.length; i++) {
            modeloColunas.getColumn(i).setMinWidth(TAMANHO_COLUNAS[i]);
            modeloColunas.getColumn(i).setPreferredWidth(TAMANHO_COLUNAS[i]);
            modeloColunas.getColumn(i).setMaxWidth(TAMANHO_COLUNAS_MAX[i]);
            
        }
        tableMensagens.getTableHeader().setResizingColumn(modeloColunas.getColumn(3));
        // For 4 columns this locks columns 0 to 2, and the next line makes column 3 resizable.
        for (int i = 0; i < modeloColunas.getColumnCount()-1; i++) {
            modeloColunas.getColumn(i).setResizable(false);
        }
        modeloColunas.getColumn(modeloColunas.getColumnCount()-1).setResizable(true);
        
        scpVerificao.setPreferredSize(new Dimension(453, 350));
        // Re-adding the table and scroll pane puts them back in their places; in BorderLayout a
        // new CENTER component replaces the old one.
        scpVerificao.getViewport().add(tableMensagens, null);
        add(scpVerificao, BorderLayout.CENTER);
        // The error count is cleared to an empty string, while jbInit starts it at "0".
        setNumeroErros("");
        setDiretorioOrigem("");
        setArquivoAtual("");
        setTempoDecorrido("00:00:00");
        prbArquivo.setPreferredSize(new Dimension(120, 16));
        prbArquivo.setStringPainted(true);
        // New models drop any model a caller set through setProgressoArquivoModel or
        // setProgressoRemessaModel.
        prbArquivo.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
        prbRemessa.setModel(new DefaultBoundedRangeModel(0, 0, 0, 100));
        prbRemessa.setStringPainted(true);
        
    }
  
}
