/*
 * Stand-in for the absent data framework: attributes of a row of a row set were changed.
 */
package oracle.jbo;

import java.util.EventObject;

public class UpdateEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final Row row;
    private final int rowIndex;
    private final String[] changedAttrNames;

    public UpdateEvent(RowSetIterator source, Row row, int rowIndex, String[] changedAttrNames) {
        super(source);
        this.row = row;
        this.rowIndex = rowIndex;
        this.changedAttrNames = changedAttrNames;
    }

    public Row getRow() {
        return row;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public String[] getChangedAttrNames() {
        return changedAttrNames;
    }
}
