/*
 * Reads the selection of a radio button group from its bound iterator: the selected option is the
 * iterator's current row, and the value is that row's first bound attribute. The index getter and
 * setter map directly to the current row index within the iterator's range.
 */
package br.gov.rs.tce.adf.util;

import oracle.adf.model.binding.DCIteratorBinding;
import oracle.jbo.Row;
import oracle.jbo.uicli.controls.JURadioButtonGroupPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Permite obter o valor selecionado no radio button dentro de um iterator.
 *
 */
public class TCERadioButton extends JURadioButtonGroupPanel {
    private static final Log log = LogFactory.getLog(TCERadioButton.class);
    
    public Object getSelectedValue() {
        // Refreshes the control binding first, as getSelectedIndex also does, before the
        // iterator's current row is read.
        getModel().refreshControl();
        Object value = null;
        
        DCIteratorBinding bindIterator = getModel().getDCIteratorBinding();
        Row row = bindIterator.getCurrentRow();
        // With no current row the result is null; otherwise only the first attribute definition of
        // the binding is read.
        if(row != null) {
            String name = getModel().getAttributeDefs()[0].getName(); 
            log.info("Buscando valor para o TCERadioButton no " + "atributo '" + name + "'");
            value = row.getAttribute(name);   
        }
        
        return value;
    }
    
    public String getSelectedValueString() {
        Object value = getSelectedValue();  
        if(value != null) {
            return value.toString();
        }
        
        return null;
    }
    
    public int getSelectedIndex() {
        getModel().refreshControl();
        DCIteratorBinding bindIterator = getModel().getDCIteratorBinding();
        return bindIterator.getCurrentRowIndexInRange();        
    }
    
    public void setSelectedIndex(int index) {
        getModel().getDCIteratorBinding().setCurrentRowIndexInRange(index);       
    }
}
