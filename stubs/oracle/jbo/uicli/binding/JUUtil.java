/*
 * Stand-in for the absent Swing binding framework: registers a page binding as the one the
 * navigation bars of the binding context work on.
 */
package oracle.jbo.uicli.binding;

import oracle.adf.model.BindingContext;

public final class JUUtil {
    /** Key of the binding context under which the registered page binding is kept. */
    public static final String NAVIGATION_BAR_INTERFACE = "_navigationBarInterface";

    private JUUtil() {
    }

    public static void registerNavigationBarInterface(JUFormBinding formBinding, BindingContext ctx) {
        ctx.put(NAVIGATION_BAR_INTERFACE, formBinding);
    }

    public static void unRegisterNavigationBarInterface(JUFormBinding formBinding, BindingContext ctx) {
        if (ctx.get(NAVIGATION_BAR_INTERFACE) == formBinding) {
            ctx.remove(NAVIGATION_BAR_INTERFACE);
        }
    }
}
