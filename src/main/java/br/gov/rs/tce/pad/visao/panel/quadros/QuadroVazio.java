/*
 * A placeholder panel that meets the PadModelo contract with no behavior. It shows a fixed notice
 * label, ignores any binding context it is given, and always reports itself as valid.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;

public class QuadroVazio
    extends JPanel
    implements PadModelo {
    private JLabel lblTela = new JLabel();

    public QuadroVazio() {
        super();
        // Layout errors are printed and swallowed, so construction always completes.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preparaTela() {
    }

    public void setBindingContext(BindingContext ctx) {
    }

    private void jbInit() throws Exception {
        this.setSize(new Dimension(593, 343));
        lblTela.setText("Esta tela ainda esta em desenvolvimento... aguarde proximo build");
        this.add(lblTela, null);
    }

    public final void finalizaTela() {
    }

    public boolean validaTela() {
        return true;
    }
}
