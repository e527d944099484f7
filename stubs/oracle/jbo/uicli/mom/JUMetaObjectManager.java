/*
 * Stand-in for the absent Swing binding framework: loads DataBindings.cpx into a binding context
 * (its data controls and the files of its page definitions; format in stubs/README.md,
 * "Bindings"), keeps the data controls that factories add, and sends binding errors to the error
 * handler that the program installs.
 */
package oracle.jbo.uicli.mom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControl;
import oracle.adf.model.binding.DCBindingContainer;

import oracle.jbo.JboException;
import oracle.jbo.common.DefinitionFile;
import oracle.jbo.uicli.binding.JUErrorHandler;
import oracle.jbo.uicli.binding.JUFormBinding;

public class JUMetaObjectManager {
    private static final JUMetaObjectManager mom = new JUMetaObjectManager();
    private static JUErrorHandler errorHandler;

    private final List<DataControl> aplicacoes = new ArrayList<DataControl>();
    private Object jClientDefFactory;

    public static JUMetaObjectManager getJUMom() {
        return mom;
    }

    public static void setErrorHandler(JUErrorHandler handler) {
        errorHandler = handler;
    }

    public static JUErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /** Gives the exception to the installed error handler; without one it is printed. */
    public static void reportException(DCBindingContainer formBinding, Exception ex) {
        JUErrorHandler handler = errorHandler;
        if (handler != null && (formBinding == null || formBinding instanceof JUFormBinding)) {
            handler.reportException((JUFormBinding)formBinding, ex);
        } else {
            ex.printStackTrace();
        }
    }

    public synchronized void addApplication(DataControl dc) {
        aplicacoes.add(dc);
    }

    public void setJClientDefFactory(Object factory) {
        jClientDefFactory = factory;
    }

    /**
     * Reads the resource cpxName (line format of the definitions, see stubs/README.md,
     * "Bindings") and registers its data controls and page definitions in the binding context
     * given under "_binding_Context".
     */
    public static void loadCpx(String cpxName, Map params) {
        BindingContext ctx = (BindingContext)params.get("_binding_Context");
        for (DefinitionFile.Line l : DefinitionFile.loadResource(cpxName).getLines()) {
            if ("dataControl".equals(l.getKeyword())) {
                Map<String, String> def = new HashMap<String, String>();
                def.put(l.getWord(1), l.getWord(2));
                if (l.getWord(3) != null) {
                    def.put("configuration", l.getWord(3));
                }
                ctx.registraDataControl(l.getWord(0), def);
            } else if ("page".equals(l.getKeyword())) {
                ctx.registraPagina(l.getWord(0), l.getWord(1));
            } else {
                throw new JboException("Linha desconhecida em " + cpxName + ": " + l);
            }
        }
    }
}
