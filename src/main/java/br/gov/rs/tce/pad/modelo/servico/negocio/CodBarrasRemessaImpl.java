package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row holding the barcode strings of a remessa, keyed by entity, remessa and CNPJ.
 */
public class CodBarrasRemessaImpl extends TCEEntityImpl {
    /**
     * Indexes must follow the attribute order of the entity definition, as the switches below
     * depend on them.
     */
    public static final int CDENTIDADE = 0;
    public static final int CDREMESSA = 1;
    public static final int CNPJENTIDADE = 2;
    public static final int CODMODELO14 = 3;
    public static final int CODMODELO9 = 4;
    public static final int CODRVE = 5;
    public static final int CODRVELEG = 6;

    /**
     * Resolves the entity definition once; synchronized so that concurrent first calls do not race
     * on the static field.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.CodBarrasRemessa");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for CdEntidade, using the alias name CdEntidade.
     * @return the value of CdEntidade
     */
    public Integer getCdEntidade() {
        return (Integer)getAttributeInternal(CDENTIDADE);
    }

    /**
     * Gets the attribute value for CdRemessa, using the alias name CdRemessa.
     * @return the value of CdRemessa
     */
    public Integer getCdRemessa() {
        return (Integer)getAttributeInternal(CDREMESSA);
    }

    /**
     * Gets the attribute value for CnpjEntidade, using the alias name CnpjEntidade.
     * @return the value of CnpjEntidade
     */
    public String getCnpjEntidade() {
        return (String)getAttributeInternal(CNPJENTIDADE);
    }

    /**
     * Gets the attribute value for CodModelo14, using the alias name CodModelo14.
     * @return the value of CodModelo14
     */
    public String getCodModelo14() {
        return (String)getAttributeInternal(CODMODELO14);
    }

    /**
     * Gets the attribute value for CodModelo9, using the alias name CodModelo9.
     * @return the value of CodModelo9
     */
    public String getCodModelo9() {
        return (String)getAttributeInternal(CODMODELO9);
    }

    /**
     * Gets the attribute value for CodRve, using the alias name CodRve.
     * @return the value of CodRve
     */
    public String getCodRve() {
        return (String)getAttributeInternal(CODRVE);
    }

    /**
     * Maps index-based reads to typed getters, with every attribute covered and unknown indexes
     * delegated.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDENTIDADE:
            return getCdEntidade();
        case CDREMESSA:
            return getCdRemessa();
        case CNPJENTIDADE:
            return getCnpjEntidade();
        case CODMODELO14:
            return getCodModelo14();
        case CODMODELO9:
            return getCodModelo9();
        case CODRVE:
            return getCodRve();
        case CODRVELEG:
            return getCodRveLeg();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Index-based writes cast the value to the attribute type, so a value of the wrong type fails
     * with ClassCastException.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDENTIDADE:
            setCdEntidade((Integer)value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer)value);
            return;
        case CNPJENTIDADE:
            setCnpjEntidade((String)value);
            return;
        case CODMODELO14:
            setCodModelo14((String)value);
            return;
        case CODMODELO9:
            setCodModelo9((String)value);
            return;
        case CODRVE:
            setCodRve((String)value);
            return;
        case CODRVELEG:
            setCodRveLeg((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Sets <code>value</code> as attribute value for CdEntidade.
     * @param value value to set the CdEntidade
     */
    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CdRemessa.
     * @param value value to set the CdRemessa
     */
    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CnpjEntidade.
     * @param value value to set the CnpjEntidade
     */
    public void setCnpjEntidade(String value) {
        setAttributeInternal(CNPJENTIDADE, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CodModelo14.
     * @param value value to set the CodModelo14
     */
    public void setCodModelo14(String value) {
        setAttributeInternal(CODMODELO14, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CodModelo9.
     * @param value value to set the CodModelo9
     */
    public void setCodModelo9(String value) {
        setAttributeInternal(CODMODELO9, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CodRve.
     * @param value value to set the CodRve
     */
    public void setCodRve(String value) {
        setAttributeInternal(CODRVE, value);
    }

    /**
     * Gets the attribute value for CodRveLeg, using the alias name CodRveLeg.
     * @return the value of CodRveLeg
     */
    public String getCodRveLeg() {
        return (String)getAttributeInternal(CODRVELEG);
    }

    /**
     * Sets <code>value</code> as attribute value for CodRveLeg.
     * @param value value to set the CodRveLeg
     */
    public void setCodRveLeg(String value) {
        setAttributeInternal(CODRVELEG, value);
    }

    /**
     * @param cdEntidade
     * @param cdRemessa
     * @param cnpjEntidade
     * @return the primary key built from the given values.
     */
    public static Key createPrimaryKey(Integer cdEntidade, Integer cdRemessa, String cnpjEntidade) {
        // Key values must follow this order of cdEntidade, cdRemessa and cnpjEntidade, matching
        // the order of the getters.
        return new Key(new Object[] { cdEntidade, cdRemessa, cnpjEntidade });
    }

    private static EntityDefImpl mDefinitionObject;

}
