/*
 * Stand-in for the absent data framework: a decimal number domain.
 */
package oracle.jbo.domain;

import java.math.BigDecimal;

/**
 * The framework's Number extends oracle.sql.NUMBER, while this stub extends java.lang.Number and
 * keeps its value in a BigDecimal.
 */
public class Number extends java.lang.Number implements Comparable<Number> {
    private static final long serialVersionUID = 1L;
    private final BigDecimal value;

    public Number(BigDecimal value) {
        this.value = value;
    }

    public Number(int value) {
        this(BigDecimal.valueOf(value));
    }

    public Number(long value) {
        this(BigDecimal.valueOf(value));
    }

    public Number(double value) {
        this(BigDecimal.valueOf(value));
    }

    public Number(String value) {
        this(new BigDecimal(value.trim()));
    }

    public BigDecimal bigDecimalValue() {
        return value;
    }

    public int intValue() {
        return value.intValue();
    }

    public long longValue() {
        return value.longValue();
    }

    public float floatValue() {
        return value.floatValue();
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    public int compareTo(Number o) {
        return value.compareTo(o.value);
    }

    public boolean equals(Object o) {
        return o instanceof Number && value.compareTo(((Number)o).value) == 0;
    }

    public int hashCode() {
        return Double.valueOf(value.doubleValue()).hashCode();
    }

    public String toString() {
        return value.toString();
    }
}
