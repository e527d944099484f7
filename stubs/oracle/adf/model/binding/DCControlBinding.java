/*
 * Stand-in for the absent data-binding framework: a control binding, which joins one Swing
 * control (or none) to the current row of an iterator binding. Created with an iterator, it
 * registers itself with the iterator (refreshed when the rows change) and with its container.
 */
package oracle.adf.model.binding;

import oracle.jbo.Row;

public abstract class DCControlBinding {
    private String name;
    private Object control;
    private DCIteratorBinding iterBinding;
    private DCBindingContainer bindingContainer;

    protected DCControlBinding(Object control, DCIteratorBinding iterBinding) {
        this.control = control;
        this.iterBinding = iterBinding;
        if (iterBinding != null) {
            iterBinding.addValueBinding(this);
            if (iterBinding.getBindingContainer() != null) {
                iterBinding.getBindingContainer().registra(this);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getControl() {
        return control;
    }

    public void setControl(Object control) {
        this.control = control;
    }

    public DCIteratorBinding getDCIteratorBinding() {
        return iterBinding;
    }

    public DCBindingContainer getBindingContainer() {
        return bindingContainer != null ? bindingContainer
                                        : (iterBinding != null ? iterBinding.getBindingContainer() : null);
    }

    void setBindingContainer(DCBindingContainer bindingContainer) {
        this.bindingContainer = bindingContainer;
    }

    public Row getCurrentRow() {
        return iterBinding == null ? null : iterBinding.getCurrentRow();
    }

    /** Shows the current row of the iterator in the control. */
    public abstract void refreshControl();

    public void reportException(Exception ex) {
        DCBindingContainer bc = getBindingContainer();
        if (bc != null) {
            bc.reportException(ex);
        } else {
            throw ex instanceof RuntimeException ? (RuntimeException)ex : new RuntimeException(ex);
        }
    }
}
