/*
 * Stand-in for the absent data framework: where a transaction is connected.
 */
package oracle.jbo;

public class ConnectionMetadata {
    private final String jdbcURL;
    private final String userName;

    public ConnectionMetadata(String jdbcURL, String userName) {
        this.jdbcURL = jdbcURL;
        this.userName = userName;
    }

    public String getJdbcURL() {
        return jdbcURL;
    }

    public String getUserName() {
        return userName;
    }
}
