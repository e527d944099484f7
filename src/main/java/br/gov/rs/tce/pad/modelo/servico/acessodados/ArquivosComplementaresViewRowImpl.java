/*
 * Row of the supplementary-files view, backed by a single entity at usage 0. Each typed getter and
 * setter reads or writes an attribute slot by its index constant, and the two accessor overrides
 * map every index back to the matching typed method, so index-based and typed access go through
 * the same code. SolicitadoBoolean has no slot of its own: it is computed from Solicitado on read
 * and written back into Solicitado on write. limpaCampos and limpaResponsaveis only delegate to
 * the entity.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.modelo.servico.negocio.ArquivosComplementaresImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for the supplementary files of a remessa; attribute values are kept by the entity and
 * accessed by index.
 */
public class ArquivosComplementaresViewRowImpl extends ViewRowImpl {

    /**
     * These indexes must follow the attribute order in the view definition. SolicitadoBoolean is
     * transient: it shows Solicitado ("S" or "N") as a Boolean.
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
     * A new attribute needs a constant here and a case in both accessor switches; a missing case
     * falls through to the superclass handling.
     */
    public static final int SOLICITADOBOOLEAN = 11;

    /**This is the default constructor.
     */
    public ArquivosComplementaresViewRowImpl() {
    }

    /**Gets ARQUIVOSCOMPLEMENTARES entity object.
     */
    public ArquivosComplementaresImpl getArquivosComplementares() {
        // The cast assumes usage 0 of the view definition is the ARQUIVOSCOMPLEMENTARES entity.
        return (ArquivosComplementaresImpl) getEntity(0);
    }

    /**
     * Clears the request fields of the entity (see ArquivosComplementaresImpl.limpaCampos).
     */
    public void limpaCampos() {
        getArquivosComplementares().limpaCampos();
    }

    /**
     * Clears the entity's responsible name (see ArquivosComplementaresImpl.limpaResponsaveis).
     */
    public void limpaResponsaveis() {
        getArquivosComplementares().limpaResponsaveis();
    }

    public String getTipo() {
        // getAttributeInternal reads the stored slot directly; each getter casts that slot value
        // to the declared type.
        return (String) getAttributeInternal(TIPO);
    }

    public void setTipo(String value) {
        setAttributeInternal(TIPO, value);
    }

    public String getDsTipo() {
        return (String) getAttributeInternal(DSTIPO);
    }

    public void setDsTipo(String value) {
        setAttributeInternal(DSTIPO, value);
    }

    public String getSolicitado() {
        return (String) getAttributeInternal(SOLICITADO);
    }

    public void setSolicitado(String value) {
        setAttributeInternal(SOLICITADO, value);
    }

    public String getNrSolicitacao() {
        return (String) getAttributeInternal(NRSOLICITACAO);
    }

    public void setNrSolicitacao(String value) {
        setAttributeInternal(NRSOLICITACAO, value);
    }

    public Date getDtSolicitacao() {
        // The slot must hold java.sql.Date; any other date type fails here with
        // ClassCastException.
        return (Date) getAttributeInternal(DTSOLICITACAO);
    }

    public void setDtSolicitacao(Date value) {
        setAttributeInternal(DTSOLICITACAO, value);
    }

    public String getNomeAuditor() {
        return (String) getAttributeInternal(NOMEAUDITOR);
    }

    public void setNomeAuditor(String value) {
        setAttributeInternal(NOMEAUDITOR, value);
    }

    public String getMatriculaAuditor() {
        return (String) getAttributeInternal(MATRICULAAUDITOR);
    }

    public void setMatriculaAuditor(String value) {
        setAttributeInternal(MATRICULAAUDITOR, value);
    }

    public String getNomeResponsavelEntidade() {
        return (String) getAttributeInternal(NOMERESPONSAVELENTIDADE);
    }

    public void setNomeResponsavelEntidade(String value) {
        setAttributeInternal(NOMERESPONSAVELENTIDADE, value);
    }

    public BigDecimal getOrdem() {
        // Numeric slots are read as BigDecimal, so a value of another Number type fails the cast.
        return (BigDecimal) getAttributeInternal(ORDEM);
    }

    public void setOrdem(BigDecimal value) {
        setAttributeInternal(ORDEM, value);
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

    /**
     * True when the file was requested (Solicitado is "S").
     */
    public Boolean getSolicitadoBoolean() {
        // The comparison is case-sensitive: "S" gives true, while "s", "N" and null all give
        // false.
        return Boolean.valueOf("S".equals(getSolicitado()));
    }

    /**
     * Stores the request as "S" or "N" in Solicitado; null is taken as not requested.
     */
    public void setSolicitadoBoolean(Boolean value) {
        // TRUE stores "S"; FALSE and null both store "N", so this setter never leaves Solicitado
        // null.
        setSolicitado(Boolean.TRUE.equals(value) ? "S" : "N");
    }

    /**Returns the attribute value at the given index through its getter.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Maps each index to its typed getter; unknown indexes are left to the superclass.
        switch (index) {
        case TIPO: return getTipo();
        case DSTIPO: return getDsTipo();
        case SOLICITADO: return getSolicitado();
        case NRSOLICITACAO: return getNrSolicitacao();
        case DTSOLICITACAO: return getDtSolicitacao();
        case NOMEAUDITOR: return getNomeAuditor();
        case MATRICULAAUDITOR: return getMatriculaAuditor();
        case NOMERESPONSAVELENTIDADE: return getNomeResponsavelEntidade();
        case ORDEM: return getOrdem();
        case CDREMESSA: return getCdRemessa();
        case CDENTIDADE: return getCdEntidade();
        // Recomputed from Solicitado on every read, so it always matches the stored flag.
        case SOLICITADOBOOLEAN: return getSolicitadoBoolean();
        default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Sets the attribute value at the given index through its setter.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Maps each index to its typed setter, casting the value to that setter's type.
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
        case SOLICITADOBOOLEAN:
            // Goes through setSolicitadoBoolean, so the value ends up in Solicitado as "S" or "N";
            // a value that is not a Boolean fails the cast.
            setSolicitadoBoolean((Boolean)value);
            return;
        default:
            // Indexes outside the constants above are handled by ViewRowImpl.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
