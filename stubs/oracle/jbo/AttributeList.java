/*
 * Stand-in for the absent data framework: a list of attribute values reachable by index and by name.
 */
package oracle.jbo;

public interface AttributeList {
    Object getAttribute(int index);

    Object getAttribute(String name);

    void setAttribute(int index, Object value);

    void setAttribute(String name, Object value);

    int getAttributeCount();

    int getAttributeIndexOf(String name);

    String[] getAttributeNames();

    Object[] getAttributeValues();
}
