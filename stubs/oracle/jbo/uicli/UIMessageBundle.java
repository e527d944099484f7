/*
 * Stand-in for the absent Swing binding framework: the messages of its own dialogs.
 */
package oracle.jbo.uicli;

import java.util.ListResourceBundle;

public class UIMessageBundle extends ListResourceBundle {
    /** Title of the error dialog. */
    public static final String TITULO_DIALOGO_ERRO = "02614";

    /**
     * Only the error dialog title is defined here, while the framework's bundle holds many more
     * messages.
     */
    protected Object[][] getContents() {
        return new Object[][] { { TITULO_DIALOGO_ERRO, "Erro" } };
    }
}
