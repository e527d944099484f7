/*
 * Wizard page for a consolidation step, where the user picks a remessa data file that is checked
 * before the wizard moves on. setBindingContext must run first: it sets up the ADF panel binding
 * once and then builds the controls in jbInit. preparaTela uses that binding to reach the
 * ServicoPADImpl data provider, clears earlier consolidation data, reads the stored answer to
 * question 38, and sets a static flag that marks the current operation as consolidation. The
 * Procurar button opens a filtered file chooser, and its choice fills the text field that
 * getArquivo reads and validaTela checks.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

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

public class TelaUC100 extends JPanel implements JUPanel, PadModelo {
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC100UIModel");
    private String txt = "<html>Para fazer a consolida\u00e7\u00e3o dos dados, \u00e9 necess\u00e1rio informar " +
        "em qual meio foram gerados " +
        "os dados da Prefeitura Municipal</html>";
    private JLabel jLabel1 = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Filesystem roots are read once, when the panel is created; they fill the combo whose
     * selected item getRespostaPergunta returns as text.
     */
    private File[] unidades = File.listRoots();
    private JComboBox cbbUnidades = new JComboBox(unidades);
    /**
     * Holds the last chosen file and stays null until the first successful pick, so the chooser
     * first opens at C:/.
     */
    private String path = null;
    /**
     * Being static, one value is shared by every instance and read through the static getter; it
     * starts false, and preparaTela sets it true through the static setter.
     */
    private static Boolean TIPO_OPERACAO_CONSOLIDACAO = false;
    private JTextField txtArquivo = new JTextField();
    private JButton btProcurar = new JButton();

    public TelaUC100() {
    }

    public void jbInit() throws Exception {
        // Fixed 620x320 size with absolute XYLayout positions: the label spans x 50 to 570, and
        // the text field and button share the row at y 105, also ending at x 570 (455 + 115).
        this.setLayout(xYLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        
        jLabel1.setText("<html>Para fazer a consolida\u00e7\u00e3o dos dados, \u00e9 necess\u00e1rio " + 
                        "informar o arquivo de remessa " +
                        "contendo os dados da Prefeitura Municipal</html>");
        this.cbbUnidades.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jComboBox1_actionPerformed(e);
                }
            });
        this.add(jLabel1, new XYConstraints(50, 40, 520, 40));
        this.add(btProcurar, new XYConstraints(455, 105, 115, 25));
        this.add(txtArquivo, new XYConstraints(50, 105, 390, 25));
        
        btProcurar.setText("Procurar");
        btProcurar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }
        });
        btProcurar.setVisible(true);
        txtArquivo.setVisible(true);
        
    }

    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }
        TelaUC100 panel = new TelaUC100();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx",
                                                           "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400,
                                                                         300)));
        panel.revalidate();
    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }

    public void setBindingContext(BindingContext bindCtx) {
        // The null-panel check makes repeated calls do nothing, so jbInit, which adds components
        // and listeners, runs only once per instance.
        if (panelBinding.getPanel() == null) { // don't setup twice
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try {
                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                // Errors from building the controls go to the binding's error reporting instead of
                // reaching the caller.
                panelBinding.reportException(ex);
            }
        }
    }

    public void preparaTela() {
        // Limpa todos os dados que j\u00e1 foram consolidados
        BindingContext binding = this.panelBinding.getBindingContext();
        // Depends on the binding context from setBindingContext; the data control's provider is
        // cast to ServicoPADImpl, which supplies both the clearing call and the view objects.
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
        
        // Clearing runs before the query, so leftover consolidation data is gone before this page
        // is used.
        ser.limpaDadosConsolidacao();      

        // Obtem a resposta da pergunta 38 da remessa
        ViewObject vo = ser.findViewObject("RespostasRemessa");
        
        // Filters RespostasRemessa to CD_PERGUNTA 38 through bind parameter 0; next moves to the
        // first match, and getCurrentRow gives null when nothing matched, which the null check
        // covers.
        vo.setWhereClause("CD_PERGUNTA = ?");
        vo.setWhereClauseParam(0, new Integer(38));
        vo.executeQuery();
       
        vo.next();
        Row row = vo.getCurrentRow();
        
        
        if (row != null) {
            Integer codPergunta = (Integer) row.getAttribute("CdPergunta");
            String resp = (String)row.getAttribute("Resposta");
        }
        // Marca a opera\u00e7\u00e3o atual como consolida\u00e7\u00e3o
        TelaUC100.setTipoOperacaoConsolidacao(true);
                
    }

    public String getRespostaPergunta() {
        return cbbUnidades.getSelectedItem().toString();
    }
    
    public String getArquivo() {
        return txtArquivo.getText();
    }
    
    public void setArquivo(String texto){
        txtArquivo.setText(texto);
    }

    public final void finalizaTela() {
    }

    public boolean validaTela() {
        // Checks only that the file exists and that its name starts with "remessa", ignoring case:
        // a file named "REMESSA.P01" lowers to "remessa.p01" and passes, while "dados.dat" fails
        // the second test. Each call shows at most one warning. The extension is filtered only in
        // the chooser.
        File f = new File(txtArquivo.getText());
        if(!f.exists()) {
            this.exibeMensagemWarning("Selecione o arquivo de consolida\u00e7\u00e3o");    
            return false;
        }
        if(!f.getName().toLowerCase().startsWith("remessa")) {
            this.exibeMensagemWarning("Arquivo inv\u00e1lido. Arquivo deve ser do tipo 'remessa.dat' ou 'remessa.p0*'");    
            return false;
        }
        return true;
    }
    
    private void jComboBox1_actionPerformed(ActionEvent e) {
    }
    private void selecionaArquivo(){
        // The first pick starts at C:/; later picks start from the last chosen file, which
        // JFileChooser resolves to that file's parent folder.
        if(path == null){
            path ="C:/";
        }
        JFileChooser fc = new JFileChooser(new File(path));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter ff = new FileFilter(){
            //Usado nos arquivos em .dat e .p0*
            public boolean accept(File file){
                boolean ok = false;
                if(file != null){
                    // A name passes if it ends in .dat (case-sensitive) or contains .p0 after its
                    // first character; for example, remessa.p01 has .p0 at index 7. Directories
                    // are accepted too, so the user can browse into them.
                    ok = (file.getName().endsWith(".dat"))||(file.getName().indexOf(".p0")>0);
                }

                if(!ok){
                    ok = file.isDirectory();
                }
                return ok;
            }
            
            public String getDescription(){
                return "Troca de informa\u00e7\u00f5es (*.dat;*.p0*)";
            }   
        };
        fc.setFileFilter(ff);
        
        // The field and the remembered path change only when the dialog is approved with an
        // existing file; cancelling leaves both as they were.
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && 
           fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
            path = fc.getSelectedFile().getAbsolutePath();
            txtArquivo.setText(path);
        }
    }
    
    private void btnProcurar_actionPerformed(ActionEvent e) {
         selecionaArquivo();
    }

    public void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Aten\u00e7\u00e3o",
                                 JOptionPane.WARNING_MESSAGE);
    }

    public static Boolean getTipoOperacaoConsolidacao() {
        return TIPO_OPERACAO_CONSOLIDACAO;
    }

    public static void setTipoOperacaoConsolidacao(Boolean isConsolidacao) {
        TelaUC100.TIPO_OPERACAO_CONSOLIDACAO = isConsolidacao;
    }


}
