/*
 * Stand-in for the absent data framework: listener of the events an entity publishes.
 */
package oracle.jbo.server;

import java.util.EventListener;

public interface JboEventListener extends EventListener {
    void JboEvent(JboEventObject event);
}
