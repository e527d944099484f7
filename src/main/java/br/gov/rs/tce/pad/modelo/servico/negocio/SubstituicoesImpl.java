package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;
import java.sql.Date;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF entity for a substitution period of a responsible person. Its key is remessa, entidade, cpf,
 * start date and poder.
 */
public class SubstituicoesImpl extends TCEEntityImpl {
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int CPF = 2;
    public static final int DTINICIO = 3;
    public static final int CPFSUBSTITUTO = 4;
    public static final int DTFIM = 5;
    public static final int PODER = 6;
    public static final int TPRESPONSAVELADM = 7;
    public static final int TPRESPONSAVELSUB = 8;
    /**
     * RESPONSAVEIS and RESPONSAVEIS1 are two association accessors to ResponsaveisImpl, not
     * columns.
     */
    public static final int RESPONSAVEIS = 9;
    public static final int RESPONSAVEIS1 = 10;
    /**
     * Cached definition shared by all instances.
     */
    private static EntityDefImpl mDefinitionObject;

    public SubstituicoesImpl() {
    }

    /**
     * Lazy, synchronized lookup of the entity definition on first use.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.Substituicoes");
        }
        return mDefinitionObject;
    }

    /**
     * Obtem o valor do atributo cdRemessa.
     * @return o valor de cdRemessa
     */
    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    /**
     * Seta <code>value</code> como valor para o atributo cdRemessa.
     * @param value valor para o atributo cdRemessa
     */
    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Obtem o valor do atributo cdEntidade.
     * @return o valor de cdEntidade
     */
    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Seta <code>value</code> como valor para o atributo cdEntidade.
     * @param value valor para o atributo cdEntidade
     */
    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Obtem o valor do atributo cpf.
     * @return o valor de cpf
     */
    public BigDecimal getCpf() {
        return (BigDecimal) getAttributeInternal(CPF);
    }

    /**
     * Seta <code>value</code> como valor para o atributo cpf.
     * @param value valor para o atributo cpf
     */
    public void setCpf(BigDecimal value) {
        setAttributeInternal(CPF, value);
    }

    /**
     * Obtem o valor do atributo dtInicio.
     * @return o valor de dtInicio
     */
    public Date getDtInicio() {
        return (Date) getAttributeInternal(DTINICIO);
    }

    /**
     * Seta <code>value</code> como valor para o atributo dtInicio.
     * @param value valor para o atributo dtInicio
     */
    public void setDtInicio(Date value) {
        setAttributeInternal(DTINICIO, value);
    }

    /**
     * Obtem o valor do atributo cpfSubstituto.
     * @return o valor de cpfSubstituto
     */
    public BigDecimal getCpfSubstituto() {
        return (BigDecimal) getAttributeInternal(CPFSUBSTITUTO);
    }

    /**
     * Seta <code>value</code> como valor para o atributo cpfSubstituto.
     * @param value valor para o atributo cpfSubstituto
     */
    public void setCpfSubstituto(BigDecimal value) {
        setAttributeInternal(CPFSUBSTITUTO, value);
    }

    /**
     * Obtem o valor do atributo dtFim.
     * @return o valor de dtFim
     */
    public Date getDtFim() {
        return (Date) getAttributeInternal(DTFIM);
    }

    /**
     * Seta <code>value</code> como valor para o atributo dtFim.
     * @param value valor para o atributo dtFim
     */
    public void setDtFim(Date value) {
        setAttributeInternal(DTFIM, value);
    }

    /**
     * Obtem o valor do atributo poder.
     * @return o valor de poder
     */
    public String getPoder() {
        return (String) getAttributeInternal(PODER);
    }

    /**
     * Seta <code>value</code> como valor para o atributo poder.
     * @param value valor para o atributo poder
     */
    public void setPoder(String value) {
        setAttributeInternal(PODER, value);
    }

    /**
     * @param index index of the attribute whose value is required
     * @param attrDef the attribute definition object
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDREMESSA:
            return getCdRemessa();
        case CDENTIDADE:
            return getCdEntidade();
        case CPF:
            return getCpf();
        case DTINICIO:
            return getDtInicio();
        case CPFSUBSTITUTO:
            return getCpfSubstituto();
        case DTFIM:
            return getDtFim();
        case PODER:
            return getPoder();
        case TPRESPONSAVELADM:
            return getTpResponsavelAdm();
        case TPRESPONSAVELSUB:
            return getTpResponsavelSub();
        case RESPONSAVEIS:
            return getResponsaveis();
        case RESPONSAVEIS1:
            return getResponsaveis1();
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
        // Index-to-setter dispatch. RESPONSAVEIS and RESPONSAVEIS1 have no cases, so writes to
        // them go to the superclass.
        switch (index) {
        case CDREMESSA:
            setCdRemessa((Integer) value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer) value);
            return;
        case CPF:
            setCpf((BigDecimal) value);
            return;
        case DTINICIO:
            setDtInicio((Date) value);
            return;
        case CPFSUBSTITUTO:
            setCpfSubstituto((BigDecimal) value);
            return;
        case DTFIM:
            setDtFim((Date) value);
            return;
        case PODER:
            setPoder((String) value);
            return;
        case TPRESPONSAVELADM:
            setTpResponsavelAdm((String) value);
            return;
        case TPRESPONSAVELSUB:
            setTpResponsavelSub((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Verifica se a data inicio não é posterior a data termino
     *@param dt data inicio
     *@return boolean
     */
    public boolean validateDataInicio(Date dt) {
        // The returned value is discarded; the check happens on the next line.
        this.getDtFim();
        // Rejects a start date strictly after the current end date. An equal date is allowed, and
        // a null on either side passes.
        if (dt != null && getDtFim() != null && dt.after(this.getDtFim())) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Verifica se a data termino é menor que a data inicio se sim retorno false
     *@param dt data termino
     *@return booleano
     */
    public boolean validateDataTermino(Date dt) {
        // Rejects an end date strictly before the current start date. A same-day end is allowed,
        // and a null on either side passes. Together with validateDataInicio this keeps dtInicio
        // no later than dtFim.
        if (dt != null && (getDtInicio() != null) &&
            dt.before(getDtInicio())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Obtem o valor do atributo tpResponsavelAdm.
     * @return o valor de tpResponsavelAdm
     */
    public String getTpResponsavelAdm() {
        return (String) getAttributeInternal(TPRESPONSAVELADM);
    }

    /**
     * Seta <code>value</code> como valor para o atributo tpResponsavelAdm.
     * @param value valor para o atributo tpResponsavelAdm
     */
    public void setTpResponsavelAdm(String value) {
        setAttributeInternal(TPRESPONSAVELADM, value);
    }

    /**
     * Obtem o valor do atributo tpResponsavelSub.
     * @return o valor de tpResponsavelSub
     */
    public String getTpResponsavelSub() {
        return (String) getAttributeInternal(TPRESPONSAVELSUB);
    }

    /**
     * Seta <code>value</code> como valor para o atributo tpResponsavelSub.
     * @param value valor para o atributo tpResponsavelSub
     */
    public void setTpResponsavelSub(String value) {
        setAttributeInternal(TPRESPONSAVELSUB, value);
    }

    /**
     * Retorna a entidade associada Responsaveis.
     * @return a entidade Responsaveis
     */
    public ResponsaveisImpl getResponsaveis() {
        return (ResponsaveisImpl) getAttributeInternal(RESPONSAVEIS);
    }

    /**
     * Seta <code>value</code> como valor para o atributo Responsaveis.
     * @param value valor para o atributo Responsaveis
     */
    public void setResponsaveis(ResponsaveisImpl value) {
        setAttributeInternal(RESPONSAVEIS, value);
    }

    /**
     * Retorna a entidade associada Responsaveis1.
     * @return a entidade Responsaveis1
     */
    public ResponsaveisImpl getResponsaveis1() {
        // Returns the second association to ResponsaveisImpl, separate from getResponsaveis.
        return (ResponsaveisImpl) getAttributeInternal(RESPONSAVEIS1);
    }

    /**
     * Seta <code>value</code> como valor para o atributo Responsaveis1.
     * @param value valor para o atributo Responsaveis1
     */
    public void setResponsaveis1(ResponsaveisImpl value) {
        setAttributeInternal(RESPONSAVEIS1, value);
    }

    /**
     * @param cdRemessa key constituent
     * @param cdEntidade key constituent
     * @param cpf key constituent
     * @param dtInicio key constituent
     * @param poder key constituent
     * @return Key object constructed from attribute values
     */
    public static Key createPrimaryKey(Integer cdRemessa, Integer cdEntidade,
                                       BigDecimal cpf, Date dtInicio,
                                       String poder) {
        // Positional key order is cdRemessa, cdEntidade, cpf, dtInicio, poder. The start date is
        // part of the key, so changing it identifies a different row.
        return new Key(new Object[] { cdRemessa, cdEntidade, cpf, dtInicio,
                                      poder });
    }

}
