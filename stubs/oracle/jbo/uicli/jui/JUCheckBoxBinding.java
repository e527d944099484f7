/*
 * Stand-in for the absent Swing binding framework: binds a check box to one attribute. The box is
 * checked when the attribute of the current row holds the checked value; checking or unchecking it
 * writes the checked or the unchecked value to the row.
 */
package oracle.jbo.uicli.jui;

import javax.swing.JToggleButton;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;

public class JUCheckBoxBinding extends JUCtrlValueBinding {
    private final String valorMarcado;
    private final String valorDesmarcado;
    private final Modelo modelo = new Modelo();
    private boolean atualizando;

    class Modelo extends JToggleButton.ToggleButtonModel {
        private static final long serialVersionUID = 1L;

        public void setSelected(boolean b) {
            boolean mudou = b != isSelected();
            super.setSelected(b);
            Row row = getCurrentRow();
            if (mudou && !atualizando && row != null) {
                setAttributeInRow(row, getAttributeDef(0), b ? valorMarcado : valorDesmarcado, true);
            }
        }
    }

    public JUCheckBoxBinding(Object control, DCIteratorBinding iterBinding, String attrName, String valorMarcado,
                             String valorDesmarcado) {
        super(control, iterBinding, new String[] { attrName });
        this.valorMarcado = valorMarcado;
        this.valorDesmarcado = valorDesmarcado;
    }

    public Object getControlModel(Object control) {
        return modelo;
    }

    public void updateValuesFromRow(Row row) {
        Object valor = getAttributeFromRow(row, 0);
        atualizando = true;
        try {
            modelo.setSelected(valor != null && valorMarcado.equals(valor.toString()));
        } finally {
            atualizando = false;
        }
    }
}
