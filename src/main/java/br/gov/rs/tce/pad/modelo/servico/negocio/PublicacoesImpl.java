package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation for a publication row. Its key has six parts, so two rows may share entity
 * and remessa while differing in period type, period, publication type or poder.
 */
public class PublicacoesImpl extends TCEEntityImpl {

    /**
     * These indexes must match the attribute order of the Publicacoes entity definition, because
     * both accessor switches dispatch on them.
     */
    public static final int CDENTIDADE = 0;
    public static final int DTPUBLICACAO = 1;
    public static final int TPPERIODO = 2;
    public static final int PERIODO = 3;
    public static final int TPPUBLICACAO = 4;
    public static final int CDREMESSA = 5;
    public static final int DESCRICAO = 6;
    public static final int PODER = 7;
    /**
     * REMESSAS holds the associated RemessasImpl entity rather than a column value.
     */
    public static final int REMESSAS = 8;

    /**
     * Lazily cached definition object, shared by all instances.
     */
    private static EntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public PublicacoesImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Synchronization makes the first lookup and assignment happen once even under concurrent
        // callers.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.Publicacoes");
        }
        return mDefinitionObject;
    }


    /**
     * Gets the attribute value for the calculated attribute CdEntidade
     * @return the CdEntidade
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CdEntidade
     * @param value value to set the CdEntidade
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DtPublicacao
     * @return the DtPublicacao
     */
    public Date getDtPublicacao() {
        // The value is a java.sql.Date, so setters and framework writes must supply that type or
        // the cast fails.
        return (Date)getAttributeInternal(DTPUBLICACAO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DtPublicacao
     * @param value value to set the DtPublicacao
     */
    public void setDtPublicacao(Date value) {
        setAttributeInternal(DTPUBLICACAO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TpPeriodo
     * @return the TpPeriodo
     */
    public String getTpPeriodo() {
        return (String)getAttributeInternal(TPPERIODO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TpPeriodo
     * @param value value to set the TpPeriodo
     */
    public void setTpPeriodo(String value) {
        setAttributeInternal(TPPERIODO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Periodo
     * @return the Periodo
     */
    public BigDecimal getPeriodo() {
        return (BigDecimal)getAttributeInternal(PERIODO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Periodo
     * @param value value to set the Periodo
     */
    public void setPeriodo(BigDecimal value) {
        setAttributeInternal(PERIODO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TpPublicacao
     * @return the TpPublicacao
     */
    public String getTpPublicacao() {
        return (String)getAttributeInternal(TPPUBLICACAO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TpPublicacao
     * @param value value to set the TpPublicacao
     */
    public void setTpPublicacao(String value) {
        setAttributeInternal(TPPUBLICACAO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CdRemessa
     * @return the CdRemessa
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CdRemessa
     * @param value value to set the CdRemessa
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Descricao
     * @return the Descricao
     */
    public String getDescricao() {
        return (String)getAttributeInternal(DESCRICAO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Descricao
     * @param value value to set the Descricao
     */
    public void setDescricao(String value) {
        setAttributeInternal(DESCRICAO, value);
    }

    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Each index maps to its typed getter. Indexes not listed, including any added later, fall
        // through to the superclass.
        switch (index) {
            case CDENTIDADE:
                return getCdEntidade();
            case DTPUBLICACAO:
                return getDtPublicacao();
            case TPPERIODO:
                return getTpPeriodo();
            case PERIODO:
                return getPeriodo();
            case TPPUBLICACAO:
                return getTpPublicacao();
            case CDREMESSA:
                return getCdRemessa();
            case DESCRICAO:
                return getDescricao();
            case PODER:
                return getPoder();
            case REMESSAS:
                return getRemessas();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception {
        // Poder is settable here even though it is a key part. REMESSAS is left to the superclass.
        switch (index) {
            case CDENTIDADE:
                setCdEntidade((BigDecimal)value);
                return;
            case DTPUBLICACAO:
                // The framework value must already be a java.sql.Date. A java.util.Date or a
                // string would throw ClassCastException here.
                setDtPublicacao((Date)value);
                return;
            case TPPERIODO:
                setTpPeriodo((String)value);
                return;
            case PERIODO:
                setPeriodo((BigDecimal)value);
                return;
            case TPPUBLICACAO:
                setTpPublicacao((String)value);
                return;
            case CDREMESSA:
                setCdRemessa((BigDecimal)value);
                return;
            case DESCRICAO:
                setDescricao((String)value);
                return;
            case PODER:
                setPoder((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * Gets the associated <code>RemessasImpl</code> object
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    /**
     * Sets <code>value</code> as the associated entity
     * <code>RemessasImpl</code>.
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Poder
     * @return the Poder
     */
    public String getPoder() {
        return (String)getAttributeInternal(PODER);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Poder
     * @param value value to set the Poder
     */
    public void setPoder(String value) {
        setAttributeInternal(PODER, value);
    }

    /**
     * Creates a primary key from the given key attribute values.
     */
    public static Key createPrimaryKey(BigDecimal cdEntidade, String tpPeriodo, BigDecimal periodo,
                                       String tpPublicacao, BigDecimal cdRemessa, String poder) {
        // Order must match the key definition: entidade, period type, period, publication type,
        // remessa, poder. DtPublicacao and Descricao are not part of the key, so two rows
        // differing only in those collide.
        return new Key(new Object[] {
                cdEntidade, tpPeriodo, periodo, tpPublicacao, cdRemessa, poder });
    }


}
