/*
 * Stand-in for the absent data framework: an event an entity publishes, with named values.
 */
package oracle.jbo.server;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

public class JboEventObject extends EventObject {
    private static final long serialVersionUID = 1L;
    private final String eventName;
    private final Map<String, Object> valores = new HashMap<String, Object>();

    public JboEventObject(Object source, String eventName) {
        super(source);
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void put(String name, Object value) {
        valores.put(name, value);
    }

    public Object get(String name) {
        return valores.get(name);
    }
}
