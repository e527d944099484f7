/*
 * Stand-in for the absent data framework: a row was inserted in a row set.
 */
package oracle.jbo;

import java.util.EventObject;

public class InsertEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final Row row;
    private final int rowIndex;

    public InsertEvent(RowSetIterator source, Row row, int rowIndex) {
        super(source);
        this.row = row;
        this.rowIndex = rowIndex;
    }

    public Row getRow() {
        return row;
    }

    public int getRowIndex() {
        return rowIndex;
    }
}
