/*
 * Stand-in for the absent Swing binding framework: a control binding of a Swing page; its model is
 * what bindUIControl hands to the Swing control.
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.binding.DCControlBinding;
import oracle.adf.model.binding.DCIteratorBinding;

public abstract class JUControlBinding extends DCControlBinding {

    protected JUControlBinding(Object control, DCIteratorBinding iterBinding) {
        super(control, iterBinding);
    }

    /** The Swing model of the control (Document, TableModel, ComboBoxModel...); the binding itself by default. */
    public Object getControlModel(Object control) {
        return this;
    }
}
