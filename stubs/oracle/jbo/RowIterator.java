/*
 * Stand-in for the absent data framework: navigation over a collection of rows.
 */
package oracle.jbo;

/**
 * This stub declares only part of the library's RowIterator: methods such as scrollRange and
 * getRangeIndexOf, which the library interface has, are absent here.
 */
public interface RowIterator {
    Row first();

    Row next();

    Row previous();

    Row last();

    boolean hasNext();

    boolean hasPrevious();

    Row getCurrentRow();

    boolean setCurrentRow(Row row);

    int getCurrentRowIndex();

    Row setCurrentRowAtRangeIndex(int index);

    Row getRowAtRangeIndex(int index);

    int getRowCount();

    int getRowCountInRange();

    Row[] getAllRowsInRange();

    int getRangeSize();

    int setRangeSize(int size);

    int getRangeStart();

    int setRangeStart(int start);

    void reset();

    Row createRow();

    void insertRow(Row row);

    void insertRowAtRangeIndex(int index, Row row);

    void removeCurrentRow();

    Row getRow(Key key);

    Row[] findByKey(Key key, int maxRows);

    long getEstimatedRowCount();
}
