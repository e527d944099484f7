/*
 * Stand-in for the absent data framework: a value that its format cannot render.
 */
package oracle.jbo.format;

import oracle.jbo.JboException;

public class FormatErrorException extends JboException {
    private static final long serialVersionUID = 1L;

    public FormatErrorException(String message) {
        super(message);
    }
}
