/*
 * Stand-in for the absent data framework: a date domain over java.sql.Date.
 */
package oracle.jbo.domain;

import java.io.Serializable;

/**
 * The framework's Date extends oracle.sql.DATE, while this stub only wraps a java.sql.Timestamp.
 */
public class Date implements Serializable, Comparable<Date> {
    private static final long serialVersionUID = 1L;
    private final java.sql.Timestamp value;

    public Date(long time) {
        this.value = new java.sql.Timestamp(time);
    }

    public Date(java.util.Date date) {
        this(date.getTime());
    }

    public Date() {
        this(System.currentTimeMillis());
    }

    /** The date and time. */
    public java.sql.Timestamp getValue() {
        return value;
    }

    public java.sql.Date dateValue() {
        return new java.sql.Date(value.getTime());
    }

    public java.sql.Timestamp timestampValue() {
        return value;
    }

    public int compareTo(Date o) {
        return value.compareTo(o.value);
    }

    public boolean equals(Object o) {
        return o instanceof Date && value.equals(((Date)o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return dateValue().toString();
    }
}
