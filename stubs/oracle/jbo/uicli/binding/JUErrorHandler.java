/*
 * Stand-in for the absent Swing binding framework: the application's handler of binding errors,
 * installed with JUMetaObjectManager.setErrorHandler.
 */
package oracle.jbo.uicli.binding;

public interface JUErrorHandler {
    void reportException(JUFormBinding formBnd, Exception ex);
}
