/*
 * Entity row for ContasRemessaContrapartida, built on TCEEntityImpl from ADF Business Components.
 * Each attribute lives in the framework's attribute storage at a fixed index and is read and
 * written through typed accessors that call getAttributeInternal and setAttributeInternal. The
 * framework's generic access by index reaches those same accessors through the two index switches,
 * so a typed call and a generic call touch the same slot. The entity definition is looked up once
 * and cached in a static field shared by all rows. createPrimaryKey builds the six-part key that
 * identifies a row.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class ContasRemessaContrapartidaImpl extends TCEEntityImpl {

    /**
     * Attribute positions: each constant is the index passed to getAttributeInternal and
     * setAttributeInternal and switched on below, so the numbering must follow the attribute order
     * of the entity definition, and adding or reordering an attribute means renumbering these.
     */
    public static final int AUTOMATICA = 0;
    public static final int CDCONTRAPARTIDA = 1;
    public static final int CDENTIDADE = 2;
    public static final int CDPLANILHA = 3;
    public static final int CDRECURSO = 4;
    public static final int CDREMESSA = 5;
    public static final int CDSUBFUNCAO = 6;
    public static final int CDTIPO = 7;
    public static final int DSCONTA = 8;
    public static final int IDENTIFICADORCONTA = 9;
    public static final int STATUS = 10;
    public static final int TIPOPLANILHA = 11;
    public static final int VLRAJUSTE = 12;
    public static final int VLRCONTABIL = 13;
    public static final int VLREMPENHADO = 14;
    public static final int VLRPAGO = 15;
    public static final int DESCRICAOREDUZIDA = 16;
    /**
     * Cached definition, filled on the first getDefinitionObject call and then shared by every
     * instance; because that getter is synchronized, the null check and the assignment happen as
     * one step across threads.
     */
    private static EntityDefImpl mDefinitionObject;

    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject(
                        "br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessaContrapartida");
        }
        return mDefinitionObject;
    }

    public String getAutomatica() {
        return (String) getAttributeInternal(AUTOMATICA);
    }

    /**
     * CdContrapartida is held as BigDecimal while the other codes are Integer, so the cast here
     * fails with ClassCastException if the slot holds any other type.
     */
    public BigDecimal getCdContrapartida() {
        return (BigDecimal) getAttributeInternal(CDCONTRAPARTIDA);
    }

    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    public Integer getCdPlanilha() {
        return (Integer) getAttributeInternal(CDPLANILHA);
    }

    public Integer getCdRecurso() {
        return (Integer) getAttributeInternal(CDRECURSO);
    }

    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    public Integer getCdSubfuncao() {
        return (Integer) getAttributeInternal(CDSUBFUNCAO);
    }

    public Integer getCdTipo() {
        return (Integer) getAttributeInternal(CDTIPO);
    }

    public String getDsConta() {
        return (String) getAttributeInternal(DSCONTA);
    }

    public Integer getIdentificadorConta() {
        return (Integer) getAttributeInternal(IDENTIFICADORCONTA);
    }

    public String getStatus() {
        return (String) getAttributeInternal(STATUS);
    }

    public Integer getTipoPlanilha() {
        return (Integer) getAttributeInternal(TIPOPLANILHA);
    }

    public BigDecimal getVlrAjuste() {
        return (BigDecimal) getAttributeInternal(VLRAJUSTE);
    }

    public BigDecimal getVlrContabil() {
        return (BigDecimal) getAttributeInternal(VLRCONTABIL);
    }

    public BigDecimal getVlrEmpenhado() {
        return (BigDecimal) getAttributeInternal(VLREMPENHADO);
    }

    public BigDecimal getVlrPago() {
        return (BigDecimal) getAttributeInternal(VLRPAGO);
    }

    /**
     * Read path by index: positions 0 to 16 each return their typed getter's value, so for example
     * index 14 yields getVlrEmpenhado() as a BigDecimal, and any other index is passed to
     * TCEEntityImpl.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
            throws Exception {
        switch (index) {
        case AUTOMATICA:
            return getAutomatica();
        case CDCONTRAPARTIDA:
            return getCdContrapartida();
        case CDENTIDADE:
            return getCdEntidade();
        case CDPLANILHA:
            return getCdPlanilha();
        case CDRECURSO:
            return getCdRecurso();
        case CDREMESSA:
            return getCdRemessa();
        case CDSUBFUNCAO:
            return getCdSubfuncao();
        case CDTIPO:
            return getCdTipo();
        case DSCONTA:
            return getDsConta();
        case IDENTIFICADORCONTA:
            return getIdentificadorConta();
        case STATUS:
            return getStatus();
        case TIPOPLANILHA:
            return getTipoPlanilha();
        case VLRAJUSTE:
            return getVlrAjuste();
        case VLRCONTABIL:
            return getVlrContabil();
        case VLREMPENHADO:
            return getVlrEmpenhado();
        case VLRPAGO:
            return getVlrPago();
        case DESCRICAOREDUZIDA:
            return getDescricaoReduzida();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Write path by index: value is cast to the matching setter's type, so an Integer passed for
     * CDCONTRAPARTIDA (1) throws ClassCastException before anything is stored, while null passes
     * every cast. DESCRICAOREDUZIDA (16) has no setter here and, like any unknown index, goes to
     * the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
            throws Exception {
        switch (index) {
        case AUTOMATICA:
            setAutomatica((String) value);
            return;
        case CDCONTRAPARTIDA:
            setCdContrapartida((BigDecimal) value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer) value);
            return;
        case CDPLANILHA:
            setCdPlanilha((Integer) value);
            return;
        case CDRECURSO:
            setCdRecurso((Integer) value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer) value);
            return;
        case CDSUBFUNCAO:
            setCdSubfuncao((Integer) value);
            return;
        case CDTIPO:
            setCdTipo((Integer) value);
            return;
        case DSCONTA:
            setDsConta((String) value);
            return;
        case IDENTIFICADORCONTA:
            setIdentificadorConta((Integer) value);
            return;
        case STATUS:
            setStatus((String) value);
            return;
        case TIPOPLANILHA:
            setTipoPlanilha((Integer) value);
            return;
        case VLRAJUSTE:
            setVlrAjuste((BigDecimal) value);
            return;
        case VLRCONTABIL:
            setVlrContabil((BigDecimal) value);
            return;
        case VLREMPENHADO:
            setVlrEmpenhado((BigDecimal) value);
            return;
        case VLRPAGO:
            setVlrPago((BigDecimal) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void setAutomatica(String value) {
        setAttributeInternal(AUTOMATICA, value);
    }

    public void setCdContrapartida(BigDecimal value) {
        setAttributeInternal(CDCONTRAPARTIDA, value);
    }

    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public void setCdPlanilha(Integer value) {
        setAttributeInternal(CDPLANILHA, value);
    }

    public void setCdRecurso(Integer value) {
        setAttributeInternal(CDRECURSO, value);
    }

    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public void setCdSubfuncao(Integer value) {
        setAttributeInternal(CDSUBFUNCAO, value);
    }

    public void setCdTipo(Integer value) {
        setAttributeInternal(CDTIPO, value);
    }

    public void setDsConta(String value) {
        setAttributeInternal(DSCONTA, value);
    }

    public void setIdentificadorConta(Integer value) {
        setAttributeInternal(IDENTIFICADORCONTA, value);
    }

    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    public void setTipoPlanilha(Integer value) {
        setAttributeInternal(TIPOPLANILHA, value);
    }

    /**
     * Stored as given, with no rounding, unlike setVlrAjuste in ContasRemessaImpl.
     */
    public void setVlrAjuste(BigDecimal value) {
        setAttributeInternal(VLRAJUSTE, value);
    }

    public void setVlrContabil(BigDecimal value) {
        setAttributeInternal(VLRCONTABIL, value);
    }

    public void setVlrEmpenhado(BigDecimal value) {
        setAttributeInternal(VLREMPENHADO, value);
    }

    public void setVlrPago(BigDecimal value) {
        setAttributeInternal(VLRPAGO, value);
    }

    /**
     * Returns the stored DescricaoReduzida attribute unchanged; nothing here derives or shortens
     * it from DsConta.
     */
    public String getDescricaoReduzida() {
        return (String) getAttributeInternal(DESCRICAOREDUZIDA);
    }


    /**
     * The Key holds the six values in parameter order, which follows the relative order of their
     * index constants (1, 2, 4, 5, 6, 7) and must match the key attribute order of the entity
     * definition. CdPlanilha at index 3 is not part of it. For example, createPrimaryKey(new
     * BigDecimal(7), 1, 2, 3, 4, 5) gives the key [7, 1, 2, 3, 4, 5].
     */
    public static Key createPrimaryKey(BigDecimal cdContrapartida,
                                       Integer cdEntidade, Integer cdRecurso,
                                       Integer cdRemessa, Integer cdSubfuncao,
                                       Integer cdTipo) {
        return new Key(new Object[] { cdContrapartida, cdEntidade, cdRecurso,
                                      cdRemessa, cdSubfuncao, cdTipo });
    }
}
