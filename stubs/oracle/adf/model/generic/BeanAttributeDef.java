/*
 * Stand-in for the absent data-binding framework: the definition of one attribute of a bean row
 * (a bean property, or a field when the bean has no getter for it).
 */
package oracle.adf.model.generic;

import java.sql.Types;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;

public class BeanAttributeDef implements AttributeDef {
    private final String name;
    private final int index;
    private final Class javaType;

    public BeanAttributeDef(String name, int index, Class javaType) {
        this.name = name;
        this.index = index;
        this.javaType = javaType;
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
        return null;
    }

    public int getSQLType() {
        return Types.OTHER;
    }

    public byte getUpdateableFlag() {
        return UPDATEABLE;
    }

    public boolean isPrimaryKey() {
        return false;
    }

    /** Bean attributes have no message bundle, so no hints. */
    public AttributeHints getUIHelper() {
        return null;
    }

    public Object getProperty(String name) {
        return null;
    }
}
