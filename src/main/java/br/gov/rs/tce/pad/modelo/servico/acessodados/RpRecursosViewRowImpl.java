/*
 * Holds one row of monetary values (the Vlr* attributes, DispFinanceira and
 * VlrDemaisObrFinanceiras), the *Ajuste adjustments entered against them, and totals and
 * differences derived from both. The index constants name each attribute's slot, and the framework
 * reaches the typed getters and setters through getAttrInvokeAccessor and setAttrInvokeAccessor,
 * which switch on those indexes. Each *Ajustado value and each difference is computed on first
 * read, rounded to two decimals and cached in its own slot. The adjustment setters clear the
 * cached values that depend on them, so the next read recomputes. Reading getDiferencaVlrAjustado
 * calls the adjusted getters, so one read can fill several caches.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.RpRecursosImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Each constant is the attribute index passed to getAttributeInternal and setAttributeInternal and
 * matched in the two dispatch switches. A constant must therefore keep the position of its
 * attribute in the row's definition; renumbering one without the other reads or writes the wrong
 * slot.
 */
public class RpRecursosViewRowImpl extends ViewRowImpl {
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
    public static final int VLRPROCANTERIORAJUSTADO = 15;
    public static final int VLRPROCATUALAJUSTADO = 16;
    public static final int VLRNPROCANTERIORAJUSTADO = 17;
    public static final int VLRNPROCATUALAJUSTADO = 18;
    public static final int DISPONIBILIDADEAJUSTADO = 19;
    public static final int DIFERENCAVLRAJUSTADO = 20;
    public static final int DIFERENCAVLRCONTABIL = 21;
    public static final int VLR_DEMAIS_OBR_FINANCEIRAS = 22;
    public static final int CDPLANILHA = 23;
    public static final int DESCRICAOREDUZIDA = 24;

    public RpRecursosViewRowImpl() {
    }

    public RpRecursosImpl getRpRecursos() {
        // Returns the row's first entity usage (index 0) cast to RpRecursosImpl. The cast throws
        // ClassCastException if that usage is backed by another entity class.
        return (RpRecursosImpl) getEntity(0);
    }

    public Integer getCdTipo() {
        return (Integer) getAttributeInternal(CDTIPO);
    }

    public void setCdTipo(Integer value) {
        setAttributeInternal(CDTIPO, value);
    }

    public Integer getCdRecurso() {
        return (Integer) getAttributeInternal(CDRECURSO);
    }

    public void setCdRecurso(Integer value) {
        setAttributeInternal(CDRECURSO, value);
    }

    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public BigDecimal getVlrProcAnterior() {
        return (BigDecimal) getAttributeInternal(VLRPROCANTERIOR);
    }

    public void setVlrProcAnterior(BigDecimal value) {
        setAttributeInternal(VLRPROCANTERIOR, value);
    }

    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public BigDecimal getVlrNprocAnterior() {
        return (BigDecimal) getAttributeInternal(VLRNPROCANTERIOR);
    }

    public void setVlrNprocAnterior(BigDecimal value) {
        setAttributeInternal(VLRNPROCANTERIOR, value);
    }

    public BigDecimal getVlrNprocAtual() {
        return (BigDecimal) getAttributeInternal(VLRNPROCATUAL);
    }

    public void setVlrNprocAtual(BigDecimal value) {
        setAttributeInternal(VLRNPROCATUAL, value);
    }

    public BigDecimal getVlrProcAtual() {
        return (BigDecimal) getAttributeInternal(VLRPROCATUAL);
    }

    public void setVlrProcAtual(BigDecimal value) {
        setAttributeInternal(VLRPROCATUAL, value);
    }
    
    public String getDsRecurso() {
        return (String) getAttributeInternal(DSRECURSO);
    }
    
    public void setDsRecurso(String value) {
        setAttributeInternal(DSRECURSO, value);
    }

    public BigDecimal getVlrProcAtualAjuste() {
        return (BigDecimal) getAttributeInternal(VLRPROCATUALAJUSTE);
    }

    /**
     * Normalises the adjustment before storing it: null becomes zero, and any other value is
     * rounded to two decimals with HALF_EVEN, so 10.125 becomes 10.12 and 10.135 becomes 10.14. It
     * then clears VlrProcAtualAjustado and DiferencaVlrAjustado, which cache results built from
     * this adjustment; without that, their getters would keep returning the values computed before
     * the change.
     */
    public void setVlrProcAtualAjuste(BigDecimal value) {
        BigDecimal newValue = null;
        if (value == null) {
            // A null adjustment counts as zero, so the matching adjusted getter can still compute
            // a sum. The stored zero has scale 0 rather than 2.
            newValue = new BigDecimal(0);
        } else {
            newValue = value.setScale(2, RoundingMode.HALF_EVEN);
        }
        setAttributeInternal(VLRPROCATUALAJUSTE, newValue);
        this.setVlrProcAtualAjustado(null);
        // The difference is cleared as well because getDiferencaVlrAjustado adds up the adjusted
        // values. Leaving it cached would hide the new adjustment even though VlrProcAtualAjustado
        // gets recomputed.
        this.setDiferencaVlrAjustado(null);
    }

    public BigDecimal getVlrNprocAtualAjuste() {
        return (BigDecimal) getAttributeInternal(VLRNPROCATUALAJUSTE);
    }

    /**
     * Uses the same null-to-zero rule and two-decimal rounding as setVlrProcAtualAjuste. It clears
     * VlrNprocAtualAjustado and the adjusted difference, both of which depend on this value.
     */
    public void setVlrNprocAtualAjuste(BigDecimal value) {
        BigDecimal newValue = null;
        if (value == null) {
            newValue = new BigDecimal(0);
        } else {
            newValue = value.setScale(2, RoundingMode.HALF_EVEN);
        }
        setAttributeInternal(VLRNPROCATUALAJUSTE, newValue);
        this.setVlrNprocAtualAjustado(null);
        this.setDiferencaVlrAjustado(null);
    }

    public BigDecimal getDispFinanceiraAjuste() {
        return (BigDecimal) getAttributeInternal(DISPFINANCEIRAAJUSTE);
    }

    /**
     * Uses the same normalisation as the other adjustment setters. It clears
     * DisponibilidadeAjustado, the sum built from DispFinanceira and this adjustment, and also the
     * adjusted difference, which subtracts from that sum.
     */
    public void setDispFinanceiraAjuste(BigDecimal value) {
        BigDecimal newValue = null;
        if (value == null) {
            newValue = new BigDecimal(0);
        } else {
            newValue = value.setScale(2, RoundingMode.HALF_EVEN);
        }
        setAttributeInternal(DISPFINANCEIRAAJUSTE, newValue);
        this.setDisponibilidadeAjustado(null);
        this.setDiferencaVlrAjustado(null);
    }

    public BigDecimal getVlrProcAnteriorAjuste() {
        return (BigDecimal) getAttributeInternal(VLRPROCANTERIORAJUSTE);
    }

    /**
     * Uses the same normalisation, then clears VlrProcAnteriorAjustado and the adjusted
     * difference.
     */
    public void setVlrProcAnteriorAjuste(BigDecimal value) {
        BigDecimal newValue = null;
        if (value == null) {
            newValue = new BigDecimal(0);
        } else {
            newValue = value.setScale(2, RoundingMode.HALF_EVEN);
        }
        setAttributeInternal(VLRPROCANTERIORAJUSTE, newValue);
        this.setVlrProcAnteriorAjustado(null);
        this.setDiferencaVlrAjustado(null);
    }

    public BigDecimal getVlrNprocAnteriorAjuste() {
        return (BigDecimal) getAttributeInternal(VLRNPROCANTERIORAJUSTE);
    }

    /**
     * Uses the same normalisation, then clears VlrNprocAnteriorAjustado and the adjusted
     * difference.
     */
    public void setVlrNprocAnteriorAjuste(BigDecimal value) {
        BigDecimal newValue = null;
        if (value == null) {
            newValue = new BigDecimal(0);
        } else {
            newValue = value.setScale(2, RoundingMode.HALF_EVEN);
        }
        setAttributeInternal(VLRNPROCANTERIORAJUSTE, newValue);
        this.setVlrNprocAnteriorAjustado(null);
        this.setDiferencaVlrAjustado(null);
    }

    public BigDecimal getDispFinanceira() {
        return (BigDecimal) getAttributeInternal(DISPFINANCEIRA);
    }

    public void setDispFinanceira(BigDecimal value) {
        setAttributeInternal(DISPFINANCEIRA, value);
    }

    public BigDecimal getVlrDemaisObrFinanceiras() {
        return (BigDecimal) getAttributeInternal(VLR_DEMAIS_OBR_FINANCEIRAS);
    }

    public void setVlrDemaisObrFinanceiras(BigDecimal value) {
        setAttributeInternal(VLR_DEMAIS_OBR_FINANCEIRAS, value);
    }

    /**
     * Computes VlrProcAnterior plus its adjustment on first read and caches the result. A stored
     * non-null value is returned as is; otherwise the two operands are added and the rounded sum
     * is written back to this attribute. For 100.10 and 5.25 the result is 105.35. If either
     * operand is null, the method returns null and stores nothing, so a later read tries again.
     */
    public BigDecimal getVlrProcAnteriorAjustado() {
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(VLRPROCANTERIORAJUSTADO);
        if (valor_ajustado != null) {
            return valor_ajustado;
        }
        Number valor = getVlrProcAnterior();
        Number ajuste = getVlrProcAnteriorAjuste();
        if (valor != null && ajuste != null) {
            // The sum is taken in double and then converted, so binary error appears before
            // rounding: 0.1 plus 0.2 gives 0.30000000000000004, which setScale(2, HALF_EVEN)
            // brings back to 0.30.
            valor_ajustado = new BigDecimal(valor.doubleValue() + ajuste.doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
            // Storing the value through the setter means later reads return it until an adjustment
            // setter clears it.
            setVlrProcAnteriorAjustado(valor_ajustado);
        }
        return valor_ajustado;
    }

    public void setVlrProcAnteriorAjustado(BigDecimal value) {
        setAttributeInternal(VLRPROCANTERIORAJUSTADO, value);
    }

    /**
     * Computes the same cached sum as getVlrProcAnteriorAjustado, built from VlrProcAtual and
     * VlrProcAtualAjuste. setVlrProcAtualAjuste resets this cache.
     */
    public BigDecimal getVlrProcAtualAjustado() {
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(VLRPROCATUALAJUSTADO);
        if (valor_ajustado != null) {
            return valor_ajustado;
        }
        Number valor = getVlrProcAtual();
        Number ajuste = getVlrProcAtualAjuste();
        if (valor != null && ajuste != null) {
            valor_ajustado = new BigDecimal(valor.doubleValue() + ajuste.doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
            setVlrProcAtualAjustado(valor_ajustado);
        }
        return valor_ajustado;
    }

    public void setVlrProcAtualAjustado(BigDecimal value) {
        setAttributeInternal(VLRPROCATUALAJUSTADO, value);
    }

    /**
     * Computes the same cached sum from VlrNprocAnterior and VlrNprocAnteriorAjuste.
     * setVlrNprocAnteriorAjuste resets it.
     */
    public BigDecimal getVlrNprocAnteriorAjustado() {
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(VLRNPROCANTERIORAJUSTADO);
        if (valor_ajustado != null) {
            return valor_ajustado;
        }
        Number valor = getVlrNprocAnterior();
        Number ajuste = getVlrNprocAnteriorAjuste();
        if (valor != null && ajuste != null) {
            valor_ajustado = new BigDecimal(valor.doubleValue() + ajuste.doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
            setVlrNprocAnteriorAjustado(valor_ajustado);
        }
        return valor_ajustado;
    }

    public void setVlrNprocAnteriorAjustado(BigDecimal value) {
        setAttributeInternal(VLRNPROCANTERIORAJUSTADO, value);
    }

    /**
     * Computes the same cached sum from VlrNprocAtual and VlrNprocAtualAjuste.
     * setVlrNprocAtualAjuste resets it.
     */
    public BigDecimal getVlrNprocAtualAjustado() {
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(VLRNPROCATUALAJUSTADO);
        if (valor_ajustado != null) {
            return valor_ajustado;
        }
        Number valor = getVlrNprocAtual();
        Number ajuste = getVlrNprocAtualAjuste();
        if (valor != null && ajuste != null) {
            valor_ajustado = new BigDecimal(valor.doubleValue() + ajuste.doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
            setVlrNprocAtualAjustado(valor_ajustado);
        }
        return valor_ajustado;
    }

    public void setVlrNprocAtualAjustado(BigDecimal value) {
        setAttributeInternal(VLRNPROCATUALAJUSTADO, value);
    }

    /**
     * Computes the same cached sum from DispFinanceira and DispFinanceiraAjuste, and
     * setDispFinanceiraAjuste resets it. This value is the starting amount from which the adjusted
     * difference subtracts.
     */
    public BigDecimal getDisponibilidadeAjustado() {
        BigDecimal valor_ajustado = (BigDecimal) getAttributeInternal(DISPONIBILIDADEAJUSTADO);
        if (valor_ajustado != null) {
            return valor_ajustado;
        }
        Number valor = getDispFinanceira();
        Number ajuste = getDispFinanceiraAjuste();
        if (valor != null && ajuste != null) {
            valor_ajustado = new BigDecimal(valor.doubleValue() + ajuste.doubleValue()).setScale(2, RoundingMode.HALF_EVEN);
            setDisponibilidadeAjustado(valor_ajustado);
        }
        return valor_ajustado;
    }

    public void setDisponibilidadeAjustado(BigDecimal value) {
        setAttributeInternal(DISPONIBILIDADEAJUSTADO, value);
    }

    /**
     * Returns the cached adjusted difference when one is present. Otherwise it subtracts the sum
     * of the four adjusted values and VlrDemaisObrFinanceiras from DisponibilidadeAjustado, rounds
     * to two decimals and caches the result. Example: an availability of 1000.00, adjusted values
     * of 100.00, 200.00, 300.00 and 150.00, and VlrDemaisObrFinanceiras of 50.00 give 1000.00 −
     * 800.00 = 200.00. A negative result means the subtracted total exceeds
     * DisponibilidadeAjustado.
     */
    public BigDecimal getDiferencaVlrAjustado() {
        BigDecimal diferencaVlrContabil = (BigDecimal) getAttributeInternal(DIFERENCAVLRAJUSTADO);
        if (diferencaVlrContabil != null) {
            return diferencaVlrContabil;
        }
        // Each adjusted getter computes and caches its own value when needed, so reading the
        // difference also fills those caches.
        Number vlrNprocAnterior = getVlrNprocAnteriorAjustado();
        Number vlrNprocAtual = getVlrNprocAtualAjustado();
        Number vlrProcAnterior = getVlrProcAnteriorAjustado();
        Number vlrProcAtual = getVlrProcAtualAjustado();
        // VlrDemaisObrFinanceiras has no adjustment attribute, so its raw value enters both the
        // adjusted and the unadjusted difference.
        Number vlrDemaisObrFinanceiras = getVlrDemaisObrFinanceiras();
        Number dispFinanceira = this.getDisponibilidadeAjustado();
        // All six inputs are checked for null. If any is null, null is returned and nothing is
        // cached.
        if (vlrNprocAnterior != null && vlrNprocAtual != null && vlrProcAnterior != null && vlrProcAtual != null
            && dispFinanceira != null && vlrDemaisObrFinanceiras != null) {
            diferencaVlrContabil =
                    new BigDecimal(dispFinanceira.doubleValue() -
                                   (vlrNprocAnterior.doubleValue() + vlrNprocAtual.doubleValue() +
                                    vlrProcAnterior.doubleValue() + vlrProcAtual.doubleValue() +
                                    vlrDemaisObrFinanceiras.doubleValue())).setScale(2, RoundingMode.HALF_EVEN);
            setDiferencaVlrAjustado(diferencaVlrContabil);
        }
        return diferencaVlrContabil;
    }

    public void setDiferencaVlrAjustado(BigDecimal value) {
        setAttributeInternal(DIFERENCAVLRAJUSTADO, value);
    }

    /**
     * Uses the same formula as the adjusted difference, but on the raw unadjusted values. All six
     * inputs are null-checked here too.
     */
    public BigDecimal getDiferencaVlrContabil() {
        // This difference is cached in its own slot, separate from the adjusted difference. No
        // adjustment setter clears it, because its inputs are raw values only. Example:
        // DispFinanceira 500.00 and five subtracted values of 100.00, 100.00, 100.00, 100.00 and
        // 50.00 give 50.00.
        BigDecimal diferencaVlrContabil = (BigDecimal) getAttributeInternal(DIFERENCAVLRCONTABIL);
        if (diferencaVlrContabil != null) {
            return diferencaVlrContabil;
        }
        Number vlrNprocAnterior = getVlrNprocAnterior();
        Number vlrNprocAtual = getVlrNprocAtual();
        Number vlrProcAnterior = getVlrProcAnterior();
        Number vlrProcAtual = getVlrProcAtual();
        Number dispFinanceira = getDispFinanceira();
        Number vlrDemaisObrFinanceiras = getVlrDemaisObrFinanceiras();
        if (vlrNprocAnterior != null && vlrNprocAtual != null && vlrProcAnterior != null && vlrProcAtual != null
            && dispFinanceira != null && vlrDemaisObrFinanceiras != null) {
            diferencaVlrContabil =
                    new BigDecimal(dispFinanceira.doubleValue() -
                                   (vlrNprocAnterior.doubleValue() + vlrNprocAtual.doubleValue() +
                                    vlrProcAnterior.doubleValue() + vlrProcAtual.doubleValue() +
                                    vlrDemaisObrFinanceiras.doubleValue())).setScale(2, RoundingMode.HALF_EVEN);
            setDiferencaVlrContabil(diferencaVlrContabil);
        }
        return diferencaVlrContabil;
    }

    public void setDiferencaVlrContabil(BigDecimal value) {
        setAttributeInternal(DIFERENCAVLRCONTABIL, value);
    }

    /**
     * Framework reads by index come through here, so computed attributes pass through their
     * getters. The *Ajustado values and both differences are derived and cached on demand, and
     * DESCRICAOREDUZIDA is produced from DSRECURSO. Indexes without a case fall back to the
     * superclass.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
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
        case VLRPROCANTERIORAJUSTADO:
            return getVlrProcAnteriorAjustado();
        case VLRPROCATUALAJUSTADO:
            return getVlrProcAtualAjustado();
        case VLRNPROCANTERIORAJUSTADO:
            return getVlrNprocAnteriorAjustado();
        case VLRNPROCATUALAJUSTADO:
            return getVlrNprocAtualAjustado();
        case DISPONIBILIDADEAJUSTADO:
            return getDisponibilidadeAjustado();
        case DIFERENCAVLRAJUSTADO:
            return getDiferencaVlrAjustado();
        case DIFERENCAVLRCONTABIL:
            return getDiferencaVlrContabil();
        case VLR_DEMAIS_OBR_FINANCEIRAS:
            return getVlrDemaisObrFinanceiras();
        case CDPLANILHA:
            return getCdPlanilha();
        case DESCRICAOREDUZIDA:
            return getDescricaoReduzida();
        default:
            return super.getAttrInvokeAccessor(index, attrDef); 
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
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
        case VLRPROCANTERIORAJUSTADO:
            setVlrProcAnteriorAjustado((BigDecimal) value);
            return;
        case VLRPROCATUALAJUSTADO:
            setVlrProcAtualAjustado((BigDecimal) value);
            return;
        case VLRNPROCANTERIORAJUSTADO:
            setVlrNprocAnteriorAjustado((BigDecimal) value);
            return;
        case VLRNPROCATUALAJUSTADO:
            setVlrNprocAtualAjustado((BigDecimal) value);
            return;
        case DISPONIBILIDADEAJUSTADO:
            setDisponibilidadeAjustado((BigDecimal) value);
            return;
        case DIFERENCAVLRAJUSTADO:
            setDiferencaVlrAjustado((BigDecimal) value);
            return;
        case DIFERENCAVLRCONTABIL:
            setDiferencaVlrContabil((BigDecimal) value);
            return;
        case VLR_DEMAIS_OBR_FINANCEIRAS:
            setVlrDemaisObrFinanceiras((BigDecimal) value);
            return;
        case CDPLANILHA:
            setCdPlanilha((BigDecimal) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef); 
        }
    }

    public BigDecimal getCdPlanilha() {
        return (BigDecimal) getAttributeInternal(CDPLANILHA);
    }

    public void setCdPlanilha(BigDecimal value) {
        setAttributeInternal(CDPLANILHA, value);
    }

    /**
     * Shortens DSRECURSO for display. Text longer than 25 characters is cut to its first 25 and
     * followed by "...", so a 30-character description becomes 28 characters. Text of 25
     * characters or fewer, and null, are returned unchanged. The result is computed on each read
     * and is not stored in the DESCRICAOREDUZIDA slot.
     */
    public String getDescricaoReduzida() {
        String descricao = (String) getAttributeInternal(DSRECURSO);
        if (descricao != null && descricao.length() > 25) {
            descricao = descricao.substring(0, 25) + "...";
        }
        return descricao;
    }
}
