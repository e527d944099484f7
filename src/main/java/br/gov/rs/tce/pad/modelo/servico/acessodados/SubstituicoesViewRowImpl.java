/*
 * A view row with eleven attributes, each stored in the framework's internal attribute slots under
 * a fixed index from the constants below. Typed getters and setters read or write those slots and
 * cast the stored value to the attribute's Java type. The two accessor overrides translate the
 * framework's index-based reads and writes into calls on these typed methods, and pass any index
 * without a case to the superclass. Row validation is overridden with an empty body, and the first
 * entity usage is exposed as a SubstituicoesImpl.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.SubstituicoesImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class SubstituicoesViewRowImpl extends ViewRowImpl {


  /**
   * Each constant is the slot index used in getAttributeInternal, setAttributeInternal and both
   * switch statements, so the values 0 to 10 tie a name to one attribute position; changing one
   * value moves every read and write of that attribute to another slot.
   */
  public static final int CDREMESSA = 0; 
  public static final int CDENTIDADE = 1; 
  public static final int CPF = 2; 
  public static final int DTINICIO = 3; 
  public static final int CPFSUBSTITUTO = 4; 
  public static final int DTFIM = 5; 
  public static final int NOMEADMINISTRADOR = 6; 
  public static final int NOMESUBSTITUTO = 7; 
  public static final int PODER = 8; 
  public static final int TPRESPONSAVELADM = 9; 
  public static final int TPRESPONSAVELSUB = 10; 

  /**
   * Returns entity usage 0 cast to SubstituicoesImpl; if that usage holds another entity type the
   * cast throws ClassCastException.
   */
  public SubstituicoesImpl getSubstituicoes() {
    return (SubstituicoesImpl)getEntity(0);
  }

  /**
   * The empty body does not call super.validate(), so no inherited row-level validation runs when
   * this row is validated.
   */
  @Override
  public void validate() {
  }

  /**
     * CdRemessa
     * 
     */
  public Integer getCdRemessa() { return (Integer) getAttributeInternal(CDREMESSA); }

  public void setCdRemessa(Integer value) { setAttributeInternal(CDREMESSA, value); }

  /**
     * CdEntidade
     * 
     */
  public Integer getCdEntidade() { return (Integer) getAttributeInternal(CDENTIDADE); }

  public void setCdEntidade(Integer value) { setAttributeInternal(CDENTIDADE, value); }

  /**
     * CPF
     * 
     */
  public BigDecimal getCpf() { return (BigDecimal) getAttributeInternal(CPF); }

  /**
   * The CPF is stored and returned as a BigDecimal, not a String.
   */
  public void setCpf(BigDecimal value) { setAttributeInternal(CPF, value); }

  /**
     * DtInicio
     * 
     */
  public Date getDtInicio() { return (Date) getAttributeInternal(DTINICIO); }

  /**
   * The start date uses java.sql.Date, and the setter expects that type rather than
   * java.util.Date.
   */
  public void setDtInicio(Date value) { setAttributeInternal(DTINICIO, value); }

  /**
     * CpfSubstituto
     * 
     */
  public BigDecimal getCpfSubstituto() { return (BigDecimal) getAttributeInternal(CPFSUBSTITUTO); }

  public void setCpfSubstituto(BigDecimal value) { setAttributeInternal(CPFSUBSTITUTO, value); }

  /**
     * DtFim
     * 
     */
  public Date getDtFim() { return (Date) getAttributeInternal(DTFIM); }

  public void setDtFim(Date value) { setAttributeInternal(DTFIM, value); }

  /**
     * {@inheritDoc}
     */
  @Override
    protected Object getAttrInvokeAccessor(final int index, final AttributeDefImpl attrDef) throws Exception {
    // Maps a slot index to its typed getter; for example index 3 (DTINICIO) returns getDtInicio(),
    // which casts slot 3 to Date.
    switch (index) {
      case CDREMESSA:
        return getCdRemessa();
      case CDENTIDADE:
        return getCdEntidade();
      case CPF:
        return getCpf();
      case DTINICIO:
        return getDtInicio();
      case CPFSUBSTITUTO:
        return getCpfSubstituto();
      case DTFIM:
        return getDtFim();
      case NOMEADMINISTRADOR:
        return getNomeAdministrador();
      case NOMESUBSTITUTO:
        return getNomeSubstituto();
      case PODER:
        return getPoder();
      case TPRESPONSAVELADM:
        return getTpResponsavelAdm();
      case TPRESPONSAVELSUB:
        return getTpResponsavelSub();
      // Indexes outside the cases, such as framework-defined attributes, are resolved by
      // ViewRowImpl.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
     * {@inheritDoc}
     */
  @Override
    protected void setAttrInvokeAccessor(final int index, final Object value, final AttributeDefImpl attrDef) throws Exception {
    // Casts the incoming Object to the attribute's type before calling the setter, so a value of
    // the wrong type, such as a String for CDREMESSA, fails with ClassCastException.
    switch (index) {
      case CDREMESSA:
        setCdRemessa((Integer)value);
        return;
      case CDENTIDADE:
        setCdEntidade((Integer)value);
        return;
      case CPF:
        setCpf((BigDecimal)value);
        return;
      case DTINICIO:
        setDtInicio((Date)value);
        return;
      case CPFSUBSTITUTO:
        setCpfSubstituto((BigDecimal)value);
        return;
      case DTFIM:
        setDtFim((Date)value);
        return;
      case PODER:
        setPoder((String)value);
        return;
      case TPRESPONSAVELADM:
        setTpResponsavelAdm((String)value);
        return;
      case TPRESPONSAVELSUB:
        setTpResponsavelSub((String)value);
        return;
      // NOMEADMINISTRADOR, NOMESUBSTITUTO and any other index without a case here are handled by
      // ViewRowImpl rather than by the typed setters below.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
     * NomeAdministrador
     * 
     */
  public String getNomeAdministrador() {
    // Returns null when the slot has no value; there is no default.
    return (String) getAttributeInternal(NOMEADMINISTRADOR);
  }

  /**
     * @param value Atualiza NomeAdministrador
     */
  public void setNomeAdministrador(final String value) {
    setAttributeInternal(NOMEADMINISTRADOR, value);
  }

  /**
     * NomeSubstituto
     * 
     */
  public String getNomeSubstituto() {
    return (String) getAttributeInternal(NOMESUBSTITUTO);
  }

  /**
     * @param value Atualiza NomeSubstituto
     */
  public void setNomeSubstituto(final String value) {
    setAttributeInternal(NOMESUBSTITUTO, value);
  }

  /**
     * Poder
     * 
     */
  public String getPoder() {
    return (String) getAttributeInternal(PODER);
  }

  /**
     * @param value Atualiza Poder
     */
  public void setPoder(final String value) {
    setAttributeInternal(PODER, value);
  }

  /**
     * TpResponsavelAdm
     * 
     */
  public String getTpResponsavelAdm() {
    return (String) getAttributeInternal(TPRESPONSAVELADM);
  }

  /**
     * @param value Atualiza TpResponsavelAdm
     */
  public void setTpResponsavelAdm(final String value) {
    setAttributeInternal(TPRESPONSAVELADM, value);
  }

  /**
     * TpResponsavelSub
     * 
     */
  public String getTpResponsavelSub() {
    return (String) getAttributeInternal(TPRESPONSAVELSUB);
  }

  /**
     * @param value Atualiza TpResponsavelSub
     */
  public void setTpResponsavelSub(final String value) {
    setAttributeInternal(TPRESPONSAVELSUB, value);
  }
}
