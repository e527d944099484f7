/*
 * Builds a fixed-size password-entry window showing a key banner, a prompt asking for the password
 * supplied by TCE-RS, a password field and Ok/Cancel buttons. The field initializers create every
 * component, and jbInit sets the frame properties and places the components at absolute XY
 * coordinates. An etched north panel holding the banner, prompt and field is nested inside the
 * etched center panel, which also holds the two buttons.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.resource.PadImage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class TelaUC078 extends JFrame {
	
	
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel PnlNort = new JPanel();
  private JPanel PnlCenter = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private XYLayout xYLayout2 = new XYLayout();
  private JPasswordField jPasswordField1 = new JPasswordField();
  private JLabel jLabel1 = new JLabel();
  /**
   * The button icons are loaded through PadImage once per frame instance, when the field
   * initializers run.
   */
  private JButton buttonCancel = new JButton("  Cancelar",
      PadImage.createImageIcon("imagens/cancelar.gif"));
  private JButton buttonOk = new JButton("  Ok",
      PadImage.createImageIcon("imagens/ok.gif"));
  
    private JLabel banner = new JLabel(
      PadImage.createImageIcon("imagens/chave_senha.gif"));

  public void jbInit() throws Exception {
    // Closing the window disposes only this frame instead of exiting the application.
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setResizable(false);
    this.setTitle("Abertura por Senha das Rotinas Contábeis");
    this.setLayout(borderLayout1);
    // The frame cannot be resized, so 429x174 must fit the absolute layout: the nested panel spans
    // x 5 to 410, and the buttons end at y 130.
    this.setSize(new Dimension(429, 174));
    buttonCancel.setBackground(Color.gray);
    buttonOk.setBackground(Color.gray);
    this.add(PnlCenter, java.awt.BorderLayout.CENTER);
    jLabel1.setText("Insira a Senha Informada pelo TCE-RS:");
    jLabel1.setFont(new Font("Tahoma", Font.BOLD, 12));

    PnlNort.setSize(new Dimension(220, 150));
    PnlNort.setPreferredSize(new Dimension(375, 100));
    PnlNort.setMaximumSize(new Dimension(800, 600));
    PnlNort.setMinimumSize(new Dimension(275, 40));
    // With XYLayout, each child is placed by the XYConstraints (x, y, width, height) passed when
    // it is added.
    PnlNort.setLayout(xYLayout2);
    PnlNort.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    PnlCenter.setLayout(xYLayout1);
    PnlCenter.setSize(new Dimension(425, 175));
    PnlCenter.setMaximumSize(new Dimension(800, 600));
    PnlCenter.setPreferredSize(new Dimension(400, 175));
    PnlCenter.setMinimumSize(new Dimension(100, 100));
    PnlCenter.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // The prompt and the field start at x 75, which clears the 55-wide banner placed at x 10 (it
    // ends at x 65).
    PnlNort.add(jLabel1,             new XYConstraints(75, 10, 265, 25));
    PnlNort.add(jPasswordField1,             new XYConstraints(75, 35, 320, 30));
    PnlNort.add(banner,             new XYConstraints(10, 10, 55, 60));


    PnlCenter.add(buttonOk,     new XYConstraints(120, 105, 75, 25));
    PnlCenter.add(buttonCancel,          new XYConstraints(265, 105, 100, 25));
    // The north panel covers y 15 to 100 of the center panel, so it stays above the buttons at y
    // 105.
    PnlCenter.add(PnlNort,          new XYConstraints(5, 15, 405, 85));

  }

  /**
   * Método para chamada do panel
   */
  public static void main(String[] args) {
    try {
      // If the system look and feel cannot be set, the stack trace is printed and the default look
      // and feel stays in use.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception exemp) {
      exemp.printStackTrace();
    }
    // Construction runs only the field initializers; components are sized and placed when jbInit
    // runs.
    new TelaUC078();
  }
}
