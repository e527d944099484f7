/*
 * Stand-in for the absent data framework: a value that cannot be turned into the attribute's type.
 */
package oracle.jbo.domain;

import oracle.jbo.JboException;

public class DataCreationException extends JboException {
    private static final long serialVersionUID = 1L;

    public DataCreationException(Object value, Class tipo, Exception cause) {
        super((String) null, "DATA", new Object[] { value, tipo.getName() });
        if (cause != null) {
            setExceptions(new Exception[] { cause });
        }
    }

    public String getBaseMessage() {
        return "Valor inválido para " + getErrorParameters()[1] + ": " + getErrorParameters()[0];
    }
}
