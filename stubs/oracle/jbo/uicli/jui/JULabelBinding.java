/*
 * Stand-in for the absent Swing binding framework: shows one attribute of the current row as the
 * text of a label; setAttributeValue writes the attribute.
 */
package oracle.jbo.uicli.jui;

import javax.swing.JLabel;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.Row;
import oracle.jbo.uicli.binding.JUCtrlValueBinding;

public class JULabelBinding extends JUCtrlValueBinding {

    public JULabelBinding(JLabel control, DCIteratorBinding iterBinding, String attrName) {
        super(control, iterBinding, new String[] { attrName });
    }

    public void updateValuesFromRow(Row row) {
        if (getControl() instanceof JLabel) {
            ((JLabel)getControl()).setText(row == null ? "" : formata(row, 0));
        }
    }
}
