/*
 * Stand-in for the absent IDE layout library: the position and size of one component placed by
 * XYLayout. A width or height of -1 (or 0) means the component's preferred size.
 */
package oracle.jdeveloper.layout;

import java.io.Serializable;

public class XYConstraints implements Cloneable, Serializable {
    private static final long serialVersionUID = 1L;

    int x;
    int y;
    int width;
    int height;

    public XYConstraints() {
        this(0, 0, 0, 0);
    }

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Object clone() {
        return new XYConstraints(x, y, width, height);
    }

    public String toString() {
        return "XYConstraints[" + x + "," + y + "," + width + "," + height + "]";
    }
}
