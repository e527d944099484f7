/*
 * Stand-in for the absent data framework: a date and time domain over java.sql.Timestamp.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/**
 * The framework's Timestamp extends oracle.sql.TIMESTAMP, while this stub only wraps a
 * java.sql.Timestamp.
 */
public class Timestamp implements Serializable, Comparable<Timestamp> {
    private static final long serialVersionUID = 1L;
    private final java.sql.Timestamp value;

    public Timestamp(long time) {
        this.value = new java.sql.Timestamp(time);
    }

    public Timestamp(java.util.Date date) {
        this(date.getTime());
    }

    public java.sql.Timestamp getValue() {
        return value;
    }

    public java.sql.Timestamp timestampValue() {
        return value;
    }

    public java.sql.Date dateValue() {
        return new java.sql.Date(value.getTime());
    }

    public int compareTo(Timestamp o) {
        return value.compareTo(o.value);
    }

    public boolean equals(Object o) {
        return o instanceof Timestamp && value.equals(((Timestamp)o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value.toString();
    }
}
