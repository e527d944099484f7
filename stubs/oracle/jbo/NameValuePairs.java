/*
 * Stand-in for the absent data framework: attribute names with their values.
 */
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

public class NameValuePairs implements AttributeList {
    private final List<String> names = new ArrayList<String>();
    private final List<Object> values = new ArrayList<Object>();

    public NameValuePairs() {
    }

    public NameValuePairs(String[] names, Object[] values) {
        for (int i = 0; i < names.length; i++) {
            setAttribute(names[i], values[i]);
        }
    }

    public Object getAttribute(int index) {
        return values.get(index);
    }

    public Object getAttribute(String name) {
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : values.get(i);
    }

    public void setAttribute(int index, Object value) {
        values.set(index, value);
    }

    public void setAttribute(String name, Object value) {
        int i = getAttributeIndexOf(name);
        if (i < 0) {
            names.add(name);
            values.add(value);
        } else {
            values.set(i, value);
        }
    }

    public int getAttributeCount() {
        return names.size();
    }

    public int getAttributeIndexOf(String name) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public String[] getAttributeNames() {
        return names.toArray(new String[0]);
    }

    public Object[] getAttributeValues() {
        return values.toArray();
    }

    /** The values as a key that names its attributes. */
    public Key toKey() {
        return new Key(getAttributeNames(), getAttributeValues());
    }
}
