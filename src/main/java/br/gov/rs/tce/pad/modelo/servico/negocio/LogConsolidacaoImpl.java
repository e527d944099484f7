package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF entity object over the LogConsolidacao definition, identified only by ID.
 */
public class LogConsolidacaoImpl extends TCEEntityImpl {
    public static final int UNIDADEORCAM = 0;
    public static final int NMCONTA = 1;
    /**
     * Plain CNPJ string with no validation, unlike EntIndiretasImpl.
     */
    public static final int CNPJ = 2;
    public static final int VALOR = 3;
    /**
     * ID is the last index, 4, yet it is the sole key attribute.
     */
    public static final int ID = 4;
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove)
     */
    public LogConsolidacaoImpl() {
    }


    /**Gets Definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Same lazy, class-locked definition cache as the sibling entities.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (EntityDefImpl)EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.LogConsolidacao");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for UNIDADEORCAM, using the alias name UnidadeOrcam
     */
    public String getUnidadeOrcam() {
        return (String)getAttributeInternal(UNIDADEORCAM);
    }

    /**Sets <code>value</code> as the attribute value for UNIDADEORCAM
     */
    public void setUnidadeOrcam(String value) {
        setAttributeInternal(UNIDADEORCAM, value);
    }

    /**Gets the attribute value for NMCONTA, using the alias name NmConta
     */
    public String getNmConta() {
        return (String)getAttributeInternal(NMCONTA);
    }

    /**Sets <code>value</code> as the attribute value for NMCONTA
     */
    public void setNmConta(String value) {
        setAttributeInternal(NMCONTA, value);
    }

    /**Gets the attribute value for CNPJ, using the alias name Cnpj
     */
    public String getCnpj() {
        return (String)getAttributeInternal(CNPJ);
    }

    /**Sets <code>value</code> as the attribute value for CNPJ
     */
    public void setCnpj(String value) {
        setAttributeInternal(CNPJ, value);
    }

    /**Gets the attribute value for VALOR, using the alias name Valor
     */
    public BigDecimal getValor() {
        return (BigDecimal)getAttributeInternal(VALOR);
    }

    /**Sets <code>value</code> as the attribute value for VALOR
     */
    public void setValor(BigDecimal value) {
        setAttributeInternal(VALOR, value);
    }

    /**Gets the attribute value for ID, using the alias name Id
     */
    public BigDecimal getId() {
        return (BigDecimal)getAttributeInternal(ID);
    }

    /**Sets <code>value</code> as the attribute value for ID
     */
    public void setId(BigDecimal value) {
        setAttributeInternal(ID, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case UNIDADEORCAM:
            return getUnidadeOrcam();
        case NMCONTA:
            return getNmConta();
        case CNPJ:
            return getCnpj();
        case VALOR:
            return getValor();
        case ID:
            return getId();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts must match the definition's types: VALOR and ID are BigDecimal, the rest are
        // String.
        switch (index) {
        case UNIDADEORCAM:
            setUnidadeOrcam((String)value);
            return;
        case NMCONTA:
            setNmConta((String)value);
            return;
        case CNPJ:
            setCnpj((String)value);
            return;
        case VALOR:
            setValor((BigDecimal)value);
            return;
        case ID:
            setId((BigDecimal)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    /**Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(BigDecimal id) {
        // Single-part key; the id must be a BigDecimal to match stored keys.
        return new Key(new Object[] { id });
    }
}
