/*
 * Shows an "about" dialog for the PAD application. The dialog lists the program titles, contact
 * lines, an image, the application version from PadDesktop and the running Java version, with a
 * close button below them. All of this is built in jbInit, which ends by centering the dialog over
 * the current wizard form and making it visible, so creating an instance is enough to display it.
 * Both the close button and the window's close box dispose the dialog.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadDesktop;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC090 extends JDialog {

  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel pnlCentro = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel lblTitulo3 = new JLabel();
  private JLabel lblTitulo2 = new JLabel();
  private JLabel lblTitulo1 = new JLabel();
  private JLabel lblEnd = new JLabel();
  private JLabel lblFone = new JLabel();
  private JLabel lblEmail = new JLabel();
  private JLabel lblHomePage = new JLabel();
  private JLabel lblVersao = new JLabel();
  private JLabel lblVersaoJava = new JLabel();
  private JPanel pnlSul = new JPanel();
  private JButton btnFechar = new JButton();
  /**
   * The image is loaded when the fields are initialized, before jbInit runs, and is shown through
   * lblSiapc.
   */
  private ImageIcon siapcIcon = PadImage.createImageIcon("imagens/siapc.jpg");
  private Properties prop;
  private JLabel lblSiapc = new JLabel();

  public TelaUC090() {
    // Passes no owner, an empty title (jbInit replaces it) and non-modal, so this constructor
    // returns as soon as the dialog appears.
    this(null, "", false);
  }
  /**
   * Because jbInit calls setVisible(true) last, a modal dialog blocks inside this constructor
   * until the user closes it.
   */
  public TelaUC090(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    getContentPane().setLayout(borderLayout1);
    this.setTitle("Sobre o PAD");
    // The fixed 477 by 300 size fits the absolute coordinates below, where the widest rows span
    // from x 5 to x 465.
    this.setSize(new Dimension(477, 300));
    pnlCentro.setLayout(xYLayout1);
    pnlCentro.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
    lblTitulo3.setText("PAD – Programa Autenticador de Dados");
    lblTitulo3.setHorizontalTextPosition(SwingConstants.CENTER);
    lblTitulo3.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitulo3.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    lblTitulo2.setText("SIAPC – Sistema de Informações para Auditoria e Prestação de Contas");
    lblTitulo2.setHorizontalTextPosition(SwingConstants.CENTER);
    lblTitulo2.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitulo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    lblTitulo1.setText("Órgão de Controle Exemplo");
    lblTitulo1.setHorizontalTextPosition(SwingConstants.CENTER);
    lblTitulo1.setHorizontalAlignment(SwingConstants.CENTER);
    lblTitulo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    lblEnd.setText("Rua Exemplo, 100 – Cidade Exemplo – UF");
    lblFone.setText("Telefone: 0 xx 00 0000-0000 - SATE");
    lblEmail.setText("e-mail: suporte@orgao.example");
    lblHomePage.setText("Home Page: http://www.orgao.example");
    lblVersao.setText("Versão: " + PadDesktop.getVersaoTitulo());
    lblVersao.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    // The second argument is the text shown when the java.version property is absent.
    lblVersaoJava.setText("Versão Java: " + System.getProperty("java.version", "desconhecida"));
    lblVersaoJava.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
    btnFechar.setText("Fechar");
    btnFechar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFechar_actionPerformed(e);
      }
    });
    lblSiapc.setIcon(siapcIcon);
    lblSiapc.setMinimumSize(new Dimension(20, 20));
    lblSiapc.setMaximumSize(new Dimension(600, 600));
    lblSiapc.setPreferredSize(new Dimension(175, 125));
    // XYLayout takes x, y, width and height for each component. For example, the version labels at
    // x 315 and y 165 and 185 sit below the contact lines at x 175, so moving one label means
    // checking its neighbours for overlap.
    pnlCentro.add(lblSiapc, new XYConstraints(10, 55, 175, 125));
    pnlCentro.add(lblVersao, new XYConstraints(315, 165, 150, 15));
    pnlCentro.add(lblVersaoJava, new XYConstraints(315, 185, 150, 15));
    pnlCentro.add(lblHomePage, new XYConstraints(175, 145, 230, 15));
    pnlCentro.add(lblEmail, new XYConstraints(175, 120, 195, 15));
    pnlCentro.add(lblFone, new XYConstraints(175, 95, 290, 15));
    pnlCentro.add(lblEnd, new XYConstraints(175, 70, 290, 15));
    pnlCentro.add(lblTitulo1, new XYConstraints(5, 5, 460, 15));
    pnlCentro.add(lblTitulo2, new XYConstraints(5, 20, 460, 15));
    pnlCentro.add(lblTitulo3, new XYConstraints(5, 35, 460, 15));
    getContentPane().add(pnlCentro, BorderLayout.CENTER);
    pnlSul.add(btnFechar, null);
    getContentPane().add(pnlSul, BorderLayout.SOUTH);

    // The dialog is disposed rather than hidden, so showing it again needs a new instance.
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });

    // posiciona o diálogo em relação ao form atual
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    // Swing centers the dialog on the given component, or on the screen when that component is
    // null.
    this.setLocationRelativeTo(form);
    // This call must stay last, after every component is added and placed, because a modal dialog
    // blocks here.
    this.setVisible(true);

  }

  private void populaTela() {
    prop = new Properties();

  }

  public static void main(String[] args) {
    new TelaUC090();
  }

  /**
   * Always returns true, because the dialog has no input to check.
   */
  public boolean validaTela() {
    return true;
  }

  /**
   * Has the same effect as closing the window.
   */
  private void btnFechar_actionPerformed(ActionEvent e) {
    this.dispose();
  }

}
