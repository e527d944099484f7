/*
 * Stand-in for the absent data framework: the client side of a view object reached through an
 * application module proxy. Its calls go to the view object of the same name in the proxy's
 * module (this stand-in has no remote tier: the module is in the same process).
 */
package oracle.jbo.client.remote;

import java.util.HashMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetListener;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ViewUsageImpl implements ViewObject {
    private ApplicationModuleImpl proxy;
    private ViewObject alvo;

    public ViewUsageImpl() {
    }

    /** Joins this usage to its proxy and to the view object instance of that name there. */
    public void setApplicationModuleProxy(ApplicationModuleImpl proxy, String name) {
        this.proxy = proxy;
        this.alvo = proxy.getServerModule().findViewObject(name);
    }

    public ApplicationModuleImpl getApplicationModuleProxy() {
        return proxy;
    }

    /** The view object the calls go to. */
    ViewObject getServerViewObject() {
        return alvo;
    }

    public String getFullName() {
        return alvo.getFullName();
    }

    public String getDefFullName() {
        return alvo.getDefFullName();
    }

    public void setRowValidation(boolean validate) {
        alvo.setRowValidation(validate);
    }

    public void setWhereClause(String where) {
        alvo.setWhereClause(where);
    }

    public String getWhereClause() {
        return alvo.getWhereClause();
    }

    public void setOrderByClause(String orderBy) {
        alvo.setOrderByClause(orderBy);
    }

    public String getOrderByClause() {
        return alvo.getOrderByClause();
    }

    public String getQuery() {
        return alvo.getQuery();
    }

    public void setQuery(String query) {
        alvo.setQuery(query);
    }

    public void clearCache() {
        alvo.clearCache();
    }

    public void remove() {
        alvo.remove();
    }

    public int getAttributeCount() {
        return alvo.getAttributeCount();
    }

    public AttributeDef getAttributeDef(int index) {
        return alvo.getAttributeDef(index);
    }

    public AttributeDef[] getAttributeDefs() {
        return alvo.getAttributeDefs();
    }

    public AttributeDef findAttributeDef(String name) {
        return alvo.findAttributeDef(name);
    }

    public int getAttributeIndexOf(String name) {
        return alvo.getAttributeIndexOf(name);
    }

    public Key createKey(AttributeList values) {
        return alvo.createKey(values);
    }

    public Object getProperty(String name) {
        return alvo.getProperty(name);
    }

    public Node writeXML(long options, HashMap map) {
        return alvo.writeXML(options, map);
    }

    public void readXML(Element element, int depth) {
        alvo.readXML(element, depth);
    }

    public void readRowXML(Element element, int depth) {
        alvo.readRowXML(element, depth);
    }

    public String getName() {
        return alvo.getName();
    }

    public void executeQuery() {
        alvo.executeQuery();
    }

    public boolean isExecuted() {
        return alvo.isExecuted();
    }

    public void setWhereClauseParam(int index, Object value) {
        alvo.setWhereClauseParam(index, value);
    }

    public void setWhereClauseParams(Object[] values) {
        alvo.setWhereClauseParams(values);
    }

    public Object[] getWhereClauseParams() {
        return alvo.getWhereClauseParams();
    }

    public ViewObject getViewObject() {
        return alvo.getViewObject();
    }

    public ApplicationModule getApplicationModule() {
        return alvo.getApplicationModule();
    }

    public void closeRowSet() {
        alvo.closeRowSet();
    }

    public void addListener(RowSetListener listener) {
        alvo.addListener(listener);
    }

    public void removeListener(RowSetListener listener) {
        alvo.removeListener(listener);
    }

    public RowSet getRowSet() {
        return alvo.getRowSet();
    }

    public void closeRowSetIterator() {
        alvo.closeRowSetIterator();
    }

    public Row first() {
        return alvo.first();
    }

    public Row next() {
        return alvo.next();
    }

    public Row previous() {
        return alvo.previous();
    }

    public Row last() {
        return alvo.last();
    }

    public boolean hasNext() {
        return alvo.hasNext();
    }

    public boolean hasPrevious() {
        return alvo.hasPrevious();
    }

    public Row getCurrentRow() {
        return alvo.getCurrentRow();
    }

    public boolean setCurrentRow(Row row) {
        return alvo.setCurrentRow(row);
    }

    public int getCurrentRowIndex() {
        return alvo.getCurrentRowIndex();
    }

    public Row setCurrentRowAtRangeIndex(int index) {
        return alvo.setCurrentRowAtRangeIndex(index);
    }

    public Row getRowAtRangeIndex(int index) {
        return alvo.getRowAtRangeIndex(index);
    }

    public int getRowCount() {
        return alvo.getRowCount();
    }

    public int getRowCountInRange() {
        return alvo.getRowCountInRange();
    }

    public Row[] getAllRowsInRange() {
        return alvo.getAllRowsInRange();
    }

    public int getRangeSize() {
        return alvo.getRangeSize();
    }

    public int setRangeSize(int size) {
        return alvo.setRangeSize(size);
    }

    public int getRangeStart() {
        return alvo.getRangeStart();
    }

    public int setRangeStart(int start) {
        return alvo.setRangeStart(start);
    }

    public void reset() {
        alvo.reset();
    }

    public Row createRow() {
        return alvo.createRow();
    }

    public void insertRow(Row row) {
        alvo.insertRow(row);
    }

    public void insertRowAtRangeIndex(int index, Row row) {
        alvo.insertRowAtRangeIndex(index, row);
    }

    public void removeCurrentRow() {
        alvo.removeCurrentRow();
    }

    public Row getRow(Key key) {
        return alvo.getRow(key);
    }

    public Row[] findByKey(Key key, int maxRows) {
        return alvo.findByKey(key, maxRows);
    }

    public long getEstimatedRowCount() {
        return alvo.getEstimatedRowCount();
    }
}
