/*
 * Stand-in for the absent data framework: chains event listeners into one.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

public class JboMultiCaster implements JboEventListener {
    private final List<JboEventListener> listeners = new ArrayList<JboEventListener>();

    private JboMultiCaster() {
    }

    /** The chain of a and b; either may be null. */
    public static JboEventListener add(JboEventListener a, JboEventListener b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        JboMultiCaster m = new JboMultiCaster();
        m.addTo(a);
        m.addTo(b);
        return m;
    }

    /** The chain a without l; null when nothing is left. */
    public static JboEventListener remove(JboEventListener a, JboEventListener l) {
        if (a == l) {
            return null;
        }
        if (!(a instanceof JboMultiCaster)) {
            return a;
        }
        JboMultiCaster m = new JboMultiCaster();
        for (JboEventListener x : ((JboMultiCaster)a).listeners) {
            if (x != l) {
                m.listeners.add(x);
            }
        }
        return m.listeners.isEmpty() ? null : m.listeners.size() == 1 ? m.listeners.get(0) : m;
    }

    private void addTo(JboEventListener l) {
        if (l instanceof JboMultiCaster) {
            listeners.addAll(((JboMultiCaster)l).listeners);
        } else {
            listeners.add(l);
        }
    }

    public void JboEvent(JboEventObject event) {
        for (JboEventListener l : new ArrayList<JboEventListener>(listeners)) {
            l.JboEvent(event);
        }
    }
}
