/*
 * Stand-in for the absent data framework: the posting of a transaction, handed to the entities'
 * doDML.
 */
package oracle.jbo.server;

import java.util.EventObject;

public class TransactionEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public TransactionEvent(DBTransaction source) {
        super(source);
    }

    public DBTransaction getDBTransaction() {
        return (DBTransaction)getSource();
    }
}
