/*
 * Stand-in for the absent data framework: its diagnostic trace, switched on with the system
 * property jbo.debugoutput=console.
 */
package oracle.jbo.common;

public class Diagnostic {
    private Diagnostic() {
    }

    public static boolean isOn() {
        return "console".equals(System.getProperty("jbo.debugoutput"));
    }

    public static void println(String s) {
        if (isOn()) {
            System.err.println(s);
        }
    }

    public static void print(String s) {
        if (isOn()) {
            System.err.print(s);
        }
    }

    public static void printStackTrace(Throwable t) {
        if (isOn()) {
            t.printStackTrace();
        }
    }
}
