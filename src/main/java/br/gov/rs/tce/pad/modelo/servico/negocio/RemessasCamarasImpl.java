package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;
import br.gov.rs.tce.pad.excecao.CampoInvalidoException;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation for the câmara data of a remessa, keyed by CdRemessa and CdEntidade.
 * Several setters below reject values before storing, so a failed check leaves the previous value
 * in place.
 */
public class RemessasCamarasImpl extends TCEEntityImpl {

    /**
     * These indexes must follow the attribute order of the RemessasCamaras entity definition. Both
     * accessor switches rely on them, and DT_LEI_SUBSIDIO and ANO_BASE_SUBSIDIO keep the numbering
     * contiguous up to REMESSAS.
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
    public static final int CDENTIDADECAM = 16;
    public static final int TELEFONECAMARA = 17;
    public static final int OBSFINAISCAMARA = 18;
    public static final int DT_LEI_SUBSIDIO = 19;
    public static final int ANO_BASE_SUBSIDIO = 20;
    /**
     * REMESSAS is the association to the owning RemessasImpl, read through getRemessas.
     */
    public static final int REMESSAS = 21;

    /**
     * Lazily cached entity definition shared by all instances.
     */
    private static EntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public RemessasCamarasImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The synchronized lazy lookup ensures the definition is resolved once even with
        // concurrent first access.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.RemessasCamaras");
        }
        return mDefinitionObject;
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
     * Gets the attribute value for the calculated attribute EmpenhoGlobal
     * @return the EmpenhoGlobal
     */
    public Integer getEmpenhoGlobal() {
        // EmpenhoGlobal, QtdVereadores and AnoBaseSubsidio are typed as Integer, not BigDecimal,
        // so framework writes must pass Integer values.
        return (Integer)getAttributeInternal(EMPENHOGLOBAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute EmpenhoGlobal
     * @param value value to set the EmpenhoGlobal
     */
    public void setEmpenhoGlobal(Integer value) {
        setAttributeInternal(EMPENHOGLOBAL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute QtdVereadores
     * @return the QtdVereadores
     */
    public Integer getQtdVereadores() {
        return (Integer)getAttributeInternal(QTDVEREADORES);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute QtdVereadores
     * @param value value to set the QtdVereadores
     */
    public void setQtdVereadores(Integer value) {
        setAttributeInternal(QTDVEREADORES, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RespAdminFinan
     * @return the RespAdminFinan
     */
    public String getRespAdminFinan() {
        return (String)getAttributeInternal(RESPADMINFINAN);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute RespAdminFinan
     * @param value value to set the RespAdminFinan
     */
    public void setRespAdminFinan(String value) {
        setAttributeInternal(RESPADMINFINAN, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NroLeiSubsidio
     * @return the NroLeiSubsidio
     */
    public String getNroLeiSubsidio() {
        return (String)getAttributeInternal(NROLEISUBSIDIO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute NroLeiSubsidio
     * @param value value to set the NroLeiSubsidio
     */
    public void setNroLeiSubsidio(String value) {
        setAttributeInternal(NROLEISUBSIDIO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NomePresidenteCam
     * @return the NomePresidenteCam
     */
    public String getNomePresidenteCam() {
        return (String)getAttributeInternal(NOMEPRESIDENTECAM);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute NomePresidenteCam
     * @param value value to set the NomePresidenteCam
     */
    public void setNomePresidenteCam(String value) {
        setAttributeInternal(NOMEPRESIDENTECAM, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RespCtrlInterno
     * @return the RespCtrlInterno
     */
    public String getRespCtrlInterno() {
        return (String)getAttributeInternal(RESPCTRLINTERNO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute RespCtrlInterno
     * @param value value to set the RespCtrlInterno
     */
    public void setRespCtrlInterno(String value) {
        setAttributeInternal(RESPCTRLINTERNO, value);
    }

    public boolean validateLei(String lei) {
        if (lei.length() == 0)
            return true;
        else
            return true;
    }

    /**
     * Gets the attribute value for the calculated attribute DtLeiSubsidio
     * @return the DtLeiSubsidio
     */
    public Date getDtLeiSubsidio() {
        return (Date)getAttributeInternal(DT_LEI_SUBSIDIO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DtLeiSubsidio
     * @param value value to set the DtLeiSubsidio
     */
    public void setDtLeiSubsidio(Date value) {
        setAttributeInternal(DT_LEI_SUBSIDIO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AnoBaseSubsidio
     * @return the AnoBaseSubsidio
     */
    public Integer getAnoBaseSubsidio() {
        return (Integer)getAttributeInternal(ANO_BASE_SUBSIDIO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute AnoBaseSubsidio
     * @param value value to set the AnoBaseSubsidio
     */
    public void setAnoBaseSubsidio(Integer value) {
        setAttributeInternal(ANO_BASE_SUBSIDIO, value);
    }

    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Reads go through the getters for every index, including the câmara contact fields whose
        // setters validate.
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
            case CDENTIDADECAM:
                return getCdEntidadeCam();
            case TELEFONECAMARA:
                return getTelefoneCamara();
            case OBSFINAISCAMARA:
                return getObsFinaisCamara();
            case DT_LEI_SUBSIDIO:
                return getDtLeiSubsidio();
            case ANO_BASE_SUBSIDIO:
                return getAnoBaseSubsidio();
            case REMESSAS:
                return getRemessas();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception {
        // Framework writes go through the validating setters, so a CampoInvalidoException from
        // them surfaces on any attribute write, not just direct calls.
        switch (index) {
            case CDREMESSA:
                setCdRemessa((BigDecimal)value);
                return;
            case CDENTIDADE:
                setCdEntidade((BigDecimal)value);
                return;
            case EMPENHOGLOBAL:
                setEmpenhoGlobal((Integer)value);
                return;
            case QTDVEREADORES:
                setQtdVereadores((Integer)value);
                return;
            case RESPADMINFINAN:
                setRespAdminFinan((String)value);
                return;
            case NROLEISUBSIDIO:
                setNroLeiSubsidio((String)value);
                return;
            case NOMEPRESIDENTECAM:
                setNomePresidenteCam((String)value);
                return;
            case RESPCTRLINTERNO:
                setRespCtrlInterno((String)value);
                return;
            case MANIFESTACAOCONCLUSIVA:
                setManifestacaoConclusiva((String)value);
                return;
            case HOMEPAGECAMARA:
                setHomepageCamara((String)value);
                return;
            case COMPLCAMARA:
                setComplCamara((String)value);
                return;
            case CONTABILISTACAMARA:
                setContabilistaCamara((String)value);
                return;
            case EMAILCAMARA:
                setEmailCamara((String)value);
                return;
            case NRCAMARA:
                setNrCamara((String)value);
                return;
            case LOGRADOUROCAMARA:
                setLogradouroCamara((String)value);
                return;
            case CRCCAMARA:
                setCrcCamara((String)value);
                return;
            // CdEntidadeCam is numeric, unlike the neighbouring câmara fields, so the value must
            // be a BigDecimal.
            case CDENTIDADECAM:
                setCdEntidadeCam((BigDecimal)value);
                return;
            case TELEFONECAMARA:
                setTelefoneCamara((String)value);
                return;
            case OBSFINAISCAMARA:
                setObsFinaisCamara((String)value);
                return;
            case DT_LEI_SUBSIDIO:
                setDtLeiSubsidio((Date)value);
                return;
            case ANO_BASE_SUBSIDIO:
                setAnoBaseSubsidio((Integer)value);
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
     * Gets the attribute value for the calculated attribute ManifestacaoConclusiva
     * @return the ManifestacaoConclusiva
     */
    public String getManifestacaoConclusiva() {
        return (String)getAttributeInternal(MANIFESTACAOCONCLUSIVA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ManifestacaoConclusiva
     * @param value value to set the ManifestacaoConclusiva
     */
    public void setManifestacaoConclusiva(String value) {
        setAttributeInternal(MANIFESTACAOCONCLUSIVA, value);
    }

    /**
     * Gets the attribute value for the calculated attribute HomepageCamara
     * @return the HomepageCamara
     */
    public String getHomepageCamara() {
        return (String)getAttributeInternal(HOMEPAGECAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute ComplCamara
     * @return the ComplCamara
     */
    public String getComplCamara() {
        return (String)getAttributeInternal(COMPLCAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute ContabilistaCamara
     * @return the ContabilistaCamara
     */
    public String getContabilistaCamara() {
        return (String)getAttributeInternal(CONTABILISTACAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute EmailCamara
     * @return the EmailCamara
     */
    public String getEmailCamara() {
        return (String)getAttributeInternal(EMAILCAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute NrCamara
     * @return the NrCamara
     */
    public String getNrCamara() {
        return (String)getAttributeInternal(NRCAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute LogradouroCamara
     * @return the LogradouroCamara
     */
    public String getLogradouroCamara() {
        return (String)getAttributeInternal(LOGRADOUROCAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute CrcCamara
     * @return the CrcCamara
     */
    public String getCrcCamara() {
        return (String)getAttributeInternal(CRCCAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute TelefoneCamara
     * @return the TelefoneCamara
     */
    public String getTelefoneCamara() {
        return (String)getAttributeInternal(TELEFONECAMARA);
    }

    /**
     * Gets the attribute value for the calculated attribute CdEntidadeCam
     * @return the CdEntidadeCam
     */
    public BigDecimal getCdEntidadeCam() {
        return (BigDecimal)getAttributeInternal(CDENTIDADECAM);
    }

    /**Setter para o campo homepage
     * @param value
     */
    public void setHomepageCamara(String value) {
        // Null is rejected and the length is capped at 50 characters. An empty string passes, so a
        // home page is optional while a null is not.
        if (value == null || value.length() > 50)
            throw new CampoInvalidoException("O valor informado no campo Home Page é inválido.");

        setAttributeInternal(HOMEPAGECAMARA, value);
    }

    /**
     * Seta o campo email da câmara
     * @param value
     */
    public void setEmailCamara(String value) {
        // The null and length checks come first so the later equals and validateEmail calls never
        // see null. A 51-character address is rejected before any format check.
        if (value == null || value.length() > 50)
            throw new CampoInvalidoException("O valor informado no campo E-mail é inválido.");
        // Empty input gets its own "must be informed" message rather than the generic format one.
        if (value.equals(""))
            throw new CampoInvalidoException("O Endereço de E-mail precisa ser informado.");
        // The value is stored only after validateEmail accepts it. Any rejection leaves the old
        // e-mail untouched.
        if (!validateEmail(value))
            throw new CampoInvalidoException("Endereço de e-mail inválido.");
        setAttributeInternal(EMAILCAMARA, value);
    }

    /**
     * Seta o campo Complemento da Câmara
     * @param value
     */
    public void setComplCamara(String value) {
        // The complement allows up to 20 characters, and an empty string passes, so it is optional
        // but never null.
        if (value == null || value.length() > 20)
            throw new CampoInvalidoException("O Complemento informado é inválido.");
        setAttributeInternal(COMPLCAMARA, value);
    }

    /**
     * Seta o nome do contabilista da Câmara
     * @param value
     */
    public void setContabilistaCamara(String value) {
        // The contabilista name allows up to 100 characters. Null and length are checked before
        // equals, so no NullPointerException can occur.
        if (value == null || value.length() > 100)
            throw new CampoInvalidoException("O valor informado no campo Contabilista é inválido.");
        // Only the exact empty string is rejected here. A blank such as three spaces goes on to
        // validateNome.
        if (value.equals(""))
            throw new CampoInvalidoException("O nome do contabilista precisa ser informado.");
        if (!validateNome(value))
            throw new CampoInvalidoException("Nome do contabilista inválido.");

        setAttributeInternal(CONTABILISTACAMARA, value);
    }

    /**
     * Seta o número do logradouro da câmara 
     * @param value
     */
    public void setNrCamara(String value) {
        // No checks apply, so any string including null is stored.
        setAttributeInternal(NRCAMARA, value);
    }

    /**
     * Seta o Logradouro da Câmara
     * @param value
     */
    public void setLogradouroCamara(String value) {
        // The logradouro is capped at 50 characters, and null is rejected before trim is called.
        if (value == null || value.length() > 50)
            throw new CampoInvalidoException("O valor informado no campo Logradouro é inválido.");
        // Trim makes whitespace-only input count as empty, so "   " is rejected with the "must be
        // informed" message.
        if (value.trim().equals(""))
            throw new CampoInvalidoException("O Logradouro precisa ser informado.");
        // The value is stored only if validateMinimoSequenciasCaracter accepts it.
        if (!validateMinimoSequenciasCaracter(value))
            throw new CampoInvalidoException("Logradouro inválido.");
        setAttributeInternal(LOGRADOUROCAMARA, value);
    }

    /**
     * Seta o CRC da Câmara
     * @param value
     */
    public void setCrcCamara(String value) {
        System.out.println("AJUSTANDO O CRC");
        // The CRC allows up to 20 characters, and null is rejected before equals runs.
        if (value == null || value.length() > 20)
            throw new CampoInvalidoException("O CRC informado é inválido.");
        // An empty CRC is rejected, so unlike the complement this field is mandatory.
        if (value.equals(""))
            throw new CampoInvalidoException("O CRC do contabilista precisa ser informado.");

        setAttributeInternal(CRCCAMARA, value);
    }

    /**
     * Seta o telefone da câmara 
     * @param value
     */
    public void setTelefoneCamara(String value) {
        // Telephone, CdEntidadeCam and ObsFinaisCamara are stored without any check, so null and
        // any length reach setAttributeInternal.
        setAttributeInternal(TELEFONECAMARA, value);
    }

    /**
     * Seta o campo CDentidadeCam 
     * @param value
     */
    public void setCdEntidadeCam(BigDecimal value) {
        setAttributeInternal(CDENTIDADECAM, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ObsFinaisCamara
     * @return the ObsFinaisCamara
     */
    public String getObsFinaisCamara() {
        return (String)getAttributeInternal(OBSFINAISCAMARA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ObsFinaisCamara
     * @param value value to set the ObsFinaisCamara
     */
    public void setObsFinaisCamara(String value) {
        setAttributeInternal(OBSFINAISCAMARA, value);
    }


    /**
     * Creates a primary key from the given key attribute values.
     */
    public static Key createPrimaryKey(BigDecimal cdRemessa, BigDecimal cdEntidade) {
        // The value order must match the key definition: remessa then entidade. For example (10,
        // 5) identifies entidade 5 in remessa 10.
        return new Key(new Object[] { cdRemessa, cdEntidade });
    }


}
