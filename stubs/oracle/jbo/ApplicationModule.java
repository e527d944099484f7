/*
 * Stand-in for the absent data framework: a unit of work that owns the view objects and one
 * database transaction.
 */
package oracle.jbo;

public interface ApplicationModule {
    String getName();

    ViewObject findViewObject(String name);

    ViewObject createViewObject(String name, String defName);

    ViewObject createViewObjectFromQueryStmt(String name, String sql);

    ViewLink findViewLink(String name);

    Transaction getTransaction();

    Session getSession();

    void remove();
}
