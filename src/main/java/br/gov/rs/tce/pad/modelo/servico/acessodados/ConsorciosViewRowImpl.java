package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.ConsorciosImpl;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for the consortiums of the remessa; attribute values are kept by the entity and
 * accessed by index.
 */
public class ConsorciosViewRowImpl extends ViewRowImpl {

    /**
     * These indexes must follow the attribute order in the view definition.
     */
    public static final int CGC = 0;
    /**
     * Adding an attribute needs a new index here, plus a getter, a setter and a case in both
     * accessor switches.
     */
    public static final int NMCONSORCIO = 1;

    /**This is the default constructor.
     */
    public ConsorciosViewRowImpl() {
    }

    /**Gets CONSORCIOS entity object.
     */
    public ConsorciosImpl getConsorcios() {
        // Entity usage 0 is the one whose attributes this row reads and writes.
        return (ConsorciosImpl) getEntity(0);
    }

    /**Gets the attribute value for Cgc.
     */
    public Long getCgc() {
        return (Long) getAttributeInternal(CGC);
    }

    /**Sets <code>value</code> as the attribute value for Cgc.
     */
    public void setCgc(Long value) {
        setAttributeInternal(CGC, value);
    }

    /**Gets the attribute value for NmConsorcio.
     */
    public String getNmConsorcio() {
        return (String) getAttributeInternal(NMCONSORCIO);
    }

    /**Sets <code>value</code> as the attribute value for NmConsorcio.
     */
    public void setNmConsorcio(String value) {
        setAttributeInternal(NMCONSORCIO, value);
    }

    /**Returns the attribute value at the given index through its getter.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CGC: return getCgc();
        case NMCONSORCIO: return getNmConsorcio();
        // Indexes not listed above, such as any after NMCONSORCIO, are left to the superclass.
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Sets the attribute value at the given index through its setter.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CGC:
            // The value must already have the attribute's type, or this cast throws
            // ClassCastException.
            setCgc((Long)value);
            return;
        case NMCONSORCIO:
            setNmConsorcio((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
