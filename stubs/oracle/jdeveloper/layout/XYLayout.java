/*
 * Stand-in for the absent IDE layout library: places each component at the x, y, width and height
 * of its XYConstraints; a width or height of -1 (or 0) takes the component's preferred size. The
 * container's preferred size covers every component, or is the width and height set here.
 */
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Places each visible component at its constraints' x and y inside the insets. Its size is the
 * constraint's width or height where that is positive, and its preferred size otherwise. The
 * preferred size covers all visible components, unless the width or height set here is positive.
 */
public class XYLayout implements LayoutManager2, Serializable {
    private static final long serialVersionUID = 1L;

    private int width;
    private int height;
    private final Map<Component, XYConstraints> restricoes = new HashMap<Component, XYConstraints>();

    public XYLayout() {
    }

    public XYLayout(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints instanceof XYConstraints) {
            // The constraints are cloned, so changing the caller's object after adding does not
            // move the component.
            restricoes.put(comp, (XYConstraints)((XYConstraints)constraints).clone());
        } else {
            restricoes.put(comp, new XYConstraints());
        }
    }

    public void addLayoutComponent(String name, Component comp) {
        restricoes.put(comp, new XYConstraints());
    }

    public void removeLayoutComponent(Component comp) {
        restricoes.remove(comp);
    }

    /** The bounds of a component: its constraints, with the preferred size where they give none. */
    Dimension tamanho(Component comp, XYConstraints c) {
        Dimension pref = comp.getPreferredSize();
        return new Dimension(c.width > 0 ? c.width : pref.width, c.height > 0 ? c.height : pref.height);
    }

    XYConstraints restricao(Component comp) {
        XYConstraints c = restricoes.get(comp);
        return c != null ? c : new XYConstraints();
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            for (Component comp : parent.getComponents()) {
                if (comp.isVisible()) {
                    XYConstraints c = restricao(comp);
                    Dimension d = tamanho(comp, c);
                    comp.setBounds(in.left + c.x, in.top + c.y, d.width, d.height);
                }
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
                    XYConstraints c = restricao(comp);
                    Dimension d = tamanho(comp, c);
                    w = Math.max(w, c.x + d.width);
                    h = Math.max(h, c.y + d.height);
                }
            }
            if (width > 0) {
                w = width;
            }
            if (height > 0) {
                h = height;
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
