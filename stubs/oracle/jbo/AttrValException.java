/*
 * Stand-in for the absent data framework: an attribute value that failed validation.
 */
package oracle.jbo;

public class AttrValException extends ValidationException {
    private static final long serialVersionUID = 1L;
    private final String attrName;

    public AttrValException(Class bundleClass, String errorCode, String attrName, Object[] params) {
        super(bundleClass, errorCode, params);
        this.attrName = attrName;
    }

    public String getAttrName() {
        return attrName;
    }
}
