/*
 * Stand-in for the absent web component library: its editable-value component, here the served
 * JSF input component (submitted, local and model value; validity).
 */
package oracle.adf.view.faces.component;

import javax.faces.component.UIInput;

public abstract class UIXEditableValue extends UIInput {
}
