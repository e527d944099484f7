/*
 * Represents one verification history record as an ADF business entity: entity, remessa and
 * identifier codes, a timestamp, file, line and column, error code and type, situation and
 * description. Each typed getter or setter reads or writes one slot of the framework's attribute
 * storage, chosen by the index constants below. The two switch methods route the framework's
 * generic get and set by index back to those typed accessors. The entity definition is looked up
 * by name once and cached in a static field. The shortened description is computed from the
 * description on every read.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;
import java.sql.Timestamp;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class HistoricoVerificacaoImpl extends TCEEntityImpl {
    /**
     * Each constant is the slot index passed to getAttributeInternal/setAttributeInternal and
     * matched in both switch methods, so renumbering one changes which stored value every accessor
     * and dispatch case touches.
     */
    public static final int CDENTIDADE = 0;
    public static final int CDREMESSA = 1;
    public static final int CDIDENTIFICADOR = 2;
    public static final int DTHORA = 3;
    public static final int LINHA = 4;
    public static final int SITUACAO = 5;
    public static final int COLUNA = 6;
    public static final int DESCRICAO = 7;
    public static final int ARQUIVO = 8;
    public static final int CDERRO = 9;
    public static final int TIPOERRO = 10;
    public static final int CDVERIFICACAO = 11;
    public static final int DESCRICAOREDUZIDA = 12;
    public static final int REMESSAS = 13;
    /**
     * Shared by all instances and filled lazily by getDefinitionObject; null until the first call.
     */
    private static EntityDefImpl mDefinitionObject;

    /**
     * Synchronized so that concurrent first calls see the null check and the assignment as one
     * step, and only one lookup result is stored; later calls return the cached object without a
     * lookup.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {

        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (EntityDefImpl)EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.HistoricoVerificacao");
        }
        return mDefinitionObject;
    }

    public HistoricoVerificacaoImpl() {
        super();
    }

    /**
     * The first three codes are BigDecimal, while CdVerificacao, the fourth key part, is Integer;
     * the casts here and in setAttrInvokeAccessor fail with ClassCastException if a value of
     * another type is stored.
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public BigDecimal getCdIdentificador() {
        return (BigDecimal)getAttributeInternal(CDIDENTIFICADOR);
    }

    public void setCdIdentificador(BigDecimal value) {
        setAttributeInternal(CDIDENTIFICADOR, value);
    }

    /**
     * Timestamp from java.sql, so it carries both date and time of day.
     */
    public Timestamp getDtHora() {
        return (Timestamp)getAttributeInternal(DTHORA);
    }

    public void setDtHora(Timestamp value) {
        setAttributeInternal(DTHORA, value);
    }

    public BigDecimal getLinha() {
        return (BigDecimal)getAttributeInternal(LINHA);
    }

    public void setLinha(BigDecimal value) {
        setAttributeInternal(LINHA, value);
    }

    public String getSituacao() {
        return (String)getAttributeInternal(SITUACAO);
    }

    public void setSituacao(String value) {
        setAttributeInternal(SITUACAO, value);
    }

    public String getColuna() {
        return (String)getAttributeInternal(COLUNA);
    }

    public void setColuna(String value) {
        setAttributeInternal(COLUNA, value);
    }

    public String getDescricao() {
        return (String)getAttributeInternal(DESCRICAO);
    }

    public void setDescricao(String value) {
        setAttributeInternal(DESCRICAO, value);
    }

    public String getArquivo() {
        return (String)getAttributeInternal(ARQUIVO);
    }

    public void setArquivo(String value) {
        setAttributeInternal(ARQUIVO, value);
    }

    public String getCdErro() {
        return (String)getAttributeInternal(CDERRO);
    }

    public void setCdErro(String value) {
        setAttributeInternal(CDERRO, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Looks up the typed getter for an index; DESCRICAOREDUZIDA resolves to the derived
        // getter, so reading index 12 yields the shortened text, not a stored value. Any index
        // outside 0 to 13 goes to the superclass.
        switch (index) {
        case CDENTIDADE:
            return getCdEntidade();
        case CDREMESSA:
            return getCdRemessa();
        case CDIDENTIFICADOR:
            return getCdIdentificador();
        case DTHORA:
            return getDtHora();
        case LINHA:
            return getLinha();
        case SITUACAO:
            return getSituacao();
        case COLUNA:
            return getColuna();
        case DESCRICAO:
            return getDescricao();
        case ARQUIVO:
            return getArquivo();
        case CDERRO:
            return getCdErro();
        case TIPOERRO:
            return getTipoErro();
        case CDVERIFICACAO:
            return getCdVerificacao();
        case DESCRICAOREDUZIDA:
            return getDescricaoReduzida();
        case REMESSAS:
            return getRemessas();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts the incoming value to the attribute's type before calling the typed setter.
        // DESCRICAOREDUZIDA and REMESSAS have no case here, so a set on index 12 or 13 is handled
        // by the superclass.
        switch (index) {
        case CDENTIDADE:
            setCdEntidade((BigDecimal)value);
            return;
        case CDREMESSA:
            setCdRemessa((BigDecimal)value);
            return;
        case CDIDENTIFICADOR:
            setCdIdentificador((BigDecimal)value);
            return;
        case DTHORA:
            setDtHora((Timestamp)value);
            return;
        case LINHA:
            setLinha((BigDecimal)value);
            return;
        case SITUACAO:
            setSituacao((String)value);
            return;
        case COLUNA:
            setColuna((String)value);
            return;
        case DESCRICAO:
            setDescricao((String)value);
            return;
        case ARQUIVO:
            setArquivo((String)value);
            return;
        case CDERRO:
            setCdErro((String)value);
            return;
        case TIPOERRO:
            setTipoErro((String)value);
            return;
        case CDVERIFICACAO:
            setCdVerificacao((Integer)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for REMESSAS, using the alias name Remessas
     */
    public RemessasImpl getRemessas() {
        // Returns the related remessa entity held in slot 13, typed as RemessasImpl.
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    /**Sets <code>value</code> as the attribute value for REMESSAS
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**Gets the attribute value for TIPOERRO, using the alias name TipoErro
     */
    public String getTipoErro() {
        return (String)getAttributeInternal(TIPOERRO);
    }

    /**Sets <code>value</code> as the attribute value for TIPOERRO
     */
    public void setTipoErro(String value) {
        setAttributeInternal(TIPOERRO, value);
    }

    /**Gets the attribute value for CDVERIFICACAO, using the alias name CdVerificacao
     */
    public Integer getCdVerificacao() {
        return (Integer)getAttributeInternal(CDVERIFICACAO);
    }

    /**Sets <code>value</code> as the attribute value for CDVERIFICACAO
     */
    public void setCdVerificacao(Integer value) {
        setAttributeInternal(CDVERIFICACAO, value);
    }


    /**Gets the DESCRICAO value cut to 90 characters, followed by "..." when longer
     */
    public String getDescricaoReduzida() {
        // Reads the raw DESCRICAO slot directly rather than through getDescricao, so the result
        // depends only on the stored text.
        String descricao = (String)getAttributeInternal(DESCRICAO);

        // A null description is returned as null, and one of 90 characters or fewer is returned
        // unchanged. A 100-character description becomes its first 90 characters plus "...", 93
        // characters in all.
        if (descricao != null && descricao.length() > 90) {
            descricao = descricao.substring(0, 90) + "...";
        }

        return descricao;
    }


    /**Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(BigDecimal cdEntidade,
                                       BigDecimal cdRemessa,
                                       BigDecimal cdIdentificador,
                                       Integer cdVerificacao) {
        // The four parts go in the fixed order entity, remessa, identifier, verification; for
        // example, codes 10, 3, 7 and verification 2 give the key (10, 3, 7, 2). Swapping
        // arguments produces a different key, not an error.
        return new Key(new Object[] { cdEntidade, cdRemessa, cdIdentificador,
                                      cdVerificacao });
    }
}
