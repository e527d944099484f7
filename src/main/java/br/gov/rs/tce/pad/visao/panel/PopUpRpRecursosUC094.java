/*
 * Shows the resource-adjustment panel in a fixed-size dialog with a Fechar button along the
 * bottom. The owner passes a binding context to setBindingContext, which forwards it to the
 * embedded panel. Closing through the button or the window's close box releases the panel's
 * binding, and only the button also disposes the dialog. The PadModelo methods do nothing, and
 * validaTela always reports the screen as valid.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jdeveloper.layout.PaneLayout;

public class PopUpRpRecursosUC094
    extends JDialog implements PadModelo {
  private PopUpRpRecursosUC094Painel popUpRpRecursosPainel1 = new PopUpRpRecursosUC094Painel();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel pnlRodape = new JPanel();
  private JButton btnFechar = new JButton();
  private PaneLayout paneLayout1 = new PaneLayout();
  private BindingContext _bindingCtx;
  private JUPanelBinding panelBinding =
      new JUPanelBinding("PopUpUC094PainelUIModel");

  /**
   * A failure in jbInit is only printed, so the dialog is still constructed, possibly without all
   * of its controls.
   */
  public PopUpRpRecursosUC094(JFrame owner) {
    super(owner);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
    this.setSize(new Dimension(503, 422));
    this.setTitle("Ajuste de recuros de Restos a Pagar");
    this.setResizable(false);
    popUpRpRecursosPainel1.setLayout(paneLayout1);
    pnlRodape.setSize(new Dimension(374, 25));
    // The SOUTH region takes its height from the preferred 30 pixels and stretches to the dialog's
    // width.
    pnlRodape.setPreferredSize(new Dimension(10, 30));
    btnFechar.setText("Fechar");
    btnFechar.setIcon(PadImage.createImageIcon("imagens/cancelar.gif"));
    btnFechar.setDisplayedMnemonicIndex(0);
    btnFechar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnFechar_actionPerformed(e);
      }
    });
    pnlRodape.add(btnFechar, null);
    getContentPane().add(popUpRpRecursosPainel1, BorderLayout.CENTER);
    getContentPane().add(pnlRodape, BorderLayout.SOUTH);
    // Handles closing from the title bar, which does not go through btnFechar, so the binding is
    // released on both paths.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent we) {
        popUpRpRecursosPainel1.releasePanelBinding();
      }
    });
  }

  private void btnFechar_actionPerformed(ActionEvent e) {
    popUpRpRecursosPainel1.releasePanelBinding();
    dispose();
  }

  public void preparaTela() {
  }

  public void finalizaTela() {
  }

  public boolean validaTela() {
    return true;
  }

  /**
   * Keeps the context in _bindingCtx and forwards it to the embedded panel. The constructor takes
   * no context, so this is called after construction.
   */
  public void setBindingContext(BindingContext bindCtx) {
    _bindingCtx = bindCtx;
    popUpRpRecursosPainel1.setBindingContext(_bindingCtx);
  }
}
