/*
 * Stand-in for the absent data framework: a character large object domain held as text.
 */
package oracle.jbo.domain;

import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;

public class ClobDomain implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String value;

    public ClobDomain(String value) {
        this.value = value == null ? "" : value;
    }

    public long getLength() {
        return value.length();
    }

    public Reader getCharacterStream() {
        return new StringReader(value);
    }

    public String toString() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof ClobDomain && value.equals(((ClobDomain)o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }
}
