/*
 * Swing applet that signs two Base64-encoded digests, passed as the hashTXT and hashXML
 * parameters, using a certificate file and password chosen by the user. jbInit builds the
 * absolutely positioned form and reads the parameters. The sign button starts a thread whose run
 * method decodes each digest and signs it through AssinaturaDigitalControle, replacing the stored
 * digest with the resulting signature and keeping the certification chain. Status text flows
 * through an InformaMsg whose change listener copies it into the msg label, and the host reads the
 * results through the getters. main runs the same applet inside a frame.
 */
package br.gov.rs.tce.assdigital.applet;

import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.assdigital.util.Base64Utils;
import br.gov.rs.tce.assdigital.util.InformaMsg;
import br.gov.rs.tce.assdigital.util.PropertiesUtil;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/**
 * Classe que dispara o assinador de remessas para arquivos destinadas ao TCE
 * <br>
 * <br>
 * Applet 
 */

public class AssinaturaDigital extends JApplet  implements Runnable {
    private JPanel jPanel1 = new JPanel();
    private JButton jBtAssinar = new JButton();
    private JPanel jPanel2 = new JPanel();
    private JTextPane jTextPane1 = new JTextPane();
    private JLabel jLabel2 = new JLabel();
    private JTextField tfDiretorio = new JTextField();
    private JButton jButton1 = new JButton();
    private JLabel jLabel3 = new JLabel();
    private JPasswordField senha = new JPasswordField();
    /**
     * Certificate file picked in the chooser; it stays null until an approved file that exists is
     * chosen.
     */
    private File arquivoSelecionado;
    private JLabel msg = new JLabel();

    /**
     * Holds the digest from hashTXT until signing, then the signature; when null or empty, the
     * text file step is skipped.
     */
    private String arquivoTxt;
    /**
     * Holds the digest from hashXML until signing, then its signature; this step runs on every
     * signing attempt.
     */
    private String arquivoXml;
    private String chain;
    /**
     * Starts as "yes"; a successful signing run leaves it as "no".
     */
    private String statusProcesso = "yes";
    private InformaMsg info = null;
    /**
     * Reset to 0 at the start of each run and set to 1 when signing throws; the finally block
     * picks the button state from it.
     */
    private int erro = 0;

    /**
     * <br><br>Método Main
     * <br><br>
     * @param args
     */
    public static void main(String[] args) {
        AssinaturaDigital applet = new AssinaturaDigital();
        // Fora do navegador os parametros do applet (hashTXT, hashXML) vem das propriedades do sistema
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { return System.getProperty(name); }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        JFrame frame         = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet, BorderLayout.CENTER);
        frame.setTitle("Applet Frame");
        // init must come after setStub, because jbInit calls getParameter, which an applet
        // forwards to its stub.
        applet.init();
        applet.start();
        frame.setSize(660, 360);

        // centraliza o frame na tela
        Dimension d      = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize  = frame.getSize();
        // With a 1920x1080 screen and the 660x360 size set above, the frame's top-left corner
        // lands at (630, 360).
        frame.setLocation((d.width - frameSize.width) / 2, (d.height - frameSize.height) / 2);
        frame.setVisible(true);
        
    }

    /**
     * <br><br>
     * Método que inicia o applet 
     * <br>
     */
    public void init() {
        try {
            // An exception while building the form is only printed, so the applet still shows
            // whatever was added before the failure.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <br><br>
     * Método de start do Applet
     * <br>
     */
    public void start() {
    }
    
    
    /**
     * Names for m_state: run sets RUNNING, and stop or an interrupt sets EXIT, which ends run's
     * wait loop.
     */
    static final int STATE_BOOTUP = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_RUNNING = 2;
    static final int STATE_EXIT = 3;
    static final int STATE_FAIL = 4;


    /**
     * <br><br>Método de execução da Thread
     * <br><br>
     */
    public void run() {
        m_state = STATE_RUNNING;        
        try {
            // A fresh InformaMsg is created for each run; the listener copies each setSituacao
            // text into the status label.
            info = new InformaMsg();
            info.addChangeListener(getListenerInfoExtentidas());
            // Disabling the button stops a second click from starting another thread while signing
            // runs.
            jBtAssinar.setEnabled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            erro = 0;
            String strSenha = null;
            // getText returns the typed password, so an empty field signs with an empty password.
            if (senha != null){
                strSenha = new String(senha.getText());
            } else {
                strSenha = "";
            }
                AssinaturaDigitalControle.CertificationChainAndSignature cc = null;
                System.out.println("Iniciando assinatura: ");
                // The text file digest is optional: when hashTXT is null or empty, this step is
                // skipped and arquivoTxt keeps that value.
                if (arquivoTxt != null && !arquivoTxt.equals("")){
                    info.setSituacao("Assinando digitalmente arquivos do usuário");
                    System.out.println("Iniciando assinatura txt: ");
                    byte[] digestArquivoTxt = Base64Utils.base64Decode(arquivoTxt);
                    cc = AssinaturaDigitalControle.assinaDigitalmenteArquivo(digestArquivoTxt, arquivoSelecionado, strSenha);
                    arquivoTxt = cc.getSignature();
                    System.out.println("assinatura txt: " + cc.getSignature());     
                }
                info.setSituacao("Assinando digitalmente arquivos da remessa");
                System.out.println("Iniciando assinatura xml: ");
                // The XML digest is signed on every run with the same certificate file and
                // password.
                byte[] digestArquivoXml = Base64Utils.base64Decode(arquivoXml);
                cc = AssinaturaDigitalControle.assinaDigitalmenteArquivo(digestArquivoXml, arquivoSelecionado, strSenha);
                arquivoXml = cc.getSignature();
                System.out.println("assinatura xml: " + cc.getSignature());
                
                // The chain is taken from the XML signing result, which is the last signature
                // made.
                chain = cc.getCertificationChain();                
                System.out.println("assinatura não sei do que: " + cc.getCertificationChain());
                statusProcesso = "yes";
                info.setSituacao("Arquivos Assinados. Clique em avançar para prosseguir");
                
        } catch (Exception ex) {
            // A message containing this text is shown to the user as a password that does not
            // match the certificate file; any other failure shows its own message.
            if (ex.getMessage() != null && ex.getMessage().indexOf("failed to decrypt safe contents entry") >= 0){
                info.setSituacao("Senha informada não confere com senha do arquivo de certificado");
            } else {
                info.setSituacao("Erro ao assinar Arquivo: " + ex.getMessage());
            }
            ex.printStackTrace();
            erro = 1;
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // On success the button stays disabled, so the fields, which now hold signatures, are
            // not signed again. On failure it is re-enabled so the user can retry.
            if (erro == 0){
                statusProcesso = "no";
                jBtAssinar.setEnabled(false);
            } else {
                jBtAssinar.setEnabled(true);
            }
            repaint();
                    
        }
       
        // mantem a thread ativa ate o applet ser parado
        while (m_thrApp != null && m_state == STATE_RUNNING) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                stop();
                m_state = STATE_EXIT;
            }
        }
    }

    /**
     * Copies the status text into the msg label whenever an InformaMsg reports a change; events
     * from any other source are ignored.
     */
    private ChangeListener LISTENER_INFO = new ChangeListener() {
            public void stateChanged(ChangeEvent edv) {
            if (edv.getSource() instanceof InformaMsg) {
                    InformaMsg  copia  = (InformaMsg) edv.getSource();
                    msg.setText(copia.getSituacao());
                }
            }
    };

    public ChangeListener getListenerInfoExtentidas() {
        return this.LISTENER_INFO;
     }

    /**
     * <br><br>
     * Método para quando derem um STOP no Applet
     * <br>
     */
    public void stop() {
        // Setting EXIT and clearing m_thrApp ends the wait loop in run within one 50 ms sleep.
        m_state = STATE_EXIT;
        m_thrApp = null;
    }

    /**
     * <br><br>
     * Método para de destruction do Applet
     * <br>
     */
    public void destroy() {
    }

    private void jbInit() throws Exception {
        // With a null layout, every component is placed by its setBounds call, including the calls
        // further down after the parameters are read.
        this.getContentPane().setLayout(null);
        jPanel1.setBounds(new Rectangle(5, 235, 635, 40));
        jPanel1.setBorder(BorderFactory.createTitledBorder("Andamento"));
        jPanel1.setLayout(null);
        jBtAssinar.setText("Assinar a Remessa");
        jBtAssinar.setBounds(new Rectangle(5, 280, 635, 35));
        jPanel2.setBounds(new Rectangle(5, 10, 635, 225));
        jPanel2.setBorder(BorderFactory.createTitledBorder("Assinatura Digital"));
        jPanel2.setLayout(null);
        jTextPane1.setText(
                        "Para garantir a autenticidade das informações será efetuada uma assinatura digital dos arquivos que compõem a remessa enviada para o TCE     \r " + 
                        "\r " + 
                        "Para assinar sua remessa são necessárias as seguintes informações:    ");
        jTextPane1.setBackground(SystemColor.control);
        jTextPane1.setEditable(false);        
        jTextPane1.setOpaque(false);
        jLabel2.setText("Arquivo contendo o certificado:");
        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));
        jButton1.setText("Procurar ...");
        jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jLabel3.setText("Senha:");
        jLabel3.setToolTipText("null");
        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 11));
        senha.setText("");
        msg.setText("...");
        msg.setBounds(new Rectangle(65, 15, 530, 15));
        jPanel2.add(senha, null);
        jPanel2.add(jLabel3, null);
        jPanel2.add(jButton1, null);
        jPanel2.add(tfDiretorio, null);
        jPanel2.add(jLabel2, null);
        jPanel2.add(jTextPane1, null);
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jBtAssinar, null);
        jPanel1.add(msg, null);
        this.getContentPane().add(jPanel1, null);
        // Reads the Base64 hashes from applet parameters; when run through main, the stub set there
        // supplies them from the system properties.
        arquivoTxt = getParameter("hashTXT");
        arquivoXml = getParameter("hashXML");
        jTextPane1.setToolTipText("null");
        /*
         * Carrega versão da aplicação
         */
        PropertiesUtil properties = null; 
        // The version text is built from versao and build.number in assdigital.properties; if
        // loading fails, "?" is appended instead and startup continues.
        StringBuilder applicationMessage = new StringBuilder("API AssinaturaDigital v.");
        try {
            properties = new PropertiesUtil("assdigital.properties");
            applicationMessage.append(properties.getProperty("versao"));
            applicationMessage.append(".");
            applicationMessage.append(properties.getProperty("build.number"));
        } catch (Exception f) {
            f.printStackTrace();
            applicationMessage.append("?");
        }
        System.out.println(applicationMessage.toString());
        System.out.println("HASH TXT ==== " + arquivoTxt);
        System.out.println("HASH XML ==== " + arquivoXml);

        
            
        jTextPane1.setBounds(new Rectangle(15, 15, 600, 115));
        jLabel2.setBounds(new Rectangle(20, 125, 235, 15));
        tfDiretorio.setBounds(new Rectangle(20, 140, 350, 20));
        jButton1.setBounds(new Rectangle(380, 140, 95, 25));
        jLabel3.setBounds(new Rectangle(20, 175, 40, 15));
        senha.setBounds(new Rectangle(20, 195, 350, 20));
        // Each click of the sign button goes to jBtAssinar_actionPerformed, which starts the
        // signing thread.
        jBtAssinar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jBtAssinar_actionPerformed(e);
                }
            });
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        
        // The chooser opens at C:/. Only an approved file that exists replaces the selection and
        // its path text; otherwise the previous choice stays.
        String filename = "C:/";
        JFileChooser fc = new JFileChooser(new File(filename));
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int returnVal = fc.showOpenDialog(jPanel1);
        
        if (returnVal == JFileChooser.APPROVE_OPTION)  {
            if (fc.getSelectedFile().exists()){
                arquivoSelecionado = fc.getSelectedFile();
                tfDiretorio.setText(arquivoSelecionado.getAbsolutePath());
            }
        }
    }
    
    /**
     * Accepts names ending in .pfx or .p12, plus directories: "cert.p12" and any folder pass,
     * "cert.cer" does not.
     */
    class MyFilter extends FileFilter {
        public boolean accept(File file) {
            boolean b = false;
            if (file != null){
                b= (file.getName().endsWith(".pfx")||file.getName().endsWith(".p12"));
            }
            if (!b){
                b= file.isDirectory();
            }
            return(b);
        }

        public String getDescription() {
            return("Troca de informações (*.pfx, *.p12)");
        }
    }

    private void jBtAssinar_actionPerformed(ActionEvent e) {
        msg.setText("");
        // Each click creates and starts a new thread running this applet's run method; m_thrApp
        // keeps it so that stop can end its loop.
        m_thrApp = null;
        if (m_thrApp == null) {
            m_thrApp = new Thread(this);
        }
        m_thrApp.start();
    }
        
    /**
     * The signing thread; run's wait loop continues only while this is non-null.
     */
    Thread m_thrApp = null;
    int m_state = 0;

    /**
     * <br><br>
     * Retorna se o processo já foi concluído
     * <br>
     * @return status
     */
    public String getStatusProcesso() {
        // Returns "yes" before any successful run and "no" after one.
        return statusProcesso;
    }

    /**
     * <br><br>
     * Retorna a assinatura do Arquivo Txt
     * <br>
     * @return assinatura
     */
    public String getArquivoTxt() {
        // Before signing this is the hashTXT digest; after a run that signs it, it is the
        // signature.
        return arquivoTxt;
    }

    /**
     * <br><br>
     * Retorna a assinatura do arquivo XML
     * <br>
     * @return assinatura
     */
    public String getArquivoXml() {
        return arquivoXml;
    }

    /**
     * <br><br>
     * Retorna a chain de assinatura
     * <br>
     * @return assinatura
     */
    public String getChain() {
        return chain;
    }
}
