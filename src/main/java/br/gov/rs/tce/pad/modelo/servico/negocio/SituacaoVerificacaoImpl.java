package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF entity for one verification status or error record, keyed by remessa, entidade and
 * identificador.
 */
public class SituacaoVerificacaoImpl extends TCEEntityImpl {
    /**
     * Unlike RpRecursosImpl, the codes CDREMESSA and CDENTIDADE here are BigDecimal, not Integer.
     */
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int CDIDENTIFICADOR = 2;
    public static final int LINHA = 3;
    public static final int NOMEARQUIVO = 4;
    public static final int CDERRO = 5;
    public static final int COLUNA = 6;
    public static final int DTHORA = 7;
    public static final int DESCRICAO = 8;
    public static final int SITUACAO = 9;
    public static final int TIPOERRO = 10;
    /**
     * REMESSAS is an association accessor returning the related RemessasImpl, not a column.
     */
    public static final int REMESSAS = 11;
    /**
     * Cached definition shared by all instances. It is initialized under the class lock in
     * getDefinitionObject.
     */
    private static EntityDefImpl mDefinitionObject;

    public SituacaoVerificacaoImpl() {
    }

    /**
     * Lazy, synchronized lookup of the entity definition by name, done on first call only.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.SituacaoVerificacao");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for the property cdRemessa.
     * @return the Remessa
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdRemessa.
     * @param value value to set the Remessa
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for the property cdEntidade.
     * @return the Entidade
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdEntidade.
     * @param value value to set the Entidade
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for the property cdIdentificador.
     * @return the Identificador
     */
    public BigDecimal getCdIdentificador() {
        return (BigDecimal) getAttributeInternal(CDIDENTIFICADOR);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdIdentificador.
     * @param value value to set the Identificador
     */
    public void setCdIdentificador(BigDecimal value) {
        setAttributeInternal(CDIDENTIFICADOR, value);
    }

    /**
     * Gets the attribute value for the property linha.
     * @return the linha
     */
    public BigDecimal getLinha() {
        return (BigDecimal) getAttributeInternal(LINHA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property linha.
     * @param value value to set the linha
     */
    public void setLinha(BigDecimal value) {
        setAttributeInternal(LINHA, value);
    }

    /**
     * Gets the attribute value for the property nomeArquivo.
     * @return the nome do arquivo
     */
    public String getNomeArquivo() {
        return (String) getAttributeInternal(NOMEARQUIVO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property nomeArquivo.
     * @param value value to set the nome do arquivo
     */
    public void setNomeArquivo(String value) {
        setAttributeInternal(NOMEARQUIVO, value);
    }

    /**
     * Gets the attribute value for the property cdErro.
     * @return the cod do erro
     */
    public String getCdErro() {
        return (String) getAttributeInternal(CDERRO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property cdErro.
     * @param value value to set the cod do erro
     */
    public void setCdErro(String value) {
        setAttributeInternal(CDERRO, value);
    }

    /**
     * Gets the attribute value for the property coluna.
     * @return the coluna
     */
    public BigDecimal getColuna() {
        return (BigDecimal) getAttributeInternal(COLUNA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property coluna.
     * @param value value to set the coluna
     */
    public void setColuna(BigDecimal value) {
        setAttributeInternal(COLUNA, value);
    }

    /**
     * Gets the attribute value for the property dtHora.
     * @return the data e hora
     */
    public Date getDtHora() {
        // This is java.sql.Date, so the cast fails if the definition supplies a different date
        // type.
        return (Date) getAttributeInternal(DTHORA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property dtHora.
     * @param value value to set the data e hora
     */
    public void setDtHora(Date value) {
        setAttributeInternal(DTHORA, value);
    }

    /**
     * Gets the attribute value for the property descricao.
     * @return the descricao
     */
    public String getDescricao() {
        return (String) getAttributeInternal(DESCRICAO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property descricao.
     * @param value value to set the descricao
     */
    public void setDescricao(String value) {
        setAttributeInternal(DESCRICAO, value);
    }

    /**
     * Gets the attribute value for the property situacao.
     * @return the situacao
     */
    public BigDecimal getSituacao() {
        return (BigDecimal) getAttributeInternal(SITUACAO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property situacao.
     * @param value value to set the situacao
     */
    public void setSituacao(BigDecimal value) {
        setAttributeInternal(SITUACAO, value);
    }

    /**
     * Gets the attribute value for the property tipoErro.
     * @return the tipo erro
     */
    public String getTipoErro() {
        return (String) getAttributeInternal(TIPOERRO);
    }

    /**
     * Sets <code>value</code> as the attribute value for the property tipoErro.
     * @param value value to set the tipoErro
     */
    public void setTipoErro(String value) {
        setAttributeInternal(TIPOERRO, value);
    }

    /**
     * @param index index of the attribute whose value is required
     * @param attrDef the attribute definition object
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index-to-getter dispatch. REMESSAS returns the associated entity rather than a column
        // value.
        switch (index) {
        case CDREMESSA:
            return getCdRemessa();
        case CDENTIDADE:
            return getCdEntidade();
        case CDIDENTIFICADOR:
            return getCdIdentificador();
        case LINHA:
            return getLinha();
        case NOMEARQUIVO:
            return getNomeArquivo();
        case CDERRO:
            return getCdErro();
        case COLUNA:
            return getColuna();
        case DTHORA:
            return getDtHora();
        case DESCRICAO:
            return getDescricao();
        case SITUACAO:
            return getSituacao();
        case TIPOERRO:
            return getTipoErro();
        case REMESSAS:
            return getRemessas();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index index of the attribute whose value is to be set
     * @param value value to be set for the attribute
     * @param attrDef the attribute definition object
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Index-to-setter dispatch. REMESSAS has no case here, so writes to it go to the
        // superclass rather than to setRemessas.
        switch (index) {
        case CDREMESSA:
            setCdRemessa((BigDecimal) value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal) value);
            return;
        case CDIDENTIFICADOR:
            setCdIdentificador((BigDecimal) value);
            return;
        case LINHA:
            setLinha((BigDecimal) value);
            return;
        case NOMEARQUIVO:
            setNomeArquivo((String) value);
            return;
        case CDERRO:
            setCdErro((String) value);
            return;
        case COLUNA:
            setColuna((BigDecimal) value);
            return;
        case DTHORA:
            setDtHora((Date) value);
            return;
        case DESCRICAO:
            setDescricao((String) value);
            return;
        case SITUACAO:
            setSituacao((BigDecimal) value);
            return;
        case TIPOERRO:
            setTipoErro((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the Remessas.
     * @return the Remessas
     */
    public RemessasImpl getRemessas() {
        // Returns the associated Remessas entity through the association attribute; the result may
        // be null if no related row is found.
        return (RemessasImpl) getAttributeInternal(REMESSAS);
    }

    /**
     * Sets <code>value</code> as the Remessas.
     * @param value value to set the Remessas
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * @param cdRemessa key constituent
     * @param cdEntidade key constituent
     * @param cdIdentificador key constituent
     * @return Key object constructed from attribute values
     */
    public static Key createPrimaryKey(BigDecimal cdRemessa,
                                       BigDecimal cdEntidade,
                                       BigDecimal cdIdentificador) {
        // The key order is cdRemessa, cdEntidade, cdIdentificador, and all three are BigDecimal.
        return new Key(new Object[] { cdRemessa, cdEntidade,
                                      cdIdentificador });
    }

}
