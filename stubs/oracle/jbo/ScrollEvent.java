/*
 * Stand-in for the absent data framework: the range of a row set was moved.
 */
package oracle.jbo;

import java.util.EventObject;

public class ScrollEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final int rangeStart;

    public ScrollEvent(RowSetIterator source, int rangeStart) {
        super(source);
        this.rangeStart = rangeStart;
    }

    public int getRangeStart() {
        return rangeStart;
    }
}
