package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.ResponsaveisImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Row;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row over a single entity usage; each attribute value is held by the framework and read or
 * written by its index, not by fields in this class.
 */
public class ResponsaveisViewRowImpl extends ViewRowImpl 
{

    /**
     * These indexes must match the attribute order in the view definition; inserting, removing or
     * reordering an attribute shifts every later index and makes the getters below return the
     * wrong column or fail their casts.
     */
    public static final int CODMUNICIPIO = 0;
    public static final int CDREMESSA = 1;
    public static final int CDENTIDADE = 2;
    public static final int CARGO = 3;
    public static final int CEP = 4;
    public static final int COMPL = 5;
    public static final int DTATO = 6;
    public static final int DTINICIO = 7;
    public static final int DTNASCIMENTO = 8;
    public static final int DTTERMINO = 9;
    public static final int EMAIL = 10;
    public static final int ESTADOCIVIL = 11;
    public static final int IDPREFEITURACAMARA = 12;
    public static final int LOGRADOURO = 13;
    public static final int NACIONALIDADE = 14;
    public static final int NMMAE = 15;
    public static final int NMPAI = 16;
    public static final int NOME = 17;
    public static final int NR = 18;
    public static final int RG = 19;
    public static final int TELEFONE = 20;
    public static final int TPATO = 21;
    public static final int TPRESPONSAVEL = 22;
    public static final int BAIRRO = 23;
    public static final int CPF = 24;
    /**
     * The last index, unlike the others, is read through the getter but has no case in
     * setAttrInvokeAccessor, so a set by index falls through to the superclass.
     */
    public static final int MUNICIPIODORESPONSAVEL = 25;

    /**This is the default constructor.
     */
    public ResponsaveisViewRowImpl() {
    }

    /**Gets RESPONSAVEIS entity object.
     */
    public ResponsaveisImpl getResponsaveis() {
        // Index 0 is the first and only entity usage this row exposes; the cast fails if the
        // view's first usage is not backed by ResponsaveisImpl.
        return (ResponsaveisImpl) getEntity(0);
    }

    /**Gets the attribute value for CodMunicipio.
     */
    public BigDecimal getCodMunicipio() {
        // The cast assumes the attribute is mapped to BigDecimal; a type change in the view
        // definition has to be made here and in the matching setAttrInvokeAccessor case too, or
        // reads throw ClassCastException.
        return (BigDecimal) getAttributeInternal(CODMUNICIPIO);
    }

    /**Sets <code>value</code> as the attribute value for CodMunicipio.
     */
    public void setCodMunicipio(BigDecimal value) {
        // Writing through setAttributeInternal lets the framework apply validation and change
        // tracking on the underlying entity attribute.
        setAttributeInternal(CODMUNICIPIO, value);
    }

    /**Gets the attribute value for CdRemessa.
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    /**Sets <code>value</code> as the attribute value for CdRemessa.
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**Gets the attribute value for CdEntidade.
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    /**Sets <code>value</code> as the attribute value for CdEntidade.
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**Gets the attribute value for Cargo.
     */
    public String getCargo() {
        return (String) getAttributeInternal(CARGO);
    }

    /**Sets <code>value</code> as the attribute value for Cargo.
     */
    public void setCargo(String value) {
        setAttributeInternal(CARGO, value);
    }

    /**Gets the attribute value for Cep.
     */
    public BigDecimal getCep() {
        // Cep is held as a number, so any leading zeros of the stored value are not kept in this
        // attribute.
        return (BigDecimal) getAttributeInternal(CEP);
    }

    /**Sets <code>value</code> as the attribute value for Cep.
     */
    public void setCep(BigDecimal value) {
        setAttributeInternal(CEP, value);
    }

    /**Gets the attribute value for Compl.
     */
    public String getCompl() {
        return (String) getAttributeInternal(COMPL);
    }

    /**Sets <code>value</code> as the attribute value for Compl.
     */
    public void setCompl(String value) {
        setAttributeInternal(COMPL, value);
    }

    /**Gets the attribute value for DtAto.
     */
    public Date getDtAto() {
        // java.sql.Date here, not java.util.Date; the cast requires the view attribute to be
        // mapped to exactly this type.
        return (Date) getAttributeInternal(DTATO);
    }

    /**Sets <code>value</code> as the attribute value for DtAto.
     */
    public void setDtAto(Date value) {
        setAttributeInternal(DTATO, value);
    }

    /**Gets the attribute value for DtInicio.
     */
    public Date getDtInicio() {
        return (Date) getAttributeInternal(DTINICIO);
    }

    /**Sets <code>value</code> as the attribute value for DtInicio.
     */
    public void setDtInicio(Date value) {
        setAttributeInternal(DTINICIO, value);
    }

    /**Gets the attribute value for DtNascimento.
     */
    public Date getDtNascimento() {
        return (Date) getAttributeInternal(DTNASCIMENTO);
    }

    /**Sets <code>value</code> as the attribute value for DtNascimento.
     */
    public void setDtNascimento(Date value) {
        setAttributeInternal(DTNASCIMENTO, value);
    }

    /**Gets the attribute value for DtTermino.
     */
    public Date getDtTermino() {
        return (Date) getAttributeInternal(DTTERMINO);
    }

    /**Sets <code>value</code> as the attribute value for DtTermino.
     */
    public void setDtTermino(Date value) {
        setAttributeInternal(DTTERMINO, value);
    }

    /**Gets the attribute value for Email.
     */
    public String getEmail() {
        return (String) getAttributeInternal(EMAIL);
    }

    /**Sets <code>value</code> as the attribute value for Email.
     */
    public void setEmail(String value) {
        setAttributeInternal(EMAIL, value);
    }

    /**Gets the attribute value for EstadoCivil.
     */
    public BigDecimal getEstadoCivil() {
        return (BigDecimal) getAttributeInternal(ESTADOCIVIL);
    }

    /**Sets <code>value</code> as the attribute value for EstadoCivil.
     */
    public void setEstadoCivil(BigDecimal value) {
        setAttributeInternal(ESTADOCIVIL, value);
    }

    /**Gets the attribute value for IdPrefeituraCamara.
     */
    public String getIdPrefeituraCamara() {
        return (String) getAttributeInternal(IDPREFEITURACAMARA);
    }

    /**Sets <code>value</code> as the attribute value for IdPrefeituraCamara.
     */
    public void setIdPrefeituraCamara(String value) {
        setAttributeInternal(IDPREFEITURACAMARA, value);
    }

    /**Gets the attribute value for Logradouro.
     */
    public String getLogradouro() {
        return (String) getAttributeInternal(LOGRADOURO);
    }

    /**Sets <code>value</code> as the attribute value for Logradouro.
     */
    public void setLogradouro(String value) {
        setAttributeInternal(LOGRADOURO, value);
    }

    /**Gets the attribute value for Nacionalidade.
     */
    public String getNacionalidade() {
        return (String) getAttributeInternal(NACIONALIDADE);
    }

    /**Sets <code>value</code> as the attribute value for Nacionalidade.
     */
    public void setNacionalidade(String value) {
        setAttributeInternal(NACIONALIDADE, value);
    }

    /**Gets the attribute value for NmMae.
     */
    public String getNmMae() {
        return (String) getAttributeInternal(NMMAE);
    }

    /**Sets <code>value</code> as the attribute value for NmMae.
     */
    public void setNmMae(String value) {
        setAttributeInternal(NMMAE, value);
    }

    /**Gets the attribute value for NmPai.
     */
    public String getNmPai() {
        return (String) getAttributeInternal(NMPAI);
    }

    /**Sets <code>value</code> as the attribute value for NmPai.
     */
    public void setNmPai(String value) {
        setAttributeInternal(NMPAI, value);
    }

    /**Gets the attribute value for Nome.
     */
    public String getNome() {
        return (String) getAttributeInternal(NOME);
    }

    /**Sets <code>value</code> as the attribute value for Nome.
     */
    public void setNome(String value) {
        setAttributeInternal(NOME, value);
    }

    /**Gets the attribute value for Nr.
     */
    public String getNr() {
        return (String) getAttributeInternal(NR);
    }

    /**Sets <code>value</code> as the attribute value for Nr.
     */
    public void setNr(String value) {
        setAttributeInternal(NR, value);
    }

    /**Gets the attribute value for Rg.
     */
    public String getRg() {
        return (String) getAttributeInternal(RG);
    }

    /**Sets <code>value</code> as the attribute value for Rg.
     */
    public void setRg(String value) {
        setAttributeInternal(RG, value);
    }

    /**Gets the attribute value for Telefone.
     */
    public String getTelefone() {
        return (String) getAttributeInternal(TELEFONE);
    }

    /**Sets <code>value</code> as the attribute value for Telefone.
     */
    public void setTelefone(String value) {
        setAttributeInternal(TELEFONE, value);
    }

    /**Gets the attribute value for TpAto.
     */
    public String getTpAto() {
        return (String) getAttributeInternal(TPATO);
    }

    /**Sets <code>value</code> as the attribute value for TpAto.
     */
    public void setTpAto(String value) {
        setAttributeInternal(TPATO, value);
    }

    /**Gets the attribute value for TpResponsavel.
     */
    public String getTpResponsavel() {
        return (String) getAttributeInternal(TPRESPONSAVEL);
    }

    /**Sets <code>value</code> as the attribute value for TpResponsavel.
     */
    public void setTpResponsavel(String value) {
        setAttributeInternal(TPRESPONSAVEL, value);
    }

    /**Gets the attribute value for Bairro.
     */
    public String getBairro() {
        return (String) getAttributeInternal(BAIRRO);
    }

    /**Sets <code>value</code> as the attribute value for Bairro.
     */
    public void setBairro(String value) {
        setAttributeInternal(BAIRRO, value);
    }

    /**Gets the attribute value for Cpf.
     */
    public BigDecimal getCpf() {
        // Cpf is held as a number, so leading zeros of the stored value are not kept in this
        // attribute.
        return (BigDecimal) getAttributeInternal(CPF);
    }

    /**Sets <code>value</code> as the attribute value for Cpf.
     */
    public void setCpf(BigDecimal value) {
        setAttributeInternal(CPF, value);
    }

    /**Gets the associated <code>Row</code> MunicipioDoResponsavel.
     */
    public Row getMunicipioDoResponsavel() {
        // This value is a Row, the associated row reached through the view link or accessor, not a
        // scalar column; callers read its attributes rather than a single value.
        return (Row) getAttributeInternal(MUNICIPIODORESPONSAVEL);
    }

    /**Returns the attribute value at the given index through its getter.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Dispatches index-based reads to the typed getters so that any logic later added to a getter
    // also applies to generic attribute access.
    switch (index) {
        case CODMUNICIPIO: return getCodMunicipio();
        case CDREMESSA: return getCdRemessa();
        case CDENTIDADE: return getCdEntidade();
        case CARGO: return getCargo();
        case CEP: return getCep();
        case COMPL: return getCompl();
        case DTATO: return getDtAto();
        case DTINICIO: return getDtInicio();
        case DTNASCIMENTO: return getDtNascimento();
        case DTTERMINO: return getDtTermino();
        case EMAIL: return getEmail();
        case ESTADOCIVIL: return getEstadoCivil();
        case IDPREFEITURACAMARA: return getIdPrefeituraCamara();
        case LOGRADOURO: return getLogradouro();
        case NACIONALIDADE: return getNacionalidade();
        case NMMAE: return getNmMae();
        case NMPAI: return getNmPai();
        case NOME: return getNome();
        case NR: return getNr();
        case RG: return getRg();
        case TELEFONE: return getTelefone();
        case TPATO: return getTpAto();
        case TPRESPONSAVEL: return getTpResponsavel();
        case BAIRRO: return getBairro();
        case CPF: return getCpf();
        case MUNICIPIODORESPONSAVEL: return getMunicipioDoResponsavel();
        // Indexes with no case here, including any added to the view without a matching case, are
        // handled by the superclass.
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Sets the attribute value at the given index through its setter.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Mirrors getAttrInvokeAccessor for writes; each cast must agree with the attribute's
        // declared type or a ClassCastException is thrown.
        switch (index) {
        case CODMUNICIPIO:
            setCodMunicipio((BigDecimal)value);
            return;
        case CDREMESSA:
            setCdRemessa((BigDecimal)value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal)value);
            return;
        case CARGO:
            setCargo((String)value);
            return;
        case CEP:
            setCep((BigDecimal)value);
            return;
        case COMPL:
            setCompl((String)value);
            return;
        case DTATO:
            setDtAto((Date)value);
            return;
        case DTINICIO:
            setDtInicio((Date)value);
            return;
        case DTNASCIMENTO:
            setDtNascimento((Date)value);
            return;
        case DTTERMINO:
            setDtTermino((Date)value);
            return;
        case EMAIL:
            setEmail((String)value);
            return;
        case ESTADOCIVIL:
            setEstadoCivil((BigDecimal)value);
            return;
        case IDPREFEITURACAMARA:
            setIdPrefeituraCamara((String)value);
            return;
        case LOGRADOURO:
            setLogradouro((String)value);
            return;
        case NACIONALIDADE:
            setNacionalidade((String)value);
            return;
        case NMMAE:
            setNmMae((String)value);
            return;
        case NMPAI:
            setNmPai((String)value);
            return;
        case NOME:
            setNome((String)value);
            return;
        case NR:
            setNr((String)value);
            return;
        case RG:
            setRg((String)value);
            return;
        case TELEFONE:
            setTelefone((String)value);
            return;
        case TPATO:
            setTpAto((String)value);
            return;
        case TPRESPONSAVEL:
            setTpResponsavel((String)value);
            return;
        case BAIRRO:
            setBairro((String)value);
            return;
        case CPF:
            setCpf((BigDecimal)value);
            return;
        default:
            // Any index without its own case, including MUNICIPIODORESPONSAVEL, is passed to the
            // superclass unchanged.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
