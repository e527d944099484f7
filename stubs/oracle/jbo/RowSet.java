/*
 * Stand-in for the absent data framework: the rows of a query with its bind parameters.
 */
package oracle.jbo;

public interface RowSet extends RowSetIterator {
    String getName();

    void executeQuery();

    boolean isExecuted();

    void setWhereClauseParam(int index, Object value);

    void setWhereClauseParams(Object[] values);

    Object[] getWhereClauseParams();

    ViewObject getViewObject();

    ApplicationModule getApplicationModule();

    void closeRowSet();
}
