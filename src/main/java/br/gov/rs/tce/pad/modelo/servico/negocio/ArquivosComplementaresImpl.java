package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;
import br.gov.rs.tce.pad.excecao.CampoInvalidoException;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for a supplementary file of a remessa, keyed by tipo, cdRemessa and cdEntidade.
 */
public class ArquivosComplementaresImpl extends TCEEntityImpl {
    /**
     * Attribute indexes; they must match the attribute order in the entity definition, since the
     * accessor switches and getAttributeInternal rely on them.
     */
    public static final int TIPO = 0;
    public static final int DSTIPO = 1;
    public static final int SOLICITADO = 2;
    public static final int NRSOLICITACAO = 3;
    public static final int DTSOLICITACAO = 4;
    public static final int NOMEAUDITOR = 5;
    public static final int MATRICULAAUDITOR = 6;
    public static final int NOMERESPONSAVELENTIDADE = 7;
    public static final int ORDEM = 8;
    public static final int CDREMESSA = 9;
    public static final int CDENTIDADE = 10;
    /**
     * Association accessor; it is read-only in setAttrInvokeAccessor, so generic set calls for
     * this index fall through to the superclass.
     */
    public static final int REMESSAS = 11;

    /**
     * Looks up the definition lazily once; synchronized so that concurrent first calls do not race
     * on the static field.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.ArquivosComplementares");
        }
        return mDefinitionObject;
    }

    /**
     * Clears the request fields with setAttributeInternal, which skips the setter checks;
     * setNomeAuditor would reject a null value.
     */
    public void limpaCampos() {
        setAttributeInternal(DTSOLICITACAO, null);
        setAttributeInternal(MATRICULAAUDITOR, null);
        setAttributeInternal(NOMEAUDITOR, null);
        setAttributeInternal(NRSOLICITACAO, null);
    }

    /**
     * Uses setAttributeInternal for the same reason, since setNomeResponsavelEntidade throws on
     * null.
     */
    public void limpaResponsaveis() {
        setAttributeInternal(NOMERESPONSAVELENTIDADE, null);
    }

    /**
     * Gets the attribute value for Tipo, using the alias name Tipo.
     * @return the value of Tipo
     */
    public String getTipo() {
        return (String)getAttributeInternal(TIPO);
    }

    /**
     * Gets the attribute value for DsTipo, using the alias name DsTipo.
     * @return the value of DsTipo
     */
    public String getDsTipo() {
        return (String)getAttributeInternal(DSTIPO);
    }

    /**
     * Gets the attribute value for Solicitado, using the alias name Solicitado.
     * @return the value of Solicitado
     */
    public String getSolicitado() {
        return (String)getAttributeInternal(SOLICITADO);
    }

    /**
     * Sets <code>value</code> as attribute value for Solicitado.
     * @param value value to set the Solicitado
     */
    public void setSolicitado(String value) {
        setAttributeInternal(SOLICITADO, value);
    }

    /**
     * Gets the attribute value for NrSolicitacao, using the alias name NrSolicitacao.
     * @return the value of NrSolicitacao
     */
    public String getNrSolicitacao() {
        return (String)getAttributeInternal(NRSOLICITACAO);
    }

    /**
     * Sets <code>value</code> as attribute value for NrSolicitacao.
     * @param value value to set the NrSolicitacao
     */
    public void setNrSolicitacao(String value) {
        setAttributeInternal(NRSOLICITACAO, value);
    }

    /**
     * Gets the attribute value for DtSolicitacao, using the alias name DtSolicitacao.
     * @return the value of DtSolicitacao
     */
    public Date getDtSolicitacao() {
        return (Date)getAttributeInternal(DTSOLICITACAO);
    }

    /**
     * Sets <code>value</code> as attribute value for DtSolicitacao.
     * @param value value to set the DtSolicitacao
     */
    public void setDtSolicitacao(Date value) {
        setAttributeInternal(DTSOLICITACAO, value);
    }

    /**
     * Gets the attribute value for NomeAuditor, using the alias name NomeAuditor.
     * @return the value of NomeAuditor
     */
    public String getNomeAuditor() {
        return (String)getAttributeInternal(NOMEAUDITOR);
    }

    /**
     * Sets <code>value</code> as attribute value for NomeAuditor.
     * @param value value to set the NomeAuditor
     */
    public void setNomeAuditor(String value) {
        // Null and names longer than 70 characters take the else branch and raise the generic
        // invalid-value message.
        if (value != null && value.length() <= 70) {
            // An empty string is within the length limit, so it needs its own check and message.
            if (value.equals(""))
                throw new CampoInvalidoException("O nome do auditor precisa ser informado.");
                
            // validateNome comes from TCEEntityImpl; a value it rejects is never stored.
            if (!validateNome(value)) {
                throw new CampoInvalidoException("O campo Auditor deve estar preenchido adequadamente.");
            }
            
            setAttributeInternal(NOMEAUDITOR, value);
        } else
            throw new CampoInvalidoException("O valor informado é inválido.");
    }

    /**
     * Gets the attribute value for MatriculaAuditor, using the alias name MatriculaAuditor.
     * @return the value of MatriculaAuditor
     */
    public String getMatriculaAuditor() {
        return (String)getAttributeInternal(MATRICULAAUDITOR);
    }

    /**
     * Sets <code>value</code> as attribute value for MatriculaAuditor.
     * @param value value to set the MatriculaAuditor
     */
    public void setMatriculaAuditor(String value) {
        setAttributeInternal(MATRICULAAUDITOR, value);
    }

    /**
     * Gets the attribute value for NomeResponsavelEntidade, using the alias name NomeResponsavelEntidade.
     * @return the value of NomeResponsavelEntidade
     */
    public String getNomeResponsavelEntidade() {
        return (String)getAttributeInternal(NOMERESPONSAVELENTIDADE);
    }

    /**
     * Sets <code>value</code> as attribute value for NomeResponsavelEntidade.
     * @param value value to set the NomeResponsavelEntidade
     */
    public void setNomeResponsavelEntidade(String value) {
        // Same checks as setNomeAuditor: null and more than 70 characters fail here, while the
        // empty string is caught next.
        if (value != null && value.length() <= 70) {
            if (value.equals(""))
                throw new CampoInvalidoException("O nome do responsável precisa ser informado.");
            
            if (!validateNome(value)) {
                throw new CampoInvalidoException("O campo Nome do responsável deve estar preenchido adequadamente.");
            }
            
            setAttributeInternal(NOMERESPONSAVELENTIDADE, value);
        } else
            throw new CampoInvalidoException("O valor informado é inválido.");
    }

    /**
     * Routes generic attribute reads by index to the typed getters; unknown indexes go to the
     * framework.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case TIPO:
            return getTipo();
        case DSTIPO:
            return getDsTipo();
        case SOLICITADO:
            return getSolicitado();
        case NRSOLICITACAO:
            return getNrSolicitacao();
        case DTSOLICITACAO:
            return getDtSolicitacao();
        case NOMEAUDITOR:
            return getNomeAuditor();
        case MATRICULAAUDITOR:
            return getMatriculaAuditor();
        case NOMERESPONSAVELENTIDADE:
            return getNomeResponsavelEntidade();
        case ORDEM:
            return getOrdem();
        case CDREMESSA:
            return getCdRemessa();
        case CDENTIDADE:
            return getCdEntidade();
        case REMESSAS:
            return getRemessas();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Routes generic writes through the typed setters, so the name validations also apply when
     * values are set by index.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case TIPO:
            setTipo((String)value);
            return;
        case DSTIPO:
            setDsTipo((String)value);
            return;
        case SOLICITADO:
            setSolicitado((String)value);
            return;
        case NRSOLICITACAO:
            setNrSolicitacao((String)value);
            return;
        case DTSOLICITACAO:
            setDtSolicitacao((Date)value);
            return;
        case NOMEAUDITOR:
            setNomeAuditor((String)value);
            return;
        case MATRICULAAUDITOR:
            setMatriculaAuditor((String)value);
            return;
        case NOMERESPONSAVELENTIDADE:
            setNomeResponsavelEntidade((String)value);
            return;
        case ORDEM:
            setOrdem((BigDecimal)value);
            return;
        case CDREMESSA:
            setCdRemessa((BigDecimal)value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for Ordem, using the alias name Ordem.
     * @return the value of Ordem
     */
    public BigDecimal getOrdem() {
        return (BigDecimal)getAttributeInternal(ORDEM);
    }

    /**
     * Gets the attribute value for CdRemessa, using the alias name CdRemessa.
     * @return the value of CdRemessa
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    /**
     * Gets the attribute value for CdEntidade, using the alias name CdEntidade.
     * @return the value of CdEntidade
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    /**
     * Gets the associated entity <code>RemessasImpl</code>.
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    /**
     * Sets <code>value</code> as the associated entity <code>RemessasImpl</code>.
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * Sets <code>value</code> as attribute value for Tipo.
     * @param value value to set the Tipo
     */
    public void setTipo(String value) {
        setAttributeInternal(TIPO, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CdRemessa.
     * @param value value to set the CdRemessa
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Sets <code>value</code> as attribute value for CdEntidade.
     * @param value value to set the CdEntidade
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Sets <code>value</code> as attribute value for DsTipo.
     * @param value value to set the DsTipo
     */
    public void setDsTipo(String value) {
        setAttributeInternal(DSTIPO, value);
    }

    /**
     * Sets <code>value</code> as attribute value for Ordem.
     * @param value value to set the Ordem
     */
    public void setOrdem(BigDecimal value) {
        setAttributeInternal(ORDEM, value);
    }

    /**
     * @param tipo
     * @param cdRemessa
     * @param cdEntidade
     * @return the primary key built from the given values.
     */
    public static Key createPrimaryKey(String tipo, BigDecimal cdRemessa, BigDecimal cdEntidade) {
        // Key values must follow this order of tipo, cdRemessa and cdEntidade for findByPrimaryKey
        // lookups to match.
        return new Key(new Object[] { tipo, cdRemessa, cdEntidade });
    }

    private static EntityDefImpl mDefinitionObject;
}
