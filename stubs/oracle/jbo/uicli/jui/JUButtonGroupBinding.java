/*
 * Stand-in for the absent Swing binding framework: binds a radio button group to the rows of an
 * iterator. There is one button per row, labelled by its display attribute; the selected button is
 * the iterator's current row, and selecting a button makes its row current.
 */
package oracle.jbo.uicli.jui;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.controls.JURadioButtonGroupPanel;

public class JUButtonGroupBinding extends JUCtrlValueBinding {
    private final String[] displayAttrNames;

    public JUButtonGroupBinding(JURadioButtonGroupPanel control, DCIteratorBinding iterBinding, String[] attrNames,
                                String[] displayAttrNames) {
        super(control, iterBinding, attrNames);
        this.displayAttrNames = displayAttrNames;
    }

    public void updateValuesFromRow(Row row) {
        if (getControl() instanceof JURadioButtonGroupPanel) {
            Row[] linhas = getDCIteratorBinding().getAllRowsInRange();
            String[] rotulos = new String[linhas.length];
            for (int i = 0; i < linhas.length; i++) {
                Object valor = linhas[i].getAttribute(displayAttrNames[0]);
                rotulos[i] = valor == null ? "" : valor.toString();
            }
            ((JURadioButtonGroupPanel)getControl()).mostraOpcoes(rotulos, getDCIteratorBinding().getCurrentRowIndexInRange());
        }
    }

    /** Makes the row of the chosen button the current row. */
    public void selecionaOpcao(int indice) {
        gravando = true;
        try {
            getDCIteratorBinding().setCurrentRowIndexInRange(indice);
        } catch (RuntimeException e) {
            reportException(e);
        } finally {
            gravando = false;
        }
    }
}
