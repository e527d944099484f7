package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF Business Components entity for one resource row. The attribute indexes below are positional
 * and must match the order of attributes in the entity definition loaded by getDefinitionObject,
 * otherwise every accessor reads or writes the wrong column.
 */
public class RpRecursosImpl extends TCEEntityImpl {
    /**
     * Indexes 0 to 17 are contiguous. Adding an attribute means appending a constant and a case in
     * both accessor switches.
     */
    public static final int CDTIPO = 0;
    public static final int CDRECURSO = 1;
    public static final int CDENTIDADE = 2;
    public static final int VLRPROCANTERIOR = 3;
    public static final int CDREMESSA = 4;
    public static final int VLRNPROCANTERIOR = 5;
    public static final int VLRNPROCATUAL = 6;
    public static final int VLRPROCATUAL = 7;
    public static final int DSRECURSO = 8;
    public static final int VLRPROCATUALAJUSTE = 9;
    public static final int VLRNPROCATUALAJUSTE = 10;
    public static final int DISPFINANCEIRAAJUSTE = 11;
    public static final int VLRPROCANTERIORAJUSTE = 12;
    public static final int VLRNPROCANTERIORAJUSTE = 13;
    public static final int DISPFINANCEIRA = 14;
    public static final int DEMAIS_OBR_FINANCEIRAS = 15;
    public static final int CDPLANILHA = 16;
    public static final int DESCRICAOREDUZIDA = 17;
    /**
     * Cached once per JVM and shared by every instance of this entity.
     */
    private static EntityDefImpl mDefinitionObject;

    public RpRecursosImpl() {
    }

    /**
     * Lazily looks up the entity definition by its fully qualified name. The method is
     * synchronized so that concurrent first callers do not race on the null check. The name string
     * must match the definition's package path exactly.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.RpRecursos");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for the property cdTipo.
     * @return the cdTipo
     */
    public Integer getCdTipo() {
        // The cast assumes the definition types this attribute as Integer. A mismatch fails here
        // with ClassCastException and not at load time.
        return (Integer) getAttributeInternal(CDTIPO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdTipo.
     * @param value value to set the cdTipo
     */
    public void setCdTipo(Integer value) {
        setAttributeInternal(CDTIPO, value);
    }

    /**
     * Gets the attribute value for the property cdRecurso.
     * @return the cdRecurso
     */
    public Integer getCdRecurso() {
        return (Integer) getAttributeInternal(CDRECURSO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdRecurso.
     * @param value value to set the cdRecurso
     */
    public void setCdRecurso(Integer value) {
        setAttributeInternal(CDRECURSO, value);
    }

    /**
     * Gets the attribute value for the property cdEntidade.
     * @return the cd da entidade
     */
    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdEntidade.
     * @param value value to set the cd da entidade
     */
    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for the property vlrProcAnterior.
     * @return the vlrProcAnterior
     */
    public BigDecimal getVlrProcAnterior() {
        // Monetary attributes are BigDecimal and may be null when the column is empty; callers
        // must check before doing arithmetic.
        return (BigDecimal) getAttributeInternal(VLRPROCANTERIOR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrProcAnterior.
     * @param value value to set the vlrProcAnterior
     */
    public void setVlrProcAnterior(BigDecimal value) {
        setAttributeInternal(VLRPROCANTERIOR, value);
    }

    /**
     * Gets the attribute value for the property cdRemessa.
     * @return the cd da remessa
     */
    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdRemessa.
     * @param value value to set the cd da remessa
     */
    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for the property vlrNprocAnterior.
     * @return the vlrNprocAnterior
     */
    public BigDecimal getVlrNprocAnterior() {
        return (BigDecimal) getAttributeInternal(VLRNPROCANTERIOR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrNprocAnterior.
     * @param value value to set the vlrNprocAnterior
     */
    public void setVlrNprocAnterior(BigDecimal value) {
        setAttributeInternal(VLRNPROCANTERIOR, value);
    }

    /**
     * Gets the attribute value for the property vlrNprocAtual.
     * @return the vlrNprocAtual
     */
    public BigDecimal getVlrNprocAtual() {
        return (BigDecimal) getAttributeInternal(VLRNPROCATUAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrNprocAtual.
     * @param value value to set the vlrNprocAtual
     */
    public void setVlrNprocAtual(BigDecimal value) {
        setAttributeInternal(VLRNPROCATUAL, value);
    }

    /**
     * Gets the attribute value for the property vlrProcAtual.
     * @return the vlrProcAtual
     */
    public BigDecimal getVlrProcAtual() {
        return (BigDecimal) getAttributeInternal(VLRPROCATUAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrProcAtual.
     * @param value value to set the vlrProcAtual
     */
    public void setVlrProcAtual(BigDecimal value) {
        setAttributeInternal(VLRPROCATUAL, value);
    }

    /**
     * Gets the attribute value for the property dsRecurso.
     * @return the dsRecurso
     */
    public String getDsRecurso() {
        return (String) getAttributeInternal(DSRECURSO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property dsRecurso.
     * @param value value to set the dsRecurso
     */
    public void setDsRecurso(String value) {
        setAttributeInternal(DSRECURSO, value);
    }

    /**
     * Gets the attribute value for the property vlrProcAtualAjuste.
     * @return the vlrProcAtualAjuste
     */
    public BigDecimal getVlrProcAtualAjuste() {
        return (BigDecimal) getAttributeInternal(VLRPROCATUALAJUSTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrProcAtualAjuste.
     * @param value value to set the vlrProcAtualAjuste
     */
    public void setVlrProcAtualAjuste(BigDecimal value) {
        setAttributeInternal(VLRPROCATUALAJUSTE, value);
    }

    /**
     * Gets the attribute value for the property vlrNprocAtualAjuste.
     * @return the vlrNprocAtualAjuste
     */
    public BigDecimal getVlrNprocAtualAjuste() {
        return (BigDecimal) getAttributeInternal(VLRNPROCATUALAJUSTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrNprocAtualAjuste.
     * @param value value to set the vlrNprocAtualAjuste
     */
    public void setVlrNprocAtualAjuste(BigDecimal value) {
        setAttributeInternal(VLRNPROCATUALAJUSTE, value);
    }

    /**
     * Gets the attribute value for the property dispFinanceiraAjuste.
     * @return the dispFinanceiraAjuste
     */
    public BigDecimal getDispFinanceiraAjuste() {
        return (BigDecimal) getAttributeInternal(DISPFINANCEIRAAJUSTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property dispFinanceiraAjuste.
     * @param value value to set the dispFinanceiraAjuste
     */
    public void setDispFinanceiraAjuste(BigDecimal value) {
        setAttributeInternal(DISPFINANCEIRAAJUSTE, value);
    }

    /**
     * Gets the attribute value for the property vlrProcAnteriorAjuste.
     * @return the vlrProcAnteriorAjuste
     */
    public BigDecimal getVlrProcAnteriorAjuste() {
        return (BigDecimal) getAttributeInternal(VLRPROCANTERIORAJUSTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrProcAnteriorAjuste.
     * @param value value to set the vlrProcAnteriorAjuste
     */
    public void setVlrProcAnteriorAjuste(BigDecimal value) {
        setAttributeInternal(VLRPROCANTERIORAJUSTE, value);
    }

    /**
     * Gets the attribute value for the property vlrNprocAnteriorAjuste.
     * @return the vlrNprocAnteriorAjuste
     */
    public BigDecimal getVlrNprocAnteriorAjuste() {
        return (BigDecimal) getAttributeInternal(VLRNPROCANTERIORAJUSTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrNprocAnteriorAjuste.
     * @param value value to set the vlrNprocAnteriorAjuste
     */
    public void setVlrNprocAnteriorAjuste(BigDecimal value) {
        setAttributeInternal(VLRNPROCANTERIORAJUSTE, value);
    }

    /**
     * Gets the attribute value for the property dispFinanceira.
     * @return the dispFinanceira
     */
    public BigDecimal getDispFinanceira() {
        return (BigDecimal) getAttributeInternal(DISPFINANCEIRA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property dispFinanceira.
     * @param value value to set the dispFinanceira
     */
    public void setDispFinanceira(BigDecimal value) {
        setAttributeInternal(DISPFINANCEIRA, value);
    }

    /**
     * Gets the attribute value for the property vlrDemaisObrFinanceiras.
     * @return the vlrDemaisObrFinanceiras
     */
    public BigDecimal getVlrDemaisObrFinanceiras() {
        // The constant is named DEMAIS_OBR_FINANCEIRAS while the accessor says
        // VlrDemaisObrFinanceiras. Both refer to index 15.
        return (BigDecimal) getAttributeInternal(DEMAIS_OBR_FINANCEIRAS);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property vlrDemaisObrFinanceiras.
     * @param value value to set the vlrDemaisObrFinanceiras
     */
    public void setVlrDemaisObrFinanceiras(BigDecimal value) {
        setAttributeInternal(DEMAIS_OBR_FINANCEIRAS, value);
    }

    /**
     * @param index index of the attribute whose value is required
     * @param attrDef the attribute definition object
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Routes generic attribute reads by index to the typed getters. Indexes not listed fall
        // through to the superclass, which handles framework-defined attributes.
        switch (index) {
        case CDTIPO:
            return getCdTipo();
        case CDRECURSO:
            return getCdRecurso();
        case CDENTIDADE:
            return getCdEntidade();
        case VLRPROCANTERIOR:
            return getVlrProcAnterior();
        case CDREMESSA:
            return getCdRemessa();
        case VLRNPROCANTERIOR:
            return getVlrNprocAnterior();
        case VLRNPROCATUAL:
            return getVlrNprocAtual();
        case VLRPROCATUAL:
            return getVlrProcAtual();
        case DSRECURSO:
            return getDsRecurso();
        case VLRPROCATUALAJUSTE:
            return getVlrProcAtualAjuste();
        case VLRNPROCATUALAJUSTE:
            return getVlrNprocAtualAjuste();
        case DISPFINANCEIRAAJUSTE:
            return getDispFinanceiraAjuste();
        case VLRPROCANTERIORAJUSTE:
            return getVlrProcAnteriorAjuste();
        case VLRNPROCANTERIORAJUSTE:
            return getVlrNprocAnteriorAjuste();
        case DISPFINANCEIRA:
            return getDispFinanceira();
        case DEMAIS_OBR_FINANCEIRAS:
            return getVlrDemaisObrFinanceiras();
        // CDPLANILHA is BigDecimal here, unlike the Integer key codes above it.
        case CDPLANILHA:
            return getCdPlanilha();
        // DESCRICAOREDUZIDA can be read through this switch, but there is no setter case for it in
        // setAttrInvokeAccessor.
        case DESCRICAOREDUZIDA:
            return getDescricaoReduzida();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index index of the attribute whose value is to be set
     * @param value value to be set for the attribute
     * @param attrDef the attribute definition object
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Routes generic attribute writes by index to the typed setters. The casts require the
        // caller to pass the exact Java type of each attribute; for example, an Integer passed for
        // CDPLANILHA throws ClassCastException.
        switch (index) {
        case CDTIPO:
            setCdTipo((Integer) value);
            return;
        case CDRECURSO:
            setCdRecurso((Integer) value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer) value);
            return;
        case VLRPROCANTERIOR:
            setVlrProcAnterior((BigDecimal) value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer) value);
            return;
        case VLRNPROCANTERIOR:
            setVlrNprocAnterior((BigDecimal) value);
            return;
        case VLRNPROCATUAL:
            setVlrNprocAtual((BigDecimal) value);
            return;
        case VLRPROCATUAL:
            setVlrProcAtual((BigDecimal) value);
            return;
        case DSRECURSO:
            setDsRecurso((String) value);
            return;
        case VLRPROCATUALAJUSTE:
            setVlrProcAtualAjuste((BigDecimal) value);
            return;
        case VLRNPROCATUALAJUSTE:
            setVlrNprocAtualAjuste((BigDecimal) value);
            return;
        case DISPFINANCEIRAAJUSTE:
            setDispFinanceiraAjuste((BigDecimal) value);
            return;
        case VLRPROCANTERIORAJUSTE:
            setVlrProcAnteriorAjuste((BigDecimal) value);
            return;
        case VLRNPROCANTERIORAJUSTE:
            setVlrNprocAnteriorAjuste((BigDecimal) value);
            return;
        case DISPFINANCEIRA:
            setDispFinanceira((BigDecimal) value);
            return;
        case DEMAIS_OBR_FINANCEIRAS:
            setVlrDemaisObrFinanceiras((BigDecimal) value);
            return;
        case CDPLANILHA:
            setCdPlanilha((BigDecimal) value);
            return;
        // DESCRICAOREDUZIDA, index 17, reaches this default and is handed to the superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for the property cdPlanilha.
     * @return the cdPlanilha
     */
    public BigDecimal getCdPlanilha() {
        return (BigDecimal) getAttributeInternal(CDPLANILHA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdPlanilha.
     * @param value value to set the cdPlanilha
     */
    public void setCdPlanilha(BigDecimal value) {
        setAttributeInternal(CDPLANILHA, value);
    }

    /**
     * Retorna a descricao reduzida do recurso.
     * @return the descricaoReduzida
     */
    public String getDescricaoReduzida() {
        // Only a getter exists for this attribute; no setter is defined in this class.
        return (String) getAttributeInternal(DESCRICAOREDUZIDA);
    }

    /**
     * @param cdTipo key constituent
     * @param cdRecurso key constituent
     * @param cdEntidade key constituent
     * @param cdRemessa key constituent
     * @return Key object constructed from attribute values
     */
    public static Key createPrimaryKey(Integer cdTipo, Integer cdRecurso,
                                       Integer cdEntidade, Integer cdRemessa) {
        // The key order is cdTipo, cdRecurso, cdEntidade, cdRemessa. Lookups by key must pass the
        // values in this same order, and it differs from the attribute index order.
        return new Key(new Object[] { cdTipo, cdRecurso, cdEntidade,
                                      cdRemessa });
    }

}
