/*
 * Stand-in for the absent data framework: one row of a view object (or an entity row).
 */
package oracle.jbo;

public interface Row extends AttributeList {
    Key getKey();

    /** Removes the row; the removal is posted as a DELETE at commit. */
    void remove();

    /** True once the row was removed or dropped by a rollback. */
    boolean isDead();

    void validate();
}
