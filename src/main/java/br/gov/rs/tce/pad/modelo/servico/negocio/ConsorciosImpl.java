/*
 * Entity implementation for the Consorcios definition, holding a Long CGC and a String name stored
 * by attribute index through getAttributeInternal and setAttributeInternal. The framework reaches
 * the typed accessors through the index switches in getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which fall back to the superclass for any other index.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class ConsorciosImpl extends TCEEntityImpl {

    /**
     * Attribute indices used by every accessor and both switches; they must follow the attribute
     * order of the loaded entity definition.
     */
    public static final int CGC = 0;
    public static final int NMCONSORCIO = 1;
    private static EntityDefImpl definitionObject;

    /**
     * Looks the definition up once and caches it; synchronized so concurrent first calls do not
     * both run findDefObject.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if ( definitionObject == null ) {
            definitionObject =
                    EntityDefImpl.findDefObject( "br.gov.rs.tce.pad.modelo.servico.negocio.Consorcios" );
        }
        return definitionObject;
    }

    /**
     * Clears both attributes through setAttributeInternal directly, bypassing setCgc and
     * setNmConsorcio.
     */
    public void limpaCampos() {
        setAttributeInternal( CGC, null );
        setAttributeInternal( NMCONSORCIO, null );
    }

    public Long getCgc() {
        return (Long) getAttributeInternal( CGC );
    }

    public void setCgc(Long cgc) {
        setAttributeInternal( CGC, cgc );
    }

    public String getNmConsorcio() {
        return (String) getAttributeInternal( NMCONSORCIO );
    }

    public void setNmConsorcio(String nmConsorcio) {
        setAttributeInternal( NMCONSORCIO, nmConsorcio );
    }

    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attribute) throws Exception {
        switch ( index ) {
        case CGC:
            return getCgc();
        case NMCONSORCIO:
            return getNmConsorcio();
        default:
            return super.getAttrInvokeAccessor( index, attribute );
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attribute) throws Exception {
        switch ( index ) {
        case CGC:
            // A value that is not a Long makes this cast throw ClassCastException before the
            // setter runs.
            setCgc( (Long) value );
            return;
        case NMCONSORCIO:
            setNmConsorcio( (String) value );
            return;
        default:
            super.setAttrInvokeAccessor( index, value, attribute );
            return;
        }
    }
}
