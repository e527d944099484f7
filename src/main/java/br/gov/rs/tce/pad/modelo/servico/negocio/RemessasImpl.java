/*
 * Holds one row of the Remessas business-component entity, the type that RemessasEmpresasImpl and
 * RemessasPrefeiturasImpl return from their getRemessas accessors. Scalar values live in indexed
 * slots inherited from TCEEntityImpl and are read and written by typed getters and setters that
 * pass an index constant to getAttributeInternal or setAttributeInternal. Related data comes
 * through association accessors: most return a RowIterator over related rows, while
 * RemessasCamaras and RemessasPrefeituras return a single entity. getAttrInvokeAccessor and
 * setAttrInvokeAccessor route index-based access to these methods, and the entity definition is
 * looked up once by name and cached statically.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class RemessasImpl extends TCEEntityImpl {
    static final int _PADDING = 1;
    /**
     * Indexes 0 to 45 are the slot positions handed to getAttributeInternal and
     * setAttributeInternal, and each must equal the attribute's position in the definition
     * returned by getDefinitionObject. Both switch statements below use these same values, so any
     * change here has to be carried into the definition and into both switches.
     */
    public static final int CDENTIDADE = 0;
    public static final int CDREMESSA = 1;
    public static final int PERIODOINFORMACOES = 2;
    public static final int ANOEXERCICIO = 3;
    public static final int DTGRAVACAO = 4;
    public static final int TPENTREGA = 5;
    public static final int HOMEPAGE = 6;
    public static final int COMPL = 7;
    public static final int RESPONSAVELPAD = 8;
    public static final int CONTABILISTA = 9;
    public static final int NOMEREPRESENTANTE = 10;
    public static final int EMAIL = 11;
    public static final int CAMARAINTEGRADA = 12;
    public static final int OBSFINAIS = 13;
    public static final int RESPADMINFINAN = 14;
    public static final int NR = 15;
    public static final int GARANTIAS = 16;
    public static final int LOGRADOURO = 17;
    public static final int RESPCTRLINTERNO = 18;
    public static final int CARGORESPPAD = 19;
    public static final int CRC = 20;
    public static final int CODBARRAS = 21;
    public static final int TELEFONE = 22;
    public static final int DIRARQUIVOS = 23;
    public static final int VERSAOPAD = 24;
    public static final int REMESSAPRINCIPAL = 25;
    public static final int SITUACAOCARGA = 26;
    public static final int MANIFESTACAOCONCLUSIVA = 27;
    public static final int DTFINALCOMPL = 28;
    public static final int CONSORCIOPUBLICO = 29;
    public static final int ESCOLHIDOPRE = 30;
    public static final int MES = 31;
    /**
     * From HISTORICOVERIFICACAO, index 32, onward the indexes name association accessors rather
     * than plain values. They have getters returning a RowIterator or a related entity, but no
     * case in setAttrInvokeAccessor.
     */
    public static final int HISTORICOVERIFICACAO = 32;
    public static final int LOGRECURSOS = 33;
    public static final int PRESTADORASERVICO = 34;
    public static final int PUBLICACOES = 35;
    public static final int CONTASREMESSA = 36;
    public static final int JUSTIFICATIVAS = 37;
    public static final int REMESSASEMPRESAS = 38;
    public static final int RESPONSAVEIS = 39;
    public static final int RESPOSTASREMESSAS = 40;
    public static final int SITUACAOVERIFICACAO = 41;
    public static final int REMESSASCAMARAS = 42;
    public static final int REMESSASPREFEITURAS = 43;
    public static final int LOGGARANTIAS = 44;
    public static final int ARQUIVOSCOMPLEMENTARES = 45;

    /**
     * A static cache shared by all Remessas rows, which stays null until getDefinitionObject first
     * runs.
     */
    private static EntityDefImpl mDefinitionObject;

    public RemessasImpl() {
    }

    /**
     * Looks the definition up by its fully qualified name on the first call and reuses the cached
     * object afterwards. The method is synchronized so that two threads making the first call at
     * once do not both write the field.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {

        if (mDefinitionObject == null) {

            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.Remessas");

        }

        return mDefinitionObject;
    }

    /**
     * Together with getCdRemessa, this supplies the two values that createPrimaryKey arranges as
     * cdEntidade then cdRemessa.
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Setting a key attribute changes the pair that identifies the row, so any key built with
     * createPrimaryKey must afterwards use the new values.
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Integer slots cast the stored object directly, so a slot holding another numeric type, such
     * as a BigDecimal, throws ClassCastException on read. Null is returned unchanged.
     */
    public Integer getPeriodoInformacoes() {
        return (Integer) getAttributeInternal(PERIODOINFORMACOES);
    }

    public void setPeriodoInformacoes(Integer value) {
        setAttributeInternal(PERIODOINFORMACOES, value);
    }

    public Integer getAnoExercicio() {
        return (Integer) getAttributeInternal(ANOEXERCICIO);
    }

    public void setAnoExercicio(Integer value) {
        setAttributeInternal(ANOEXERCICIO, value);
    }

    /**
     * This slot holds java.sql.Date, not java.util.Date. setDtGravacao and the generic setter
     * expect that same class, so a plain java.util.Date instance fails the cast.
     */
    public Date getDtGravacao() {
        return (Date) getAttributeInternal(DTGRAVACAO);
    }

    public void setDtGravacao(Date value) {
        setAttributeInternal(DTGRAVACAO, value);
    }

    public String getTpEntrega() {
        return (String) getAttributeInternal(TPENTREGA);
    }

    public void setTpEntrega(String value) {
        setAttributeInternal(TPENTREGA, value);
    }

    public String getHomepage() {
        return (String) getAttributeInternal(HOMEPAGE);
    }

    public void setHomepage(String value) {
        setAttributeInternal(HOMEPAGE, value);
    }

    public String getCompl() {
        return (String) getAttributeInternal(COMPL);
    }

    public void setCompl(String value) {
        setAttributeInternal(COMPL, value);
    }

    public String getResponsavelPad() {
        return (String) getAttributeInternal(RESPONSAVELPAD);
    }

    public void setResponsavelPad(String value) {
        setAttributeInternal(RESPONSAVELPAD, value);
    }

    public String getContabilista() {
        return (String) getAttributeInternal(CONTABILISTA);
    }

    public void setContabilista(String value) {
        setAttributeInternal(CONTABILISTA, value);
    }

    public String getNomeRepresentante() {
        return (String) getAttributeInternal(NOMEREPRESENTANTE);
    }

    public void setNomeRepresentante(String value) {
        setAttributeInternal(NOMEREPRESENTANTE, value);
    }

    public String getEmail() {
        return (String) getAttributeInternal(EMAIL);
    }

    public void setEmail(String value) {
        setAttributeInternal(EMAIL, value);
    }

    public String getCamaraIntegrada() {
        return (String) getAttributeInternal(CAMARAINTEGRADA);
    }

    public void setCamaraIntegrada(String value) {
        setAttributeInternal(CAMARAINTEGRADA, value);
    }

    public String getObsFinais() {
        return (String) getAttributeInternal(OBSFINAIS);
    }

    public void setObsFinais(String value) {
        setAttributeInternal(OBSFINAIS, value);
    }

    public String getRespAdminFinan() {
        return (String) getAttributeInternal(RESPADMINFINAN);
    }

    public void setRespAdminFinan(String value) {
        setAttributeInternal(RESPADMINFINAN, value);
    }

    public String getNr() {
        return (String) getAttributeInternal(NR);
    }

    public void setNr(String value) {
        setAttributeInternal(NR, value);
    }

    public String getGarantias() {
        return (String) getAttributeInternal(GARANTIAS);
    }

    public void setGarantias(String value) {
        setAttributeInternal(GARANTIAS, value);
    }

    public String getLogradouro() {
        return (String) getAttributeInternal(LOGRADOURO);
    }

    public void setLogradouro(String value) {
        setAttributeInternal(LOGRADOURO, value);
    }

    public String getRespCtrlInterno() {
        return (String) getAttributeInternal(RESPCTRLINTERNO);
    }

    public void setRespCtrlInterno(String value) {
        setAttributeInternal(RESPCTRLINTERNO, value);
    }

    public String getCargoRespPad() {
        return (String) getAttributeInternal(CARGORESPPAD);
    }

    public void setCargoRespPad(String value) {
        setAttributeInternal(CARGORESPPAD, value);
    }

    public String getCrc() {
        return (String) getAttributeInternal(CRC);
    }

    public void setCrc(String value) {
        setAttributeInternal(CRC, value);
    }

    public String getCodBarras() {
        return (String) getAttributeInternal(CODBARRAS);
    }

    public void setCodBarras(String value) {
        setAttributeInternal(CODBARRAS, value);
    }

    public String getTelefone() {
        return (String) getAttributeInternal(TELEFONE);
    }

    public void setTelefone(String value) {
        setAttributeInternal(TELEFONE, value);
    }

    public String getDirArquivos() {
        return (String) getAttributeInternal(DIRARQUIVOS);
    }

    public void setDirArquivos(String value) {
        setAttributeInternal(DIRARQUIVOS, value);
    }

    public String getVersaoPad() {
        return (String) getAttributeInternal(VERSAOPAD);
    }

    public void setVersaoPad(String value) {
        setAttributeInternal(VERSAOPAD, value);
    }

    public String getRemessaPrincipal() {
        return (String) getAttributeInternal(REMESSAPRINCIPAL);
    }

    public void setRemessaPrincipal(String value) {
        setAttributeInternal(REMESSAPRINCIPAL, value);
    }

    public Integer getSituacaoCarga() {
        return (Integer) getAttributeInternal(SITUACAOCARGA);
    }

    public void setSituacaoCarga(Integer value) {
        setAttributeInternal(SITUACAOCARGA, value);
    }

    public String getManifestacaoConclusiva() {
        return (String) getAttributeInternal(MANIFESTACAOCONCLUSIVA);
    }

    public void setManifestacaoConclusiva(String value) {
        setAttributeInternal(MANIFESTACAOCONCLUSIVA, value);
    }

    /**
     * This is a second java.sql.Date slot, with the same cast rule as DtGravacao.
     */
    public Date getDtFinalCompl() {
        return (Date) getAttributeInternal(DTFINALCOMPL);
    }

    public void setDtFinalCompl(Date value) {
        setAttributeInternal(DTFINALCOMPL, value);
    }

    public String getConsorcioPublico() {
        return (String) getAttributeInternal(CONSORCIOPUBLICO);
    }

    public void setConsorcioPublico(String value) {
        setAttributeInternal(CONSORCIOPUBLICO, value);
    }

    public Integer getMes() {
        return (Integer) getAttributeInternal(MES);
    }

    public void setMes(Integer value) {
        setAttributeInternal(MES, value);
    }

    /**
     * Covers every index constant from 0 to 45, so the superclass branch is reached only for
     * indexes this class does not declare. The association cases return the same objects as their
     * public getters.
     */
    protected Object getAttrInvokeAccessor(int i, AttributeDefImpl attributeDefImpl) throws Exception {
        switch (i) {
            case CDENTIDADE:
                return getCdEntidade();
            case CDREMESSA:
                return getCdRemessa();
            case PERIODOINFORMACOES:
                return getPeriodoInformacoes();
            case ANOEXERCICIO:
                return getAnoExercicio();
            case DTGRAVACAO:
                return getDtGravacao();
            case TPENTREGA:
                return getTpEntrega();
            case HOMEPAGE:
                return getHomepage();
            case COMPL:
                return getCompl();
            case RESPONSAVELPAD:
                return getResponsavelPad();
            case CONTABILISTA:
                return getContabilista();
            case NOMEREPRESENTANTE:
                return getNomeRepresentante();
            case EMAIL:
                return getEmail();
            case CAMARAINTEGRADA:
                return getCamaraIntegrada();
            case OBSFINAIS:
                return getObsFinais();
            case RESPADMINFINAN:
                return getRespAdminFinan();
            case NR:
                return getNr();
            case GARANTIAS:
                return getGarantias();
            case LOGRADOURO:
                return getLogradouro();
            case RESPCTRLINTERNO:
                return getRespCtrlInterno();
            case CARGORESPPAD:
                return getCargoRespPad();
            case CRC:
                return getCrc();
            case CODBARRAS:
                return getCodBarras();
            case TELEFONE:
                return getTelefone();
            case DIRARQUIVOS:
                return getDirArquivos();
            case VERSAOPAD:
                return getVersaoPad();
            case REMESSAPRINCIPAL:
                return getRemessaPrincipal();
            case SITUACAOCARGA:
                return getSituacaoCarga();
            case MANIFESTACAOCONCLUSIVA:
                return getManifestacaoConclusiva();
            case DTFINALCOMPL:
                return getDtFinalCompl();
            case CONSORCIOPUBLICO:
                return getConsorcioPublico();
            // ESCOLHIDOPRE is a value attribute at index 30, between CONSORCIOPUBLICO and MES,
            // even though its accessor methods are declared further down the class.
            case ESCOLHIDOPRE:
                return getEscolhidoPre();
            case MES:
                return getMes();
            case HISTORICOVERIFICACAO:
                return getHistoricoVerificacao();
            case LOGRECURSOS:
                return getLogRecursos();
            case PRESTADORASERVICO:
                return getPrestadoraServico();
            case PUBLICACOES:
                return getPublicacoes();
            case CONTASREMESSA:
                return getContasRemessa();
            case JUSTIFICATIVAS:
                return getJustificativas();
            case REMESSASEMPRESAS:
                return getRemessasEmpresas();
            case RESPONSAVEIS:
                return getResponsaveis();
            case RESPOSTASREMESSAS:
                return getRespostasRemessas();
            case SITUACAOVERIFICACAO:
                return getSituacaoVerificacao();
            case REMESSASCAMARAS:
                return getRemessasCamaras();
            case REMESSASPREFEITURAS:
                return getRemessasPrefeituras();
            case LOGGARANTIAS:
                return getLogGarantias();
            case ARQUIVOSCOMPLEMENTARES:
                return getArquivosComplementares();
            default:
                return super.getAttrInvokeAccessor(i, attributeDefImpl);
        }
    }

    /**
     * Handles only the value attributes, indexes 0 to 31. Each case casts value to the setter's
     * parameter type, so a mismatched type throws ClassCastException, while null is passed on
     * unchanged.
     */
    protected void setAttrInvokeAccessor(int i, Object value, AttributeDefImpl attributeDefImpl) throws Exception {
        switch (i) {
            case CDENTIDADE:
                setCdEntidade((BigDecimal) value);
                return;
            case CDREMESSA:
                setCdRemessa((BigDecimal) value);
                return;
            case PERIODOINFORMACOES:
                setPeriodoInformacoes((Integer) value);
                return;
            case ANOEXERCICIO:
                setAnoExercicio((Integer) value);
                return;
            case DTGRAVACAO:
                setDtGravacao((Date) value);
                return;
            case TPENTREGA:
                setTpEntrega((String) value);
                return;
            case HOMEPAGE:
                setHomepage((String) value);
                return;
            case COMPL:
                setCompl((String) value);
                return;
            case RESPONSAVELPAD:
                setResponsavelPad((String) value);
                return;
            case CONTABILISTA:
                setContabilista((String) value);
                return;
            case NOMEREPRESENTANTE:
                setNomeRepresentante((String) value);
                return;
            case EMAIL:
                setEmail((String) value);
                return;
            case CAMARAINTEGRADA:
                setCamaraIntegrada((String) value);
                return;
            case OBSFINAIS:
                setObsFinais((String) value);
                return;
            case RESPADMINFINAN:
                setRespAdminFinan((String) value);
                return;
            case NR:
                setNr((String) value);
                return;
            case GARANTIAS:
                setGarantias((String) value);
                return;
            case LOGRADOURO:
                setLogradouro((String) value);
                return;
            case RESPCTRLINTERNO:
                setRespCtrlInterno((String) value);
                return;
            case CARGORESPPAD:
                setCargoRespPad((String) value);
                return;
            case CRC:
                setCrc((String) value);
                return;
            case CODBARRAS:
                setCodBarras((String) value);
                return;
            case TELEFONE:
                setTelefone((String) value);
                return;
            case DIRARQUIVOS:
                setDirArquivos((String) value);
                return;
            case VERSAOPAD:
                setVersaoPad((String) value);
                return;
            case REMESSAPRINCIPAL:
                setRemessaPrincipal((String) value);
                return;
            case SITUACAOCARGA:
                setSituacaoCarga((Integer) value);
                return;
            case MANIFESTACAOCONCLUSIVA:
                setManifestacaoConclusiva((String) value);
                return;
            case DTFINALCOMPL:
                setDtFinalCompl((Date) value);
                return;
            case CONSORCIOPUBLICO:
                setConsorcioPublico((String) value);
                return;
            case ESCOLHIDOPRE:
                setEscolhidoPre((String) value);
                return;
            case MES:
                setMes((Integer) value);
                return;
            // Association indexes 32 to 45 fall through to the superclass here instead of reaching
            // any typed setter. This includes REMESSASCAMARAS and REMESSASPREFEITURAS, even though
            // setRemessasCamaras and setRemessasPrefeituras exist.
            default:
                super.setAttrInvokeAccessor(i, value, attributeDefImpl);
                return;
        }
    }

    /**
     * Association getters like this one return a RowIterator over related rows and have no setter
     * in this class, so callers work through the returned iterator rather than assigning the
     * attribute.
     */
    public RowIterator getHistoricoVerificacao() {
        return (RowIterator)getAttributeInternal(HISTORICOVERIFICACAO);
    }

    public RowIterator getLogRecursos() {
        return (RowIterator)getAttributeInternal(LOGRECURSOS);
    }

    public RowIterator getPrestadoraServico() {
        return (RowIterator)getAttributeInternal(PRESTADORASERVICO);
    }

    public RowIterator getPublicacoes() {
        return (RowIterator)getAttributeInternal(PUBLICACOES);
    }

    public RowIterator getContasRemessa() {
        return (RowIterator)getAttributeInternal(CONTASREMESSA);
    }

    public RowIterator getJustificativas() {
        return (RowIterator)getAttributeInternal(JUSTIFICATIVAS);
    }

    /**
     * Returns a RowIterator over the related rows, whereas RemessasEmpresasImpl.getRemessas
     * returns a single RemessasImpl.
     */
    public RowIterator getRemessasEmpresas() {
        return (RowIterator)getAttributeInternal(REMESSASEMPRESAS);
    }

    public RowIterator getResponsaveis() {
        return (RowIterator)getAttributeInternal(RESPONSAVEIS);
    }

    public RowIterator getRespostasRemessas() {
        return (RowIterator)getAttributeInternal(RESPOSTASREMESSAS);
    }

    public RowIterator getSituacaoVerificacao() {
        return (RowIterator)getAttributeInternal(SITUACAOVERIFICACAO);
    }

    /**
     * Unlike the RowIterator accessors, this returns a single RemessasCamarasImpl, or null when
     * nothing is held. The cast fails if the slot holds another type.
     */
    public RemessasCamarasImpl getRemessasCamaras() {
        return (RemessasCamarasImpl)getAttributeInternal(REMESSASCAMARAS);
    }

    /**
     * Writes the related entity straight through setAttributeInternal, and setAttrInvokeAccessor
     * never calls this method.
     */
    public void setRemessasCamaras(RemessasCamarasImpl value) {
        setAttributeInternal(REMESSASCAMARAS, value);
    }

    /**
     * Returns a single RemessasPrefeiturasImpl, whose own getRemessas is typed to return a
     * RemessasImpl.
     */
    public RemessasPrefeiturasImpl getRemessasPrefeituras() {
        return (RemessasPrefeiturasImpl)getAttributeInternal(REMESSASPREFEITURAS);
    }

    public void setRemessasPrefeituras(RemessasPrefeiturasImpl value) {
        setAttributeInternal(REMESSASPREFEITURAS, value);
    }

    public RowIterator getLogGarantias() {
        return (RowIterator)getAttributeInternal(LOGGARANTIAS);
    }

    public String getEscolhidoPre() {
        return (String) getAttributeInternal(ESCOLHIDOPRE);
    }

    public void setEscolhidoPre(String value) {
        setAttributeInternal(ESCOLHIDOPRE, value);
    }

    /**
     * At index 45, this is the last declared index. A new attribute would need a case in
     * getAttrInvokeAccessor, and also one in setAttrInvokeAccessor if it holds a plain value.
     */
    public RowIterator getArquivosComplementares() {
        return (RowIterator)getAttributeInternal(ARQUIVOSCOMPLEMENTARES);
    }

    /**
     * The key values follow the argument order, cdEntidade then cdRemessa, so entity 10 and
     * remessa 3 give [10, 3]. RemessasPrefeiturasImpl.createPrimaryKey takes the same two codes in
     * the opposite order, so arguments cannot be copied between the two calls unchanged.
     */
    public static Key createPrimaryKey(BigDecimal cdEntidade, BigDecimal cdRemessa) {
        return new Key(new Object[]{cdEntidade, cdRemessa});
    }
}
