/*
 * Mutable serializable bean for one account entry: type, month, account number, adjustment and
 * accounting values, description, unit, the S/N status and automatic flags, and optional sheet,
 * index, paid, committed, liquidated, sheet-type and resource values. Getters and setters pair one
 * to one with the fields. Only the two flag setters check their input, and equals compares entries
 * by type, account and month.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.math.BigDecimal;

public class ContasRemessaBean implements Serializable {
	
	public static final String STATUS_S = "S";
	public static final String STATUS_N = "N";
	
	public static final String AUTOMATICA_S = "S";
	public static final String AUTOMATICA_N = "N";
	
  /**
   * Type and month both start as the same Integer zero. Sharing it is harmless because Integer is
   * immutable, and setMes replaces the reference rather than changing the value.
   */
  private java.lang.Integer _tipo = Integer.valueOf(0);
  private java.lang.Integer _mes = this._tipo; 
  private java.math.BigDecimal _conta = new BigDecimal(0); 
  private java.math.BigDecimal _vlrAjuste = new BigDecimal(0);
  /**
   * The accounting value likewise starts as the BigDecimal zero of the adjustment. The fields
   * below start null, so their getters return null until set.
   */
  private BigDecimal _vlrContabil = this._vlrAjuste;
  private String _status = "N";
  private String _automatica = "N";
  private String _descricao = "";
  private String _unidade = "";
  private java.lang.Integer _cdPlanilha;
  private java.math.BigDecimal _vlrIndice;
  private java.math.BigDecimal _vlrPago;
  private java.math.BigDecimal _vlrEmpenhado;
  private java.math.BigDecimal _vlrLiquidado;
  private java.math.BigDecimal _tipoPlanilha;
  private java.math.BigDecimal _cdRecurso;
  public java.lang.Integer getTipo() {
    return _tipo;
  }
  public void setTipo(Integer _tipo) {
    this._tipo = _tipo;
  }
  public java.lang.Integer getMes() {
    return _mes;
  }
  public void setMes(Integer _mes) {
    this._mes = _mes;
  }
  public java.math.BigDecimal getConta() {
    return _conta;
  }
  public void setConta(java.math.BigDecimal _conta) {
    this._conta = _conta;
  }
  public java.math.BigDecimal getVlrAjuste() {
    return _vlrAjuste;
  }
  public void setVlrAjuste(java.math.BigDecimal _vlrAjuste) {
    this._vlrAjuste = _vlrAjuste;
  } 
  public String getStatus() {
    return _status;
  }
  public void setStatus(String _status) {
    // Only the exact upper-case strings S and N pass. Lowercase s, an empty string or null throw
    // IllegalArgumentException and leave the current value unchanged.
    if (_status != null && ("N".equals(_status) || "S".equals(_status))){
        this._status = _status;
    }else{
        throw new IllegalArgumentException("O valor não pode ser diferente de 'S' ou 'N'");
    }
  }
  public String getAutomatica() {
    return _automatica;
  }
  public void setAutomatica(String _automatica) {
    // Same S/N rule as setStatus.
    if (_automatica != null && ("N".equals(_automatica) || "S".equals(_automatica))){
        this._automatica = _automatica;
    }else{
        throw new IllegalArgumentException("O valor não pode ser diferente de 'S' ou 'N'");
    }
  }
  /**
   * Entries match on type, month and the integer part of the account: accounts 3110.7 and 3110.2
   * both give 3110 and count as equal. A null field on either side, or a null argument, ends in
   * NullPointerException.
   */
  public boolean equals(ContasRemessaBean cr) {
    boolean equals = false;
    if (this._tipo.intValue() == cr.getTipo().intValue() &&
        this._conta.intValue() == cr.getConta().intValue() &&
        this._mes.intValue() == cr.getMes().intValue() ) {
      equals = true;
    }
    return equals;
  }
  public java.lang.String getDescricao() {
    return _descricao;
  }
  public void setDescricao(java.lang.String _descricao) {
    this._descricao = _descricao;
  }
  public java.lang.String getUnidade() {
    return _unidade;
  }
  public void setUnidade(java.lang.String _unidade) {
    this._unidade = _unidade;
  }
  public void setVlrContabil(BigDecimal _vlrContabil) {
    this._vlrContabil = _vlrContabil;
  }
  public BigDecimal getVlrContabil() {
    return _vlrContabil;
  }
  
  @Override
  public String toString(){    
    // Joins account, resource, unit, type and description. Account 3110, resource unset, unit 01,
    // type 0 and description X give 3110-null-01--0:X.
    return (this._conta + "-" + this._cdRecurso + "-" + this._unidade + "--" + this._tipo + ":" + this._descricao);
  }
  public void setCdPlanilha(java.lang.Integer _cdPlanilha) {
    this._cdPlanilha = _cdPlanilha;
  }
  public java.lang.Integer getCdPlanilha() {
    return _cdPlanilha;
  }
  public void setVlrIndice(java.math.BigDecimal _vlrIndice) {
    this._vlrIndice = _vlrIndice;
  }
  public java.math.BigDecimal getVlrIndice() {
    return _vlrIndice;
  }
  public void setVlrPago(java.math.BigDecimal _vlrPago) {
    this._vlrPago = _vlrPago;
  }
  public java.math.BigDecimal getVlrPago() {
    return _vlrPago;
  }
  public void setVlrEmpenhado(java.math.BigDecimal _vlrEmpenhado) {
    this._vlrEmpenhado = _vlrEmpenhado;
  }
  public java.math.BigDecimal getVlrEmpenhado() {
    return _vlrEmpenhado;
  }
  public void setVlrLiquidado(java.math.BigDecimal _vlrLiquidado) {
    this._vlrLiquidado = _vlrLiquidado;
  }
  public java.math.BigDecimal getVlrLiquidado() {
    return _vlrLiquidado;
  }
  public void setCdRecurso(java.math.BigDecimal _cdRecurso) {
    this._cdRecurso = _cdRecurso;
  }
  public java.math.BigDecimal getCdRecurso() {
    return _cdRecurso;
  }
  public void setTipoPlanilha(java.math.BigDecimal _tipoPlanilha) {
    this._tipoPlanilha = _tipoPlanilha;
  }
  public java.math.BigDecimal getTipoPlanilha() {
    return _tipoPlanilha;
  }
}
