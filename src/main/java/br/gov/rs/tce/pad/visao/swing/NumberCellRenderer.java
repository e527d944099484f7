/*
 * Table cell renderer that right-aligns its cells and shows Double values through the NumberFormat
 * it is given.
 */
package br.gov.rs.tce.pad.visao.swing;

import java.text.NumberFormat;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;


public class NumberCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    NumberFormat nf; 
    public NumberCellRenderer(NumberFormat nf) { 
        this.nf = nf; 
        setHorizontalAlignment(SwingConstants.RIGHT); 
    } 

    protected void setValue(Object value) {
        // Only Double values are formatted; Integer, Float or String values go to the default
        // rendering unchanged.
        if (value instanceof Double) super.setValue(nf.format((Double) value));
        else super.setValue(value);
    }
}
