/*
 * Holds one row of a selection list: a Boolean Estado and EstadoInicial, plus account code,
 * description, unit, month, value and resource code. Typed accessors read and write slots by the
 * index constants below. The generic getter switch covers all eight indexes, while the generic
 * setter switch routes only ESTADO to its typed setter and leaves the others to the base class.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import java.math.BigDecimal;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class PopupSelecaoViewRowImpl extends ViewRowImpl {
    /**
     * Slot indexes for getAttributeInternal/setAttributeInternal and the accessor switches; each
     * typed accessor depends on these values.
     */
    public static final int ESTADO = 0;
    public static final int ESTADOINICIAL = 1;
    public static final int CDRECURSO = 2;

    public static final int CDCONTA = 3;
    public static final int DSCONTA = 4;
    public static final int CDUNIDADE = 5;
    public static final int MES = 6;
    public static final int VALOR = 7;


    public PopupSelecaoViewRowImpl() {
    }

    /**
     * Kept in its own slot next to Estado; nothing in this class copies one into the other.
     */
    public Boolean getEstadoInicial() {
        return (Boolean)getAttributeInternal(ESTADOINICIAL);
    }

    public void setEstadoInicial(Boolean value) {
        setAttributeInternal(ESTADOINICIAL, value);
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case ESTADO:
            return getEstado();
        case ESTADOINICIAL:
            return getEstadoInicial();
        case CDRECURSO:
          return getCdRecurso();
        case CDCONTA:
            return getCdConta();
        case DSCONTA:
            return getDsConta();
        case CDUNIDADE:
            return getCdUnidade();
        case MES:
            return getMes();
        case VALOR:
            return getValor();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Only ESTADO goes through a typed setter; every other index, including those with public
     * setters here, is written by the base class.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case ESTADO:
            setEstado((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public Boolean getEstado() {
        return (Boolean)getAttributeInternal(ESTADO);
    }

    public void setEstado(Boolean value) {
        setAttributeInternal(ESTADO, value);
    }


    public BigDecimal getCdConta() {
        return (BigDecimal) getAttributeInternal(CDCONTA);
    }

    public void setCdConta(BigDecimal cdConta) {
        setAttributeInternal(CDCONTA, cdConta);
    }

    public String getDsConta() {
        return (String) getAttributeInternal(DSCONTA);
    }

    public void setDsConta(String dsConta) {
        setAttributeInternal(DSCONTA, dsConta);
    }

    public BigDecimal getValor() {
        return (BigDecimal) getAttributeInternal(VALOR);
    }

    public void setValor(BigDecimal valor) {
        setAttributeInternal(VALOR, valor);
    }

    public String getMes() {
        return (String) getAttributeInternal(MES);
    }

    public void setMes(String mes) {
        setAttributeInternal(MES, mes);
    }

    public String getCdUnidade() {
        return (String) getAttributeInternal(CDUNIDADE);
    }

    public void setCdUnidade(String cdUnidade) {
        setAttributeInternal(CDUNIDADE, cdUnidade);
    }

    public BigDecimal getCdRecurso() {
      return (BigDecimal)getAttributeInternal(CDRECURSO);
    }

    public void setCdRecurso(BigDecimal value) {
      setAttributeInternal(CDRECURSO, value);
    }
    
    /**
     * Shows the account and resource codes, for example PopupSelecaoViewRowImpl[123/4]; a null
     * code prints as null.
     */
    public String toString() {
      return "PopupSelecaoViewRowImpl["+getCdConta()+"/"+getCdRecurso()+"]"; 
    }
}
