/*
 * Non-modal dialog that hosts a PopUpRpRecursosPainel above a footer with a close button. A caller
 * hands in the binding context through setBindingContext, which forwards it to the inner panel.
 * Both the close button and the window's closing event release the panel's binding, so the panel
 * is detached however the user leaves. The PadModelo hooks do nothing, and validation always
 * passes.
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

public class PopUpRpRecursos extends JDialog implements PadModelo{
    private PopUpRpRecursosPainel popUpRpRecursosPainel1 = new PopUpRpRecursosPainel();
    private BorderLayout borderLayout1 = new BorderLayout();
    private JPanel pnlRodape = new JPanel();
    private JButton btnFechar = new JButton();
    private PaneLayout paneLayout1 = new PaneLayout();
    private BindingContext _bindingCtx;
    private JUPanelBinding panelBinding = new JUPanelBinding("PopUpUC094PainelUIModel");

    public PopUpRpRecursos(JFrame owner) {
        // Using only the owner makes the dialog non-modal, so the caller is not blocked while it
        // is open.
        super(owner);
        try {
            jbInit();
        } catch (Exception e) {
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
        pnlRodape.setPreferredSize(new Dimension(10, 30));
        btnFechar.setText("Fechar");
        btnFechar.setIcon(PadImage.createImageIcon("imagens/cancelar.gif"));
        btnFechar.setDisplayedMnemonicIndex(0);
        btnFechar.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                btnFechar_actionPerformed(e);
        }
        });
        pnlRodape.add(btnFechar, null);
        this.getContentPane().add(popUpRpRecursosPainel1, BorderLayout.CENTER);
        this.getContentPane().add(pnlRodape, BorderLayout.SOUTH);
        // The closing event only releases the binding. JDialog's default close operation hides the
        // window instead of disposing it.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent we) {
                popUpRpRecursosPainel1.releasePanelBinding(); 
                
            }
        });
    }

    /**
     * The binding is released before dispose, matching the window-closing path.
     */
    private void btnFechar_actionPerformed(ActionEvent e) {
        popUpRpRecursosPainel1.releasePanelBinding();                        
        dispose();        
    }

    public void preparaTela() {
    }

    public void finalizaTela() {
    }

    /**
     * There is nothing to check, so validation always succeeds.
     */
    public boolean validaTela() {
        return true;
    }

    /**
     * The context is kept here and also passed to the inner panel, which does the data binding.
     */
    public void setBindingContext(BindingContext bindCtx) {
        this._bindingCtx = bindCtx;
        popUpRpRecursosPainel1.setBindingContext(this._bindingCtx);
    }
}
