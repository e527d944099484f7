/*
 * Stand-in for the absent data framework: a locale context; null stands for the default locale.
 */
package oracle.jbo.common;

import java.util.Locale;

import oracle.jbo.LocaleContext;

public class DefLocaleContext implements LocaleContext {
    private final Locale locale;

    public DefLocaleContext(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }
}
