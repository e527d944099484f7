/*
 * Stand-in for the absent Swing binding framework: a label that can show an attribute through a
 * label binding.
 */
package oracle.jbo.uicli.controls;

import javax.swing.Icon;
import javax.swing.JLabel;

import oracle.jbo.uicli.jui.JULabelBinding;

public class JULabel extends JLabel {
    private static final long serialVersionUID = 1L;

    private JULabelBinding model;

    public JULabel() {
        super();
    }

    public JULabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    public JULabelBinding getModel() {
        return model;
    }

    public void setModel(JULabelBinding model) {
        this.model = model;
        if (model != null) {
            model.setControl(this);
            model.refreshControl();
        }
    }
}
