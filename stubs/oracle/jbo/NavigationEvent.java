/*
 * Stand-in for the absent data framework: the current row of a row set changed.
 */
package oracle.jbo;

import java.util.EventObject;

public class NavigationEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final Row prevRow;
    private final Row row;
    private final int prevIndex;
    private final int index;

    public NavigationEvent(RowSetIterator source, Row prevRow, Row row, int prevIndex, int index) {
        super(source);
        this.prevRow = prevRow;
        this.row = row;
        this.prevIndex = prevIndex;
        this.index = index;
    }

    public Row getPrevRow() {
        return prevRow;
    }

    public Row getRow() {
        return row;
    }

    public int getPrevIndex() {
        return prevIndex;
    }

    public int getIndex() {
        return index;
    }
}
