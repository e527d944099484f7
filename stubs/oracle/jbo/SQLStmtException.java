/*
 * Stand-in for the absent data framework: an SQL statement that failed; carries the statement.
 */
package oracle.jbo;

import java.sql.SQLException;

public class SQLStmtException extends JboException {
    private static final long serialVersionUID = 1L;
    private final String sqlStmt;

    public SQLStmtException(String sqlStmt, SQLException cause) {
        super((String) null, "SQL", new Object[] { cause.getMessage(), sqlStmt });
        this.sqlStmt = sqlStmt;
        setExceptions(new Exception[] { cause });
    }

    public String getSqlStmt() {
        return sqlStmt;
    }

    public String getBaseMessage() {
        return "Erro SQL: " + getErrorParameters()[0] + " Comando: " + sqlStmt;
    }
}
