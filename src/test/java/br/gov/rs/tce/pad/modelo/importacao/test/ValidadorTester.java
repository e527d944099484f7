/*
 * Runs a Swing test window that checks accounting files against an embedded Derby database. The
 * constructor builds the combo models, lays out the window, loads the file catalogue from
 * src/arquivos.xml, then restores the last form values from config.properties. A background thread
 * (thBanco) opens the shared connection, and start or Executa builds a SituacaoVerificacao from
 * the form and runs the checks on another thread (th), which waits for thBanco first. Events from
 * the checks go to ModeloTabelaVerificacao, which fills the message table and the progress label.
 * Closing the window saves the form and shuts Derby down.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.CondicaoComando;
import br.gov.rs.tce.pad.beans.types.EventoImportacao;
import br.gov.rs.tce.pad.excecao.CargaCanceladaException;
import br.gov.rs.tce.pad.excecao.RegraDesabilitadaException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.verificacao.ExecutorRegras;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ValidadorTester extends JFrame
{

  /**
   * Derby connection shared by the UI and the worker threads. It stays null until the thread
   * started by abreBanco succeeds, and shutdown sets it back to null. Autocommit is off, so writes
   * persist only through the commit in the start worker.
   */
  Connection conexao;
  /**
   * Thread that opens conexao; workers join it so they read conexao only after the open attempt
   * has finished.
   */
  Thread thBanco;
  /**
   * File catalogue that every list entry and rule lookup is resolved against; jbInit loads it
   * before any handler can run, and the reload button replaces it.
   */
  Arquivos arquivos;
  private JScrollPane spArquivos = new JScrollPane();

  private XYLayout xYLayout1 = new XYLayout();
  private JList lArquivos = new JList();

  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JButton btntodos = new JButton();
  private JToggleButton jToggleButton1 = new JToggleButton();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JLabel jLabel6 = new JLabel();
  private JTextField edDiretorio = new JTextField();
  private JTextField edCnpj = new JTextField();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JComboBox jComboBox1 = new JComboBox();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JTextField edAno = new JTextField();
  private JButton jButton3 = new JButton();
  private JLabel jLabel5 = new JLabel();
  private JComboBox jComboBox2 = new JComboBox();
  private JLabel lblArquivo = new JLabel();
  private ComboBoxModel comboBoxModel1;
  private ComboBoxModel comboBoxModel2;
  /**
   * Keys of config.properties; PERIODO and TIPO_SETOR hold combo indices, not label text.
   */
  public final static String DIR_PROPERTY = "dir";
  public final static String EXERCICIO = "exercicio";
  public final static String CNPJ = "cnpj";
  public final static String TIPO_SETOR = "tipo-setor";

  public final static String PERIODO = "periodo";
  private JTable jTable1 = new JTable();
  private JCheckBox ckDepedencias = new JCheckBox();
  private JScrollPane jScrollPane2 = new JScrollPane();
  private JList listRegras = new JList();
  private JButton btnRegra = new JButton();
  private Label lblProgresso = new Label();

  public ValidadorTester()
  {
    // Only the first character of each label is read as the period number, e.g. "3o. Bimestre"
    // gives 3, so each label must begin with one digit.
    Object[] itens =
    { "1o. Bimestre", "2o. Bimestre", "3o. Bimestre", "4o. Bimestre", "5o. Bimestre", "6o. Bimestre" };
    comboBoxModel1 = new DefaultComboBoxModel(itens);
    // The first character becomes the sector code, e.g. "C - Camara" gives "C".
    Object[] itens2 =
    { "P - Prefeitura", "C - Camara", "A - Autarquia", "F - Fundação 4320/64", "S - Consorcio 6404/76",
        "E - Empresa", "T - Fundação - 6404/76", "O - Consórcio - 4320/64" };
    comboBoxModel2 = new DefaultComboBoxModel(itens2);
    // A layout failure is only printed, and construction goes on with whatever was built.
    try
    {
      this.jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Path is relative to the working directory. The file is expected to hold all five keys
    // written on close; a missing index key makes Integer.parseInt throw.
    File f = new File("config.properties");
    if (f.exists())
    {
      Properties prop = new Properties();
      try
      {
        prop.load(new FileInputStream(f));
      }
      catch (IOException e)
      {
        // A read failure is only printed, and the code below still reads from the empty
        // properties.
        e.printStackTrace();
      }
      this.edDiretorio.setText(prop.getProperty(DIR_PROPERTY));
      this.edAno.setText(prop.getProperty(EXERCICIO));
      this.edCnpj.setText(prop.getProperty(CNPJ));
      this.jComboBox2.setSelectedIndex(Integer.parseInt(prop.getProperty(TIPO_SETOR)));
      this.jComboBox1.setSelectedIndex(Integer.parseInt(prop.getProperty(PERIODO)));
    }
    else
    {
      // Defaults with no saved file: first period, first sector, year 2004, directory C:\, and an
      // empty CNPJ.
      this.comboBoxModel1.setSelectedItem(itens[0]);
      this.comboBoxModel2.setSelectedItem(itens2[0]);
      this.edAno.setText("2004");
      this.edDiretorio.setText("C:\\");
    }
    // The windowClosing listener added in jbInit still runs before exit, so settings are saved and
    // Derby is shut down.
    this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

  }

  /**
   * Binds the combo models, places every component at fixed XY positions, attaches the handlers,
   * loads the file list and registers the save-on-close listener.
   */
  private void jbInit() throws Exception
  {
    // Models must be bound here, before the constructor restores selections by index on these
    // combos.
    jComboBox2.setModel(comboBoxModel2);
    jComboBox1.setModel(comboBoxModel1);
    this.getContentPane().setLayout(xYLayout1);
    this.setTitle("Validador");
    xYLayout1.setWidth(1069);
    xYLayout1.setHeight(533);
    jButton1.setText("start");
    jButton1.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          jButton1_actionPerformed(e);
        }
      });
    btntodos.setText("ALL");
    jToggleButton1.setText("Banco Derby fechado");
    jToggleButton1.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          jToggleButton1_actionPerformed(e);
        }
      });
    jPanel2.setLayout(xYLayout2);
    jPanel2.setPreferredSize(new Dimension(595, 120));
    jLabel6.setText("Versão 1.0 - Beta");
    jLabel1.setText("Diretório:");
    jLabel2.setText("CNPJ:");
    jLabel3.setText("Período:");
    jLabel4.setText("Ano exercício:");
    jButton3.setText("Procurar");
    jButton3.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          jButton2_actionPerformed(e);
        }
      });
    jLabel5.setText("Tipo setor:");
    // ckFK and ckPK are declared further down, but instance field initializers run before the
    // constructor body, so they already exist here.
    jPanel2.add(ckFK, new XYConstraints(510, 65, 73, 23));
    jPanel2.add(ckPK, new XYConstraints(510, 40, -1, -1));
    jPanel2.add(ckDepedencias, new XYConstraints(375, 65, 130, 25));
    jPanel2.add(jLabel6, new XYConstraints(510, 5, 110, 15));
    jPanel2.add(edDiretorio, new XYConstraints(90, 10, 295, 20));
    jPanel2.add(edCnpj, new XYConstraints(90, 35, 110, 20));
    jPanel2.add(jLabel1, new XYConstraints(10, 15, 50, 15));
    jPanel2.add(jLabel2, new XYConstraints(10, 40, 35, 15));
    jPanel2.add(jComboBox1, new XYConstraints(215, 65, 140, 20));
    jPanel2.add(jLabel3, new XYConstraints(170, 65, 45, 15));
    jPanel2.add(jLabel4, new XYConstraints(10, 60, 75, 15));
    jPanel2.add(edAno, new XYConstraints(90, 60, 65, 20));
    jPanel2.add(jButton3, new XYConstraints(395, 10, 95, 20));
    jPanel2.add(jLabel5, new XYConstraints(210, 40, 55, 15));
    jPanel2.add(jComboBox2, new XYConstraints(290, 35, 140, 20));
    jScrollPane2.getViewport().add(listRegras, null);
    this.getContentPane().add(btnRecargaXML, new XYConstraints(450, 95, 155, 25));
    this.getContentPane().add(button1, new XYConstraints(330, 95, -1, -1));
    this.getContentPane().add(lblProgresso, new XYConstraints(640, 475, -1, -1));
    this.getContentPane().add(btnRegra, new XYConstraints(905, 10, 95, 25));
    this.getContentPane().add(jScrollPane2, new XYConstraints(900, 40, 130, 430));
    this.getContentPane().add(lblArquivo, new XYConstraints(15, 480, 455, 15));
    this.getContentPane().add(jPanel2, new XYConstraints(0, 0, 625, 90));
    this.getContentPane().add(jToggleButton1, new XYConstraints(155, 95, 145, 25));
    this.getContentPane().add(btntodos, new XYConstraints(730, 15, 73, 23));
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, new XYConstraints(5, 130, 680, 340));
    this.getContentPane().add(jButton1, new XYConstraints(15, 95, 73, 23));
    spArquivos.getViewport().add(lArquivos, null);
    this.getContentPane().add(spArquivos, new XYConstraints(695, 40, 180, 430));
    btnRegra.setText("Executa");
    ckDepedencias.setText("Valida dependencias");
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    btntodos.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          btntodos_actionPerformed(e);
        }
      });
    lblArquivo.setText("jLabel7");
    lArquivos.addMouseListener(new java.awt.event.MouseAdapter()
        {

          public void mouseClicked(MouseEvent e)
          {
            lArquivos_mouseClicked(e);
          }
        });
    btnRegra.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          btnRegra_actionPerformed(e);
        }
      });
    btnRecargaXML.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          recargaXML_actionPerformed(e);
        }
      });
    btnRecargaXML.setText("Recarrega arquivos.xml");
    // Both key options start on; the start handler copies their states into every catalogue file.
    ckPK.setState(true);
    ckFK.setState(true);
    ckFK.setLabel("Cria FK");
    ckPK.setLabel("Cria PK");
    jTable1.addMouseListener(new java.awt.event.MouseAdapter()
    {

        public void mouseClicked(MouseEvent e)
        {
          jTable1_mouseClicked(e);
        }
      });
    jTable1.setCellSelectionEnabled(false);
    button1.addActionListener(new java.awt.event.ActionListener()
      {

        public void actionPerformed(ActionEvent e)
        {
          button1_actionPerformed(e);
        }
      });
    button1.setText("Cancelar carga");
    lblProgresso.setText("0%");

    // Fills the file list once at build time; "Recarrega arquivos.xml" calls the same method
    // again.
    this.atualizaArquivosXML();
    this.addWindowListener(new java.awt.event.WindowAdapter()
      {

        @Override
        public void windowClosing(WindowEvent e)
        {
          // The indices stored here are what the constructor parses back on the next launch.
          Properties prop = new Properties();
          prop.setProperty(DIR_PROPERTY, edDiretorio.getText());
          prop.setProperty(EXERCICIO, edAno.getText());
          prop.setProperty(PERIODO, Integer.toString(jComboBox1.getSelectedIndex()));
          prop.setProperty(CNPJ, edCnpj.getText());
          prop.setProperty(TIPO_SETOR, Integer.toString(jComboBox2.getSelectedIndex()));
          try
          {
            prop.store(new FileOutputStream("config.properties"), null);
          }
          catch (IOException ioe)
          {
            ioe.printStackTrace();
          }
          // Closes the connection and stops the Derby engine before the frame exits.
          shutdown();
        }
      });

  }

  /**
   * Builds a fresh Remessa from the form fields on each run. A non-numeric year makes
   * Integer.parseInt throw on the event thread, before any worker starts. CNPJ and directory are
   * taken exactly as typed.
   */
  private SituacaoVerificacao constroiSituacaoVerificacao()
  {
    SituacaoVerificacao situacao = new SituacaoVerificacao();
    Remessa rem = new Remessa();
    rem.setAnoExercicio(Integer.parseInt(this.edAno.getText()));
    rem.setCnpjEntidade(this.edCnpj.getText());
    rem.setDiretorioOrigem(this.edDiretorio.getText());
    String sel = (String) this.comboBoxModel1.getSelectedItem();
    // For example, "2o. Bimestre" gives substring "2", so the period is 2.
    rem.setPeriodoInformacoes(Integer.parseInt(sel.substring(0, 1)));
    sel = (String) this.comboBoxModel2.getSelectedItem();
    rem.setTipoSetor(sel.substring(0, 1));
    situacao.setRemessa(rem);
    return situacao;
  }

  /**
   * Last worker started by start or Executa; "Cancelar carga" acts only on this thread.
   */
  Thread th;
  /**
   * Derby database directory, set by the toggle's chooser or defaulted by abreBanco.
   */
  String dirBD;
  /**
   * If the toggle shows the database closed, this only starts the open thread and does not wait.
   * The worker below joins thBanco before it touches conexao.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {

    if (!this.jToggleButton1.isSelected())
    {
      abreBanco();
    }
    final SituacaoVerificacao situacao = this.constroiSituacaoVerificacao();
    // A new model per run clears the previous messages from the table; the same object receives
    // the verification events.
    final ModeloTabelaVerificacao listener = new ModeloTabelaVerificacao(situacao);
    this.jTable1.setModel(listener);
    this.lblArquivo.setText("Carregando regras de verificação e configuração de arquivos contábeis...");
    Arquivos arq = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
    this.lblArquivo.setText("Regras de verificação e configuração de arquivos contábies carregados.");

    // The flags are written onto every file in the catalogue, not only the selected ones.
    Arquivo arqs2[] = arquivos.getTodosArquivos();
    for (int i = 0; i < arqs2.length; i++)
    {
      Arquivo a = arqs2[i];

      a.setCriaChavePrimaria(ckPK.getState());
      a.setCriaChaveEstrangeira(ckFK.getState());
    }

    // List entries are identifier strings, so each one is turned back into its Arquivo through
    // Arquivo.criaIdenficadorArquivo.
    final ArrayList selecionados = new ArrayList();
    lArquivos.getModel();
    Object[] selecao = lArquivos.getSelectedValues();
    for (int i = 0; i < selecao.length; i++)
    {
      String s = (String) selecao[i];

      selecionados.add(arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo(s)));
    }
    final JFrame f = this;

    th = new Thread()
      {

        @Override
        public void run()
        {
          VerificacaoArquivosControle verificacao = new VerificacaoArquivosControle(arquivos);
          try
          {
            // When the open thread has already finished, join returns at once; when a thread is
            // still opening, the check waits for it.
            if (thBanco != null)
            {
              thBanco.join();
            }
            // A null connection after the join means the open attempt failed.
            if (conexao != null)
            {
              verificacao.setValidaDependencias(ckDepedencias.isSelected());
              verificacao.verificaArquivos(situacao, conexao, listener, selecionados);
              JOptionPane.showMessageDialog(f, "Verificação finalizada.");
              if (conexao != null)
              {
                try
                {
                  // Autocommit is off, so the verification's database writes become permanent only
                  // through this commit.
                  conexao.commit();
                }
                catch (SQLException sqle)
                {
                  sqle.printStackTrace();
                }
              }
            }
            else
            {
              JOptionPane.showMessageDialog(f, "Não foi possivel abrir o banco de dados.");
            }
          }
          catch (CargaCanceladaException cce)
          {
            // Cancellation shows its message in the status label instead of a dialog.
            lblArquivo.setText(cce.getMessage());
          }
          catch (Throwable e)
          {
            // Any other error, runtime errors included, is printed and shown with its message.
            e.printStackTrace();

            JOptionPane.showMessageDialog(f, "Ocorreu um erro durante a execução, entre em contato com a equipe de suporte. (" + e.getMessage() + ").");
          }
        }
      };
    th.start();

  }

  /**
   * Handler of the "Procurar" button. It lists directories only, starting at C:/, and copies the
   * chosen path into the directory field only if that path exists.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {

    String filename = "C:/";
    JFileChooser fc = new JFileChooser(new File(filename));
    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int returnVal = fc.showOpenDialog(this);

    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      if (fc.getSelectedFile().exists())
      {
        edDiretorio.setText(fc.getSelectedFile().getAbsolutePath());
      }
      else
      {
        JOptionPane.showMessageDialog(this, "O diretorio informado não existe ou é inválido.");
      }
    }
  }

  /**
   * Abre ou fecha o banco Derby
   */
  private void jToggleButton1_actionPerformed(ActionEvent e)
  {
    // The toggle has already changed state when this runs, so "not selected" means the user asked
    // to close the database.
    if (!this.jToggleButton1.isSelected())
    {
      shutdown();
      this.jToggleButton1.setText("Banco Derby fechado");
    }
    else
    {

      // Chooser starts at a path relative to the working directory, the same default abreBanco
      // uses.
      String filename = "../PAD-Desktop/database";
      JFileChooser fc = new JFileChooser(new File(filename));
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int returnVal = fc.showOpenDialog(this);

      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
        if (fc.getSelectedFile().exists())
        {
          this.dirBD = fc.getSelectedFile().getAbsolutePath();
          // abreBanco starts a new thread only while conexao is null.
          abreBanco();
          this.jToggleButton1.setText("Banco Derby aberto");
        }
        else
        {
          JOptionPane.showMessageDialog(this, "O diretorio informado não existe ou é inválido.");
          // Reverting the toggle keeps it from showing the database open when nothing was opened.
          this.jToggleButton1.setSelected(false);
        }
      }
      else
      {
        this.jToggleButton1.setSelected(false);
      }

    }
  }

  public static void main(String[] args)
  {

    try
    {
      // Falls back to the default look and feel if the system one cannot be set.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    JFrame f = new ValidadorTester();
    f.pack();
    // show() is the older equivalent of setVisible(true).
    f.show();
  }

  /**
   * Returns at once; the connection is made on thBanco. While conexao is already set this does
   * nothing, and thBanco keeps pointing at the earlier, finished thread.
   */
  void abreBanco()
  {
    if (dirBD == null)
    {
      dirBD = "../PAD-Desktop/database";
    }
    if (conexao == null)
    {
      this.thBanco = new Thread()
        {

          @Override
          public void run()
          {
            // The thread updates the label and the toggle itself, so an open started implicitly by
            // start or Executa also ends with the toggle selected.
            lblArquivo.setText("Abrindo banco de dados...");
            conexao = criaConexaoDB(dirBD);
            if (conexao != null)
            {
              lblArquivo.setText("Banco de dados aberto.");
              jToggleButton1.setText("Banco Derby aberto");
              jToggleButton1.setSelected(true);
            }
            else
            {
              lblArquivo.setText("Banco de dados NÃO foi aberto.");
              // criaConexaoDB returns null on any failure, which leaves the next run free to try
              // again.
              conexao = null;
            }
          }
        };
      this.thBanco.start();

    }

  }

  /**
   * Table model that reads rows directly from the SituacaoVerificacao's message list, so new
   * messages appear only after fireTableDataChanged is called from trataEvento.
   */
  class ModeloTabelaVerificacao extends AbstractTableModel implements ImportacaoListener
  {

    SituacaoVerificacao _situacao;

    public ModeloTabelaVerificacao(SituacaoVerificacao situacao)
    {
      _situacao = situacao;
    }
    String[] columnNames =
    { "Num.", "Tipo", "Arquivo", "Código", "Texto" };

    /**
     * Columns follow columnNames in order; a column index above 4 yields null.
     */
    public Object getValueAt(int line, int col)
    {
      MensagemInstancia msg = (MensagemInstancia) _situacao.getMensagens().get(line);
      Object value = null;
      switch (col)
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
      return columnNames.length;
    }

    public String getColumnName(int index)
    {
      return columnNames[index];
    }

    public int getRowCount()
    {
      // Counted on every call, so the row count follows the list as the checks add messages.
      return _situacao.getMensagens().size();

    }

    public SituacaoVerificacao getSituacao()
    {
      return _situacao;
    }

    /**
     * Dispatches on the numeric event type. Type 0 shows the file name; 3 updates progress; 6 does
     * nothing; 1 updates progress and refreshes the rows; 7 sets the column widths and refreshes.
     * Any other type is ignored.
     */
    public void trataEvento(ImportacaoEvento evento)
    {
      if (evento.getTipoEvento() == 0)
      {
        lblArquivo.setText("Carregando: " + evento.getNomeArquivo());
      }
      else if (evento.getTipoEvento() == 3)
      {
        atualizaProgresso(evento);
      }
      else if (evento.getTipoEvento() == 6)
      {

      }
      else if (evento.getTipoEvento() == 1)
      {
        atualizaProgresso(evento);
        fireTableDataChanged();
      }
      else if (evento.getTipoEvento() == 7)
      {
        // Preferred widths in columnNames order, e.g. 300 for the message text column.
        int lc[] =
        { 12, 30, 30, 70, 300 };
        TableColumnModel modelo = jTable1.getColumnModel();
        for (int i = 0; i < lc.length; i++)
          modelo.getColumn(i).setPreferredWidth(lc[i]);

        fireTableDataChanged();
      }
    }
  }
  /**
   * Static percent formatter shared by all instances; for example, 0.456 formats as "46%".
   */
  static NumberFormat df = DecimalFormat.getPercentInstance();

  /**
   * Progress is bytes read over file size, e.g. 512 of 2048 gives 0.25 and the label shows "25%".
   */
  private void atualizaProgresso(ImportacaoEvento evento)
  {

    // Multiplying by 1.0 forces floating-point division instead of integer division.
    double lidos = evento.getMetadadosArquivoAtual().getBytesLidos() * 1.0;
    double total = evento.getMetadadosArquivoAtual().getTamanhoArquivo();
    double prg = lidos / total;

    lblProgresso.setText(df.format(prg));
  }

  /**
   * Loads the embedded Derby driver by class name, connects with a fixed user and turns autocommit
   * off. Any failure is printed and null is returned, which abreBanco reports in the status label.
   * The URL is built from the dirBD field.
   */
  private Connection criaConexaoDB(String dir)
  {
    Connection conexao = null;
    try
    {
      Class.forName("org.apache.derby.jdbc.EmbeddedDriver").newInstance();
      conexao = DriverManager.getConnection("jdbc:derby:" + dirBD, "PADWEB", "<DB_PASSWORD>");
      conexao.setAutoCommit(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return conexao;

  }

  /**
   * Clearing conexao lets the next abreBanco open a fresh connection; the URL with no database
   * name stops the whole embedded engine.
   */
  public void shutdown()
  {
    try
    {
      if (conexao != null && !conexao.isClosed())
      {
        conexao.close();
        conexao = null;
      }
      DriverManager.getConnection("jdbc:derby:;shutdown=true");
    }
    catch (SQLException se)
    {
      // Derby always signals shutdown with an exception
    }
  }
  /**
   * "Cancelar carga" button; it interrupts th.
   */
  private JButton button1 = new JButton();
  private Checkbox ckPK = new Checkbox();
  private Checkbox ckFK = new Checkbox();

  /**
   * Selects every entry, from index 0 through size - 1, so start runs over the whole catalogue.
   */
  private void btntodos_actionPerformed(ActionEvent e)
  {
    this.lArquivos.setSelectionInterval(0, this.lArquivos.getModel().getSize() - 1);
  }

  /**
   * Reloads the catalogue and the file list from src/arquivos.xml.
   */
  private JButton btnRecargaXML = new JButton();

  /**
   * Runs rules for the first selected file only. If the database is closed it waits here, on the
   * UI thread, for the open thread to finish. In the rules list, exactly one selected rule runs
   * that rule alone; no selection runs all rules of the file; several selected run nothing.
   */
  private void btnRegra_actionPerformed(ActionEvent e)
  {
    if (lArquivos.getSelectedValue() == null)
    {
      JOptionPane.showMessageDialog(this, "Selecione um arquivo antes de executar");
      return;
    }
    if (!jToggleButton1.isSelected())
    {
      abreBanco();
      if (thBanco == null)
      {
        JOptionPane.showMessageDialog(this, "Banco de dados precisa ser aberto antes de executar");
        return;
      }
      else
      {
        try
        {
          // Joining here makes conexao settled before it is placed in the context below.
          thBanco.join();
        }
        catch (InterruptedException ie)
        {
          return;
        }
      }
    }
    final SituacaoVerificacao situacao = constroiSituacaoVerificacao();
    final ModeloTabelaVerificacao listener = new ModeloTabelaVerificacao(situacao);
    // Resolved before the model is swapped, from the same identifier string the list displays.
    final Arquivo arq = arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo((String) lArquivos.getSelectedValue()));

    this.jTable1.setModel(listener);
    // Built with the table model as listener, so rule messages land in the table.
    final ExecutorRegras exec = new VerificacaoArquivosControle().constroiExecutorRegras(listener);
    List metalist = new ArrayList();
    metalist.add(arq);
    // Initializes metadata for just this one file against the directory field, then fetches it
    // back by identifier for the event.
    situacao.inicializaMetadadosArquivos(metalist, this.edDiretorio.getText());
    MetadadosArquivoContabil meta = situacao.getArquivoPorIdentificador(arq.getIdentificador());
    final ContextoVerificacao contexto = new ContextoVerificacao();
    // Rules reach the database through this context attribute rather than through the field.
    contexto.adicionaAtributo("pad.conexaoDB", conexao);
    final JFrame f = this;
    final ImportacaoEvento evento = new ImportacaoEvento(meta, contexto, situacao, 1);
    th = new Thread()
      {

        public void run()
        {
          // Selection counts are read when the thread runs, not when the button was pressed.
          if (listRegras.getSelectedIndices().length == 1)
          {
            try
            {
              lblArquivo.setText("Executando regra: " + listRegras.getSelectedValue());
              exec.executaRegraVerificacao((String) listRegras.getSelectedValue(), evento);
              JOptionPane.showMessageDialog(f, "Regra executada - " + listRegras.getSelectedValue());
            }
            catch (RegraDesabilitadaException re)
            {
              // A disabled rule is only printed; no dialog is shown.
              re.printStackTrace();
            }
          }
          else if (listRegras.getSelectedIndices().length == 0)
          {
            lblArquivo.setText("Executando regras contabeis para o arquivo: " + arq.getNomeCompleto());
            exec.executaRegrasVerificacao(arq, evento);
            JOptionPane.showMessageDialog(f, "Regras contabeis arquivo - " + arq.getNomeCompleto());
          }
        }
      };
    th.start();

  }

  /**
   * Fills the rules list only when exactly one file is selected, using its rules for CARGA with
   * condition APOS. A file with no associated rules gets an empty list. A multi-selection leaves
   * the previous list in place.
   */
  private void lArquivos_mouseClicked(MouseEvent e)
  {
    if (lArquivos.getSelectedIndices().length == 1)
    {
      DefaultListModel mdRegras = new DefaultListModel();
      Arquivo arq = arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo((String) lArquivos.getSelectedValue()));
      if (arq.getRegrasAssociadas() != null)
      {
        List regras = arq.getRegrasAssociadas().getRegrasAssociadas(EventoImportacao.CARGA, CondicaoComando.APOS);
        for (int j = 0; j < regras.size(); j++)
        {
          mdRegras.addElement(regras.get(j));
        }
      }
      listRegras.setModel(mdRegras);

    }

  }

  /**
   * Thread.interrupt only sets the interrupt status or wakes a blocking call; the run stops only
   * if the code running inside it reacts to that.
   */
  private void button1_actionPerformed(ActionEvent e)
  {
    if (th != null)
      th.interrupt();

  }

  private void jTable1_mouseClicked(MouseEvent e)
  {
    // A double-click on a selected row shows the message text from column 4 in a dialog and echoes
    // it to standard output.
    if (e.getClickCount() > 1 && this.jTable1.getSelectedRow() >= 0)
    {
      String msg = (String) this.jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 4);
      JOptionPane.showMessageDialog(this, msg);
      System.out.println("msg == " + msg);
    }

  }

  private void recargaXML_actionPerformed(ActionEvent e)
  {
    atualizaArquivosXML();

  }

  /**
   * Loads the catalogue from the relative path src/arquivos.xml and rebuilds the file list with
   * one identifier string per file, in catalogue order. Handlers turn those strings back into
   * files, so list entries and catalogue must come from the same load.
   */
  private void atualizaArquivosXML()
  {
    arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal", new File("src/arquivos.xml"), true);
    DefaultListModel md = new DefaultListModel();
    Arquivo[] arqs = arquivos.getTodosArquivos();
    new DefaultListModel();
    // Loops up to getArquivoCount and indexes the getTodosArquivos array, so both are expected to
    // report the same number of files.
    for (int i = 0; i < arquivos.getArquivoCount(); i++)
    {
      md.add(i,arqs[i].getIdentificador().toString());

    }
    lArquivos.setModel(md);
  }
}
