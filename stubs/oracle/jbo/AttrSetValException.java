/*
 * Stand-in for the absent data framework: an attribute that refused the value being set (for
 * example a read-only attribute).
 */
package oracle.jbo;

public class AttrSetValException extends AttrValException {
    private static final long serialVersionUID = 1L;

    public AttrSetValException(Class bundleClass, String errorCode, String attrName, Object[] params) {
        super(bundleClass, errorCode, attrName, params);
    }

    public String getBaseMessage() {
        return "O atributo " + getAttrName() + " não pode ser alterado.";
    }
}
