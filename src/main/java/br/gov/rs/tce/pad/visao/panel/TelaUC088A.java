/*
 * Swing window for editing the HTTP proxy settings, kept in a properties file with four keys:
 * proxy.servidor, proxy.porta, proxy.usuario and proxy.senha. The constructor builds the
 * components, then reads the file to restore any saved values. The two check boxes drive which
 * fields are enabled and which values are cleared. Ok writes the current state back to the file
 * and closes the window; Cancel closes it without writing. The PadModelo hooks do nothing, and
 * validaTela always returns true.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import oracle.adf.model.BindingContext;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC088A extends JFrame implements PadModelo{

  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel PnlNort = new JPanel();
  private JPanel PnlCenter = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private XYLayout xYLayout2 = new XYLayout();
  /**
   * Cancel and Ok share one row at the bottom of PnlCenter; their icons are loaded once, when the
   * field is initialised.
   */
  private JButton buttonCancel = new JButton("  Cancelar", PadImage.createImageIcon("imagens/cancelar.gif"));
  private JButton buttonOk = new JButton("  Ok", PadImage.createImageIcon("imagens/ok.gif"));
  private JLabel labelDesc1 = new JLabel();
  private JCheckBox ckProxy = new JCheckBox();
  private JLabel labelServidor = new JLabel();
  private JTextField tfServidor = new JTextField();
  private JLabel labelGate = new JLabel();
  private JTextField tfPorta = new JTextField();
  /**
   * Starts disabled; it is enabled when the proxy box is checked or when the file holds saved
   * server, port or credentials.
   */
  private JCheckBox ckAutenticacao = new JCheckBox();
  private JLabel labelUser = new JLabel();
  private JLabel labelPw = new JLabel();
  private JPasswordField tfSenha = new JPasswordField();
  private JTextField tfUsuario = new JTextField();
  // Localiza e nomeia o caminho onde deverão ser armazenadas as configurações do Proxy HTTP;
  private static final String ARQUIVO_PROPERTIES = "remessa/proxy.properties";

  //Contrutor
  public TelaUC088A() {
    // jbInit must run first: it disables the fields, and carregaConfigProxy then re-enables and
    // fills them from the file. In the reverse order, jbInit would disable them again.
    try {
      jbInit();
      carregaConfigProxy();
    }
    catch (Exception e) {
      // Any failure is only printed, so the window can still open partly set up or with nothing
      // restored.
      e.printStackTrace();
    }
  }

  //Inicializar o componente
  public void jbInit() throws Exception {
    // Closing disposes only this window rather than ending the application.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.setTitle("Configurações do Proxy");
    this.getContentPane().setLayout(borderLayout1);
    // The size is fixed and not resizable, because every child is placed at absolute XYConstraints
    // coordinates given as (x, y, width, height).
    this.setSize(new Dimension(403, 276));

    buttonCancel.setBackground(Color.lightGray);
    buttonCancel.setMnemonic('C');
    buttonCancel.setPreferredSize(new Dimension(115, 25));
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonCancel_actionPerformed(e);
      }
    });

    buttonOk.setBackground(Color.lightGray);
    buttonOk.setMnemonic('O');
    buttonOk.setSize(new Dimension(110, 25));
    buttonOk.setPreferredSize(new Dimension(115, 25));
    buttonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    }
);
    labelDesc1.setText("Configuração servidor Proxy");
    labelDesc1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    ckProxy.setText("Estou conectando à Internet através de um servidor Proxy HTTP.");
    ckProxy.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ckProxy_actionPerformed(e);
      }
    });

    labelServidor.setText("Servidor:");
    // All proxy and credential inputs start disabled until a check box or the saved file turns
    // them on.
    tfServidor.setEnabled(false);
    labelGate.setText("Porta:");
    tfPorta.setEnabled(false);
    ckAutenticacao.setText("Meu servidor requer autorização");
    ckAutenticacao.setEnabled(false);
    ckAutenticacao.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          ckAutenticacao_actionPerformed(e);
      }
    });

    labelUser.setText("Usuário:");
    labelPw.setText("Senha:");
    tfSenha.setEnabled(false);
    tfUsuario.setEnabled(false);
    this.getContentPane().add(PnlCenter, BorderLayout.CENTER);
    PnlNort.setSize(new Dimension(220, 150));
    PnlNort.setPreferredSize(new Dimension(375, 100));
    PnlNort.setMaximumSize(new Dimension(800, 600));
    PnlNort.setMinimumSize(new Dimension(275, 40));
    PnlNort.setLayout(xYLayout2);
    PnlNort.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    PnlCenter.setLayout(xYLayout1);
    PnlCenter.setSize(new Dimension(425, 175));
    PnlCenter.setMaximumSize(new Dimension(800, 600));
    PnlCenter.setPreferredSize(new Dimension(400, 175));
    PnlCenter.setMinimumSize(new Dimension(100, 100));
    PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    PnlCenter.add(labelDesc1,   new XYConstraints(10, 5, 175, 20));
    PnlCenter.add(buttonOk, new XYConstraints(60, 215, 110, 25));
    PnlCenter.add(buttonCancel, new XYConstraints(210, 215, 110, 25));

    PnlNort.add(tfUsuario, new XYConstraints(60, 105, 115, 20));
    PnlNort.add(tfSenha, new XYConstraints(60, 140, 115, 20));
    PnlNort.add(labelPw, new XYConstraints(20, 140, 40, 20));
    PnlNort.add(labelUser, new XYConstraints(15, 105, 55, 20));
    PnlNort.add(ckAutenticacao, new XYConstraints(10, 80, 185, 20));
    PnlNort.add(tfPorta, new XYConstraints(285, 40, 75, 20));
    PnlNort.add(labelGate, new XYConstraints(245, 40, 35, 20));
    PnlNort.add(tfServidor, new XYConstraints(60, 40, 165, 20));
    PnlNort.add(labelServidor, new XYConstraints(10, 40, 55, 20));
    PnlNort.add(ckProxy, new XYConstraints(10, 15, 345, 20));

    // PnlNort, despite its name, is nested inside PnlCenter at (5, 25), below the title label and
    // above the buttons.
    PnlCenter.add(PnlNort, new XYConstraints(5, 25, 380, 180));

  }
/**
 * @param args the command line arguments
 */
  public static void main(String[] args) throws Exception {
  try {
  // The look and feel has to be set before any component is built so that the window picks it up.
  UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
  }
  catch(Exception exemp){
  exemp.printStackTrace();
  }
  TelaUC088A panel = new TelaUC088A();
  panel.jbInit();
  panel.show();
  }

  /*
 * Inicializar e finalizar componentes
 */
  public void preparaTela() {
  }

  /**
   * The PadModelo hooks are left empty; this window takes no binding context and needs no
   * preparation or cleanup.
   */
  public void setBindingContext(BindingContext bindCtx) {
  }

  public final void finalizaTela() {
  }

  /**
   * Always reports the screen as valid, so any caller checking it proceeds.
   */
  public boolean validaTela() {
  return true;
  }

  private void ckProxy_actionPerformed(ActionEvent e) {
    boolean active   = ckProxy.isSelected();
    // The authentication state is read before anything changes. Re-checking the proxy box while
    // authentication is still selected therefore re-enables the user and password fields too.
    boolean activeAuth = ckAutenticacao.isSelected();

    if(active){
      tfPorta.setEnabled(active);
      tfServidor.setEnabled(active);
      ckAutenticacao.setEnabled(active);
      tfUsuario.setEnabled((activeAuth)&&(active));
      tfSenha.setEnabled((activeAuth)&&(active));
    }
    else{
      // Unchecking the proxy box clears the server and port text.
      tfServidor.setText(null);
      tfPorta.setText(null);

    }

    // The credentials are cleared whenever authentication is unchecked, whatever the state of the
    // proxy box.
    if(!activeAuth){
      tfUsuario.setText(null);
      tfSenha.setText(null);
    }
  }

  private void buttonCancel_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  private void buttonOk_actionPerformed(ActionEvent e) {
    // The file is saved before the window is disposed. A write error is only printed, and the
    // window still closes.
    salvaConfigProxy();
    this.dispose();
  }

  private void salvaConfigProxy(){
    // The relative path resolves against the process working directory. If the remessa directory
    // is absent, FileWriter throws and nothing is written.
    File     file        = new File(ARQUIVO_PROPERTIES);
    FileWriter fw        = null;
    InputStream is       = null;
    Properties props     = null;
    try{
      fw        = new FileWriter(file);
      // All four keys are always written. When a box is unchecked, its values are written empty,
      // e.g. "proxy.servidor=", which the loader treats as "not configured".
      if(ckProxy.isSelected()){
        fw.write("proxy.servidor="+tfServidor.getText()+"\n");
        fw.write("proxy.porta="+tfPorta.getText()+"\n");
      }
      else {
         fw.write("proxy.servidor="+"\n");
         fw.write("proxy.porta="+"\n");
       }
      if(ckAutenticacao.isSelected()){
         // Properties.load reads a backslash as an escape character, so each one is doubled. A
         // user such as DOMAIN\joe then reads back unchanged.
         fw.write("proxy.usuario="+tfUsuario.getText().replace("\\", "\\\\")+"\n");
         fw.write("proxy.senha="+tfSenha.getText().replace("\\", "\\\\")+"\n");
      }
      else{
         fw.write("proxy.usuario="+"\n");
         fw.write("proxy.senha="+"\n");
      }
      fw.close();
    }
    catch(java.io.IOException e){
      e.printStackTrace();
    }
  }

  /**
   * Restores the screen from the file when it exists. With no file, every control keeps the
   * disabled state that jbInit gave it.
   */
  private void carregaConfigProxy(){
    try{
      File file = new File(ARQUIVO_PROPERTIES);
      InputStream  is = null;
      Properties props = null;
      if(file.exists()){
        is = new FileInputStream(file);
        props = new Properties();
        props.load(is);
        String porta      = props.getProperty("proxy.porta");
        String servidor   = props.getProperty("proxy.servidor");
        String usuario    = props.getProperty("proxy.usuario");
        String senha      = props.getProperty("proxy.senha");

        // The proxy is marked active only when both values are non-empty. With porta=8080 and an
        // empty servidor, the box stays unchecked and the fields stay blank.
        if((!porta.equals(""))&&(!servidor.equals(""))){
          ckProxy.setSelected(true);
          tfServidor.setEnabled(true);
          tfPorta.setEnabled(true);
          tfPorta.setText(props.getProperty("proxy.porta"));
          tfServidor.setText(props.getProperty("proxy.servidor"));
          ckAutenticacao.setEnabled(true);
        }

        // Authentication is restored only when both the user and the password are non-empty. It
        // also enables the authentication box on its own, even when the proxy values were empty.
        if((!usuario.equals(""))&&(!senha.equals(""))){
          ckAutenticacao.setEnabled(true);
          ckAutenticacao.setSelected(true);
          tfUsuario.setEnabled(true);
          tfUsuario.setText(usuario);
          tfSenha.setEnabled(true);
          tfSenha.setText(senha);
        }
         is.close();
      }

    }
      catch(java.io.IOException e){
        e.printStackTrace();
      }
    }

    /**
     * Lets other code ask whether the user chose to connect through a proxy.
     */
    public boolean getCheckProxy(){
      return ckProxy.isSelected();
    }

    private void ckAutenticacao_actionPerformed(ActionEvent e) {
      // When authentication is checked, the user and password fields are enabled. When it is
      // unchecked, their text is cleared, so a later save writes them empty.
      boolean activeAuth = ckAutenticacao.isSelected();

      if(activeAuth){
        tfUsuario.setEnabled(activeAuth);
        tfSenha.setEnabled(activeAuth);
      }
      else{
        tfUsuario.setText(null);
        tfSenha.setText(null);
      }
    }
}
