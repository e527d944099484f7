/*
 * Stand-in for the absent data-binding framework: receives the exceptions of a binding container.
 */
package oracle.adf.model.binding;

public interface DCErrorHandler {
    void reportException(DCBindingContainer formBnd, Exception ex);
}
