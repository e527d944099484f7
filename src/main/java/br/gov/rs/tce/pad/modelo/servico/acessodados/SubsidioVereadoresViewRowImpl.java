/*
 * Holds one month of amounts for a given CdRemessa and CdEntidade, with MES as the month number
 * and NOMEMES as its month name. The index constants identify attribute slots.
 * getAttrInvokeAccessor and setAttrInvokeAccessor map framework reads and writes by index onto the
 * typed accessors. The month name is not read from its slot; each read rebuilds it from MES using
 * a formatter that all rows share.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class SubsidioVereadoresViewRowImpl extends ViewRowImpl {
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int MES = 2;
    public static final int VALORSUBSIDIOPRESIDENTE = 3;
    public static final int VALOR13PRESIDENTE = 4;
    public static final int VALORREPRESENTACAOPRESIDENTE = 5;
    public static final int VALORSUBSIDIOVEREADORES = 6;
    public static final int VALOR13VEREADORES = 7;
    public static final int NOMEMES = 8;
    /**
     * This formatter is shared by every row of this class. The pattern of five M letters yields
     * the full month name in Brazilian Portuguese, such as março for March. SimpleDateFormat keeps
     * mutable state, so getNomeMes formats under a lock on this object.
     */
    static DateFormat formatoMes = new SimpleDateFormat("MMMMM", new Locale("pt", "BR"));

    public SubsidioVereadoresViewRowImpl() {
    }

    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public Integer getMes() {
        return (Integer) getAttributeInternal(MES);
    }

    public void setMes(Integer value) {
        setAttributeInternal(MES, value);
    }

    public BigDecimal getValorSubsidioPresidente() {
        return (BigDecimal) getAttributeInternal(VALORSUBSIDIOPRESIDENTE);
    }

    public void setValorSubsidioPresidente(BigDecimal value) {
        setAttributeInternal(VALORSUBSIDIOPRESIDENTE, value);
    }

    public BigDecimal getValor13Presidente() {
        return (BigDecimal) getAttributeInternal(VALOR13PRESIDENTE);
    }

    public void setValor13Presidente(BigDecimal value) {
        setAttributeInternal(VALOR13PRESIDENTE, value);
    }

    public BigDecimal getValorRepresentacaoPresidente() {
        return (BigDecimal) getAttributeInternal(VALORREPRESENTACAOPRESIDENTE);
    }

    public void setValorRepresentacaoPresidente(BigDecimal value) {
        setAttributeInternal(VALORREPRESENTACAOPRESIDENTE, value);
    }

    public BigDecimal getValorSubsidioVereadores() {
        return (BigDecimal) getAttributeInternal(VALORSUBSIDIOVEREADORES);
    }

    public void setValorSubsidioVereadores(BigDecimal value) {
        setAttributeInternal(VALORSUBSIDIOVEREADORES, value);
    }

    public BigDecimal getValor13Vereadores() {
        return (BigDecimal) getAttributeInternal(VALOR13VEREADORES);
    }

    public void setValor13Vereadores(BigDecimal value) {
        setAttributeInternal(VALOR13VEREADORES, value);
    }

    /**
     * Builds a date in the wanted month and formats it. The day is set to 1 before the month
     * because the calendar starts at the current date: on the 31st, moving straight to February
     * would roll over into March. MES is 1-based while Calendar.MONTH is 0-based, so MES 1 gives
     * JANUARY and MES 12 gives DECEMBER. A null MES fails with NullPointerException when it is
     * unboxed.
     */
    public String getNomeMes() {
        Calendar cal = Calendar.getInstance(new Locale("pt", "BR"));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, (Integer) this.getAttribute(MES) - 1);
        // The shared formatter is used by one thread at a time, because concurrent format calls on
        // a single SimpleDateFormat can corrupt each other's output.
        synchronized (formatoMes) {
            return formatoMes.format(cal.getTime());
        }
    }

    public void setNomeMes(String value) {
        setAttributeInternal(NOMEMES, value);
    }

    /**
     * NOMEMES is routed to getNomeMes, so framework reads get the computed month name. Indexes
     * without a case go to the superclass.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDREMESSA:
            return getCdRemessa();
        case CDENTIDADE:
            return getCdEntidade();
        case MES:
            return getMes();
        case VALORSUBSIDIOPRESIDENTE:
            return getValorSubsidioPresidente();
        case VALOR13PRESIDENTE:
            return getValor13Presidente();
        case VALORREPRESENTACAOPRESIDENTE:
            return getValorRepresentacaoPresidente();
        case VALORSUBSIDIOVEREADORES:
            return getValorSubsidioVereadores();
        case VALOR13VEREADORES:
            return getValor13Vereadores();
        case NOMEMES:
            return getNomeMes();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDREMESSA:
            setCdRemessa((BigDecimal) value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal) value);
            return;
        case MES:
            setMes((Integer) value);
            return;
        case VALORSUBSIDIOPRESIDENTE:
            setValorSubsidioPresidente((BigDecimal) value);
            return;
        case VALOR13PRESIDENTE:
            setValor13Presidente((BigDecimal) value);
            return;
        case VALORREPRESENTACAOPRESIDENTE:
            setValorRepresentacaoPresidente((BigDecimal) value);
            return;
        case VALORSUBSIDIOVEREADORES:
            setValorSubsidioVereadores((BigDecimal) value);
            return;
        case VALOR13VEREADORES:
            setValor13Vereadores((BigDecimal) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }
}
