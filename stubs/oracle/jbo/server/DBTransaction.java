/*
 * Stand-in for the absent data framework: the database transaction, with JDBC statements on its
 * connection.
 */
package oracle.jbo.server;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.Statement;

import oracle.jbo.Transaction;

public interface DBTransaction extends Transaction {
    /** The argument is kept for the callers' sake; the statements are plain JDBC ones. */
    Statement createStatement(int noRowsPrefetch);

    PreparedStatement createPreparedStatement(String sql, int noRowsPrefetch);

    CallableStatement createCallableStatement(String sql, int noRowsPrefetch);

    boolean isConnected();
}
