/*
 * Wizard step in which the user picks the remessa file to send and then sees the entity and
 * remessa details read from it. preparaTela renames the wizard's advance button to "Carregar" and
 * hides the details panel. Any change to the path field drops the screen back to that state.
 * setAvancar(true) switches the button to "Avançar >", fills the details from the data control and
 * shows the panel. validaTela checks the chosen file before the wizard continues, and finalizaTela
 * restores the button text.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.Document;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.controls.JULabel;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC205 extends JPanel implements JUPanel, PadModelo {
    private static Log log = LogFactory.getLog(TelaUC205.class);

    /**
     * Starts unbound; setBindingContext replaces it with the set-up instance, which jbInit needs
     * before bindUIControl can be called.
     */
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC205UIModel");

    private BorderLayout borderLayout1 = new BorderLayout();

    private JPanel pnlSul = new JPanel();
    private JPanel pnlNort = new JPanel();

    private XYLayout xYLayout1 = new XYLayout();
    private JLabel lblPerInfDesc = new JLabel();
    private JLabel lblTpPeriodicidadeDesc = new JLabel();
    private JLabel lblTpPeriodicidade = new JLabel();
    private JLabel lblPerInfo = new JLabel();
    private JULabel lblCnpj = new JULabel();
    private JTextField tfCnpj = new JTextField();
    private JULabel lblNome = new JULabel();
    private JTextField tfNome = new JTextField();
    private JULabel lblDataHora = new JULabel();
    private JTextField tfDataHora = new JTextField();

    private JULabel lblCdBarras = new JULabel();
    private JTextField tfCdBarras = new JTextField();
    private JLabel jLabel1 = new JLabel();
    private JTextField txtArquivo = new JTextField();
    private JButton btProcurar = new JButton();
    /**
     * Absolute path of the last accepted file; the chooser reopens there, or at "C:/" while it is
     * still null.
     */
    private String path = null;
    /**
     * Read by getAvancar; true only after setAvancar(true), and reset by preparaTela or by any
     * edit to the path field.
     */
    private boolean flagAvancar = false;

    /*inicializa os componentes da tela*/
    public void jbInit() throws Exception {

        setLayout(borderLayout1);
        setSize(new Dimension(620, 320));
        setPreferredSize(new Dimension(620, 320));
        setMinimumSize(new Dimension(620, 320));
        setMaximumSize(new Dimension(620, 320));


        add(pnlNort, BorderLayout.NORTH);
        add(pnlSul, BorderLayout.SOUTH);
        pnlNort.setLayout(xYLayout1);
        pnlNort.add(jLabel1, new XYConstraints(50, 15, 520, 40));
        pnlNort.add(btProcurar, new XYConstraints(455, 70, 115, 25));
        pnlNort.add(txtArquivo, new XYConstraints(50, 70, 390, 25));

        jLabel1.setText("<html>Para fazer o envio, é necessário informar o arquivo de remessa contendo os dados da Entidade</html>");
        jLabel1.setAlignmentY((float)2.0);

        btProcurar.setText("Procurar");
        btProcurar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnProcurar_actionPerformed(e);
                }
            });

        // The detail fields only display data, and the empty borders set below make them look like
        // plain labels.
        tfCdBarras.setEditable(false);
        tfCnpj.setEditable(false);
        tfNome.setEditable(false);
        tfDataHora.setEditable(false);

        pnlSul.setLayout(xYLayout1);
        pnlSul.setBorder(BorderFactory.createTitledBorder("Dados da Entidade"));
        pnlSul.add(lblNome, new XYConstraints(10, 5, 40, 20));
        pnlSul.add(lblCnpj, new XYConstraints(10, 35, 30, 20));
        pnlSul.add(lblCdBarras, new XYConstraints(10, 65, 125, 20));
        pnlSul.add(lblPerInfo, new XYConstraints(10, 95, 140, 20));
        pnlSul.add(lblTpPeriodicidade, new XYConstraints(10, 125, 125, 20));
        pnlSul.add(lblDataHora, new XYConstraints(10, 155, 135, 20));
        pnlSul.add(tfNome, new XYConstraints(50, 5, 390, 20));
        pnlSul.add(tfCnpj, new XYConstraints(45, 35, 115, 20));
        pnlSul.add(tfCdBarras, new XYConstraints(110, 65, 150, 20));
        pnlSul.add(lblPerInfDesc, new XYConstraints(150, 95, 170, 20));
        pnlSul.add(lblTpPeriodicidadeDesc, new XYConstraints(135, 125, 150, 20));
        pnlSul.add(tfDataHora, new XYConstraints(135, 155, 150, 20));

        lblTpPeriodicidade.setText("Tipo da Periodicidade:");

        lblPerInfo.setText("Período de Informações:");

        tfCnpj.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tfNome.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tfDataHora.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        tfCdBarras.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));


        // Every insert, remove or attribute change in the path text, including the setText done
        // after browsing, calls setAvancar(false). This hides details that belonged to whatever
        // file was loaded before.
        txtArquivo.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                setAvancar(false);
            }

            public void removeUpdate(DocumentEvent e) {
                setAvancar(false);
            }

            public void changedUpdate(DocumentEvent e) {
                setAvancar(false);
            }
        });

        lblCnpj.setText("Cnpj:");
        // Each bound field gets its Document from panelBinding, so its text follows the named
        // binding attribute rather than local edits.
        tfCnpj.setDocument((Document)panelBinding.bindUIControl("EntidadeDaRemessaCnpj",
                                                                tfCnpj));

        lblNome.setText("Nome:");
        tfNome.setDocument((Document)panelBinding.bindUIControl("EntidadeDaRemessaNome",
                                                                tfNome));

        lblCdBarras.setText("Codigo de Barras:");
        tfCdBarras.setDocument((Document)panelBinding.bindUIControl("RemessasDaEntidadeCodBarras",
                                                                    tfCdBarras));

        lblDataHora.setText("Data e Hora Geração:");

        tfNome.setEnabled(true);
    }

    /**
     * Standalone harness: starts a test frame from DataBindings.cpx and passes its context to
     * setBindingContext.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception exemp) {
            exemp.printStackTrace();
        }

        TelaUC205 panel = new TelaUC205();
        panel.setBindingContext(JUTestFrame.startTestFrame("DataBindings.cpx", "null", panel,
                                                           panel.getPanelBinding(),
                                                           new Dimension(400, 300)));


        panel.revalidate();


    }


    private void btnProcurar_actionPerformed(ActionEvent e) {
        selecionaArquivo();
    }

    private void selecionaArquivo() {
        if (path == null)
            path = "C:/";

        JFileChooser fc = new JFileChooser(new File(path));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

        javax.swing.filechooser.FileFilter ff =
            new javax.swing.filechooser.FileFilter() {

            // A file is accepted when its name ends in ".dat" or contains ".p0" after the first
            // character, so "remessa.p01" passes (index 7) but a name starting with ".p0" does not
            // (index 0). Directories always pass so that the user can navigate.
            public boolean accept(File file) {
                boolean ok = false;
                if (file != null) {
                    ok = file.getName().endsWith(".dat") ||
                        file.getName().indexOf(".p0") > 0;
                }
                if (!ok)
                    ok = file.isDirectory();
                return ok;
            }

            public String getDescription() {
                return "Troca de informações (*.dat;*.p0*)";
            }

        };

        fc.setFileFilter(ff);

        int escolha = fc.showOpenDialog(this);
        // Only an approved choice of an existing file updates path and the text field; cancelling
        // leaves both unchanged.
        if (escolha == JFileChooser.APPROVE_OPTION &&
            fc.getSelectedFile() != null && fc.getSelectedFile().exists()) {
            path = fc.getSelectedFile().getAbsolutePath();
            // Setting the text fires the document listener, which puts the screen back into the
            // "Carregar" state.
            txtArquivo.setText(path);
        }

    }

    public JUPanelBinding getPanelBinding() {
        return panelBinding;
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Binds and builds only on the first call, so jbInit never adds components twice.
        if (panelBinding.getPanel() == null) {
            panelBinding = (JUPanelBinding)panelBinding.setup(bindCtx, this);
            panelBinding.refreshControl();
            try {

                jbInit();
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

    public void preparaTela() {
        /*muda o nome do botao avançar para carregar*/
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        // Until a file is loaded, the wizard's advance button reads "Carregar".
        control.setaNomeAvancar("Carregar");
        escondePnlSul();
        flagAvancar = false;
        // Sets static state on TelaUC100 and TelaUC036 each time this step is prepared.
        TelaUC100.setTipoOperacaoConsolidacao(false);
        TelaUC036.setEntrouTelaEnvio(true);

    }

    /**
     * Quando for importado o arquivo, deve-se setar o flag para true
     * @param valor
     */
    public void setAvancar(boolean valor) {
        // Stores the flag, then changes the advance button's text and the visibility of the
        // details panel to match it.
        flagAvancar = valor;

        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();

        //alterna o nome do botao entre avançar e carregar
        if (valor) {
            control.setaNomeAvancar("Avançar >");
            // The labels are filled before the panel is made visible, so the panel never shows
            // empty or earlier values.
            setDadosEntidadeRemessa();
            mostraPnlSul();
        } else {
            control.setaNomeAvancar("Carregar");
            escondePnlSul();
        }

    }

    public boolean getAvancar() {
        return flagAvancar;
    }

    public void mostraPnlSul() {
        pnlSul.setVisible(true);
    }

    public void escondePnlSul() {
        pnlSul.setVisible(false);

    }


    /**
     * Exibe no pnlSul os dados da entidade e da remessa
     **/
    private void setDadosEntidadeRemessa() {
        BindingContext binding = panelBinding.getBindingContext();
        // The remessa and its RemessaInfo come from the data control through DatacontrolHelper;
        // the fields read below drive the period and type labels.
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
        log.info("setDadosEntidadeRemessa: cdEntidade: " + remessa.getCdEntidade() + "; ano: " +
                 remessa.getAnoExercicio());

        int periodoInf = remessa.getRemessaInfo().getPeriodoInformacoes();
        Integer mesInf = remessa.getRemessaInfo().getMesInformacoes();
        Integer anoInf = remessa.getRemessaInfo().getAnoExercicio();
        String tpEntrega = remessa.getRemessaInfo().getTipoEntrega();
        String versao = remessa.getRemessaInfo().getVersao();
        Date dtFinal = remessa.getRemessaInfo().getDataFinalRemessa();
        String codArqComplementares = remessa.getRemessaInfo().getCodigoArquivosComplementares();


        // A non-null final date selects the complementary-files case. The start is that date's
        // year with day set to 1 and month to 0 (January), so the label runs from 1 January to the
        // final date, both as dd/MM/yyyy.
        if (dtFinal != null) { //se for arq complementar mostra o periodo de 1º de janeiro ate a data final
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Calendar cal = Calendar.getInstance();
            cal.setTime(dtFinal);
            cal.set(Calendar.DATE, 1);
            cal.set(Calendar.MONTH, 0);
            this.lblPerInfDesc.setText(df.format(cal.getTime()) + " a " + df.format(dtFinal));
        } else {
            // With no month, periodInf 1 to 6 becomes "Nº Bimestre"; any other value leaves the
            // label with its previous text.
            if (mesInf == null) { //se for bimestral
                switch (periodoInf) {
                case 1:
                    this.lblPerInfDesc.setText("1º Bimestre");
                    break;
                case 2:
                    this.lblPerInfDesc.setText("2º Bimestre");
                    break;
                case 3:
                    this.lblPerInfDesc.setText("3º Bimestre");
                    break;
                case 4:
                    this.lblPerInfDesc.setText("4º Bimestre");
                    break;
                case 5:
                    this.lblPerInfDesc.setText("5º Bimestre");
                    break;
                case 6:
                    this.lblPerInfDesc.setText("6º Bimestre");
                    break;
                }
            } else { //se for mensal
                // Monthly case: mesInf 3 with anoInf 2020 gives "3º mês de 2020".
                this.lblPerInfDesc.setText(mesInf + "º mês de " + anoInf);
            }
        }

        // Without a final date, "Q" and "S" map to quadrimestral and semestral, and any other code
        // leaves the description unchanged. With a final date, the caption becomes "Tipo de
        // Arquivos". When neither applies, only the caption is blanked and the description keeps
        // its old text.
        if (tpEntrega != null && dtFinal == null) {
            this.lblTpPeriodicidade.setText("Tipo da Periodicidade:");
            if (tpEntrega.equals("Q")) {
                this.lblTpPeriodicidadeDesc.setText("Quadrimestral");
            } else if (tpEntrega.equals("S")) {
                this.lblTpPeriodicidadeDesc.setText("Semestral");
            }
        }else if(dtFinal!=null){
            this.lblTpPeriodicidade.setText("Tipo de Arquivos:");
            this.lblTpPeriodicidadeDesc.setText(getLabelTipoArqComplementar(codArqComplementares));
        }else {
            this.lblTpPeriodicidade.setText("");
        }


        //Data e hora da geração
        String format = "dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(format);
        // Generation date and time is shown with seconds, for example "05/03/2021 14:07:09".
        String dateStr = df.format(remessa.getRemessaInfo().getDataGeracao()).toString();
        this.tfDataHora.setText(dateStr);

        log.info("setDadosEntidadeRemessa: versaoPAD: " + versao + " ; tpEntrega: " + tpEntrega +
                 " ; dtFinal: " + dtFinal);

    }

    /**
     * Recebe um codigo do tipo de arquivo complementar
     * e retorna a label que vai ser exibida no frame
     * @param cdTpArq
     * @return
     */
    String getLabelTipoArqComplementar(String cdTpArq) {
        // Null gives an empty label, "FP" and "PDFP" share one label, and any unknown code is
        // returned unchanged as its own label.
        if (cdTpArq == null)
            return "";
        if (cdTpArq.equals("FP") || cdTpArq.equals("PDFP"))
            return "Folha de Pagamento";
        if (cdTpArq.equals("PDLD"))
            return "Livro Diário Geral";
        if (cdTpArq.equals("PDRP"))
            return "Receita Pública";
        return cdTpArq;
    }

    /**
     * Puts back the "Avançar >" text that preparaTela replaced with "Carregar".
     */
    public final void finalizaTela() {
        PadWizardControle control =
            PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
        //restaura o nome do botao avançar
        control.setaNomeAvancar("Avançar >");


    }

    public String getArquivo() {
        return txtArquivo.getText();
    }

    public void setArquivo(String texto) {
        txtArquivo.setText(texto);
    }

    public boolean validaTela() {
        // An empty path gives a File that does not exist, so this warning also covers the case
        // where nothing was chosen.
        File f = new File(txtArquivo.getText());
        if (!f.exists()) {
            exibeMensagemWarning("Selecione o arquivo de envio");
            return false;
        }
        // The name check ignores case, so "REMESSA.P01" passes. A ".dat" file the chooser accepted
        // is still rejected unless its name starts with "remessa".
        if (!f.getName().toLowerCase().startsWith("remessa")) {
            exibeMensagemWarning("Arquivo inválido. Arquivo deve ser do tipo 'remessa.dat' ou 'remessa.p0*'");
            return false;
        }
        return true;
    }

    /**
     * A text field that cannot be edited, with a focus listener whose gained and lost handlers do
     * nothing.
     */
    class  MyJTextField extends JTextField{
        
        public MyJTextField(){
            super();
            this.setEditable(false);
            FocusListener list = new FocusAdapter(){
                public int conta;
                public void focusGained(FocusEvent e){
                    
                }
                public void focusLost(FocusEvent e){
                    
                    
                }
            };
            
            this.addFocusListener(list);
            
        }
        
    }

    //TABELA
    //Classe que pinta a cor de foco nas celulas editaveis da tabela
    class MyTableCellRenderer extends DefaultTableCellRenderer {
        /**
         * While these stay null, unselected cells take the table's own foreground and background
         * colours.
         */
        private Color unselectedForeground;
        private Color unselectedBackground;

        public MyTableCellRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus, int row,
                                                       int column) {
            if (isSelected) {
                super.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                super.setForeground(unselectedForeground != null ?
                                    unselectedForeground :
                                    table.getForeground());
                super.setBackground(unselectedBackground != null ?
                                    unselectedBackground :
                                    table.getBackground());
            }

            setFont(table.getFont());

            // A focused cell gets the focus border, and if it is also editable, white text on the
            // selection background replaces the colours set above.
            if (hasFocus) {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                if (table.isCellEditable(row, column)) {
                    super.setForeground(Color.WHITE);
                    super.setBackground(UIManager.getColor("Table.selectionBackground"));
                }
            } else {
                setBorder(noFocusBorder);
            }

            setValue(value);

            // A null value keeps the renderer's current alignment; any other value is
            // left-aligned.
            if (value != null) {
                setHorizontalAlignment(LEFT);
            }
            return this;
        }
    }

    /**
     * Shows a modal warning titled "Atenção" over this panel; validaTela uses it to explain why it
     * returned false.
     */
    public void exibeMensagemWarning(String mensagem) {
        JOptionPane.showMessageDialog(this, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

}
