/*
 * Stand-in for the absent IDE layout library: a layout in which every visible component fills the
 * whole container (the project gives it no constraints to split the pane by).
 */
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;

/**
 * Gives every component the whole area inside the container's insets, whatever its constraints;
 * the preferred size is the largest preferred width and height among the visible components plus
 * the insets, and the minimum size is the same.
 */
public class PaneLayout implements LayoutManager2, Serializable {
    private static final long serialVersionUID = 1L;

    public void addLayoutComponent(Component comp, Object constraints) {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            for (Component comp : parent.getComponents()) {
                comp.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right,
                               parent.getHeight() - in.top - in.bottom);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            int w = 0;
            int h = 0;
            for (Component comp : parent.getComponents()) {
                if (comp.isVisible()) {
                    Dimension d = comp.getPreferredSize();
                    w = Math.max(w, d.width);
                    h = Math.max(h, d.height);
                }
            }
            return new Dimension(in.left + w + in.right, in.top + h + in.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
