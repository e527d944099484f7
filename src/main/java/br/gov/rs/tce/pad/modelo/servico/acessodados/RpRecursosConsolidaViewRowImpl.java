package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.RpRecursosImpl;

import java.math.BigDecimal;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row that caches adjusted values and their differences. Each "Ajustado" getter computes its
 * value once from a base value plus its adjustment and stores the result. The matching "Ajuste"
 * setter clears that stored result so the next read computes it again.
 */
public class RpRecursosConsolidaViewRowImpl extends ViewRowImpl {
       /**
        * These indexes are the positions passed to getAttributeInternal and setAttributeInternal
        * and used by the accessor switches below. Each must match the attribute order of the view
        * definition, or values will be read from and written to the wrong slot.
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
       public static final int VLRPROCANTERIORAJUSTADO = 15;
       public static final int VLRPROCATUALAJUSTADO = 16;
       public static final int VLRNPROCANTERIORAJUSTADO = 17;
       public static final int VLRNPROCATUALAJUSTADO = 18;
       public static final int DISPONIBILIDADEAJUSTADO = 19;
       public static final int DIFERENCAVLRAJUSTADO = 20;
       public static final int DIFERENCAVLRCONTABIL = 21;
       public static final int CDPLANILHA = 22;
       /**
        * This constant uses underscores, unlike the others, and both switches refer to it by this
        * exact name.
        */
       public static final int VLR_DEMAIS_OBR_FINANCEIRAS = 23;

       public RpRecursosConsolidaViewRowImpl() {
        }

    /**
     * Returns the related entity {@link RpRecursosImpl}.
     */
        public RpRecursosImpl getRpRecursos() {
                // Index 0 is the first entity usage of this view row; the cast assumes that usage
                // is RpRecursosImpl.
                return (RpRecursosImpl)getEntity(0);
        }

    /**
     * Gets the attribute value for CDTIPO using the alias name CdTipo
     */
        public Integer getCdTipo() {
                return (Integer)getAttributeInternal(CDTIPO);
        }

    /**
     * Sets <code>value</code> as the attribute value for CDTIPO using the alias name CdTipo
     */
        public void setCdTipo(Integer value) {
                setAttributeInternal(CDTIPO, value);
        }

    /**
     * Gets the attribute value for CDRECURSO using the alias name CdRecurso
     */
        public Integer getCdRecurso() {
                return (Integer)getAttributeInternal(CDRECURSO);
        }

    /**
     * Sets <code>value</code> as the attribute value for CDRECURSO using the alias name CdRecurso
     */
        public void setCdRecurso(Integer value) {
                setAttributeInternal(CDRECURSO, value);
        }

    /**
     * Gets the attribute value for CDENTIDADE using the alias name CdEntidade
     */
        public Integer getCdEntidade() {
                return (Integer)getAttributeInternal(CDENTIDADE);
        }

    /**
     * Sets <code>value</code> as the attribute value for CDENTIDADE using the alias name CdEntidade
     */
        public void setCdEntidade(Integer value) {
                setAttributeInternal(CDENTIDADE, value);
        }

    /**
     * Gets the attribute value for VLR_PROC_ANTERIOR using the alias name VlrProcAnterior
     */
        public BigDecimal getVlrProcAnterior() {
                return (BigDecimal)getAttributeInternal(VLRPROCANTERIOR);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_PROC_ANTERIOR using the alias name VlrProcAnterior
     */
        public void setVlrProcAnterior(BigDecimal value) {
                setAttributeInternal(VLRPROCANTERIOR, value);
        }

    /**
     * Gets the attribute value for CDREMESSA using the alias name CdRemessa
     */
        public Integer getCdRemessa() {
                return (Integer)getAttributeInternal(CDREMESSA);
        }

    /**
     * Sets <code>value</code> as the attribute value for CDREMESSA using the alias name CdRemessa
     */
        public void setCdRemessa(Integer value) {
                setAttributeInternal(CDREMESSA, value);
        }

    /**
     * Gets the attribute value for VLR_NPROC_ANTERIOR using the alias name VlrNprocAnterior
     */
        public BigDecimal getVlrNprocAnterior() {
                return (BigDecimal)getAttributeInternal(VLRNPROCANTERIOR);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_NPROC_ANTERIOR using the alias name VlrNprocAnterior
     */
        public void setVlrNprocAnterior(BigDecimal value) {
                setAttributeInternal(VLRNPROCANTERIOR, value);
        }

    /**
     * Gets the attribute value for VLR_NPROC_ATUAL using the alias name VlrNprocAtual
     */
        public BigDecimal getVlrNprocAtual() {
                return (BigDecimal)getAttributeInternal(VLRNPROCATUAL);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_NPROC_ATUAL using the alias name VlrNprocAtual
     */
        public void setVlrNprocAtual(BigDecimal value) {
                setAttributeInternal(VLRNPROCATUAL, value);
        }

    /**
     * Gets the attribute value for VLR_PROC_ATUAL using the alias name VlrProcAtual
     */
        public BigDecimal getVlrProcAtual() {
                return (BigDecimal)getAttributeInternal(VLRPROCATUAL);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_PROC_ATUAL using the alias name VlrProcAtual
     */
        public void setVlrProcAtual(BigDecimal value) {
                setAttributeInternal(VLRPROCATUAL, value);
        }

    /**
     * Gets the attribute value for DS_RECURSO using the alias name DsRecurso
     */
        public String getDsRecurso() {
                return (String)getAttributeInternal(DSRECURSO);
        }

    /**
     * Sets <code>value</code> as the attribute value for DS_RECURSO using the alias name DsRecurso
     */
        public void setDsRecurso(String value) {
                setAttributeInternal(DSRECURSO, value);
        }

    /**
     * Gets the attribute value for VLR_PROC_ATUAL_AJUSTE using the alias name VlrProcAtualAjuste
     */
        public BigDecimal getVlrProcAtualAjuste() {
                return (BigDecimal)getAttributeInternal(VLRPROCATUALAJUSTE);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_PROC_ATUAL_AJUSTE using the alias name VlrProcAtualAjuste
     */
        public void setVlrProcAtualAjuste(BigDecimal value) {
                // A null adjustment is stored as zero rather than null. This keeps
                // getVlrProcAtualAjustado able to compute a sum, because it only computes when
                // both operands are non-null.
                BigDecimal newValue = null;
                if ( value == null ) {
                    newValue = new BigDecimal(0);
                } else {
                    // Input is normalised to two decimals with banker's rounding, for example
                    // 10.125 becomes 10.12 and 10.135 becomes 10.14.
                    newValue = value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                }
                setAttributeInternal(VLRPROCATUALAJUSTE, newValue);
                
                // Disparar recallculo
                this.setVlrProcAtualAjustado(null);
                this.setDiferencaVlrAjustado(null);
        }

    /**
     * Gets the attribute value for VLR_NPROC_ATUAL_AJUSTE using the alias name VlrNprocAtualAjuste
     */
        public BigDecimal getVlrNprocAtualAjuste() {
                return (BigDecimal)getAttributeInternal(VLRNPROCATUALAJUSTE);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_NPROC_ATUAL_AJUSTE using the alias name VlrNprocAtualAjuste
     */
        public void setVlrNprocAtualAjuste(BigDecimal value) {
                // Same rule as the other adjustment setters: null becomes zero, anything else is
                // rounded half-even to two decimals.
                BigDecimal newValue = null;
                if ( value == null ) {
                    newValue = new BigDecimal(0);
                } else {
                    newValue = value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                }
                setAttributeInternal(VLRNPROCATUALAJUSTE, newValue);
                
                // Disparar recallculo
                this.setVlrNprocAtualAjustado(null);
                this.setDiferencaVlrAjustado(null);
        }

    /**
     * Gets the attribute value for DISP_FINANCEIRA_AJUSTE using the alias name DispFinanceiraAjuste
     */
        public BigDecimal getDispFinanceiraAjuste() {
                return (BigDecimal)getAttributeInternal(DISPFINANCEIRAAJUSTE);
        }

    /**
     * Sets <code>value</code> as the attribute value for DISP_FINANCEIRA_AJUSTE using the alias name DispFinanceiraAjuste
     */
        public void setDispFinanceiraAjuste(BigDecimal value) {
                // Same null-to-zero and two-decimal rounding rule as the other adjustment setters.
                BigDecimal newValue = null;
                if ( value == null ) {
                    newValue = new BigDecimal(0);
                } else {
                    newValue = value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                }
                setAttributeInternal(DISPFINANCEIRAAJUSTE, newValue);
                
                // Clears the cached adjusted availability and the adjusted difference that is
                // derived from it, so both are recomputed.
                this.setDisponibilidadeAjustado(null);
                this.setDiferencaVlrAjustado(null);
        }

    /**
     * Gets the attribute value for VLR_PROC_ANTERIOR_AJUSTE using the alias name VlrProcAnteriorAjuste
     */
        public BigDecimal getVlrProcAnteriorAjuste() {
                return (BigDecimal)getAttributeInternal(VLRPROCANTERIORAJUSTE);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_PROC_ANTERIOR_AJUSTE using the alias name VlrProcAnteriorAjuste
     */
        public void setVlrProcAnteriorAjuste(BigDecimal value) {
                // Same null-to-zero and two-decimal rounding rule as the other adjustment setters.
                BigDecimal newValue = null;
                if ( value == null ) {
                    newValue = new BigDecimal(0);
                } else {
                    newValue = value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                }
                setAttributeInternal(VLRPROCANTERIORAJUSTE, newValue);
                
                // Clears the cached sum and the difference that depends on it, forcing
                // recomputation on the next read.
                this.setVlrProcAnteriorAjustado(null);
                this.setDiferencaVlrAjustado(null);
        }

    /**
     * Gets the attribute value for VLR_NPROC_ANTERIOR_AJUSTE using the alias name VlrNprocAnteriorAjuste
     */
        public BigDecimal getVlrNprocAnteriorAjuste() {
                return (BigDecimal)getAttributeInternal(VLRNPROCANTERIORAJUSTE);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_NPROC_ANTERIOR_AJUSTE using the alias name VlrNprocAnteriorAjuste
     */
        public void setVlrNprocAnteriorAjuste(BigDecimal value) {
                // Same null-to-zero and two-decimal rounding rule as the other adjustment setters.
                BigDecimal newValue = null;
                if ( value == null ) {
                    newValue = new BigDecimal(0);
                } else {
                    newValue = value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                }
                setAttributeInternal(VLRNPROCANTERIORAJUSTE, newValue);
                
                // Clears the cached sum and the difference that depends on it, forcing
                // recomputation on the next read.
                this.setVlrNprocAnteriorAjustado(null);
                this.setDiferencaVlrAjustado(null);
        }

    /**
     * Gets the attribute value for DISP_FINANCEIRA using the alias name DispFinanceira
     */
        public BigDecimal getDispFinanceira() {
                return (BigDecimal)getAttributeInternal(DISPFINANCEIRA);
        }

    /**
     * Sets <code>value</code> as the attribute value for DISP_FINANCEIRA using the alias name DispFinanceira
     */
        public void setDispFinanceira(BigDecimal value) {
                // Setting this does not clear DisponibilidadeAjustado or DiferencaVlrContabil.
                // Values already cached from the previous availability stay until they are cleared
                // through their own setters.
                setAttributeInternal(DISPFINANCEIRA, value);
        }

    /**
     * Gets the attribute value for VLR_DEMAIS_OBR_FINANCEIRAS using the alias name VlrDemaisObrFinanceiras
     */
        public BigDecimal getVlrDemaisObrFinanceiras() {
                return (BigDecimal)getAttributeInternal(VLR_DEMAIS_OBR_FINANCEIRAS);
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_DEMAIS_OBR_FINANCEIRAS using the alias name VlrDemaisObrFinanceiras
     */
        public void setVlrDemaisObrFinanceiras(BigDecimal value) {
                setAttributeInternal(VLR_DEMAIS_OBR_FINANCEIRAS, value);
        } 

    /**
     * Gets the attribute value for VLR_PROC_ANTERIOR_AJUSTADO using the alias name VlrProcAnteriorAjustado
     */
        public BigDecimal getVlrProcAnteriorAjustado() {
                // A non-null stored value is treated as already computed and is returned as is, so
                // stale results are avoided only when a setter resets this slot to null.
                BigDecimal valor_ajustado = (BigDecimal)getAttributeInternal(VLRPROCANTERIORAJUSTADO);
                if( valor_ajustado != null ) {
                    return valor_ajustado;
                } else {
                    Number valor = this.getVlrProcAnterior();
                    Number ajuste = this.getVlrProcAnteriorAjuste();
                    
                    // If either operand is null, nothing is cached and null is returned, so the
                    // next call tries again. Example: 100.00 + 2.50 stores 102.50.
                    if( valor != null && ajuste != null ) {
                        // The sum is done in double and then converted back to BigDecimal, rounded
                        // half-even to two decimals.
                        valor_ajustado = new BigDecimal( valor.doubleValue() + ajuste.doubleValue() ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                        this.setVlrProcAnteriorAjustado(valor_ajustado);
                    }
                    
                    return valor_ajustado;
                }
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_PROC_ANTERIOR_AJUSTADO using the alias name VlrProcAnteriorAjustado
     */
        public void setVlrProcAnteriorAjustado(BigDecimal value) {
                setAttributeInternal(VLRPROCANTERIORAJUSTADO, value);
        }

    /**
     * Gets the attribute value for VLR_PROC_ATUAL_AJUSTADO using the alias name VlrProcAtualAjustado
     */
        public BigDecimal getVlrProcAtualAjustado() {
            // Same compute-once-and-cache rule as getVlrProcAnteriorAjustado. It is cleared by
            // setVlrProcAtualAjuste.
            BigDecimal valor_ajustado = (BigDecimal)getAttributeInternal(VLRPROCATUALAJUSTADO);
            if( valor_ajustado != null ) {
                return valor_ajustado;
            } else {
                Number valor = this.getVlrProcAtual();
                Number ajuste = this.getVlrProcAtualAjuste();
                
                // Returns null without caching while either operand is null. Example: 50.00 +
                // (-5.00) stores 45.00.
                if( valor != null && ajuste != null ) {
                    valor_ajustado = new BigDecimal( valor.doubleValue() + ajuste.doubleValue() ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                    this.setVlrProcAtualAjustado(valor_ajustado);
                }
                
                return valor_ajustado;
            }
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_PROC_ATUAL_AJUSTADO using the alias name VlrProcAtualAjustado
     */
        public void setVlrProcAtualAjustado(BigDecimal value) {
                setAttributeInternal(VLRPROCATUALAJUSTADO, value);
        }

    /**
     * Gets the attribute value for VLR_NPROC_ANTERIOR_AJUSTADO using the alias name VlrNprocAnteriorAjustado
     */
        public BigDecimal getVlrNprocAnteriorAjustado() {
                // Same compute-once-and-cache rule. It is cleared by setVlrNprocAnteriorAjuste.
                BigDecimal valor_ajustado = (BigDecimal)getAttributeInternal(VLRNPROCANTERIORAJUSTADO);
                if( valor_ajustado != null ) {
                    return valor_ajustado;
                } else {
                    Number valor = this.getVlrNprocAnterior();
                    Number ajuste = this.getVlrNprocAnteriorAjuste();
                    
                    // Returns null without caching while either operand is null.
                    if( valor != null && ajuste != null ) {
                        valor_ajustado = new BigDecimal( valor.doubleValue() + ajuste.doubleValue() ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                        this.setVlrNprocAnteriorAjustado(valor_ajustado);
                    }
                    
                    return valor_ajustado;
                }
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_NPROC_ANTERIOR_AJUSTADO using the alias name VlrNprocAnteriorAjustado
     */
        public void setVlrNprocAnteriorAjustado(BigDecimal value) {
                setAttributeInternal(VLRNPROCANTERIORAJUSTADO, value);
        }

    /**
     * Gets the attribute value for VLR_NPROC_ATUAL_AJUSTADO using the alias name VlrNprocAtualAjustado
     */
        public BigDecimal getVlrNprocAtualAjustado() {
                // Same compute-once-and-cache rule. It is cleared by setVlrNprocAtualAjuste.
                BigDecimal valor_ajustado = (BigDecimal)getAttributeInternal(VLRNPROCATUALAJUSTADO);
                if( valor_ajustado != null ) {
                    return valor_ajustado;
                } else {
                    Number valor = this.getVlrNprocAtual();
                    Number ajuste = this.getVlrNprocAtualAjuste();
                    
                    // Returns null without caching while either operand is null.
                    if( valor != null && ajuste != null ) {
                        valor_ajustado = new BigDecimal( valor.doubleValue() + ajuste.doubleValue() ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                        this.setVlrNprocAtualAjustado(valor_ajustado);
                    }
                    
                    return valor_ajustado;
                }
        }

    /**
     * Sets <code>value</code> as the attribute value for VLR_NPROC_ATUAL_AJUSTADO using the alias name VlrNprocAtualAjustado
     */
        public void setVlrNprocAtualAjustado(BigDecimal value) {
                setAttributeInternal(VLRNPROCATUALAJUSTADO, value);
        }

    /**
     * Gets the attribute value for DISPONIBILIDADE_AJUSTADO using the alias name DisponibilidadeAjustado
     */
        public BigDecimal getDisponibilidadeAjustado() {
                // Cached availability plus adjustment. It is cleared by setDispFinanceiraAjuste.
                BigDecimal valor_ajustado = (BigDecimal)getAttributeInternal(DISPONIBILIDADEAJUSTADO);
                
                if( valor_ajustado != null ) {
                    return valor_ajustado;                
                } else {
                    Number valor = this.getDispFinanceira();
                    Number ajuste = this.getDispFinanceiraAjuste();
                    
                    // Returns null without caching while either operand is null. Example: 1000.00
                    // + 20.00 stores 1020.00.
                    if( valor != null && ajuste != null ) {
                        valor_ajustado = new BigDecimal( valor.doubleValue() + ajuste.doubleValue() ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                        this.setDisponibilidadeAjustado(valor_ajustado);
                    }                    
                    return valor_ajustado;
                }
        }

    /**
     * Sets <code>value</code> as the attribute value for DISPONIBILIDADE_AJUSTADO using the alias name DisponibilidadeAjustado
     */
        public void setDisponibilidadeAjustado(BigDecimal value) {
                setAttributeInternal(DISPONIBILIDADEAJUSTADO, value);
        }

    /**
     * Gets the attribute value for DIFERENCA_VLR_AJUSTADO using the alias name DiferencaVlrAjustado
     */
        public BigDecimal getDiferencaVlrAjustado() {       
                // Adjusted difference: adjusted availability minus the four adjusted totals.
                // Reading it may trigger and cache each of those four sums as a side effect.
                BigDecimal diferencaVlrContabil = (BigDecimal)getAttributeInternal(DIFERENCAVLRAJUSTADO);
                
                if( diferencaVlrContabil != null ) {
                    return diferencaVlrContabil;
                } else {
                    Number vlrNprocAnterior = this.getVlrNprocAnteriorAjustado();
                    Number vlrNprocAtual = this.getVlrNprocAtualAjustado();
                    Number vlrProcAnterior = this.getVlrProcAnteriorAjustado();
                    Number vlrProcAtual = this.getVlrProcAtualAjustado();
                    
                    Number dispFinanceira = this.getDisponibilidadeAjustado();
                    
                    // All five inputs must be non-null. Otherwise null is returned and nothing is
                    // cached.
                    if( vlrNprocAnterior != null && 
                        vlrNprocAtual != null && 
                        vlrProcAnterior != null &&
                        vlrProcAtual != null &&
                        dispFinanceira != null ) {
                        // Example: availability 1020.00 minus (10 + 20 + 30 + 40) gives 920.00,
                        // rounded half-even to two decimals.
                        diferencaVlrContabil = new BigDecimal( dispFinanceira.doubleValue() - 
                                                               (vlrNprocAnterior.doubleValue() + 
                                                                vlrNprocAtual.doubleValue() + 
                                                                vlrProcAnterior.doubleValue() +
                                                                vlrProcAtual.doubleValue() ) ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                        this.setDiferencaVlrAjustado(diferencaVlrContabil);
                    }
                    
                    return diferencaVlrContabil;
                }                
        }

    /**
     * Sets <code>value</code> as the attribute value for DIFERENCA_VLR_AJUSTADO using the alias name DiferencaVlrAjustado
     */
        public void setDiferencaVlrAjustado(BigDecimal value) {
                setAttributeInternal(DIFERENCAVLRAJUSTADO, value);
        }

    /**
     * Gets the attribute value for DIFERENCA_VLR_CONTABIL using the alias name DiferencaVlrContabil
     */
        public BigDecimal getDiferencaVlrContabil() {       
                // Same formula as the adjusted difference, but it uses the unadjusted base values.
                // No setter in this class clears this cache, so once computed it stays until it is
                // set explicitly.
                BigDecimal diferencaVlrContabil = (BigDecimal)getAttributeInternal(DIFERENCAVLRCONTABIL);
                
                if( diferencaVlrContabil != null ) {
                    return diferencaVlrContabil;
                } else {
                    Number vlrNprocAnterior = this.getVlrNprocAnterior();
                    Number vlrNprocAtual = this.getVlrNprocAtual();
                    Number vlrProcAnterior = this.getVlrProcAnterior();
                    Number vlrProcAtual = this.getVlrProcAtual();
                    
                    Number dispFinanceira = this.getDispFinanceira();
                    
                    // All five base values must be non-null. Otherwise null is returned and
                    // nothing is cached.
                    if( vlrNprocAnterior != null && 
                        vlrNprocAtual != null && 
                        vlrProcAnterior != null &&
                        vlrProcAtual != null &&
                        dispFinanceira != null ) {
                        // Example: 500.00 minus (100 + 100 + 100 + 100) gives 100.00.
                        // VlrDemaisObrFinanceiras is not part of this sum.
                        diferencaVlrContabil = new BigDecimal( dispFinanceira.doubleValue() - 
                                                               (vlrNprocAnterior.doubleValue() + 
                                                                vlrNprocAtual.doubleValue() + 
                                                                vlrProcAnterior.doubleValue() +
                                                                vlrProcAtual.doubleValue() ) ).setScale( 2, BigDecimal.ROUND_HALF_EVEN);
                        this.setDiferencaVlrContabil( diferencaVlrContabil );
                    }
                    
                    return diferencaVlrContabil;
                }
                
        }

    /**
     * Sets <code>value</code> as the attribute value for DIFERENCA_VLR_CONTABIL using the alias name DiferencaVlrContabil
     */
        public void setDiferencaVlrContabil(BigDecimal value) {
                setAttributeInternal(DIFERENCAVLRCONTABIL, value);
        }

    /**
     * Dispatches reads by attribute index to the typed getters. Because of this, framework reads
     * also go through the lazy computation and caching for the derived attributes.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {  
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
        case CDPLANILHA:
                return getCdPlanilha();
        case VLR_DEMAIS_OBR_FINANCEIRAS:
                return getVlrDemaisObrFinanceiras();
        // Indexes not listed here are left to the framework's default handling.
        default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
}

    /**
     * Dispatches writes by attribute index to the typed setters. Because of this, framework writes
     * to an adjustment also go through rounding and cache invalidation.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDTIPO:
                // Each cast must match the Java type of the attribute; a mismatched value raises
                // ClassCastException here.
                setCdTipo((Integer)value);
                return;
        case CDRECURSO:
                setCdRecurso((Integer)value);
                return;
        case CDENTIDADE:
                setCdEntidade((Integer)value);
                return;
        case VLRPROCANTERIOR:
                setVlrProcAnterior((BigDecimal)value);
                return;
        case CDREMESSA:
                setCdRemessa((Integer)value);
                return;
        case VLRNPROCANTERIOR:
                setVlrNprocAnterior((BigDecimal)value);
                return;
        case VLRNPROCATUAL:
                setVlrNprocAtual((BigDecimal)value);
                return;
        case VLRPROCATUAL:
                setVlrProcAtual((BigDecimal)value);
                return;
        case DSRECURSO:
                setDsRecurso((String)value);
                return;
        case VLRPROCATUALAJUSTE:
                setVlrProcAtualAjuste((BigDecimal)value);
                return;
        case VLRNPROCATUALAJUSTE:
                setVlrNprocAtualAjuste((BigDecimal)value);
                return;
        case DISPFINANCEIRAAJUSTE:
                setDispFinanceiraAjuste((BigDecimal)value);
                return;
        case VLRPROCANTERIORAJUSTE:
                setVlrProcAnteriorAjuste((BigDecimal)value);
                return;
        case VLRNPROCANTERIORAJUSTE:
                setVlrNprocAnteriorAjuste((BigDecimal)value);
                return;
        case DISPFINANCEIRA:
                setDispFinanceira((BigDecimal)value);
                return;
        case VLRPROCANTERIORAJUSTADO:
                setVlrProcAnteriorAjustado((BigDecimal)value);
                return;
        case VLRPROCATUALAJUSTADO:
                setVlrProcAtualAjustado((BigDecimal)value);
                return;
        case VLRNPROCANTERIORAJUSTADO:
                setVlrNprocAnteriorAjustado((BigDecimal)value);
                return;
        case VLRNPROCATUALAJUSTADO:
                setVlrNprocAtualAjustado((BigDecimal)value);
                return;
        case DISPONIBILIDADEAJUSTADO:
                setDisponibilidadeAjustado((BigDecimal)value);
                return;
        case DIFERENCAVLRAJUSTADO:
                setDiferencaVlrAjustado((BigDecimal)value);
                return;
        case DIFERENCAVLRCONTABIL:
                setDiferencaVlrContabil((BigDecimal)value);
                return;
        case CDPLANILHA:
                // CdPlanilha is typed as BigDecimal, unlike the other code attributes, which are
                // Integer.
                setCdPlanilha((BigDecimal)value);
                return;
        case VLR_DEMAIS_OBR_FINANCEIRAS:
                setVlrDemaisObrFinanceiras((BigDecimal)value);
                return;
        default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * Gets the attribute value for CDPLANILHA using the alias name CdPlanilha
     */
        public BigDecimal getCdPlanilha() {
                return (BigDecimal)getAttributeInternal(CDPLANILHA);
        }

    /**
     * Sets <code>value</code> as the attribute value for CDPLANILHA using the alias name CdPlanilha
     */
        public void setCdPlanilha(BigDecimal value) {
                setAttributeInternal(CDPLANILHA, value);
        }
}
