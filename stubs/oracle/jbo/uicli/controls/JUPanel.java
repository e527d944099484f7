/*
 * Stand-in for the absent Swing binding framework: a panel whose controls are bound through a
 * panel binding.
 */
package oracle.jbo.uicli.controls;

import oracle.jbo.uicli.jui.JUPanelBinding;

public interface JUPanel {
    JUPanelBinding getPanelBinding();
}
