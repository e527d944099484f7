/*
 * Stand-in for the absent data framework: one attribute of a view or entity definition, with
 * its hints (label, tooltip, format) taken from the definition's message bundle.
 */
package oracle.jbo.server;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;
import oracle.jbo.common.TypeConverter;
import oracle.jbo.format.Formatter;

public class AttributeDefImpl implements AttributeDef, AttributeHints {
    /** Kinds of attribute. */
    static final int COLUNA = 0;
    static final int ENTIDADE = 1;
    static final int TRANSIENTE = 2;
    static final int ACESSOR = 3;

    String name;
    int index;
    Class javaType = Object.class;
    String columnName;
    String expressao;
    boolean chave;
    byte updateable = UPDATEABLE;
    int tipo = COLUNA;
    /** For a view attribute kept by its entity: the entity attribute's index. */
    int indiceEntidade = -1;
    /** For an accessor: the view link definition and whether it gives one row. */
    String link;
    /** Value a new entity row starts with (entity definition line "default"). */
    Object padrao;
    boolean umaLinha;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    AttributeDefImpl(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /** CdEntidade -> CD_ENTIDADE. */
    static String coluna(String nome) {
        return nome.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    void copiaDe(AttributeDefImpl outro) {
        javaType = outro.javaType;
        columnName = outro.columnName;
        chave = outro.chave;
        updateable = outro.updateable;
        properties.putAll(outro.properties);
    }

    /** Reads the "<name>_<PROPERTY>" entries of the bundle. */
    void leHints(java.util.ResourceBundle bundle) {
        if (bundle == null) {
            return;
        }
        String prefixo = name + "_";
        for (String k : bundle.keySet()) {
            if (k.startsWith(prefixo)) {
                properties.put(k.substring(prefixo.length()), bundle.getObject(k));
            }
        }
    }

    boolean persistente() {
        return tipo == COLUNA || tipo == ENTIDADE;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public Class getJavaType() {
        return javaType;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * The framework's AttributeDefImpl returns the SQL type declared in the attribute's
     * definition, but this stub derives it from the Java type alone. A BigDecimal attribute, for
     * example, gives DECIMAL, and a type that matches no branch gives Types.OTHER.
     */
    public int getSQLType() {
        if (javaType == String.class) {
            return Types.VARCHAR;
        } else if (javaType == Integer.class) {
            return Types.INTEGER;
        } else if (javaType == Long.class) {
            return Types.BIGINT;
        } else if (java.lang.Number.class.isAssignableFrom(javaType)) {
            return Types.DECIMAL;
        } else if (javaType == java.sql.Date.class || javaType == oracle.jbo.domain.Date.class) {
            return Types.DATE;
        } else if (java.util.Date.class.isAssignableFrom(javaType) || javaType == oracle.jbo.domain.Timestamp.class) {
            return Types.TIMESTAMP;
        } else if (javaType == Boolean.class) {
            return Types.BOOLEAN;
        } else if (javaType == oracle.jbo.domain.ClobDomain.class) {
            return Types.CLOB;
        }
        return Types.OTHER;
    }

    public byte getUpdateableFlag() {
        return updateable;
    }

    public boolean isPrimaryKey() {
        return chave;
    }

    public AttributeHints getUIHelper() {
        return this;
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    private String texto(String chave) {
        Object v = properties.get(chave);
        return v == null ? null : v.toString();
    }

    public String getLabel(LocaleContext locale) {
        String s = texto("LABEL");
        return s != null ? s : name;
    }

    public String getTooltip(LocaleContext locale) {
        return texto("TOOLTIP");
    }

    public String getFormat(LocaleContext locale) {
        return texto("FMT_FORMAT");
    }

    public String getFormatter(LocaleContext locale) {
        return texto("FMT_FORMATTER");
    }

    private int inteiro(String chave) {
        String s = texto(chave);
        return s == null ? 0 : Integer.parseInt(s.trim());
    }

    public int getDisplayWidth(LocaleContext locale) {
        return inteiro("DISPLAYWIDTH");
    }

    public int getDisplayHeight(LocaleContext locale) {
        return inteiro("DISPLAYHEIGHT");
    }

    public String getControlType(LocaleContext locale) {
        return texto("CONTROLTYPE");
    }

    private Formatter formatter(LocaleContext locale) {
        String classe = getFormatter(locale);
        if (classe == null || getFormat(locale) == null) {
            return null;
        }
        try {
            Formatter f = (Formatter)Class.forName(classe).getDeclaredConstructor().newInstance();
            f.setLocale(locale);
            return f;
        } catch (Exception e) {
            throw new JboException(e);
        }
    }

    public String getFormattedAttribute(AttributeList row, LocaleContext locale) {
        Object v = row.getAttribute(name);
        Formatter f = formatter(locale);
        if (f != null && v != null) {
            return f.format(getFormat(locale), v);
        }
        return v == null ? "" : v.toString();
    }

    public Object parseFormattedAttribute(String text, LocaleContext locale) {
        Formatter f = formatter(locale);
        if (f != null && text != null && text.trim().length() > 0) {
            try {
                return TypeConverter.convert(f.parse(getFormat(locale), text), javaType);
            } catch (java.text.ParseException e) {
                throw new oracle.jbo.domain.DataCreationException(text, javaType, e);
            }
        }
        return TypeConverter.convert(text, javaType);
    }

    public String toString() {
        return name;
    }
}
