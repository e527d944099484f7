/*
 * Stand-in for the absent data framework: a query over the database whose rows can be read,
 * inserted, changed and removed. The where clause, order by and bind parameters set here are
 * added to the definition's query by executeQuery.
 */
package oracle.jbo;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public interface ViewObject extends RowSet {
    String getFullName();

    String getDefFullName();

    void setWhereClause(String where);

    String getWhereClause();

    void setOrderByClause(String orderBy);

    String getOrderByClause();

    String getQuery();

    void setQuery(String query);

    void clearCache();

    /** Removes the view object from its application module. */
    void remove();

    int getAttributeCount();

    AttributeDef getAttributeDef(int index);

    AttributeDef[] getAttributeDefs();

    AttributeDef findAttributeDef(String name);

    int getAttributeIndexOf(String name);

    Key createKey(AttributeList values);

    Object getProperty(String name);

    /** Whether a changed row is validated before another row becomes current (default true). */
    void setRowValidation(boolean validate);

    /** Writes the rows as an element named after the view object, one child per row. */
    Node writeXML(long options, HashMap map);

    /** Reads rows written by writeXML (the element holds one child per row). */
    void readXML(Element element, int depth);

    /** Reads one row element written by writeXML. */
    void readRowXML(Element element, int depth);
}
