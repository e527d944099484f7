/*
 * Label whose enabled state cannot be changed through setEnabled. Each constructor delegates to
 * the three-argument one, defaulting to no icon and to leading or centre alignment.
 */
package br.gov.rs.tce.adf.util;

import javax.swing.Icon;

import oracle.jbo.uicli.controls.JULabel;

/**
 * JULabel que ignora alterações do estado habilitado.
 *
 */
public class TCELabel extends JULabel{
    
    public TCELabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    public TCELabel(String text, int horizontalAlignment) {
        this(text, null, horizontalAlignment);
    }

    public TCELabel(String text) {
        this(text, null, LEADING);
    }

    public TCELabel(Icon image, int horizontalAlignment) {
        this(null, image, horizontalAlignment);
    }

    public TCELabel(Icon image) {
        this(null, image, CENTER);
    }

    public TCELabel() {
        this("", null, LEADING);
    }
    
    /**
     * The empty body drops every enable or disable request, so the label keeps the enabled state
     * it was built with.
     */
    @Override
    public void setEnabled(boolean b) {        
    }
}
