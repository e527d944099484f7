/*
 * Stand-in for the absent data framework: a value that cannot be turned into the attribute's type,
 * so the attribute refuses it.
 */
package oracle.jbo.domain;

import oracle.jbo.AttrSetValException;

public class DataCreationException extends AttrSetValException {
    private static final long serialVersionUID = 1L;

    public DataCreationException(Object value, Class tipo, Exception cause) {
        super(null, "DATA", null, new Object[] { value, tipo.getName() });
        if (cause != null) {
            setExceptions(new Exception[] { cause });
        }
    }

    public String getBaseMessage() {
        return "Valor inválido para " + getErrorParameters()[1] + ": " + getErrorParameters()[0];
    }
}
