/*
 * Stand-in for the absent web component library: its input component, which is the served JSF
 * input component (attributes, validity, values) under this name.
 */
package oracle.adf.view.faces.component;

public class UIXInput extends UIXEditableValue {
}
