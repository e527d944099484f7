/*
 * Stand-in for the absent data framework: the locale that labels and formats follow.
 */
package oracle.jbo;

import java.util.Locale;

public interface LocaleContext {
    Locale getLocale();
}
