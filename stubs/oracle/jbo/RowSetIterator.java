/*
 * Stand-in for the absent data framework: a row iterator that tells listeners of its changes.
 */
package oracle.jbo;

public interface RowSetIterator extends RowIterator {
    void addListener(RowSetListener listener);

    void removeListener(RowSetListener listener);

    RowSet getRowSet();

    void closeRowSetIterator();
}
