/*
 * Stand-in for the absent data framework: a value or row that failed validation.
 */
package oracle.jbo;

public class ValidationException extends JboException {
    private static final long serialVersionUID = 1L;

    public ValidationException(String message, String errorCode, Object[] params) {
        super(message, errorCode, params);
    }

    public ValidationException(Class bundleClass, String errorCode, Object[] params) {
        super(bundleClass, errorCode, params);
    }
}
