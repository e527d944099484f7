/*
 * Stand-in for the absent Swing binding framework: a control binding over every row of its
 * iterator (all the iterator's attributes when none are named).
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.Row;

public class JUCtrlRangeBinding extends JUCtrlValueBinding {

    public JUCtrlRangeBinding(Object control, DCIteratorBinding iterBinding, String[] attrNames) {
        super(control, iterBinding, attrNames);
    }

    public Row[] getAllRowsInRange() {
        return getDCIteratorBinding().getAllRowsInRange();
    }

    public void refreshControl() {
    }
}
