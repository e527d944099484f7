/*
 * Opens a 400 by 300 dialog holding a PanelEditaIndiretas that shares the given BindingContext.
 * The constructor builds and shows it at once; no owner or modal flag is passed, so the dialog is
 * non-modal and construction returns immediately.
 */
package br.gov.rs.tce.pad.visao.panel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;

import oracle.adf.model.BindingContext;

public class PopUpUC045 extends JDialog {
    private BorderLayout borderLayout1 = new BorderLayout();
    private BindingContext _binding;

    public PopUpUC045(BindingContext binding) {
        _binding = binding;
        try {
            jbInit();
        }  catch(Exception e) {}
    }
    private void jbInit() throws Exception {
        this.setSize(new Dimension(400, 300));
        this.getContentPane().setLayout( borderLayout1 );
        PanelEditaIndiretas panel = new PanelEditaIndiretas();
        panel.setBindingContext(_binding);
        this.getContentPane().add(panel,BorderLayout.CENTER);  
        this.setVisible(true);
    }
    public static void main(String[] args) {
    }
}
