/*
 * Stand-in for the absent data-binding framework: a named source of data (an application module or
 * a bean) that the binding context hands to the page bindings.
 */
package oracle.adf.model;

/**
 * Declares only getName and getDataProvider; the framework's interface has more methods.
 */
public interface DataControl {
    String getName();

    Object getDataProvider();
}
