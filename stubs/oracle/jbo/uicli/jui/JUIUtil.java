/*
 * Stand-in for the absent Swing binding framework: tells whether the code runs inside a GUI
 * designer.
 */
package oracle.jbo.uicli.jui;

import java.beans.Beans;

public final class JUIUtil {

    private JUIUtil() {
    }

    public static boolean inDesignTime() {
        return Beans.isDesignTime();
    }
}
