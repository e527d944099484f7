package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row holding one answer to a question (pergunta) within a remessa for an entity. Its
 * setters store values without validation.
 */
public class RespostasRemessasImpl extends TCEEntityImpl {
    /**
     * Indices must stay aligned with the entity definition's attribute order and with both
     * switches below. Note that here CDENTIDADE precedes CDREMESSA, the reverse of
     * ResponsaveisImpl.
     */
    public static final int CDPERGUNTA =0;
    public static final int CDENTIDADE =1;
    public static final int CDREMESSA =2;
    public static final int TEXTO =3;
    public static final int RESPOSTA =4;
    public static final int REMESSAS =5;

    private static EntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public RespostasRemessasImpl() {
    }

    /**
     * Gets the definition object for this entity.
     * @return the definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Cached on first call and shared by all instances; synchronized so concurrent first calls
        // do not race on the lookup.
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.RespostasRemessas");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for CDPERGUNTA using the alias name CdPergunta.
     * @return the CDPERGUNTA
     */
    public Integer getCdPergunta() {
        return (Integer) getAttributeInternal(CDPERGUNTA);
    }

    /**
     * Sets <code>value</code> as the attribute value for CDPERGUNTA.
     * @param value value to set the CDPERGUNTA
     */
    public void setCdPergunta(Integer value) {
        setAttributeInternal(CDPERGUNTA, value);
    }

    /**
     * Gets the attribute value for CDENTIDADE using the alias name CdEntidade.
     * @return the CDENTIDADE
     */
    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CDENTIDADE.
     * @param value value to set the CDENTIDADE
     */
    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for CDREMESSA using the alias name CdRemessa.
     * @return the CDREMESSA
     */
    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as the attribute value for CDREMESSA.
     * @param value value to set the CDREMESSA
     */
    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for TEXTO using the alias name Texto.
     * @return the TEXTO
     */
    public String getTexto() {
        return (String) getAttributeInternal(TEXTO);
    }

    /**
     * Sets <code>value</code> as the attribute value for TEXTO.
     * @param value value to set the TEXTO
     */
    public void setTexto(String value) {
        setAttributeInternal(TEXTO, value);
    }

    /**
     * Gets the attribute value for RESPOSTA using the alias name Resposta.
     * @return the RESPOSTA
     */
    public String getResposta() {
        return (String) getAttributeInternal(RESPOSTA);
    }

    /**
     * Sets <code>value</code> as the attribute value for RESPOSTA.
     * @param value value to set the RESPOSTA
     */
    public void setResposta(String value) {
        setAttributeInternal(RESPOSTA, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. This method must be updated in case of changes to attribute list 
     * @param index
     * @param attrDef
     * @return
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDPERGUNTA:
            return getCdPergunta();
        case CDENTIDADE:
            return getCdEntidade();
        case CDREMESSA:
            return getCdRemessa();
        case TEXTO:
            return getTexto();
        case RESPOSTA:
            return getResposta();
        case REMESSAS:
            return getRemessas();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. This method must be updated in case of changes to attribute list 
     * @param index
     * @param value
     * @param attrDef
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                  AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDPERGUNTA:
            setCdPergunta((Integer) value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer) value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer) value);
            return;
        case TEXTO:
            setTexto((String) value);
            return;
        case RESPOSTA:
            setResposta((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the associated <code>RemessasImpl</code> object.
     * @return the associated <code>RemessasImpl</code> object.
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl) getAttributeInternal(REMESSAS);
    }

    /**
     * Sets <code>value</code> as the associated <code>RemessasImpl</code> object.
     * @param value value to set as the associated <code>RemessasImpl</code> object.
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * Returns the primary key for a client strategy.
     * @param CdPergunta the CdPergunta key attribute of the RespostasRemessas
     * @param CdEntidade the CdEntidade key attribute of the RespostasRemessas
     * @param CdRemessa the CdRemessa key attribute of the RespostasRemessas
     * @return the primary key for this client strategy.
     */
    public static Key createPrimaryKey(Integer CdPergunta, Integer CdEntidade,
                                Integer CdRemessa) {
        // Key values must be given in primary key order, CdPergunta, CdEntidade, CdRemessa, and
        // these are Integer here while the same codes are BigDecimal in ResponsaveisImpl.
        return new Key(new Object[] { CdPergunta, CdEntidade, CdRemessa });
    }

}
