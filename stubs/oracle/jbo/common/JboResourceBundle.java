/*
 * Stand-in for the absent data framework: base of the message bundles of views and entities
 * (labels, tooltips, formats and messages, keyed "<Attribute>_<HINT>" or by message code).
 */
package oracle.jbo.common;

import java.util.ListResourceBundle;

public class JboResourceBundle extends ListResourceBundle {
    public JboResourceBundle() {
    }

    public Object[][] getContents() {
        return new Object[0][];
    }

    /** The entries of both arrays; the first one wins where both hold a key. */
    protected Object[][] getMergedArray(Object[][] first, Object[][] second) {
        java.util.Map<Object, Object[]> m = new java.util.LinkedHashMap<Object, Object[]>();
        if (second != null) {
            for (Object[] e : second) {
                m.put(e[0], e);
            }
        }
        if (first != null) {
            for (Object[] e : first) {
                m.put(e[0], e);
            }
        }
        return m.values().toArray(new Object[0][]);
    }
}
