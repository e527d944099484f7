/*
 * Shows a consolidation wizard page with the indirect entity's CNPJ and name, its reporting period
 * and periodicity, and a field for the path of a remessa file chosen with the Procurar button.
 * setBindingContext sets up the ADF binding once, registers the navigation bar interface and calls
 * jbInit, which binds the two text fields. preparaTela fills the period labels from the current
 * RemessasDaEntidade row and renames the wizard's next button to "Consolidar". validaTela then
 * gates that step: the typed or chosen file must exist and its name must start with "remessa";
 * getArquivo and getUnidade expose the choices.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC077A extends JPanel implements JUPanel, PadModelo
{
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC077AUIModel");
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlNorte = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JULabel lblCnpj = new JULabel();
    private JTextField tfCnpj = new JTextField();
    private JTextField tfNome = new JTextField();
    private JULabel lblNome = new JULabel();
    private JLabel lblPeriodoInf = new JLabel();
    private JLabel lblPeriodoInfDesc = new JLabel();
    private JLabel lblTpPeriodicidade = new JLabel();
    private JLabel lblTpPeriodicidadeDesc = new JLabel();
    private JLabel lblPergunta = new JLabel();
    /**
     * The roots are listed once when the panel is built; the combo box model is built from this
     * array.
     */
    private File[] unidades = File.listRoots();
    /**
     * getUnidade reads its selection.
     */
    private JComboBox cbbUnidades = new JComboBox(unidades);
    private JTextField txtArquivo = new JTextField();
    private JButton btProcurar = new JButton();
    private String path = ""; 

    /**
     * The "jULabel1", "jULabel2" and "jTextField2" texts are placeholders: the labels are
     * relabelled further down, and the name field's document is replaced by the bound one.
     */
    public void jbInit()  throws Exception
    {
        this.setLayout(borderLayout1);
        this.setSize(new Dimension(620, 320));
        this.setPreferredSize(new Dimension(620, 320));
        this.setMinimumSize(new Dimension(620, 320));
        this.setMaximumSize(new Dimension(620, 320));
        pnlNorte.setLayout(xYLayout1);
        pnlNorte.setBorder(BorderFactory.createTitledBorder("Dados da Administração Indireta"));
        lblCnpj.setText("jULabel1");
        tfCnpj.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        tfCnpj.setEditable(false);
        tfCnpj.setForeground(Color.gray);
        tfNome.setText("jTextField2");
        tfNome.setEditable(false);
        tfNome.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        tfNome.setForeground(Color.gray);
        lblNome.setText("jULabel2");
        lblPeriodoInf.setText("Período de Informações:");
        lblPeriodoInfDesc.setForeground(Color.gray);
        lblTpPeriodicidade.setText("Tipo da Periodicidade:");
        lblTpPeriodicidadeDesc.setForeground(Color.gray);
        lblPergunta.setText("Para fazer a consolidação dos dados, é necessário informar a unidade onde foram gerados os arquivos da Indireta:");
        cbbUnidades.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jComboBox1_actionPerformed(e);
            }
        });
        pnlNorte.add(lblPergunta, new XYConstraints(30, 90, -1, -1));
        pnlNorte.add(lblTpPeriodicidadeDesc, new XYConstraints(145, 35, 130, 15));
        pnlNorte.add(lblTpPeriodicidade, new XYConstraints(285, 35, 115, 15));
        pnlNorte.add(lblPeriodoInfDesc, new XYConstraints(405, 35, 130, 14));
        pnlNorte.add(lblPeriodoInf, new XYConstraints(15, 35, 125, 15));
        pnlNorte.add(lblNome, new XYConstraints(215, 5, 35, 20));
        pnlNorte.add(tfNome, new XYConstraints(250, 5, 355, 20));
        pnlNorte.add(tfCnpj, new XYConstraints(40, 5, 115, 20));
        pnlNorte.add(lblCnpj, new XYConstraints(10, 5, 30, 20));
        pnlNorte.add(btProcurar, new XYConstraints(450, 145, 115, 25));
        this.add(pnlNorte, BorderLayout.CENTER);
        lblCnpj.setText("Cnpj:");
        // Binding swaps in the binding's Document, so the field shows the bound attribute and any
        // text set earlier is discarded.
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("Cnpj1", tfCnpj));
        tfNome.setDocument((Document)panelBinding.bindUIControl("NomeEntidade", tfNome));
        lblNome.setText("Nome:");
        pnlNorte.add(txtArquivo, new XYConstraints(45, 145, 390, 25));
        btProcurar.setText("Procurar");
        btProcurar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcurar_actionPerformed(e);
            }

        });
        btProcurar.setVisible(true);
        txtArquivo.setVisible(true);
    }
    
    public static void main(String[] args) 
    {
        try 
        {
           UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception exemp) 
        {
            exemp.printStackTrace();
        }
        TelaUC077A panel = new TelaUC077A();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx","null", panel,panel.getPanelBinding(), new Dimension(400,300)));
        panel.revalidate();
    }
    
    public JUPanelBinding getPanelBinding()
    {
        return panelBinding;
    }
    
    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) 
    {        
        JUUtil.unRegisterNavigationBarInterface(panelBinding, bindCtx);
    }
    
    private void registerProjectGlobalVariables(BindingContext bindCtx) 
    {        
        JUUtil.registerNavigationBarInterface(panelBinding, bindCtx);
    }
    
    /**
     * Same once-only guard as the other pages; the navigation bar interface is registered before
     * the first refresh so the binding context knows this panel binding when controls are
     * refreshed.
     */
    public void setBindingContext(BindingContext bindCtx)
    {
        if (panelBinding.getPanel() == null) 
        {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            panelBinding.refreshControl();
            try 
            {
                jbInit();
                this.panelBinding.refreshControl();
            } 
            catch (java.lang.Exception ex) 
            {
                panelBinding.reportException(ex);
            }
        }
    }
    
    public void preparaTela()
    {
        setDadosEntidadeRemessa();
        PadWizardControle control = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        // The caption is changed after the labels are filled, so a failure while reading the
        // remessa row leaves the previous caption.
        control.setaNomeAvancar("Consolidar");
    }
    
    /**
     * The label names look crossed, but jbInit places lblTpPeriodicidadeDesc next to the "Período
     * de Informações:" caption and lblPeriodoInfDesc next to "Tipo da Periodicidade:", so each
     * value appears beside the right caption. Example: period 2 and type "Q" show "2º Bimestre"
     * and "Quadrimestral".
     */
    private void setDadosEntidadeRemessa()
    {
        BindingContext binding = this.panelBinding.getBindingContext();
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        // The data provider is cast to the concrete service implementation to reach
        // findViewObject, so the data control must be backed by ServicoPADImpl.
        ServicoPADImpl ser = (ServicoPADImpl)dc.getDataProvider();
        ViewObject vo = ser.findViewObject("RemessasDaEntidade");
        // Values come from whichever row is current in RemessasDaEntidade, so that row must
        // already be positioned before this page is prepared.
        Row row = vo.getCurrentRow();
        Integer periodoInf = (Integer)row.getAttribute("PeriodoInformacoes");
        String tpEntrega = (String)row.getAttribute("TpEntrega");
        switch (periodoInf)
        {
            case 1:
                lblTpPeriodicidadeDesc.setText("1º Bimestre");
                break;
            case 2:
                lblTpPeriodicidadeDesc.setText("2º Bimestre");
                break;
            case 3:
                lblTpPeriodicidadeDesc.setText("3º Bimestre");
                break;
            case 4:
                lblTpPeriodicidadeDesc.setText("4º Bimestre");
                break;
            case 5:
                lblTpPeriodicidadeDesc.setText("5º Bimestre");
                break;
            case 6:
                lblTpPeriodicidadeDesc.setText("6º Bimestre");
                break;
        }
        if (tpEntrega != null)
        {
            if (tpEntrega.equals("Q"))
                lblPeriodoInfDesc.setText("Quadrimestral");
            
            else if (tpEntrega.equals("S"))
                lblPeriodoInfDesc.setText("Semestral");
        }
    }
    
    public String getUnidade()
    {
        // Returns the toString of the selected File root, for example a drive path on Windows.
        return cbbUnidades.getSelectedItem().toString();
    }
    
    public final void finalizaTela()
    {
    }
    
    public String getArquivo()
    {
        return txtArquivo.getText();
    }
    
    public void setArquivo(String texto)
    {
        txtArquivo.setText(texto);
    }
    
    /**
     * Only the existence of the file and the prefix of its lowercased name are checked. Example:
     * ".../REMESSA.P01" passes because its name lowercases to "remessa.p01", while an existing
     * "dados.dat" fails the second check.
     */
    public boolean validaTela()
    {
        File f = new File(txtArquivo.getText());
        if (!f.exists())
        {
            exibeMensagemWarning("Selecione o arquivo de consolidação");
            return false;
        }
        else if (!f.getName().toLowerCase().startsWith("remessa"))
        {
            exibeMensagemWarning("Arquivo inválido. Arquivo deve ser do tipo \'remessa.dat\' ou \'remessa.p0*\'");
            return false;
        }
        return true;
    }
    
    private void jComboBox1_actionPerformed(ActionEvent e)
    {
    
    }
    
    /**
     * After a selection, path holds the chosen file's absolute path; JFileChooser then opens in
     * that file's parent directory, so the next browse starts in the folder last used.
     */
    private void selecionaArquivo()
    {
        if (path == null)
            path = "C:/";
        JFileChooser fc = new JFileChooser(new File(path));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        FileFilter ff = new FileFilter() {
            // Directories are accepted so the user can navigate. Files are accepted when the name
            // ends in ".dat" or contains ".p0" after its first character, e.g. "remessa.p01" has
            // it at index 7 and is listed.
            public boolean accept(File file) {
                boolean ok = false;
                if (file != null) 
                    ok = file.getName().endsWith(".dat") || file.getName().indexOf(".p0") > 0; 
                if (!ok)
                    ok = file.isDirectory();
                return ok;
            }

            public String getDescription() {
                return "Troca de informações (*.dat;*.p0*)";
            }
        };
        fc.setFileFilter(ff);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // Cancelling or choosing a missing file leaves both path and the text field unchanged.
            if (fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
                path = fc.getSelectedFile().getAbsolutePath();
                txtArquivo.setText(path);
            }
        }
    }

    private void btnProcurar_actionPerformed(ActionEvent e)
    {
        selecionaArquivo();
    }

    public void exibeMensagemWarning(String mensagem)
    {
        // The dialog is modal, so validaTela returns false only after the user closes the warning.
        JOptionPane.showMessageDialog(this, 
                                      mensagem, 
                                      "Atenção", 
                                      JOptionPane.WARNING_MESSAGE);
    }
}
