package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for LogContas rows, extending TCEEntityImpl. Each constant below is the attribute's slot
 * index, and these indexes drive getAttributeInternal, setAttributeInternal and both switch
 * dispatchers. Renumbering one without changing the entity definition would read or write the
 * wrong slot.
 */
public class LogContasImpl extends TCEEntityImpl {
    public static final int CDENTIDADE = 0;
    public static final int CDCONTA = 1;
    public static final int CDTIPO = 2;
    public static final int CDREMESSA = 3;
    public static final int SEQUENCIA = 4;
    public static final int VLRCONTABILANT = 5;
    public static final int NRPLANILHA = 6;
    public static final int DSCONTA = 7;
    public static final int VLRAJUSTE = 8;
    public static final int VLRCONTABIL = 9;
    public static final int VLRAJUSTEANT = 10;
    /**
     * CONTASREMESSA is the association slot that holds the related ContasRemessaImpl, not a
     * column. It comes last, after the eleven value attributes at 0 to 10.
     */
    public static final int CONTASREMESSA = 11;
    /**
     * Cached definition object, filled on first call to getDefinitionObject and shared by all
     * instances.
     */
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove).
     */
    public LogContasImpl() {
    }

    /**Gets Definition object for this entity.*/
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The lazy lookup runs under the class lock because the method is synchronized. Concurrent
        // first callers therefore store the definition only once.
        if (mDefinitionObject == null) {
            // The lookup is by fully qualified definition name, so this string must match the
            // entity definition's package and name.
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.LogContas");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for CDENTIDADE, using the alias name CdEntidade.
     @return the value of CDENTIDADE
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    /**Sets <code>value</code> as attribute value for CDENTIDADE, using the alias name CdEntidade.
     @param value value to set the CDENTIDADE
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**Gets the attribute value for CDCONTA, using the alias name CdConta.
     @return the value of CDCONTA
     */
    public BigDecimal getCdConta() {
        return (BigDecimal)getAttributeInternal(CDCONTA);
    }

    /**Sets <code>value</code> as attribute value for CDCONTA, using the alias name CdConta.
     @param value value to set the CDCONTA
     */
    public void setCdConta(BigDecimal value) {
        setAttributeInternal(CDCONTA, value);
    }

    /**Gets the attribute value for CDTIPO, using the alias name CdTipo.
     @return the value of CDTIPO
     */
    public BigDecimal getCdTipo() {
        return (BigDecimal)getAttributeInternal(CDTIPO);
    }

    /**Sets <code>value</code> as attribute value for CDTIPO, using the alias name CdTipo.
     @param value value to set the CDTIPO
     */
    public void setCdTipo(BigDecimal value) {
        setAttributeInternal(CDTIPO, value);
    }

    /**Gets the attribute value for CDREMESSA, using the alias name CdRemessa.
     @return the value of CDREMESSA
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    /**Sets <code>value</code> as attribute value for CDREMESSA, using the alias name CdRemessa.
     @param value value to set the CDREMESSA
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**Gets the attribute value for SEQUENCIA, using the alias name Sequencia.
     @return the value of SEQUENCIA
     */
    public BigDecimal getSequencia() {
        return (BigDecimal)getAttributeInternal(SEQUENCIA);
    }

    /**Sets <code>value</code> as attribute value for SEQUENCIA, using the alias name Sequencia.
     @param value value to set the SEQUENCIA
     */
    public void setSequencia(BigDecimal value) {
        setAttributeInternal(SEQUENCIA, value);
    }

    /**Gets the attribute value for VLRCONTABILANT, using the alias name VlrContabilAnt.
     @return the value of VLRCONTABILANT
     */
    public BigDecimal getVlrContabilAnt() {
        return (BigDecimal)getAttributeInternal(VLRCONTABILANT);
    }

    /**Sets <code>value</code> as attribute value for VLRCONTABILANT, using the alias name VlrContabilAnt.
     @param value value to set the VLRCONTABILANT
     */
    public void setVlrContabilAnt(BigDecimal value) {
        setAttributeInternal(VLRCONTABILANT, value);
    }

    /**Gets the attribute value for NRPLANILHA, using the alias name NrPlanilha.
     @return the value of NRPLANILHA
     */
    public String getNrPlanilha() {
        return (String)getAttributeInternal(NRPLANILHA);
    }

    /**Sets <code>value</code> as attribute value for NRPLANILHA, using the alias name NrPlanilha.
     @param value value to set the NRPLANILHA
     */
    public void setNrPlanilha(String value) {
        setAttributeInternal(NRPLANILHA, value);
    }

    /**Gets the attribute value for DSCONTA, using the alias name DsConta.
     @return the value of DSCONTA
     */
    public String getDsConta() {
        return (String)getAttributeInternal(DSCONTA);
    }

    /**Sets <code>value</code> as attribute value for DSCONTA, using the alias name DsConta.
     @param value value to set the DSCONTA
     */
    public void setDsConta(String value) {
        setAttributeInternal(DSCONTA, value);
    }

    /**Gets the attribute value for VLRAJUSTE, using the alias name VlrAjuste.
     @return the value of VLRAJUSTE
     */
    public BigDecimal getVlrAjuste() {
        return (BigDecimal)getAttributeInternal(VLRAJUSTE);
    }

    /**Sets <code>value</code> as attribute value for VLRAJUSTE, using the alias name VlrAjuste.
     @param value value to set the VLRAJUSTE
     */
    public void setVlrAjuste(BigDecimal value) {
        setAttributeInternal(VLRAJUSTE, value);
    }

    /**Gets the attribute value for VLRCONTABIL, using the alias name VlrContabil.
     @return the value of VLRCONTABIL
     */
    public BigDecimal getVlrContabil() {
        return (BigDecimal)getAttributeInternal(VLRCONTABIL);
    }

    /**Sets <code>value</code> as attribute value for VLRCONTABIL, using the alias name VlrContabil.
     @param value value to set the VLRCONTABIL
     */
    public void setVlrContabil(BigDecimal value) {
        setAttributeInternal(VLRCONTABIL, value);
    }

    /**Gets the attribute value for VLRAJUSTEANT, using the alias name VlrAjusteAnt.
     @return the value of VLRAJUSTEANT
     */
    public BigDecimal getVlrAjusteAnt() {
        return (BigDecimal)getAttributeInternal(VLRAJUSTEANT);
    }

    /**Sets <code>value</code> as attribute value for VLRAJUSTEANT, using the alias name VlrAjusteAnt.
     @param value value to set the VLRAJUSTEANT
     */
    public void setVlrAjusteAnt(BigDecimal value) {
        setAttributeInternal(VLRAJUSTEANT, value);
    }

    /**@param index index of the attribute
       @param attrDef attribute definition
       @return the attribute value
       @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Reflective read path. Each index maps to its typed getter, and indexes not listed here
        // fall through to the superclass.
        switch (index) {
        case CDENTIDADE:
            return getCdEntidade();
        case CDCONTA:
            return getCdConta();
        case CDTIPO:
            return getCdTipo();
        case CDREMESSA:
            return getCdRemessa();
        case SEQUENCIA:
            return getSequencia();
        case VLRCONTABILANT:
            return getVlrContabilAnt();
        case NRPLANILHA:
            return getNrPlanilha();
        case DSCONTA:
            return getDsConta();
        case VLRAJUSTE:
            return getVlrAjuste();
        case VLRCONTABIL:
            return getVlrContabil();
        case VLRAJUSTEANT:
            return getVlrAjusteAnt();
        // The association is readable through this path, but setAttrInvokeAccessor has no case for
        // it. Setting it by index goes to the superclass.
        case CONTASREMESSA:
            return getContasRemessa();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**@param index index of the attribute
       @param value value to set the attribute to
       @param attrDef attribute definition
       @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Reflective write path. The cast for each index must match the getter's type, or a
        // ClassCastException results. NRPLANILHA and DSCONTA take String, and every other
        // attribute takes BigDecimal.
        switch (index) {
        case CDENTIDADE:
            setCdEntidade((BigDecimal)value);
            return;
        case CDCONTA:
            setCdConta((BigDecimal)value);
            return;
        case CDTIPO:
            setCdTipo((BigDecimal)value);
            return;
        case CDREMESSA:
            setCdRemessa((BigDecimal)value);
            return;
        case SEQUENCIA:
            setSequencia((BigDecimal)value);
            return;
        case VLRCONTABILANT:
            setVlrContabilAnt((BigDecimal)value);
            return;
        case NRPLANILHA:
            setNrPlanilha((String)value);
            return;
        case DSCONTA:
            setDsConta((String)value);
            return;
        case VLRAJUSTE:
            setVlrAjuste((BigDecimal)value);
            return;
        case VLRCONTABIL:
            setVlrContabil((BigDecimal)value);
            return;
        case VLRAJUSTEANT:
            setVlrAjusteAnt((BigDecimal)value);
            return;
        // Any index without a case here, including CONTASREMESSA, is handed to the superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the association accessor for ContasRemessa
     */
    public ContasRemessaImpl getContasRemessa() {
        return (ContasRemessaImpl)getAttributeInternal(CONTASREMESSA);
    }

    /**Sets <code>value</code> as the association accessor for ContasRemessa
     */
    public void setContasRemessa(ContasRemessaImpl value) {
        setAttributeInternal(CONTASREMESSA, value);
    }

    /**Add primary key for framework use.
     @param cdEntidade key constituent

     @param cdConta key constituent

     @param cdTipo key constituent

     @param cdRemessa key constituent

     @param sequencia key constituent

     */
    public static Key createPrimaryKey(BigDecimal cdEntidade, BigDecimal cdConta,
                                       BigDecimal cdTipo,
                                       BigDecimal cdRemessa, BigDecimal sequencia) {
        // The key order is entidade, conta, tipo, remessa, sequencia. It must match the order of
        // the key attributes in the definition, because Key compares values by position.
        return new Key(new Object[] { cdEntidade, cdConta, cdTipo, cdRemessa,
                                      sequencia });
    }
}
