/*
 * Stand-in for the absent data framework: turns a value into an attribute's Java type (a
 * DataCreationException when it cannot), and domain values into values JDBC takes.
 */
package oracle.jbo.common;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.DataCreationException;

public class TypeConverter {
    private TypeConverter() {
    }

    /** The class named by a definition: a short name (String, Integer, Date...) or a full one. */
    public static Class forName(String nome) {
        String[][] curtos = { { "String", "java.lang.String" }, { "Integer", "java.lang.Integer" },
                              { "Long", "java.lang.Long" }, { "Short", "java.lang.Short" },
                              { "Double", "java.lang.Double" }, { "Boolean", "java.lang.Boolean" },
                              { "BigDecimal", "java.math.BigDecimal" }, { "Date", "java.sql.Date" },
                              { "Timestamp", "java.sql.Timestamp" }, { "Number", "oracle.jbo.domain.Number" },
                              { "Clob", "oracle.jbo.domain.ClobDomain" }, { "Object", "java.lang.Object" } };
        for (String[] c : curtos) {
            if (c[0].equals(nome)) {
                nome = c[1];
            }
        }
        try {
            return Class.forName(nome);
        } catch (ClassNotFoundException e) {
            throw new oracle.jbo.JboException("Tipo desconhecido: " + nome);
        }
    }

    /** The value as an instance of tipo; null and blank text give null for non-text types. */
    public static Object convert(Object value, Class tipo) {
        if (value == null || tipo == null || tipo.isInstance(value)) {
            return value;
        }
        try {
            if (value instanceof Clob) {
                Clob c = (Clob)value;
                value = c.getSubString(1, (int)c.length());
                if (tipo.isInstance(value)) {
                    return value;
                }
            }
            if (value instanceof oracle.jbo.domain.Number) {
                value = ((oracle.jbo.domain.Number)value).bigDecimalValue();
            } else if (value instanceof oracle.jbo.domain.Date) {
                value = ((oracle.jbo.domain.Date)value).getValue();
            } else if (value instanceof oracle.jbo.domain.Timestamp) {
                value = ((oracle.jbo.domain.Timestamp)value).getValue();
            } else if (value instanceof ClobDomain) {
                value = value.toString();
            }
            if (tipo.isInstance(value)) {
                return value;
            }
            if (tipo == String.class) {
                return value.toString();
            }
            if (value instanceof String) {
                String s = ((String)value).trim();
                if (s.length() == 0) {
                    return null;
                }
                value = s;
            }
            if (tipo == ClobDomain.class) {
                return new ClobDomain(value.toString());
            }
            if (tipo == Boolean.class) {
                if (value instanceof java.lang.Number) {
                    return ((java.lang.Number)value).intValue() != 0;
                }
                String s = value.toString();
                return "true".equalsIgnoreCase(s) || "S".equalsIgnoreCase(s) || "1".equals(s);
            }
            if (value instanceof Boolean) {
                value = ((Boolean)value) ? 1 : 0;
            }
            if (java.lang.Number.class.isAssignableFrom(tipo)) {
                BigDecimal d = value instanceof BigDecimal ? (BigDecimal)value : new BigDecimal(value.toString());
                if (tipo == Integer.class) {
                    return d.intValueExact();
                } else if (tipo == Long.class) {
                    return d.longValueExact();
                } else if (tipo == Short.class) {
                    return d.shortValueExact();
                } else if (tipo == Double.class) {
                    return d.doubleValue();
                } else if (tipo == Float.class) {
                    return d.floatValue();
                } else if (tipo == BigInteger.class) {
                    return d.toBigIntegerExact();
                } else if (tipo == BigDecimal.class) {
                    return d;
                } else if (tipo == oracle.jbo.domain.Number.class) {
                    return new oracle.jbo.domain.Number(d);
                }
            }
            long tempo;
            if (value instanceof java.util.Date) {
                tempo = ((java.util.Date)value).getTime();
            } else if (value instanceof String) {
                tempo = parseData((String)value);
            } else {
                throw new DataCreationException(value, tipo, null);
            }
            if (tipo == java.sql.Date.class) {
                return new java.sql.Date(tempo);
            } else if (tipo == java.sql.Timestamp.class) {
                return new java.sql.Timestamp(tempo);
            } else if (tipo == java.util.Date.class) {
                return new java.util.Date(tempo);
            } else if (tipo == oracle.jbo.domain.Date.class) {
                return new oracle.jbo.domain.Date(tempo);
            } else if (tipo == oracle.jbo.domain.Timestamp.class) {
                return new oracle.jbo.domain.Timestamp(tempo);
            }
        } catch (DataCreationException e) {
            throw e;
        } catch (Exception e) {
            throw new DataCreationException(value, tipo, e);
        }
        throw new DataCreationException(value, tipo, null);
    }

    private static long parseData(String s) throws ParseException {
        String[] formatos = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy" };
        for (String f : formatos) {
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            sdf.setLenient(false);
            try {
                return sdf.parse(s).getTime();
            } catch (ParseException e) {
                // tenta o próximo formato
            }
        }
        throw new ParseException(s, 0);
    }

    /** A value ready for PreparedStatement.setObject: domains become their JDBC values. */
    public static Object toJdbc(Object value) {
        if (value instanceof oracle.jbo.domain.Number) {
            return ((oracle.jbo.domain.Number)value).bigDecimalValue();
        } else if (value instanceof oracle.jbo.domain.Date) {
            return ((oracle.jbo.domain.Date)value).getValue();
        } else if (value instanceof oracle.jbo.domain.Timestamp) {
            return ((oracle.jbo.domain.Timestamp)value).getValue();
        } else if (value instanceof ClobDomain) {
            return value.toString();
        } else if (value instanceof java.util.Date && !(value instanceof java.sql.Date) &&
                   !(value instanceof java.sql.Timestamp) && !(value instanceof java.sql.Time)) {
            return new java.sql.Timestamp(((java.util.Date)value).getTime());
        } else if (value instanceof Character) {
            return value.toString();
        }
        return value;
    }

}
