/*
 * Stand-in for the absent data framework: the session an application module runs in.
 */
package oracle.jbo;

import java.util.Hashtable;

public class Session {
    private LocaleContext localeContext;
    private final Hashtable userData = new Hashtable();

    public Session(LocaleContext localeContext) {
        this.localeContext = localeContext;
    }

    public LocaleContext getLocaleContext() {
        return localeContext;
    }

    public void setLocaleContext(LocaleContext localeContext) {
        this.localeContext = localeContext;
    }

    public Hashtable getUserData() {
        return userData;
    }
}
