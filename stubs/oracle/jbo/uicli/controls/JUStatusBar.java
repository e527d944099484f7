/*
 * Stand-in for the absent Swing binding framework: a status bar that shows the current row number
 * and the row count of the first iterator of a panel binding, in the given formats ("######"
 * stands for the number).
 */
package oracle.jbo.uicli.controls;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.RowSetIterator;
import oracle.jbo.uicli.binding.JUControlBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;

public class JUStatusBar extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel linhaAtual = new JLabel();
    private final JLabel totalLinhas = new JLabel();
    private String formatoLinhaAtual = "Linha ######";
    private String formatoTotal = "de ######";
    private boolean hasRowCount = true;
    private JUPanelBinding model;
    private DCControlBinding ligacao;

    public JUStatusBar() {
        super(new FlowLayout(FlowLayout.LEFT, 5, 0));
        add(linhaAtual);
        add(totalLinhas);
    }

    /** The model of a status bar is the panel binding whose first iterator it follows. */
    public static JUPanelBinding createPanelBinding(JUPanelBinding panelBinding, JUStatusBar control) {
        return panelBinding;
    }

    public void setModel(JUPanelBinding model) {
        if (ligacao != null) {
            ligacao.getDCIteratorBinding().removeValueBinding(ligacao);
            ligacao = null;
        }
        this.model = model;
        DCIteratorBinding iter = primeiroIterador();
        if (iter != null) {
            ligacao = new JUControlBinding(this, iter) {
                public void refreshControl() {
                    atualiza();
                }
            };
        }
        atualiza();
    }

    public JUPanelBinding getModel() {
        return model;
    }

    private DCIteratorBinding primeiroIterador() {
        return model == null || model.getIteratorBindings().isEmpty() ? null : model.getIteratorBindings().get(0);
    }

    void atualiza() {
        DCIteratorBinding iter = primeiroIterador();
        RowSetIterator rsi = iter == null ? null : iter.getRowSetIterator();
        int atual = iter == null ? -1 : iter.getCurrentRowIndexInRange();
        linhaAtual.setText(atual < 0 ? "" : formatoLinhaAtual.replace("######", String.valueOf(atual + 1)));
        totalLinhas.setText(rsi == null ? "" : formatoTotal.replace("######", String.valueOf(rsi.getRowCount())));
        totalLinhas.setVisible(hasRowCount);
    }

    /** This bar has no message area, mode icon or modified flag to show or hide. */
    public void setHasMessageArea(boolean b) {
    }

    /**
     * These setters ignore their argument in this stub, unlike the library's status bar, where
     * they show or hide those parts.
     */
    public void setHasModeIcon(boolean b) {
    }

    public void setHasModifiedFlag(boolean b) {
    }

    public void setHasRowCount(boolean b) {
        hasRowCount = b;
        totalLinhas.setVisible(b);
    }

    public void setCurrentRowFormatString(String formato) {
        formatoLinhaAtual = formato;
    }

    public void setRowCountFormatString(String formato) {
        formatoTotal = formato;
    }
}
