/*
 * A Swing window takes a source directory, CNPJ, fiscal year, bimester, sector type and file set,
 * checks those files against an embedded Derby database, and lists the resulting messages in a
 * table. The constructor creates the combo models before jbInit attaches them to the combos,
 * restores the last form values from config.properties, and saves them again on window close
 * before shutting Derby down. Pressing Verificar builds a Remessa from the form, opens the
 * connection once on a background thread, and runs the check on a worker thread while a timer
 * thread updates the elapsed-time label. ModeloTabelaVerificacao both serves the messages to the
 * table and receives import events that drive the progress bar.
 */
package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import oracle.adf.model.BindingContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PadVerificacaoBeta extends JFrame {
    BindingContext ctx = null;
    
    /**
     * Assigned by each run's worker thread from the file configuration that run loaded, so every
     * run replaces it.
     */
    VerificacaoArquivosControle verificacao;

    /**
     * Period choices; the first character of the selected label is parsed as the period number, so
     * each label must start with its digit.
     */
    private ComboBoxModel comboBoxModel1;
    private JPanel jPanel1 = new JPanel();
    private JScrollPane jScrollPane1 = null;
    /**
     * Sector choices; the first character of the selected label becomes the sector code sent with
     * the Remessa.
     */
    private ComboBoxModel comboBoxModel2;
    /**
     * Chooses which file set to check; the selected text is compared literally when a run starts.
     */
    private ComboBoxModel comboBoxModel3;
    
    /**
     * Shared between the worker and the timer thread: the timer loops while it is true, and the
     * worker clears it after the check and again in its finally block.
     */
    boolean contaTempo = true;
    DateFormat formatoTempo = new SimpleDateFormat("mm:ss");
    String tempoDecorrido = new String();
    
    /**
     * Keys in config.properties; tipo-setor and periodo hold combo indexes rather than label text.
     */
    public static final String DIR_PROPERTY = "dir";
    public static final String EXERCICIO = "exercicio";
    public static final String CNPJ = "cnpj";
    public static final String TIPO_SETOR = "tipo-setor";
    public static final String PERIODO = "periodo";
    
    
    static Log log = LogFactory.getLog(PadVerificacaoBeta.class);
    
    /**
     * Opened on the first Verificar and reused by later runs; auto-commit is off, so each run ends
     * in a commit or a rollback.
     */
    Connection conexao = null;
    
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JComboBox jComboBox2 = new JComboBox<>();
    private JComboBox jComboBox3 = new JComboBox<>();
    private JLabel jLabel5 = new JLabel();
    private JButton jButton2 = new JButton();
    private JTextField edAno = new JTextField();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JComboBox jComboBox1 = new JComboBox<>();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JTextField edCnpj = new JTextField();
    private JTextField edDiretorio = new JTextField();
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JProgressBar progresso = new JProgressBar();
    private JLabel lblArquivo = new JLabel();
    private BorderLayout borderLayout2 = new BorderLayout();
    private JLabel jLabel6 = new JLabel();
    private JLabel lblTempo = new JLabel();
    private XYLayout xYLayout3 = new XYLayout();

    /**
     * Places the form fields at fixed pixel positions in the top panel, the progress bar and
     * Verificar button in the bottom panel, and the table in the centre; it must run after the
     * combo models exist because it hands them to the combos.
     */
    private void jbInit() throws Exception
    {
        this.setSize(new Dimension(640, 500));
        this.setTitle("M\u00f3dulo Validador/Extrator Dados");
        jPanel1.setLayout(xYLayout3);
        jPanel2.setLayout(xYLayout1);
        jPanel2.setPreferredSize(new Dimension(595, 120));
        jComboBox2.setModel(comboBoxModel2);
        jComboBox3.setModel(comboBoxModel3);
        jLabel5.setText("Tipo setor:");
        jButton2.setText("Procurar");
        jButton2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton2_actionPerformed(e);
            }
        });
        jLabel4.setText("Ano exerc\u00edcio:");
        jLabel3.setText("Per\u00edodo:");
        jComboBox1.setModel(comboBoxModel1);
        jLabel2.setText("CNPJ:");
        jLabel1.setText("Diret\u00f3rio:");
        jPanel3.setLayout(xYLayout2);
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        jButton1.setText("Verificar");
        jButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        jLabel6.setText("Vers\u00e3o 1.0 - Beta");
        lblTempo.setText("00:00");
        lblTempo.setToolTipText("null");
        jPanel2.add(jLabel6, new XYConstraints(510, 5, 110, 15));
        jPanel2.add(edDiretorio, new XYConstraints(90, 10, 295, 20));
        jPanel2.add(edCnpj, new XYConstraints(90, 35, 110, 20));
        jPanel2.add(jLabel1, new XYConstraints(10, 15, 50, 15));
        jPanel2.add(jLabel2, new XYConstraints(10, 40, 35, 15));
        jPanel2.add(jComboBox1, new XYConstraints(215, 85, 140, 20));
        jPanel2.add(jLabel3, new XYConstraints(165, 90, 45, 15));
        jPanel2.add(jLabel4, new XYConstraints(10, 90, 75, 15));
        jPanel2.add(edAno, new XYConstraints(90, 85, 65, 20));
        jPanel2.add(jButton2, new XYConstraints(395, 10, 95, 20));
        jPanel2.add(jLabel5, new XYConstraints(10, 65, 55, 15));
        jPanel2.add(jComboBox2, new XYConstraints(90, 60, 140, 20));

        jPanel2.add(jComboBox3, new XYConstraints(90, 50, 140, 20));
        jPanel3.add(lblTempo, new XYConstraints(585, 5, 40, 15));
    
        jPanel3.add(lblArquivo, new XYConstraints(5, 30, 480, 15));
        jPanel3.add(progresso, new XYConstraints(5, 5, 575, 20));
        jPanel3.add(jButton1, new XYConstraints(495, 30, 115, 25));
        // With auto-resize off, columns keep their own widths and the scroll pane scrolls
        // horizontally instead of squeezing them.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The scroll pane is created here around the table; the field starts out null.
        jScrollPane1 = new JScrollPane(jTable1);
        this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
        this.getContentPane().add(jPanel2, BorderLayout.NORTH);
        this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    }

    public PadVerificacaoBeta()
    {
        initializeADFModel();
        progresso.setStringPainted(true);

        // A DefaultComboBoxModel built from an array selects its first entry.
        Object[] itens = {"1o. Bimestre", "2o. Bimestre", "3o. Bimestre", "4o. Bimestre", "5o. Bimestre", "6o. Bimestre"};
        comboBoxModel1 = new DefaultComboBoxModel(itens);
        jTable1.getColumnModel();
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        Object[] itens2 = {"P - Prefeitura", "C - Camara", "A - Autarquia", "F - Funda\u00e7\u00e3o 4320/64",
                           "S - Consorcio 6404/76",
                           "E - Empresa", "T - Funda\u00e7\u00e3o - 6404/76", "O - Cons\u00f3rcio - 4320/64"};
        comboBoxModel2 = new DefaultComboBoxModel(itens2);
        
        // These labels are matched character for character in jButton1_actionPerformed, so
        // rewording one here changes which operation is chosen.
        Object[] itens3 = {"Verificar os arquivos de informa\u00e7\u00f5es complementares", "Verificar os arquivos de informa\u00e7\u00f5es"};
        comboBoxModel3 = new DefaultComboBoxModel(itens3);
        try
        {
            // A failure in jbInit is only printed, and construction continues with whatever layout
            // was built.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Resolved against the working directory; the close handler writes the same relative path.
        File f = new File("config.properties");
        if ( f.exists() ) {
            Properties prop = new Properties();
            try {
                // If loading fails, the Properties stay empty and each getProperty below returns
                // null.
                prop.load( new FileInputStream( f ) );
            } catch ( IOException e ) {
                e.printStackTrace();
            }
            edDiretorio.setText( prop.getProperty( DIR_PROPERTY ) );
            edAno.setText( prop.getProperty( EXERCICIO ) );
            edCnpj.setText( prop.getProperty( CNPJ ) );
            // The saved indexes are parsed back; a missing or non-numeric entry makes parseInt
            // throw from the constructor. The file-set combo is not saved, so it starts on its
            // model's first entry.
            jComboBox2.setSelectedIndex( Integer.parseInt ( prop.getProperty( TIPO_SETOR  ) ) );
            jComboBox1.setSelectedIndex( Integer.parseInt ( prop.getProperty( PERIODO  ) ) );
        }
        else {
            // First-run defaults, used when no config.properties exists.
            comboBoxModel1.setSelectedItem( itens[0] );
            comboBoxModel2.setSelectedItem( itens2[0] );
            comboBoxModel3.setSelectedItem( itens3[0] );
            edAno.setText( "2004" );
            edDiretorio.setText( "C:\\" );
        }

        // On closing, the form is saved in the format the constructor reads back, with period and
        // sector stored as indexes, and then Derby is shut down.
        this.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e ) {
                Properties prop = new Properties();
                prop.setProperty( DIR_PROPERTY, edDiretorio.getText() );
                prop.setProperty( EXERCICIO, edAno.getText() );
                prop.setProperty( PERIODO, Integer.toString( jComboBox1.getSelectedIndex() ) );
                prop.setProperty( CNPJ, edCnpj.getText() );
                prop.setProperty( TIPO_SETOR, Integer.toString( jComboBox2.getSelectedIndex() ) );
                try {
                    prop.store( new FileOutputStream( "config.properties" ), null );
                } catch ( IOException ioe ) {
                    ioe.printStackTrace();
                }
                shutdown();
            }
        } );
        
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);       
    }

    /**
     * One instance is created per run over that run's SituacaoVerificacao, with one table row per
     * message; the same object is passed to verificaArquivos as its listener, so import events
     * update the progress bar and refresh the rows.
     */
    class ModeloTabelaVerificacao extends AbstractTableModel implements ImportacaoListener
    {
        SituacaoVerificacao _situacao;
        String[] columnNames = {"Num.", "Tipo", "Arquivo", "C\u00f3digo", "Texto"};

        public ModeloTabelaVerificacao( SituacaoVerificacao situacao )
        {
            _situacao = situacao;
        }

        public Object getValueAt( int row, int col )
        {
            MensagemInstancia msg =
                    (MensagemInstancia) _situacao.getMensagens().get( row );
            Object value = null;
            // Column indexes follow the order of columnNames; an index outside 0..4 yields null.
            switch ( col )
            {
            case 0:
                value = msg.getIndicador();
                break;
            case 1:
                value = msg.getTipo();
                break;

            case 2:
                value = msg.getArquivo();
                break;
            case 3:
                value = msg.getCodigoMensagem();
                break;
            case 4:
                value = msg.getTexto();
                break;
            }

            return value;
        }

        public int getColumnCount()
        {
            // Fixed at five to match the length of columnNames.
            return 5;
        }

        public String getColumnName( int index )
        {
            return columnNames[ index ];
        }


        public int getRowCount()
        {
            // Read from the live message list, but the table repaints only when an event of type 1
            // fires fireTableDataChanged.
            return _situacao.getMensagens().size();
        }

        public SituacaoVerificacao getSituacao()
        {
            return _situacao;
        }


        /**
         * Type 0 starts a file, type 6 shows the rule being run, and type 1 fills the bar and
         * refreshes the table; type 3 and every other type change nothing.
         */
        public void trataEvento( ImportacaoEvento evento )
        {
            if ( evento.getTipoEvento() == 0 )
            {
                // A null string puts the bar back to percentage text, clearing any rule text left
                // by a type 6 event.
                progresso.setString( null );
                lblArquivo.setText( "Carregando: " +
                                    evento.getNomeArquivo() );
                // The maximum is counted in thousands of bytes with truncation, e.g. a
                // 2,500,000-byte file gives 2500, and a file under 1000 bytes gives 0.
                progresso.setMaximum( (int) ( evento.getMetadadosArquivoAtual().getTamanhoArquivo() / 1000 ) );
                progresso.setValue( 0 );
            }
            else if ( evento.getTipoEvento() == 3 )
            {

            }
            else if ( evento.getTipoEvento() == 6 )
            {
                progresso.setString( "Executando regra: "+evento.getCodigoMensagemRegra() );
            }
            else if ( evento.getTipoEvento() == 1 )
            {
                progresso.setValue( progresso.getMaximum() );
                fireTableDataChanged();
            }
        }


    }

    public static void main( String[] args )
            throws Exception
    {
        // The look and feel is set before any component is created, and the frame is then built on
        // the event dispatch thread.
        UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
        javax.swing.SwingUtilities.invokeLater( new Runnable() {
            public void run()
            {
                PadVerificacaoBeta v = new PadVerificacaoBeta();
                v.setVisible( true );
            }
        } );
    }

    /**
     * Although declared after the constructor, this field initializer runs before the constructor
     * body, so the table already exists when the constructor uses it.
     */
    private JTable jTable1 = new JTable();
    private BorderLayout borderLayout1 = new BorderLayout();
    private BorderLayout borderLayout3 = new BorderLayout();

    /**
     * Starts one verification run. The Verificar button stays disabled until the run ends, so a
     * second run cannot overlap the first on conexao, contaTempo and verificacao.
     */
    private void jButton1_actionPerformed( ActionEvent e )
    {
        SituacaoVerificacao situacao = new SituacaoVerificacao();

        // A fresh model per run discards the rows of the previous run.
        ModeloTabelaVerificacao listener = new ModeloTabelaVerificacao( situacao );
        jTable1.setModel( listener );

        Remessa rem = new Remessa();
        // A non-numeric year throws NumberFormatException here, before the button is disabled or
        // any thread starts.
        rem.setAnoExercicio( Integer.parseInt( edAno.getText() ) );
        rem.setCnpjEntidade( edCnpj.getText() );
        rem.setDiretorioOrigem( edDiretorio.getText() );
        String sel = (String) comboBoxModel1.getSelectedItem();
        // The digit that starts the label is the bimester, and doubling it gives its last month,
        // e.g. "4o. Bimestre" gives period 4 and month 8.
        rem.setPeriodoInformacoes( Integer.parseInt( sel.substring( 0, 1 ) ) );
        rem.setMes( rem.getPeriodoInformacoes() * 2 );
        sel = (String)comboBoxModel2.getSelectedItem();
        // E.g. "C - Camara" yields sector code "C".
        rem.setTipoSetor( sel.substring( 0, 1 ) );
        sel = (String) comboBoxModel3.getSelectedItem();
        // The first label selects operation 6 and any other selects operation 1.
        if ("Verificar os arquivos de informa\u00e7\u00f5es complementares".equals(sel) ) {
            rem.setTipoOperacao(6);    
        }
        else {
            rem.setTipoOperacao(1);
        }
        situacao.setRemessa( rem );

        // The connection is opened only while none exists; thBanco keeps its first thread, and
        // joining a thread that has already ended returns at once.
        if ( conexao == null ) {
            thBanco = new Thread() {
                public void run()
                {
                    lblArquivo.setText( "Abrindo banco de dados..." );
                    conexao = criaConexaoDB();
                    lblArquivo.setText( "Banco de dados aberto." );
                }
            };
            thBanco.start();
        }
        final PadVerificacaoBeta f = this;
        // iniTime is taken when the timer is constructed, that is, on the click; the loop re-reads
        // contaTempo only once per second, so it can stop up to a second late.
        final Thread thTimer = new Thread()
        {
            final long iniTime = System.currentTimeMillis();
            public void run() {
                while (contaTempo) { 
                    long tempoTranscorrido = System.currentTimeMillis() - iniTime;
                    lblTempo.setText(formataTempo(tempoTranscorrido));
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        };
        
        Thread th = new Thread() {
            public void run()
            {
                f.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
                lblArquivo.setText( "Carregando regras de verifica\u00e7\u00e3o e configura\u00e7\u00e3o de arquivos cont\u00e1beis..." );
                Arquivos arquivos = null;
                // Operation 6 loads the "arquivos-complementares" configuration, and every other
                // operation loads "arquivos-principal".
                if ( 6 == situacao.getRemessa().getTipoOperacao() )
                        arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-complementares");
                else
                        arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
                lblArquivo.setText( "Regras de verifica\u00e7\u00e3o e configura\u00e7\u00e3o de arquivos cont\u00e1bies carregados." );
                verificacao = new VerificacaoArquivosControle( arquivos );
                try {
                    if (thBanco != null) {
                        try {
                            // Waits for the opening thread so that conexao is either set or known
                            // to have failed.
                            thBanco.join();
                        } catch ( InterruptedException ie ) {
                            ie.printStackTrace();
                        }
                    }
                    // criaConexaoDB returns null on any failure; this early return still passes
                    // through the finally block, and the timer is never started.
                    if (conexao == null)  {
                        JOptionPane.showMessageDialog( f, "N\u00e3o foi possivel abrir o banco de dados." );

                        return;
                    }
                    // Set before the timer starts so its loop runs on this run as well as on later
                    // ones.
                    contaTempo = true;
                    thTimer.start();
                    verificacao.verificaArquivos(situacao, conexao, listener);
                    contaTempo = false;
                    JOptionPane.showMessageDialog( f,
                                                   "Verifica\u00e7\u00e3o finalizada." );
                    if (conexao != null) {
                        try {
                            // Makes the run's writes permanent, because auto-commit was turned off
                            // when the connection was opened.
                            conexao.commit();
                        } catch ( SQLException e ) {
                            e.printStackTrace();
                        }
                    }

                } catch ( Throwable e ) {
                    e.printStackTrace();
                    log.error( e );
                    if (conexao != null) {
                        try {
                            // Any Throwable from the steps above undoes the run's uncommitted work
                            // before the message with the exception text is shown.
                            conexao.rollback();
                        } catch ( SQLException se ) {
                            se.printStackTrace();
                        }
                    }
                    JOptionPane.showMessageDialog( f,
                                                   "Ocorreu um erro durante a execu\u00e7\u00e3o, entre em contato com a equipe da Exemplo Sistemas. (" +
                                                   e.getMessage() + ")." );
                }
                finally {
                    // The finally block runs on every path, including the early return, so the
                    // cursor and the button are always restored.
                    f.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
                    SwingUtilities.invokeLater( new Runnable() {
                        public void run()
                        {
                            // The button is re-enabled on the event dispatch thread.
                            jButton1.setEnabled( true );
                        }
                    } );
                    contaTempo = false;
                }
            }
        };

        jButton1.setEnabled( false );
        th.start();
    }

    Thread thBanco = null;
    /**
     * Loads the embedded Derby driver, opens the database in the ./database directory, and turns
     * off auto-commit; on any failure it prints the error and returns null, which the worker
     * reports as a failure to open the database.
     */
    private Connection criaConexaoDB() {
        Connection conexao = null;
        try {
            Class.forName( "org.apache.derby.jdbc.EmbeddedDriver" ).newInstance();
            conexao = DriverManager.getConnection( "jdbc:derby:./database", "PADWEB", "CHANGE_ME" );
            conexao.setAutoCommit( false );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return conexao;
    }
    private Connection criaConexaoOracleDB() {
        Connection conexao = null;
        try {
            Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
            conexao = DriverManager.getConnection("jdbc:oracle:thin:@db.example:1521:orades", "padweb", "CHANGE_ME");
            conexao.setAutoCommit(false);
        }
        catch(Exception e) {
            System.out.println("criaConexaoOracleDB: exception: "+e);
        }
        return conexao;
    }
    
    /**
     * Called from the window-closing handler after the form values are saved.
     */
    public void shutdown() {
        try
        {
          // throws an exception to indicate successful shutdown 
          DriverManager.getConnection("jdbc:derby:;shutdown=true");
          // Reached only if getConnection returns without throwing.
          conexao = null;
        }
        catch (SQLException se)
        {
             log.error( se );
        }

        // Logged whether or not an exception was caught above.
        log.info("Database shut down normally");
        
    }

    /**
     * Opens a chooser limited to directories, starting at C:/; an approved directory that exists
     * replaces the text in the field, and cancelling leaves the field unchanged.
     */
    private void jButton2_actionPerformed(ActionEvent e)
    {
        String filename = "C:/";
        JFileChooser fc = new JFileChooser(new File(filename));
        fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        int ret = fc.showOpenDialog(this);
        if(ret == JFileChooser.APPROVE_OPTION)
        {
              if (fc.getSelectedFile().exists())
                    edDiretorio.setText( fc.getSelectedFile().getAbsolutePath() );
                  else
                    JOptionPane.showMessageDialog(this, "O diretorio informado n\u00e3o existe ou \u00e9 inv\u00e1lido.");  
        }
    }

    private void initializeADFModel()
    {
    }

    /**
     * Shows the elapsed milliseconds as minutes and seconds, and also stores the result in
     * tempoDecorrido.
     */
    private String formataTempo(long tempo){
        Date date = new Date(tempo);
        tempoDecorrido = formatoTempo.format(date);
        return tempoDecorrido;
    }
}
