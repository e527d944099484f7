/*
 * Stand-in for the absent data framework: the database transaction of an application module.
 */
package oracle.jbo;

public interface Transaction {
    /** Posts the pending inserts, updates and deletes and commits them. */
    void commit();

    /** Drops the pending changes and rolls the database back. */
    void rollback();

    /** Posts the pending changes without committing. */
    void postChanges();

    boolean isDirty();

    /** Checks the changed rows; in bundled mode all failures come together as one exception. */
    void validate();

    /**
     * In bundled mode validate() checks every changed row and throws one JboException whose
     * details are all the failures; otherwise it stops at the first.
     */
    void setBundledExceptionMode(boolean bundled);

    /** Runs one SQL statement in this transaction; returns the count of rows it changed. */
    int executeCommand(String sql);

    ConnectionMetadata getConnectionMetadata();
}
