/*
 * Stand-in for the absent Swing binding framework: a control binding over attributes of the
 * iterator's current row. It reads them into the control, writes values back to the row (errors go
 * to the error handler), and gives the attribute label from the attribute's hints (the project's
 * message bundles).
 */
package oracle.jbo.uicli.binding;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import oracle.adf.model.binding.DCIteratorBinding;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;

public class JUCtrlValueBinding extends JUControlBinding {
    static final String FORMATO_DATA = "dd/MM/yyyy";

    private String[] attrNames;
    /** True while this binding writes to the row, so the refresh that follows leaves its control alone. */
    protected boolean gravando;

    public JUCtrlValueBinding(Object control, DCIteratorBinding iterBinding, String[] attrNames) {
        super(control, iterBinding);
        this.attrNames = attrNames;
    }

    public String[] getAttributeNames() {
        if (attrNames == null) {
            AttributeDef[] defs = getDCIteratorBinding().getAttributeDefs();
            String[] nomes = new String[defs.length];
            for (int i = 0; i < defs.length; i++) {
                nomes[i] = defs[i].getName();
            }
            return nomes;
        }
        return attrNames;
    }

    public int getAttributeCount() {
        return getAttributeNames().length;
    }

    public AttributeDef getAttributeDef(int index) {
        return getDCIteratorBinding().findAttributeDef(getAttributeNames()[index]);
    }

    public AttributeDef[] getAttributeDefs() {
        AttributeDef[] defs = new AttributeDef[getAttributeCount()];
        for (int i = 0; i < defs.length; i++) {
            defs[i] = getAttributeDef(i);
        }
        return defs;
    }

    LocaleContext getLocaleContext() {
        return getBindingContainer() == null || getBindingContainer().getBindingContext() == null
               ? null : getBindingContainer().getBindingContext().getLocaleContext();
    }

    /** The label of the attribute: its hint, else its name. */
    public String getLabel(int index) {
        AttributeDef def = getAttributeDef(index);
        AttributeHints hints = def == null ? null : def.getUIHelper();
        String label = hints == null ? null : hints.getLabel(getLocaleContext());
        return label != null ? label : getAttributeNames()[index];
    }

    public String getLabel() {
        return getLabel(0);
    }

    public Object getAttributeFromRow(Row row, int index) {
        return row == null ? null : row.getAttribute(getAttributeNames()[index]);
    }

    public Object getAttributeValue() {
        return getAttributeFromRow(getCurrentRow(), 0);
    }

    public void setAttributeValue(Object value) {
        Row row = getCurrentRow();
        if (row != null) {
            setAttributeInRow(row, getAttributeDef(0), value, true);
            refreshControl();
        }
    }

    public void setAttributeInRow(Row row, AttributeDef def, Object value, boolean handleException) {
        String nome = def != null ? def.getName() : getAttributeNames()[0];
        gravando = true;
        try {
            row.setAttribute(nome, value);
        } catch (RuntimeException e) {
            if (!handleException) {
                throw e;
            }
            reportException(e);
        } finally {
            gravando = false;
        }
    }

    /** Shows one attribute value in the control; a binding without a control shows nothing. */
    public void setValueAt(Object value, int index) {
    }

    public void updateValuesFromRow(Row row) {
        for (int i = 0; i < getAttributeCount(); i++) {
            setValueAt(getAttributeFromRow(row, i), i);
        }
    }

    public void refreshControl() {
        if (!gravando) {
            updateValuesFromRow(getCurrentRow());
        }
    }

    /** The value as the control shows it, through the attribute's format when its hints give one. */
    public String formata(Row row, int index) {
        Object valor = getAttributeFromRow(row, index);
        if (valor == null) {
            return "";
        }
        AttributeDef def = getAttributeDef(index);
        if (def != null && def.getUIHelper() != null) {
            return def.getUIHelper().getFormattedAttribute(row, getLocaleContext());
        }
        if (valor instanceof java.util.Date) {
            return new SimpleDateFormat(FORMATO_DATA).format((java.util.Date)valor);
        }
        return valor.toString();
    }

    /** Text typed in the control turned into a value of the attribute's type. */
    public Object converte(String texto, int index) {
        AttributeDef def = getAttributeDef(index);
        if (def != null && def.getUIHelper() != null) {
            return def.getUIHelper().parseFormattedAttribute(texto, getLocaleContext());
        }
        if (texto == null || texto.length() == 0) {
            return null;
        }
        Class tipo = def == null ? String.class : def.getJavaType();
        try {
            if (tipo == Integer.class) {
                return Integer.valueOf(texto.trim());
            } else if (tipo == Long.class) {
                return Long.valueOf(texto.trim());
            } else if (tipo == BigDecimal.class) {
                return new BigDecimal(texto.trim());
            } else if (java.util.Date.class.isAssignableFrom(tipo)) {
                return new java.sql.Date(new SimpleDateFormat(FORMATO_DATA).parse(texto.trim()).getTime());
            }
        } catch (ParseException e) {
            throw new JboException(e);
        }
        return texto;
    }
}
