/*
 * Stand-in for the absent data-binding framework: the row set iterator over one property of a
 * bean. Each element of a collection or array property is a row (a single value is one row, null
 * is none; without a property the bean itself is the one row); rebuildIteratorUpto reads the
 * property again and tells the listeners.
 */
package oracle.adf.model.generic;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetListener;

public class DCRowSetIteratorImpl implements RowSetIterator {
    private final RowImpl provedor;
    private final String propriedade;
    private final List<RowSetListener> listeners = new ArrayList<RowSetListener>();
    private List<RowImpl> linhas = new ArrayList<RowImpl>();
    private int atual = -1;

    public DCRowSetIteratorImpl(Object bean, String propriedade) {
        this.provedor = new RowImpl(bean);
        this.propriedade = propriedade;
        le();
        atual = linhas.isEmpty() ? -1 : 0;
    }

    private void le() {
        Object valor = propriedade == null ? provedor.getDataProvider() : provedor.getAttribute(propriedade);
        List<RowImpl> novas = new ArrayList<RowImpl>();
        if (valor instanceof Collection) {
            for (Object o : (Collection)valor) {
                novas.add(new RowImpl(o));
            }
        } else if (valor != null && valor.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(valor); i++) {
                novas.add(new RowImpl(Array.get(valor, i)));
            }
        } else if (valor != null) {
            novas.add(new RowImpl(valor));
        }
        linhas = novas;
    }

    /** Reads the property again; the current row keeps its index while it is within the rows. */
    public void rebuildIteratorUpto(int ate) {
        int anterior = atual;
        le();
        atual = linhas.isEmpty() ? -1 : Math.min(Math.max(anterior, 0), linhas.size() - 1);
        for (RowSetListener l : new ArrayList<RowSetListener>(listeners)) {
            l.rangeRefreshed(new RangeRefreshEvent(this, linhas.size()));
        }
    }

    public AttributeDef findAttributeDef(String nome) {
        for (AttributeDef d : getAttributeDefs()) {
            if (d.getName().equals(nome)) {
                return d;
            }
        }
        return null;
    }

    public AttributeDef[] getAttributeDefs() {
        return linhas.isEmpty() ? new AttributeDef[0] : linhas.get(0).getAttributeDefs();
    }

    private Row vaiPara(int indice) {
        if (indice < 0 || indice >= linhas.size()) {
            return null;
        }
        int anterior = atual;
        Row linhaAnterior = getCurrentRow();
        atual = indice;
        for (RowSetListener l : new ArrayList<RowSetListener>(listeners)) {
            l.navigated(new NavigationEvent(this, linhaAnterior, linhas.get(indice), anterior, indice));
        }
        return linhas.get(indice);
    }

    public Row first() {
        return vaiPara(0);
    }

    public Row next() {
        return vaiPara(atual + 1);
    }

    public Row previous() {
        return vaiPara(atual - 1);
    }

    public Row last() {
        return vaiPara(linhas.size() - 1);
    }

    public boolean hasNext() {
        return atual + 1 < linhas.size();
    }

    public boolean hasPrevious() {
        return atual > 0;
    }

    public Row getCurrentRow() {
        return atual >= 0 && atual < linhas.size() ? linhas.get(atual) : null;
    }

    public boolean setCurrentRow(Row row) {
        int i = linhas.indexOf(row);
        return i >= 0 && vaiPara(i) != null;
    }

    public int getCurrentRowIndex() {
        return atual;
    }

    public Row setCurrentRowAtRangeIndex(int index) {
        return vaiPara(index);
    }

    public Row getRowAtRangeIndex(int index) {
        return index >= 0 && index < linhas.size() ? linhas.get(index) : null;
    }

    public int getRowCount() {
        return linhas.size();
    }

    public int getRowCountInRange() {
        return linhas.size();
    }

    public Row[] getAllRowsInRange() {
        return linhas.toArray(new Row[linhas.size()]);
    }

    public int getRangeSize() {
        return -1;
    }

    /**
     * The size passed in is ignored here and the range always holds every row, whereas the
     * framework's row set iterators take the given number of rows as their range size.
     */
    public int setRangeSize(int size) {
        return -1;
    }

    public int getRangeStart() {
        return 0;
    }

    /**
     * The start passed in is ignored and the range always begins at row 0, whereas the framework's
     * row set iterators move the range to begin at the given row index.
     */
    public int setRangeStart(int start) {
        return 0;
    }

    public void reset() {
        atual = -1;
    }

    public Row createRow() {
        throw new JboException("Não é possível criar linhas na propriedade " + propriedade);
    }

    public void insertRow(Row row) {
        throw new JboException("Não é possível inserir linhas na propriedade " + propriedade);
    }

    public void insertRowAtRangeIndex(int index, Row row) {
        insertRow(row);
    }

    public void removeCurrentRow() {
        throw new JboException("Não é possível remover linhas da propriedade " + propriedade);
    }

    public Row getRow(Key key) {
        for (RowImpl r : linhas) {
            if (r.getKey().equals(key)) {
                return r;
            }
        }
        return null;
    }

    public Row[] findByKey(Key key, int maxRows) {
        Row r = getRow(key);
        return r == null ? new Row[0] : new Row[] { r };
    }

    public long getEstimatedRowCount() {
        return linhas.size();
    }

    public void addListener(RowSetListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RowSetListener listener) {
        listeners.remove(listener);
    }

    public RowSet getRowSet() {
        return null;
    }

    public void closeRowSetIterator() {
        listeners.clear();
    }
}
