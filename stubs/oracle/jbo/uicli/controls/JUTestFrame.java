/*
 * Stand-in for the absent Swing binding framework: the frame in which a panel's own main shows it,
 * over a new binding context loaded from the given DataBindings.cpx.
 */
package oracle.jbo.uicli.controls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JFrame;

import oracle.adf.model.BindingContext;

import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public class JUTestFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    public JUTestFrame(String title) {
        super(title);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
    }

    /**
     * Loads cpxName into a new binding context, shows panel in a frame of the given size, and
     * returns the context for the panel to bind to.
     */
    public static BindingContext startTestFrame(String cpxName, String dataControlName, JUPanel panel,
                                                JUPanelBinding panelBinding, Dimension size) {
        BindingContext ctx = new BindingContext();
        HashMap params = new HashMap();
        params.put("_binding_Context", ctx);
        JUMetaObjectManager.loadCpx(cpxName, params);
        JUTestFrame frame = new JUTestFrame(panel.getClass().getName());
        frame.getContentPane().add((Component)panel, BorderLayout.CENTER);
        frame.setSize(size);
        frame.setVisible(true);
        return ctx;
    }
}
