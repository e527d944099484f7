/*
 * Stand-in for the absent data framework: its unchecked exception. It carries a product code
 * ("JBO"), an error code, the message parameters and nested detail exceptions; the message reads
 * "<product>-<code>: <text>", the text taken from the given message bundle when it holds the code.
 */
package oracle.jbo;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JboException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private Class bundleClass;
    private String errorCode;
    private Object[] errorParameters;
    private Object[] details;

    public JboException(String message) {
        super(message);
    }

    public JboException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        if (cause != null) {
            details = new Object[] { cause };
        }
    }

    public JboException(String message, String errorCode, Object[] params) {
        super(message);
        this.errorCode = errorCode;
        this.errorParameters = params;
    }

    public JboException(Class bundleClass, String errorCode, Object[] params) {
        super(errorCode);
        this.bundleClass = bundleClass;
        this.errorCode = errorCode;
        this.errorParameters = params;
    }

    public JboException(Class bundleClass, String errorCode, Object[] params, Exception[] details) {
        this(bundleClass, errorCode, params);
        setExceptions(details);
    }

    public String getProductCode() {
        return "JBO";
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Object[] getErrorParameters() {
        return errorParameters;
    }

    public Object[] getDetails() {
        return details;
    }

    public void setExceptions(Exception[] details) {
        this.details = details;
        if (details != null && details.length > 0 && details[0] != null && getCause() == null) {
            initCause(details[0]);
        }
    }

    public Class getResourceClass() {
        return bundleClass;
    }

    /** The message without the product and error code. */
    public String getBaseMessage() {
        String texto = super.getMessage();
        if (bundleClass != null && errorCode != null) {
            try {
                texto = ResourceBundle.getBundle(bundleClass.getName()).getString(errorCode);
            } catch (MissingResourceException e) {
                texto = errorCode;
            }
        }
        if (texto != null && errorParameters != null && errorParameters.length > 0) {
            texto = MessageFormat.format(texto, errorParameters);
        }
        return texto;
    }

    public String getMessage() {
        if (errorCode == null) {
            return super.getMessage();
        }
        return getProductCode() + "-" + errorCode + ": " + getBaseMessage();
    }

    /**
     * Relates the rows named by the exception to the given view objects. The exceptions of this
     * stand-in name view rows directly, so there is nothing to relate.
     */
    public void doEntityToVOMapping(ApplicationModule am, ViewObject[] vos) {
    }
}
