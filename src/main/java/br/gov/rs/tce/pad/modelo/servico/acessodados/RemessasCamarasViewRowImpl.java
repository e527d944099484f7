/*
 * Gives typed, index-based access to the attributes of one view row over remittance data. The
 * attributes sit at fixed positions 0 to 21. Each getter reads its slot with getAttributeInternal
 * and casts it to a fixed Java type, and each setter writes its slot back through
 * setAttributeInternal. The two accessor overrides at the end map a numeric index onto those typed
 * methods, so a read or write by index and a call to the named method reach the same slot. Index
 * 21 can be read but has no setter.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.RemessasCamarasImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * One row of the view, backed by the entity returned by getRemessasCamaras; values live in
 * framework attribute storage, not in Java fields.
 */
public class RemessasCamarasViewRowImpl extends ViewRowImpl {
    /**
     * These constants are the slot numbers handed to getAttributeInternal and
     * setAttributeInternal, so each must keep matching its attribute's position in the row's
     * attribute list; renumbering one makes its getter read another attribute's value.
     */
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int EMPENHOGLOBAL = 2;
    public static final int QTDVEREADORES = 3;
    public static final int RESPADMINFINAN = 4;
    public static final int NROLEISUBSIDIO = 5;
    public static final int NOMEPRESIDENTECAM = 6;
    public static final int RESPCTRLINTERNO = 7;
    public static final int MANIFESTACAOCONCLUSIVA = 8;
    public static final int HOMEPAGECAMARA = 9;
    public static final int COMPLCAMARA = 10;
    public static final int CONTABILISTACAMARA = 11;
    public static final int EMAILCAMARA = 12;
    public static final int NRCAMARA = 13;
    public static final int LOGRADOUROCAMARA = 14;
    public static final int CRCCAMARA = 15;
    public static final int TELEFONECAMARA = 16;
    public static final int CDENTIDADECAM = 17;
    public static final int OBSFINAISCAMARA = 18;
    public static final int DT_LEI_SUBSIDIO = 19;
    public static final int ANO_BASE_SUBSIDIO = 20;
    /**
     * Slot 21 comes last and is the only one without a setter; its value is handed out as a
     * generic Row instead of a scalar.
     */
    public static final int ENTIDADESVIEW = 21;

    /**
     * This is the default constructor.
     */
    public RemessasCamarasViewRowImpl() {
    }

    /**
     * Takes entity usage 0, the first entity behind this row, and casts it; if that usage is not a
     * RemessasCamarasImpl, the call throws ClassCastException.
     */
    public RemessasCamarasImpl getRemessasCamaras() {
        return (RemessasCamarasImpl) getEntity(0);
    }

    /**
     * Every getter follows this pattern: read the slot, then cast; an unset slot yields null, and
     * a stored value of another class fails the cast with ClassCastException.
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    /**
     * Every setter writes through setAttributeInternal, so the value passes through the
     * framework's attribute-set handling instead of being stored in a field.
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * This slot is typed as Integer, unlike the BigDecimal slots 0 and 1, so an integral value
     * stored as BigDecimal would fail this cast.
     */
    public Integer getEmpenhoGlobal() {
        return (Integer) getAttributeInternal(EMPENHOGLOBAL);
    }

    public void setEmpenhoGlobal(Integer value) {
        setAttributeInternal(EMPENHOGLOBAL, value);
    }

    public Integer getQtdVereadores() {
        return (Integer) getAttributeInternal(QTDVEREADORES);
    }

    public void setQtdVereadores(Integer value) {
        setAttributeInternal(QTDVEREADORES, value);
    }

    public String getRespAdminFinan() {
        return (String) getAttributeInternal(RESPADMINFINAN);
    }

    public void setRespAdminFinan(String value) {
        setAttributeInternal(RESPADMINFINAN, value);
    }

    public String getNroLeiSubsidio() {
        return (String) getAttributeInternal(NROLEISUBSIDIO);
    }

    public void setNroLeiSubsidio(String value) {
        setAttributeInternal(NROLEISUBSIDIO, value);
    }

    public String getNomePresidenteCam() {
        return (String) getAttributeInternal(NOMEPRESIDENTECAM);
    }

    public void setNomePresidenteCam(String value) {
        setAttributeInternal(NOMEPRESIDENTECAM, value);
    }

    public String getRespCtrlInterno() {
        return (String) getAttributeInternal(RESPCTRLINTERNO);
    }

    public void setRespCtrlInterno(String value) {
        setAttributeInternal(RESPCTRLINTERNO, value);
    }

    public String getManifestacaoConclusiva() {
        return (String) getAttributeInternal(MANIFESTACAOCONCLUSIVA);
    }

    public void setManifestacaoConclusiva(String value) {
        setAttributeInternal(MANIFESTACAOCONCLUSIVA, value);
    }

    public String getHomepageCamara() {
        return (String) getAttributeInternal(HOMEPAGECAMARA);
    }

    public void setHomepageCamara(String value) {
        setAttributeInternal(HOMEPAGECAMARA, value);
    }

    public String getComplCamara() {
        return (String) getAttributeInternal(COMPLCAMARA);
    }

    public void setComplCamara(String value) {
        setAttributeInternal(COMPLCAMARA, value);
    }

    public String getContabilistaCamara() {
        return (String) getAttributeInternal(CONTABILISTACAMARA);
    }

    public void setContabilistaCamara(String value) {
        setAttributeInternal(CONTABILISTACAMARA, value);
    }

    public String getEmailCamara() {
        return (String) getAttributeInternal(EMAILCAMARA);
    }

    public void setEmailCamara(String value) {
        setAttributeInternal(EMAILCAMARA, value);
    }

    public String getNrCamara() {
        return (String) getAttributeInternal(NRCAMARA);
    }

    public void setNrCamara(String value) {
        setAttributeInternal(NRCAMARA, value);
    }

    public String getLogradouroCamara() {
        return (String) getAttributeInternal(LOGRADOUROCAMARA);
    }

    public void setLogradouroCamara(String value) {
        setAttributeInternal(LOGRADOUROCAMARA, value);
    }

    public String getCrcCamara() {
        return (String) getAttributeInternal(CRCCAMARA);
    }

    public void setCrcCamara(String value) {
        setAttributeInternal(CRCCAMARA, value);
    }

    public String getTelefoneCamara() {
        return (String) getAttributeInternal(TELEFONECAMARA);
    }

    public void setTelefoneCamara(String value) {
        setAttributeInternal(TELEFONECAMARA, value);
    }

    /**
     * Slot 17 is a separate BigDecimal attribute from slot 1 (getCdEntidade); reading or writing
     * one does not touch the other.
     */
    public BigDecimal getCdEntidadeCam() {
        return (BigDecimal) getAttributeInternal(CDENTIDADECAM);
    }

    public void setCdEntidadeCam(BigDecimal value) {
        setAttributeInternal(CDENTIDADECAM, value);
    }

    public String getObsFinaisCamara() {
        return (String) getAttributeInternal(OBSFINAISCAMARA);
    }

    public void setObsFinaisCamara(String value) {
        setAttributeInternal(OBSFINAISCAMARA, value);
    }

    /**
     * The type here is java.sql.Date, not java.util.Date; the index-based setter below casts to
     * the same class.
     */
    public Date getDtLeiSubsidio() {
        return (Date) getAttributeInternal(DT_LEI_SUBSIDIO);
    }

    public void setDtLeiSubsidio(Date value) {
        setAttributeInternal(DT_LEI_SUBSIDIO, value);
    }

    public Integer getAnoBaseSubsidio() {
        return (Integer) getAttributeInternal(ANO_BASE_SUBSIDIO);
    }

    public void setAnoBaseSubsidio(Integer value) {
        setAttributeInternal(ANO_BASE_SUBSIDIO, value);
    }

    /**
     * Returns the slot 21 value as a Row; the caller gets that row object itself, not a scalar
     * copy of it.
     */
    public Row getEntidadesView() {
        return (Row) getAttributeInternal(ENTIDADESVIEW);
    }

    /**
     * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
        AttributeDefImpl attrDef) throws Exception {
        // Each case turns an index back into its typed getter and returns the result as Object;
        // for example, index 3 calls getQtdVereadores and returns its Integer, or null if unset.
        switch (index) {
        case CDREMESSA:
            return getCdRemessa();
        case CDENTIDADE:
            return getCdEntidade();
        case EMPENHOGLOBAL:
            return getEmpenhoGlobal();
        case QTDVEREADORES:
            return getQtdVereadores();
        case RESPADMINFINAN:
            return getRespAdminFinan();
        case NROLEISUBSIDIO:
            return getNroLeiSubsidio();
        case NOMEPRESIDENTECAM:
            return getNomePresidenteCam();
        case RESPCTRLINTERNO:
            return getRespCtrlInterno();
        case MANIFESTACAOCONCLUSIVA:
            return getManifestacaoConclusiva();
        case HOMEPAGECAMARA:
            return getHomepageCamara();
        case COMPLCAMARA:
            return getComplCamara();
        case CONTABILISTACAMARA:
            return getContabilistaCamara();
        case EMAILCAMARA:
            return getEmailCamara();
        case NRCAMARA:
            return getNrCamara();
        case LOGRADOUROCAMARA:
            return getLogradouroCamara();
        case CRCCAMARA:
            return getCrcCamara();
        case TELEFONECAMARA:
            return getTelefoneCamara();
        case CDENTIDADECAM:
            return getCdEntidadeCam();
        case OBSFINAISCAMARA:
            return getObsFinaisCamara();
        case DT_LEI_SUBSIDIO:
            return getDtLeiSubsidio();
        case ANO_BASE_SUBSIDIO:
            return getAnoBaseSubsidio();
        // Index 21 is read through its getter like the rest, although the write dispatch below has
        // no matching case.
        case ENTIDADESVIEW:
            return getEntidadesView();
        // Indices outside 0 to 21 go to the framework's own accessor handling.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
        AttributeDefImpl attrDef) throws Exception {
        // The incoming Object is cast to the slot's type before the setter runs, so a value of the
        // wrong class throws ClassCastException and nothing is written; null passes every cast and
        // is stored as null.
        switch (index) {
        case CDREMESSA:
            setCdRemessa((BigDecimal) value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal) value);
            return;
        case EMPENHOGLOBAL:
            setEmpenhoGlobal((Integer) value);
            return;
        case QTDVEREADORES:
            setQtdVereadores((Integer) value);
            return;
        case RESPADMINFINAN:
            setRespAdminFinan((String) value);
            return;
        case NROLEISUBSIDIO:
            setNroLeiSubsidio((String) value);
            return;
        case NOMEPRESIDENTECAM:
            setNomePresidenteCam((String) value);
            return;
        case RESPCTRLINTERNO:
            setRespCtrlInterno((String) value);
            return;
        case MANIFESTACAOCONCLUSIVA:
            setManifestacaoConclusiva((String) value);
            return;
        case HOMEPAGECAMARA:
            setHomepageCamara((String) value);
            return;
        case COMPLCAMARA:
            setComplCamara((String) value);
            return;
        case CONTABILISTACAMARA:
            setContabilistaCamara((String) value);
            return;
        case EMAILCAMARA:
            setEmailCamara((String) value);
            return;
        case NRCAMARA:
            setNrCamara((String) value);
            return;
        case LOGRADOUROCAMARA:
            setLogradouroCamara((String) value);
            return;
        case CRCCAMARA:
            setCrcCamara((String) value);
            return;
        case TELEFONECAMARA:
            setTelefoneCamara((String) value);
            return;
        case CDENTIDADECAM:
            setCdEntidadeCam((BigDecimal) value);
            return;
        case OBSFINAISCAMARA:
            setObsFinaisCamara((String) value);
            return;
        // The value must already be a java.sql.Date; a java.util.Date that is not of that subclass
        // fails this cast.
        case DT_LEI_SUBSIDIO:
            setDtLeiSubsidio((Date) value);
            return;
        case ANO_BASE_SUBSIDIO:
            setAnoBaseSubsidio((Integer) value);
            return;
        // Slot 21 has no case here, so a write to index 21 falls through to the framework's
        // handling along with any index outside 0 to 20.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
