/*
 * Stand-in for the absent data framework: reads a message from a bundle by its key.
 */
package oracle.jbo.common;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringManager {
    private StringManager() {
    }

    /** The text of key in the bundle, formatted with params; defaultText when not found. */
    public static String getString(String bundleName, String key, String defaultText, Object[] params) {
        String texto = defaultText;
        try {
            texto = ResourceBundle.getBundle(bundleName).getString(key);
        } catch (MissingResourceException e) {
            if (texto == null) {
                texto = key;
            }
        }
        return params == null || params.length == 0 ? texto : MessageFormat.format(texto, params);
    }
}
