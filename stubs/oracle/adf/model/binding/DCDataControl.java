/*
 * Stand-in for the absent data-binding framework: a data control registered in the binding
 * context. Subclasses give the data provider (an application module or a bean) and the row set
 * iterators that iterator bindings run over.
 */
package oracle.adf.model.binding;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;

import oracle.jbo.ApplicationModule;
import oracle.jbo.RowSetIterator;

public abstract class DCDataControl implements DataControl {
    /** Flag of release: the bindings drop their references to the view objects. */
    public static final int REL_VIEW_REFS = 1;

    private String name;
    private BindingContext bindingContext;

    protected DCDataControl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BindingContext getBindingContext() {
        return bindingContext;
    }

    public void setBindingContext(BindingContext bindingContext) {
        this.bindingContext = bindingContext;
    }

    public abstract Object getDataProvider();

    /** The row set iterator over one collection of this control: a view object or a bean property. */
    public abstract RowSetIterator criaRowSetIterator(String nome);

    /** The application module of an application-module control; null for other controls. */
    public ApplicationModule getApplicationModule() {
        return null;
    }

    /** Called to load the data provider again; a control with nothing to load does nothing. */
    public void cleanup() {
    }

    public void commitTransaction() {
    }

    public void rollbackTransaction() {
    }

    public boolean isTransactionDirty() {
        return false;
    }

    public boolean isTransactionModified() {
        return isTransactionDirty();
    }

    /** A binding container (page binding) set up in this control's binding context. */
    public DCBindingContainer findBindingContainer(String nome) {
        return bindingContext == null ? null : bindingContext.findBindingContainer(nome);
    }
}
