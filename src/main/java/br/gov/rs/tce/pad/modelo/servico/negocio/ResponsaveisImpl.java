package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;
import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.util.ValidaCPF;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity row for a responsible person tied to a remessa. Most setters validate input and throw
 * CampoInvalidoException instead of storing, so a rejected value leaves the previous attribute
 * value unchanged.
 */
public class ResponsaveisImpl extends TCEEntityImpl {
    /**
     * These indices are positional: they must match the attribute order of the entity definition
     * and the cases in both accessor switches below. Renumbering one without the others routes
     * values to the wrong attribute.
     */
    public static final int CODMUNICIPIO = 0;
    public static final int CDREMESSA = 1;
    public static final int CDENTIDADE = 2;
    public static final int CPF = 3;
    public static final int BAIRRO = 4;
    public static final int CARGO = 5;
    public static final int CEP = 6;
    public static final int COMPL = 7;
    public static final int DTATO = 8;
    public static final int DTINICIO = 9;
    public static final int DTNASCIMENTO = 10;
    public static final int DTTERMINO = 11;
    public static final int EMAIL = 12;
    public static final int ESTADOCIVIL = 13;
    public static final int IDPREFEITURACAMARA = 14;
    public static final int LOGRADOURO = 15;
    public static final int NACIONALIDADE = 16;
    public static final int NMMAE = 17;
    public static final int NMPAI = 18;
    public static final int NOME = 19;
    public static final int NR = 20;
    public static final int RG = 21;
    public static final int TELEFONE = 22;
    public static final int TPATO = 23;
    public static final int TPRESPONSAVEL = 24;
    /**
     * REMESSAS, SUBSTITUICOES and SUBSTITUICOES1 are association accessors with no setter branch
     * in setAttrInvokeAccessor, so writes to them fall through to the superclass.
     */
    public static final int REMESSAS = 25;
    public static final int SUBSTITUICOES = 26;
    public static final int SUBSTITUICOES1 = 27;

    private static EntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public ResponsaveisImpl() {
    }

    /**
     * Gets the definition object for this entity.
     * @return the definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Lazily looked up once and cached for all instances; synchronized so concurrent first
        // callers share one lookup.
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.Responsaveis");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for CODMUNICIPIO using the alias name CodMunicipio.
     * @return the CODMUNICIPIO
     */
    public BigDecimal getCodMunicipio() {
        return (BigDecimal) getAttributeInternal(CODMUNICIPIO);
    }

    /**
     * Gets the attribute value for CDREMESSA using the alias name CdRemessa.
     * @return the CDREMESSA
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as the attribute value for CDREMESSA.
     * @param value value to set the CDREMESSA
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for CDENTIDADE using the alias name CdEntidade.
     * @return the CDENTIDADE
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CDENTIDADE.
     * @param value value to set the CDENTIDADE
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for CPF using the alias name Cpf.
     * @return the CPF
     */
    public BigDecimal getCpf() {
        return (BigDecimal) getAttributeInternal(CPF);
    }

    /**
     * Sets <code>value</code> as the attribute value for CPF.
     * @param value value to set the CPF
     */
    public void setCpf(BigDecimal value) {
        // The length check runs on intValue(), which drops any fraction and wraps values beyond
        // the int range, so an 11-digit number is tested on its wrapped int form, not its decimal
        // digits. Null is rejected here, before the validator is called.
        if (value != null && String.valueOf(value.intValue()).length() <= 11) {
            // Only a value passing ValidaCPF is stored; otherwise the attribute keeps its prior
            // value and the caller gets an exception.
            if (ValidaCPF.validaCPF(value)) {
                setAttributeInternal(CPF, value);
            } else {
                throw new CampoInvalidoException("O CPF informado é inválido");
            }
        } else {
            throw new CampoInvalidoException("Campo CPF deve estar preenchido adequadamente.");
        }
    }

    /**
     * getAttrInvokeAccessor: generated method. This method must be updated in case of changes to attribute list
     *
     * @param index
     * @param attrDef
     * @return
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Dispatch for generic attribute reads by index; every constant above needs a case here or
        // the read goes to the superclass.
        switch (index) {
        case CODMUNICIPIO:
            return getCodMunicipio();
        case CDREMESSA:
            return getCdRemessa();
        case CDENTIDADE:
            return getCdEntidade();
        case CPF:
            return getCpf();
        case BAIRRO:
            return getBairro();
        case CARGO:
            return getCargo();
        case CEP:
            return getCep();
        case COMPL:
            return getCompl();
        case DTATO:
            return getDtAto();
        case DTINICIO:
            return getDtInicio();
        case DTNASCIMENTO:
            return getDtNascimento();
        case DTTERMINO:
            return getDtTermino();
        case EMAIL:
            return getEmail();
        case ESTADOCIVIL:
            return getEstadoCivil();
        case IDPREFEITURACAMARA:
            return getIdPrefeituraCamara();
        case LOGRADOURO:
            return getLogradouro();
        case NACIONALIDADE:
            return getNacionalidade();
        case NMMAE:
            return getNmMae();
        case NMPAI:
            return getNmPai();
        case NOME:
            return getNome();
        case NR:
            return getNr();
        case RG:
            return getRg();
        case TELEFONE:
            return getTelefone();
        case TPATO:
            return getTpAto();
        case TPRESPONSAVEL:
            return getTpResponsavel();
        case REMESSAS:
            return getRemessas();
        case SUBSTITUICOES:
            return getSubstituicoes();
        case SUBSTITUICOES1:
            return getSubstituicoes1();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. This method must be updated in case of changes to attribute list
     *
     * @param index
     * @param value
     * @param attrDef
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Generic writes are routed through the typed setters, so the validation in those setters
        // also applies to framework-driven assignments, such as values bound from a form.
        switch (index) {
        case CODMUNICIPIO:
            setCodMunicipio((BigDecimal) value);
            return;
        case CDREMESSA:
            setCdRemessa((BigDecimal) value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal) value);
            return;
        case CPF:
            // A null CPF passed here is rejected by setCpf, since it throws on null.
            setCpf((BigDecimal) value);
            return;
        case BAIRRO:
            setBairro((String) value);
            return;
        case CARGO:
            setCargo((String) value);
            return;
        case CEP:
            setCep((BigDecimal) value);
            return;
        case COMPL:
            setCompl((String) value);
            return;
        case DTATO:
            setDtAto((Date) value);
            return;
        case DTINICIO:
            setDtInicio((Date) value);
            return;
        case DTNASCIMENTO:
            setDtNascimento((Date) value);
            return;
        case DTTERMINO:
            setDtTermino((Date) value);
            return;
        case EMAIL:
            setEmail((String) value);
            return;
        case ESTADOCIVIL:
            setEstadoCivil((BigDecimal) value);
            return;
        case IDPREFEITURACAMARA:
            setIdPrefeituraCamara((String) value);
            return;
        case LOGRADOURO:
            setLogradouro((String) value);
            return;
        case NACIONALIDADE:
            setNacionalidade((String) value);
            return;
        case NMMAE:
            setNmMae((String) value);
            return;
        case NMPAI:
            setNmPai((String) value);
            return;
        case NOME:
            setNome((String) value);
            return;
        case NR:
            setNr((String) value);
            return;
        case RG:
            setRg((String) value);
            return;
        case TELEFONE:
            setTelefone((String) value);
            return;
        case TPATO:
            setTpAto((String) value);
            return;
        case TPRESPONSAVEL:
            setTpResponsavel((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the associated <code>RemessasImpl</code> object.
     * @return the associated <code>RemessasImpl</code> object.
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl) getAttributeInternal(REMESSAS);
    }

    /**
     * Sets <code>value</code> as the associated <code>RemessasImpl</code> object.
     * @param value value to set as the associated <code>RemessasImpl</code> object.
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * Gets the attribute value for BAIRRO using the alias name Bairro.
     * @return the BAIRRO
     */
    public String getBairro() {
        return (String) getAttributeInternal(BAIRRO);
    }

    /**
     * Sets <code>value</code> as the attribute value for BAIRRO.
     * @param value value to set the BAIRRO
     */
    public void setBairro(String value) {
        // A null value throws NullPointerException here rather than CampoInvalidoException. Unlike
        // setLogradouro, blank text made only of spaces is not trimmed before this check, so it
        // passes on to the minimum-length test.
        if (value.equals("")) {
            throw new CampoInvalidoException("É necessário informar o Bairro.");
        } else if (validateTamanhoMinimo(value)) {
            setAttributeInternal(BAIRRO, value);
        } else {
            throw new CampoInvalidoException("O Campo Bairro deve estar preenchido adequadamente.");
        }

    }

    /**
     * Gets the attribute value for CARGO using the alias name Cargo.
     * @return the CARGO
     */
    public String getCargo() {
        return (String) getAttributeInternal(CARGO);
    }

    /**
     * Sets <code>value</code> as the attribute value for CARGO.
     * @param value value to set the CARGO
     */
    public void setCargo(String value) {
        setAttributeInternal(CARGO, value);
    }

    /**
     * Gets the attribute value for CEP using the alias name Cep.
     * @return the CEP
     */
    public BigDecimal getCep() {
        return (BigDecimal) getAttributeInternal(CEP);
    }

    /**
     * Sets <code>value</code> as the attribute value for CEP.
     * @param value value to set the CEP
     */
    public void setCep(BigDecimal value) {
        // Math.abs makes a leading minus sign not count as a digit, so -12345678 is accepted with
        // 8 digits. A CEP with a leading zero, such as 01234567, holds only 7 digits as a number
        // and is rejected.
        if (value != null && String.valueOf(Math.abs(value.intValue())).length() ==
            8) {
            setAttributeInternal(CEP, value);
        } else {
            throw new CampoInvalidoException("O CEP informado é inválido. Deve ter 8 Dígitos.");
        }

    }

    /**
     * Gets the attribute value for COMPL using the alias name Compl.
     * @return the COMPL
     */
    public String getCompl() {
        return (String) getAttributeInternal(COMPL);
    }

    /**
     * Sets <code>value</code> as the attribute value for COMPL.
     * @param value value to set the COMPL
     */
    public void setCompl(String value) {
        setAttributeInternal(COMPL, value);
    }

    /**
     * Gets the attribute value for DTATO using the alias name DtAto.
     * @return the DTATO
     */
    public Date getDtAto() {
        return (Date) getAttributeInternal(DTATO);
    }

    /**
     * Sets <code>value</code> as the attribute value for DTATO.
     * @param value value to set the DTATO
     */
    public void setDtAto(Date value) {
        // The four date setters share one rule: null is refused, and any non-null date is stored
        // with no range or ordering check between them.
        if (value == null) {
            throw new CampoInvalidoException("Campo Data do Ato deve estar preenchido adequadamente.");
        } else {
            setAttributeInternal(DTATO, value);
        }
    }

    /**
     * Gets the attribute value for DTINICIO using the alias name DtInicio.
     * @return the DTINICIO
     */
    public Date getDtInicio() {
        return (Date) getAttributeInternal(DTINICIO);
    }

    /**
     * Sets <code>value</code> as the attribute value for DTINICIO.
     * @param value value to set the DTINICIO
     */
    public void setDtInicio(Date value) {
        if (value == null) {
            throw new CampoInvalidoException("Campo Data de Início de Mandato deve estar preenchido adequadamente.");
        } else {
            setAttributeInternal(DTINICIO, value);
        }
    }

    /**
     * Gets the attribute value for DTNASCIMENTO using the alias name DtNascimento.
     * @return the DTNASCIMENTO
     */
    public Date getDtNascimento() {
        return (Date) getAttributeInternal(DTNASCIMENTO);
    }

    /**
     * Sets <code>value</code> as the attribute value for DTNASCIMENTO.
     * @param value value to set the DTNASCIMENTO
     */
    public void setDtNascimento(Date value) {
        if (value == null) {
            throw new CampoInvalidoException("Campo Data de Nascimento deve estar preenchido adequadamente.");
        } else {
            setAttributeInternal(DTNASCIMENTO, value);
        }
    }

    /**
     * Gets the attribute value for DTTERMINO using the alias name DtTermino.
     * @return the DTTERMINO
     */
    public Date getDtTermino() {
        return (Date) getAttributeInternal(DTTERMINO);
    }

    /**
     * Sets <code>value</code> as the attribute value for DTTERMINO.
     * @param value value to set the DTTERMINO
     */
    public void setDtTermino(Date value) {
        if (value == null) {
            throw new CampoInvalidoException("Campo Data de Término de mandato deve estar preenchido adequadamente.");
        } else {
            setAttributeInternal(DTTERMINO, value);
        }
    }

    /**
     * Gets the attribute value for EMAIL using the alias name Email.
     * @return the EMAIL
     */
    public String getEmail() {
        return (String) getAttributeInternal(EMAIL);
    }

    /**
     * Sets <code>value</code> as the attribute value for EMAIL.
     * @param value value to set the EMAIL
     */
    public void setEmail(String value) {
        // Whatever validateEmail returns for null decides whether a null e-mail can be stored;
        // this setter adds no null check of its own.
        if (validateEmail(value)) {
            setAttributeInternal(EMAIL, value);
        } else {
            throw new CampoInvalidoException("O Campo E-mail deve estar preenchido adequadamente.");
        }
    }

    /**
     * Gets the attribute value for ESTADOCIVIL using the alias name EstadoCivil.
     * @return the ESTADOCIVIL
     */
    public BigDecimal getEstadoCivil() {
        return (BigDecimal) getAttributeInternal(ESTADOCIVIL);
    }

    /**
     * Sets <code>value</code> as the attribute value for ESTADOCIVIL.
     * @param value value to set the ESTADOCIVIL
     */
    public void setEstadoCivil(BigDecimal value) {
        setAttributeInternal(ESTADOCIVIL, value);
    }

    /**
     * Gets the attribute value for IDPREFEITURACAMARA using the alias name IdPrefeituraCamara.
     * @return the IDPREFEITURACAMARA
     */
    public String getIdPrefeituraCamara() {
        return (String) getAttributeInternal(IDPREFEITURACAMARA);
    }

    /**
     * Sets <code>value</code> as the attribute value for IDPREFEITURACAMARA.
     * @param value value to set the IDPREFEITURACAMARA
     */
    public void setIdPrefeituraCamara(String value) {
        setAttributeInternal(IDPREFEITURACAMARA, value);
    }

    /**
     * Gets the attribute value for LOGRADOURO using the alias name Logradouro.
     * @return the LOGRADOURO
     */
    public String getLogradouro() {
        return (String) getAttributeInternal(LOGRADOURO);
    }

    /**
     * Sets <code>value</code> as the attribute value for LOGRADOURO.
     * @param value value to set the LOGRADOURO
     */
    public void setLogradouro(String value) {
        // trim() makes whitespace-only input count as empty; a null value throws
        // NullPointerException before validation.
        if (value.trim().equals("")) {
            throw new CampoInvalidoException("É necessário informar o Logradouro.");
        } else if (validateMinimoSequenciasCaracter(value)) {
            setAttributeInternal(LOGRADOURO, value);
        } else {
            throw new CampoInvalidoException("O Campo Logradouro deve estar preenchido adequadamente.");
        }
    }

    /**
     * Gets the attribute value for NACIONALIDADE using the alias name Nacionalidade.
     * @return the NACIONALIDADE
     */
    public String getNacionalidade() {
        return (String) getAttributeInternal(NACIONALIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for NACIONALIDADE.
     * @param value value to set the NACIONALIDADE
     */
    public void setNacionalidade(String value) {
        // Unlike Bairro, there is no separate empty-string message here; the outcome for an empty
        // value rests entirely on validateTamanhoMinimo.
        if (validateTamanhoMinimo(value)) {
            setAttributeInternal(NACIONALIDADE, value);
        } else {
            throw new CampoInvalidoException("O Campo Nacionalidade deve estar preenchido adequadamente.");
        }
    }

    /**
     * Gets the attribute value for NMMAE using the alias name NmMae.
     * @return the NMMAE
     */
    public String getNmMae() {
        return (String) getAttributeInternal(NMMAE);
    }

    /**
     * Sets <code>value</code> as the attribute value for NMMAE.
     * @param value value to set the NMMAE
     */
    public void setNmMae(String value) {
        // The mother's name gets no explicit empty check, while the father's name and Nome do. An
        // empty value here is judged only by validateNome.
        if (validateNome(value)) {
            setAttributeInternal(NMMAE, value);
        } else {
            throw new CampoInvalidoException("O Campo Nome Mãe deve estar preenchido adequadamente.");
        }
    }

    /**
     * Gets the attribute value for NMPAI using the alias name NmPai.
     * @return the NMPAI
     */
    public String getNmPai() {
        return (String) getAttributeInternal(NMPAI);
    }

    /**
     * Sets <code>value</code> as the attribute value for NMPAI.
     * @param value value to set the NMPAI
     */
    public void setNmPai(String value) {
        if (value.equals("")) {
            throw new CampoInvalidoException("É necessário informar o Nome Pai.");
        } else if (validateNome(value)) {
            setAttributeInternal(NMPAI, value);
        } else {
            throw new CampoInvalidoException("O Campo Nome Pai deve estar preenchido adequadamente.");
        }
    }

    /**
     * Gets the attribute value for NOME using the alias name Nome.
     * @return the NOME
     */
    public String getNome() {
        return (String) getAttributeInternal(NOME);
    }

    /**
     * Sets <code>value</code> as the attribute value for NOME.
     * @param value value to set the NOME
     */
    public void setNome(String value) {
        if (value.equals("")) {
            throw new CampoInvalidoException("É necessário informar o Nome.");
        } else if (validateNome(value)) {
            setAttributeInternal(NOME, value);
        } else {
            throw new CampoInvalidoException("O Campo Nome deve estar preenchido adequadamente.");
        }
    }

    /**
     * Gets the attribute value for NR using the alias name Nr.
     * @return the NR
     */
    public String getNr() {
        return (String) getAttributeInternal(NR);
    }

    /**
     * Sets <code>value</code> as the attribute value for NR.
     * @param value value to set the NR
     */
    public void setNr(String value) {
        setAttributeInternal(NR, value);
    }

    /**
     * Gets the attribute value for RG using the alias name Rg.
     * @return the RG
     */
    public String getRg() {
        return (String) getAttributeInternal(RG);
    }

    /**
     * Sets <code>value</code> as the attribute value for RG.
     * @param value value to set the RG
     */
    public void setRg(String value) {
        // The limit is on String length, so 10 characters are allowed, including punctuation; an
        // empty string is accepted.
        if (value != null && value.length() <= 10) {
            setAttributeInternal(RG, value);
        } else {
            throw new CampoInvalidoException("Campo RG deve estar preenchido adequadamente.");
        }

    }

    /**
     * Gets the attribute value for TELEFONE using the alias name Telefone.
     * @return the TELEFONE
     */
    public String getTelefone() {
        return (String) getAttributeInternal(TELEFONE);
    }

    /**
     * Sets <code>value</code> as the attribute value for TELEFONE.
     * @param value value to set the TELEFONE
     */
    public void setTelefone(String value) {
        setAttributeInternal(TELEFONE, value);
    }

    /**
     * Gets the attribute value for TPATO using the alias name TpAto.
     * @return the TPATO
     */
    public String getTpAto() {
        return (String) getAttributeInternal(TPATO);
    }

    /**
     * Sets <code>value</code> as the attribute value for TPATO.
     * @param value value to set the TPATO
     */
    public void setTpAto(String value) {
        // Only the exact empty string is rejected: null raises NullPointerException, and blanks
        // are stored as given.
        if (value.equals("")) {
            throw new CampoInvalidoException("É necessário informar o Tipo do Ato.");
        } else {
            setAttributeInternal(TPATO, value);
        }
    }

    /**
     * Gets the attribute value for TPRESPONSAVEL using the alias name TpResponsavel.
     * @return the TPRESPONSAVEL
     */
    public String getTpResponsavel() {
        return (String) getAttributeInternal(TPRESPONSAVEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for TPRESPONSAVEL.
     * @param value value to set the TPRESPONSAVEL
     */
    public void setTpResponsavel(String value) {
        setAttributeInternal(TPRESPONSAVEL, value);
    }

    /**
     * Add entity-level validation logic here.
     */
    protected void validateEntity() {
        super.validateEntity();
    }

    /**
     * Add locking logic here.
     */
    public void lock() {
        super.lock();
    }

    /**
     * Custom DML update/insert/delete logic here.
     * @param operation the operation type
     * @param e the transaction event
     */
    protected void doDML(int operation, TransactionEvent e) {
        super.doDML(operation, e);
    }

    /**
     * Gets the associated <code>RowIterator</code> using master-detail link SUBSTITUICOES.
     */
    public RowIterator getSubstituicoes() {
        return (RowIterator) getAttributeInternal(SUBSTITUICOES);
    }

    /**
     * Gets the associated <code>RowIterator</code> using master-detail link SUBSTITUICOES1.
     */
    public RowIterator getSubstituicoes1() {
        return (RowIterator) getAttributeInternal(SUBSTITUICOES1);
    }

    /**
     * Sets <code>value</code> as attribute value for CODMUNICIPIO using the alias name CodMunicipio.
     * @param value the value to set the attribute to
     */
    public void setCodMunicipio(BigDecimal value) {
        setAttributeInternal(CODMUNICIPIO, value);
    }

    /**
     * Returns the primary key for a client strategy.
     * @param CdRemessa the CdRemessa key attribute of the Responsaveis
     * @param CdEntidade the CdEntidade key attribute of the Responsaveis
     * @param Cpf the Cpf key attribute of the Responsaveis
     * @param IdPrefeituraCamara the IdPrefeituraCamara key attribute of the Responsaveis
     * @param TpResponsavel the TpResponsavel key attribute of the Responsaveis
     * @return the primary key for this client strategy.
     */
    public static Key createPrimaryKey(BigDecimal CdRemessa,
                                       BigDecimal CdEntidade, BigDecimal Cpf,
                                       String IdPrefeituraCamara,
                                       String TpResponsavel) {
        // Key order must match the entity's primary key attribute order: CdRemessa, CdEntidade,
        // Cpf, IdPrefeituraCamara, TpResponsavel.
        return new Key(new Object[] { CdRemessa, CdEntidade, Cpf,
                                      IdPrefeituraCamara, TpResponsavel });
    }
}
