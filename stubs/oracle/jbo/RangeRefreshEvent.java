/*
 * Stand-in for the absent data framework: the rows of a row set were read again (a query ran).
 */
package oracle.jbo;

import java.util.EventObject;

public class RangeRefreshEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final int rowCount;

    public RangeRefreshEvent(RowSetIterator source, int rowCount) {
        super(source);
        this.rowCount = rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }
}
