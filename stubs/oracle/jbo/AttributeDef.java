/*
 * Stand-in for the absent data framework: the definition of one attribute of a view or entity.
 */
package oracle.jbo;

public interface AttributeDef {
    /** Values of getUpdateableFlag. */
    byte READONLY = 0;
    byte UPDATEABLE_WHILE_NEW = 1;
    byte UPDATEABLE = 2;

    String getName();

    int getIndex();

    Class getJavaType();

    String getColumnName();

    int getSQLType();

    byte getUpdateableFlag();

    boolean isPrimaryKey();

    /** The hints (label, tooltip, format) read from the message bundle. */
    AttributeHints getUIHelper();

    Object getProperty(String name);
}
