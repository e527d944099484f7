/*
 * Stand-in for the absent data framework: a locale a formatter does not know.
 */
package oracle.jbo.format;

import oracle.jbo.JboException;

public class UnknownLocaleException extends JboException {
    private static final long serialVersionUID = 1L;

    public UnknownLocaleException(String message) {
        super(message);
    }
}
