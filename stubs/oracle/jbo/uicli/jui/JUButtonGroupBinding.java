/*
 * Stand-in for the absent Swing binding framework: binds a radio button group to the rows of an
 * iterator. There is one button per row, labelled by its display attribute; the selected button is
 * the iterator's current row, and selecting a button makes its row current. A list group has one
 * button per row of its list iterator instead: the selected button is the list row whose list
 * attribute equals the attribute of the current row, and selecting a button writes that value to it.
 */
package oracle.jbo.uicli.jui;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;
import oracle.jbo.uicli.controls.JURadioButtonGroupPanel;

public class JUButtonGroupBinding extends JUCtrlValueBinding {
    private final String[] displayAttrNames;
    /** The iterator of the buttons of a list group (null: the buttons are the iterator's rows). */
    private final DCIteratorBinding listIterBinding;
    private final String listAttrName;

    public JUButtonGroupBinding(JURadioButtonGroupPanel control, DCIteratorBinding iterBinding, String[] attrNames,
                                String[] displayAttrNames) {
        this(control, iterBinding, attrNames, null, null, displayAttrNames);
    }

    public JUButtonGroupBinding(JURadioButtonGroupPanel control, DCIteratorBinding iterBinding, String[] attrNames,
                                DCIteratorBinding listIterBinding, String listAttrName, String[] displayAttrNames) {
        super(control, iterBinding, attrNames);
        this.displayAttrNames = displayAttrNames;
        this.listIterBinding = listIterBinding;
        this.listAttrName = listAttrName;
    }

    public void updateValuesFromRow(Row row) {
        if (getControl() instanceof JURadioButtonGroupPanel) {
            Row[] linhas = (listIterBinding == null ? getDCIteratorBinding() : listIterBinding).getAllRowsInRange();
            String[] rotulos = new String[linhas.length];
            int selecionado = listIterBinding == null ? getDCIteratorBinding().getCurrentRowIndexInRange() : -1;
            Object atual = listIterBinding == null ? null : getAttributeFromRow(row, 0);
            for (int i = 0; i < linhas.length; i++) {
                Object valor = linhas[i].getAttribute(displayAttrNames[0]);
                rotulos[i] = valor == null ? "" : valor.toString();
                if (atual != null && atual.equals(linhas[i].getAttribute(listAttrName))) {
                    selecionado = i;
                }
            }
            ((JURadioButtonGroupPanel)getControl()).mostraOpcoes(rotulos, selecionado);
        }
    }

    /** Makes the row of the chosen button the current row (of a list group: writes its value). */
    public void selecionaOpcao(int indice) {
        if (listIterBinding != null) {
            setAttributeInRow(getCurrentRow(), getAttributeDef(0),
                              listIterBinding.getAllRowsInRange()[indice].getAttribute(listAttrName), true);
            return;
        }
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
