/*
 * Stand-in for the absent data framework: the key of a row, its key attribute values in order.
 * Numbers are compared by value, so 7 (Integer) and 7 (BigDecimal) are the same key value. A key
 * built from named values (ViewObject.createKey) also keeps the attribute names.
 */
package oracle.jbo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

public class Key implements Serializable {
    private static final long serialVersionUID = 1L;
    private final Object[] values;
    private String[] names;

    public Key(Object[] values) {
        this.values = values == null ? new Object[0] : values.clone();
    }

    Key(String[] names, Object[] values) {
        this(values);
        this.names = names;
    }

    public Object[] getKeyValues() {
        return values.clone();
    }

    public Object getAttribute(int index) {
        return values[index];
    }

    public int getAttributeCount() {
        return values.length;
    }

    /** The attribute names the values belong to, or null when the key holds values only. */
    public String[] getAttributeNames() {
        return names;
    }

    public boolean isNull() {
        for (Object v : values) {
            if (v != null) {
                return false;
            }
        }
        return true;
    }

    private static Object normaliza(Object v) {
        if (v instanceof Number && !(v instanceof BigDecimal)) {
            v = new BigDecimal(v.toString());
        }
        if (v instanceof BigDecimal) {
            BigDecimal b = ((BigDecimal)v).stripTrailingZeros();
            return b.scale() < 0 ? b.setScale(0) : b;
        }
        return v;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Key) || ((Key)o).values.length != values.length) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            Object a = normaliza(values[i]);
            Object b = normaliza(((Key)o).values[i]);
            if (a == null ? b != null : !a.equals(b) && !String.valueOf(a).equals(String.valueOf(b))) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int h = 1;
        for (Object v : values) {
            Object n = normaliza(v);
            h = 31 * h + (n == null ? 0 : String.valueOf(n).hashCode());
        }
        return h;
    }

    public String toString() {
        return Arrays.toString(values);
    }
}
