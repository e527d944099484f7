/*
 * Stand-in for the absent data-binding framework: an iterator binding, the named cursor of a
 * binding container over one collection of a data control (a view object instance, or a bean
 * property). It listens to the row set and refreshes its control bindings when the rows or the
 * current row change.
 */
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.generic.DCRowSetIteratorImpl;

import oracle.jbo.AttributeDef;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;

public class DCIteratorBinding implements RowSetListener {
    private String name;
    private DCDataControl dataControl;
    private String colecao;
    private DCBindingContainer bindingContainer;
    private RowSetIterator rowSetIterator;
    private final List<DCControlBinding> valueBindings = new ArrayList<DCControlBinding>();

    public DCIteratorBinding() {
    }

    public DCIteratorBinding(DCDataControl dataControl, String name, String colecao) {
        this.dataControl = dataControl;
        this.name = name;
        this.colecao = colecao;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DCDataControl getDataControl() {
        return dataControl;
    }

    public DCBindingContainer getBindingContainer() {
        return bindingContainer;
    }

    public void setBindingContainer(DCBindingContainer bindingContainer) {
        this.bindingContainer = bindingContainer;
    }

    /** The row set iterator, taken from the data control on first use (null without a data control). */
    public synchronized RowSetIterator getRowSetIterator() {
        if (rowSetIterator == null && dataControl != null) {
            rowSetIterator = dataControl.criaRowSetIterator(colecao);
            rowSetIterator.addListener(this);
        }
        return rowSetIterator;
    }

    public ViewObject getViewObject() {
        RowSetIterator rsi = getRowSetIterator();
        return rsi instanceof ViewObject ? (ViewObject)rsi : null;
    }

    public Row getCurrentRow() {
        RowSetIterator rsi = getRowSetIterator();
        return rsi == null ? null : rsi.getCurrentRow();
    }

    public int getCurrentRowIndexInRange() {
        RowSetIterator rsi = getRowSetIterator();
        if (rsi == null || rsi.getCurrentRow() == null) {
            return -1;
        }
        return rsi.getCurrentRowIndex() - Math.max(rsi.getRangeStart(), 0);
    }

    /** Makes the row at index current; the row set tells the controls. */
    public void setCurrentRowIndexInRange(int index) {
        getRowSetIterator().setCurrentRowAtRangeIndex(index);
    }

    /** All rows of the row set, in order. */
    public Row[] getAllRowsInRange() {
        RowSetIterator rsi = getRowSetIterator();
        return rsi == null ? new Row[0] : rsi.getAllRowsInRange();
    }

    public AttributeDef findAttributeDef(String nome) {
        RowSetIterator rsi = getRowSetIterator();
        if (rsi instanceof ViewObject) {
            return ((ViewObject)rsi).findAttributeDef(nome);
        }
        return rsi instanceof DCRowSetIteratorImpl ? ((DCRowSetIteratorImpl)rsi).findAttributeDef(nome) : null;
    }

    public AttributeDef[] getAttributeDefs() {
        RowSetIterator rsi = getRowSetIterator();
        if (rsi instanceof ViewObject) {
            return ((ViewObject)rsi).getAttributeDefs();
        }
        return rsi instanceof DCRowSetIteratorImpl ? ((DCRowSetIteratorImpl)rsi).getAttributeDefs() : new AttributeDef[0];
    }

    public void addValueBinding(DCControlBinding binding) {
        if (!valueBindings.contains(binding)) {
            valueBindings.add(binding);
        }
    }

    public void removeValueBinding(DCControlBinding binding) {
        valueBindings.remove(binding);
    }

    /**
     * Gives the row set a current row when it has rows and none is current (running its query
     * first when it never ran), then refreshes the controls.
     */
    public void refresh() {
        RowSetIterator rsi = getRowSetIterator();
        if (rsi != null) {
            if (rsi instanceof RowSet && !((RowSet)rsi).isExecuted()) {
                ((RowSet)rsi).executeQuery();
            }
            if (rsi.getCurrentRow() == null && rsi.getRowCount() > 0) {
                rsi.first();
            }
        }
        refreshControls();
    }

    public void refreshControls() {
        for (DCControlBinding b : new ArrayList<DCControlBinding>(valueBindings)) {
            b.refreshControl();
        }
    }

    /** Drops the reference to the row set (and stops listening to it). */
    public synchronized void release() {
        if (rowSetIterator != null) {
            rowSetIterator.removeListener(this);
            rowSetIterator = null;
        }
    }

    public void rangeRefreshed(RangeRefreshEvent event) {
        refreshControls();
    }

    public void rangeScrolled(ScrollEvent event) {
        refreshControls();
    }

    public void rowInserted(InsertEvent event) {
        refreshControls();
    }

    public void rowDeleted(DeleteEvent event) {
        refreshControls();
    }

    public void rowUpdated(UpdateEvent event) {
        refreshControls();
    }

    public void navigated(NavigationEvent event) {
        refreshControls();
    }
}
