/*
 * Entity row for ContasRemessa, built on TCEEntityImpl, that keeps each attribute at a fixed index
 * behind typed accessors and two index switches that route generic access to them. Beyond plain
 * storage, it rounds VlrAjuste to two decimals on write, derives DescricaoReduzida from DsConta on
 * read, and exposes the related Remessas row and LogContas rows. It also raises an "Event" event:
 * listeners are registered on the single cached ContasRemessaDefImpl, and Event() copies six
 * attributes into a JboEventObject and hands it to that definition to publish.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.JboEventListener;
import oracle.jbo.server.JboEventObject;

public class ContasRemessaImpl extends TCEEntityImpl {

    /**
     * Attribute positions used by getAttributeInternal, setAttributeInternal and the switches
     * below, so they must follow the attribute order of the entity definition; REMESSAS and
     * LOGCONTAS return a related row and a row iterator rather than plain values.
     */
    public static final int CDREMESSA = 0;
    public static final int CDELEMENTO = 1;
    public static final int CDMES = 2;
    public static final int CDTIPO = 3;
    public static final int CDENTIDADE = 4;
    public static final int CDCONTA = 5;
    public static final int CDRECURSO = 6;
    public static final int VLRCONTABIL = 7;
    public static final int VLRCONTABILANT = 8;
    public static final int STATUS = 9;
    public static final int VLRAJUSTE = 10;
    public static final int VLRAJUSTEANT = 11;
    public static final int NIVEL = 12;
    public static final int TPNIVEL = 13;
    public static final int DSCONTA = 14;
    public static final int CDUNIDADE = 15;
    public static final int AUTOMATICA = 16;
    public static final int IDENTIFICADORCONTA = 17;
    public static final int VLREMPENHADO = 18;
    public static final int VLRPAGO = 19;
    public static final int VLRINDICE = 20;
    public static final int CDPLANILHA = 21;
    public static final int TIPOPLANILHA = 22;
    public static final int DESCRICAOREDUZIDA = 23;
    public static final int REMESSAS = 24;
    public static final int LOGCONTAS = 25;
    /**
     * Typed as ContasRemessaDefImpl so the listener methods can be called on it; the cast in
     * getDefinitionObject throws ClassCastException if the definition found under this name is of
     * another class.
     */
    private static ContasRemessaDefImpl mDefinitionObject;

    public static synchronized EntityDefImpl getDefinitionObject() {

        // Looked up only while the cache is null and then shared by all rows; because the method
        // is synchronized, the null check and the assignment happen as one step.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (ContasRemessaDefImpl) EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.ContasRemessa");
        }
        return mDefinitionObject;
    }

    public Integer getCdRemessa() {
        return (Integer) getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public String getCdElemento() {
        return (String) getAttributeInternal(CDELEMENTO);
    }

    public void setCdElemento(String value) {
        setAttributeInternal(CDELEMENTO, value);
    }

    public Integer getCdTipo() {
        return (Integer) getAttributeInternal(CDTIPO);
    }

    public void setCdTipo(Integer value) {
        setAttributeInternal(CDTIPO, value);
    }

    public Integer getCdEntidade() {
        return (Integer) getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public BigDecimal getCdConta() {
        return (BigDecimal) getAttributeInternal(CDCONTA);
    }

    public void setCdConta(BigDecimal value) {
        setAttributeInternal(CDCONTA, value);
    }

    public BigDecimal getVlrContabil() {
        return (BigDecimal) getAttributeInternal(VLRCONTABIL);
    }

    public void setVlrContabil(BigDecimal value) {
        setAttributeInternal(VLRCONTABIL, value);
    }

    public BigDecimal getVlrContabilAnt() {
        return (BigDecimal) getAttributeInternal(VLRCONTABILANT);
    }

    public void setVlrContabilAnt(BigDecimal value) {
        setAttributeInternal(VLRCONTABILANT, value);
    }

    public String getStatus() {
        return (String) getAttributeInternal(STATUS);
    }

    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    public BigDecimal getVlrAjuste() {
        return (BigDecimal) getAttributeInternal(VLRAJUSTE);
    }

    public void setVlrAjuste(BigDecimal value) {
        // Rounds to two decimal places with banker's rounding: 10.125 becomes 10.12, 10.135
        // becomes 10.14. A null value is stored as null.
        BigDecimal newValue = value == null ? null : value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        setAttributeInternal(VLRAJUSTE, newValue);
    }

    public BigDecimal getVlrAjusteAnt() {
        return (BigDecimal) getAttributeInternal(VLRAJUSTEANT);
    }

    public void setVlrAjusteAnt(BigDecimal value) {
        setAttributeInternal(VLRAJUSTEANT, value);
    }

    public Integer getNivel() {
        return (Integer) getAttributeInternal(NIVEL);
    }

    public void setNivel(Integer value) {
        setAttributeInternal(NIVEL, value);
    }

    public String getTpNivel() {
        return (String) getAttributeInternal(TPNIVEL);
    }

    public void setTpNivel(String value) {
        setAttributeInternal(TPNIVEL, value);
    }


    /**
     * Read path by index: all 26 positions, 0 to 25, map to their typed getters, including the
     * derived DescricaoReduzida and the two association accessors, and any other index goes to
     * TCEEntityImpl.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
            throws Exception {
        switch (index) {
        case CDREMESSA:
            return getCdRemessa();
        case CDELEMENTO:
            return getCdElemento();
        case CDMES:
            return getCdMes();
        case CDTIPO:
            return getCdTipo();
        case CDENTIDADE:
            return getCdEntidade();
        case CDCONTA:
            return getCdConta();
        case CDRECURSO:
            return getCdRecurso();
        case VLRCONTABIL:
            return getVlrContabil();
        case VLRCONTABILANT:
            return getVlrContabilAnt();
        case STATUS:
            return getStatus();
        case VLRAJUSTE:
            return getVlrAjuste();
        case VLRAJUSTEANT:
            return getVlrAjusteAnt();
        case NIVEL:
            return getNivel();
        case TPNIVEL:
            return getTpNivel();
        case DSCONTA:
            return getDsConta();
        case CDUNIDADE:
            return getCdUnidade();
        case AUTOMATICA:
            return getAutomatica();
        case IDENTIFICADORCONTA:
            return getIdentificadorConta();
        case VLREMPENHADO:
            return getVlrEmpenhado();
        case VLRPAGO:
            return getVlrPago();
        case VLRINDICE:
            return getVlrIndice();
        case CDPLANILHA:
            return getCdPlanilha();
        case TIPOPLANILHA:
            return getTipoPlanilha();
        case DESCRICAOREDUZIDA:
            return getDescricaoReduzida();
        case REMESSAS:
            return getRemessas();
        case LOGCONTAS:
            return getLogContas();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Write path by index: value is cast to the setter's type, so a value of the wrong type throws
     * ClassCastException while null passes; positions 0 to 21 are handled here, and TIPOPLANILHA
     * (22) and above go to the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
            throws Exception {
        switch (index) {
        case CDREMESSA:
            setCdRemessa((Integer) value);
            return;
        case CDELEMENTO:
            setCdElemento((String) value);
            return;
        case CDMES:
            setCdMes((Integer) value);
            return;
        case CDTIPO:
            setCdTipo((Integer) value);
            return;
        case CDENTIDADE:
            setCdEntidade((Integer) value);
            return;
        case CDCONTA:
            setCdConta((BigDecimal) value);
            return;
        // CdRecurso is a BigDecimal in this entity but an Integer in
        // ContasRemessaContrapartidaImpl, so a value copied between the two needs converting.
        case CDRECURSO:
            setCdRecurso((BigDecimal) value);
            return;
        case VLRCONTABIL:
            setVlrContabil((BigDecimal) value);
            return;
        case VLRCONTABILANT:
            setVlrContabilAnt((BigDecimal) value);
            return;
        case STATUS:
            setStatus((String) value);
            return;
        // Because this goes through setVlrAjuste, writes by index or by name are rounded to two
        // decimals as well, not only direct calls.
        case VLRAJUSTE:
            setVlrAjuste((BigDecimal) value);
            return;
        case VLRAJUSTEANT:
            setVlrAjusteAnt((BigDecimal) value);
            return;
        case NIVEL:
            setNivel((Integer) value);
            return;
        case TPNIVEL:
            setTpNivel((String) value);
            return;
        case DSCONTA:
            setDsConta((String) value);
            return;
        case CDUNIDADE:
            setCdUnidade((String) value);
            return;
        case AUTOMATICA:
            setAutomatica((String) value);
            return;
        case IDENTIFICADORCONTA:
            setIdentificadorConta((Integer) value);
            return;
        case VLREMPENHADO:
            setVlrEmpenhado((BigDecimal) value);
            return;
        case VLRPAGO:
            setVlrPago((BigDecimal) value);
            return;
        case VLRINDICE:
            setVlrIndice((BigDecimal) value);
            return;
        case CDPLANILHA:
            setCdPlanilha((Integer) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Returns the rows reached through the LogContas association; 25 is the LOGCONTAS position.
     */
    public RowIterator getLogContas() {
        return (RowIterator) getAttributeInternal(25);
    }

    /**
     * The related Remessas row reached through the association at REMESSAS; the cast requires the
     * framework to return a RemessasImpl.
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl) getAttributeInternal(REMESSAS);
    }

    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    public String getDsConta() {
        return (String) getAttributeInternal(DSCONTA);
    }

    public void setDsConta(String value) {
        setAttributeInternal(DSCONTA, value);
    }

    public Integer getCdMes() {
        return (Integer) getAttributeInternal(CDMES);
    }

    public void setCdMes(Integer value) {
        setAttributeInternal(CDMES, value);
    }

    public String getCdUnidade() {
        return (String) getAttributeInternal(CDUNIDADE);
    }

    public void setCdUnidade(String value) {
        setAttributeInternal(CDUNIDADE, value);
    }

    public String getAutomatica() {
        return (String) getAttributeInternal(AUTOMATICA);
    }

    public void setAutomatica(String value) {
        setAttributeInternal(AUTOMATICA, value);
    }

    /**
     * Listeners are kept on the shared definition object, not on this row, so a listener added
     * through any row receives events raised by every ContasRemessa row and stays registered after
     * that row is gone.
     */
    public void addEventListener(JboEventListener l) {
        ((ContasRemessaDefImpl) getDefinitionObject()).addEventListener(l);
    }

    public void removeEventListener(JboEventListener l) {
        ((ContasRemessaDefImpl) getDefinitionObject()).removeEventListener(l);
    }

    /**
     * Builds the event data from this row's current values and publishes it; when no listener is
     * registered, the data is built and then dropped.
     */
    public void Event() {
        ((ContasRemessaDefImpl) getDefinitionObject()).publishEventEvent(createEventEventData());
    }

    /**
     * Copies VlrAjuste, CdTipo, CdRemessa, VlrContabil, CdConta and CdEntidade under their
     * attribute names, with this row as the source. If reading one of them throws, the stack trace
     * is printed and the event is returned holding only the entries put before the failure; for
     * example, a failure on VlrContabil leaves VlrAjuste, CdTipo and CdRemessa.
     */
    public JboEventObject createEventEventData() {
        JboEventObject eo = new JboEventObject(this, "Event");
        try {
            // Keys are the same attribute names passed to getAttribute, so listeners must look
            // values up by these names.
            eo.put(new String("VlrAjuste"), getAttribute("VlrAjuste"));
            eo.put(new String("CdTipo"), getAttribute("CdTipo"));
            eo.put(new String("CdRemessa"), getAttribute("CdRemessa"));
            eo.put(new String("VlrContabil"), getAttribute("VlrContabil"));
            eo.put(new String("CdConta"), getAttribute("CdConta"));
            eo.put(new String("CdEntidade"), getAttribute("CdEntidade"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return eo;
    }

    public Integer getIdentificadorConta() {
        return (Integer) getAttributeInternal(IDENTIFICADORCONTA);
    }

    public void setIdentificadorConta(Integer value) {
        setAttributeInternal(IDENTIFICADORCONTA, value);
    }

    public BigDecimal getVlrEmpenhado() {
        return (BigDecimal) getAttributeInternal(VLREMPENHADO);
    }

    public void setVlrEmpenhado(BigDecimal value) {
        setAttributeInternal(VLREMPENHADO, value);
    }

    public BigDecimal getVlrPago() {
        return (BigDecimal) getAttributeInternal(VLRPAGO);
    }

    public void setVlrPago(BigDecimal value) {
        setAttributeInternal(VLRPAGO, value);
    }

    public BigDecimal getVlrIndice() {
        return (BigDecimal) getAttributeInternal(VLRINDICE);
    }

    public void setVlrIndice(BigDecimal value) {
        setAttributeInternal(VLRINDICE, value);
    }

    public Integer getCdPlanilha() {
        return (Integer) getAttributeInternal(CDPLANILHA);
    }

    public void setCdPlanilha(Integer value) {
        setAttributeInternal(CDPLANILHA, value);
    }

    /**
     * TipoPlanilha is read as BigDecimal here, where ContasRemessaContrapartidaImpl uses Integer,
     * and it has no setter, so writes to it by index fall to the superclass.
     */
    public BigDecimal getTipoPlanilha() {
        return (BigDecimal) getAttributeInternal(TIPOPLANILHA);
    }

    /**
     * Derived on every read from DsConta, not from the DESCRICAOREDUZIDA slot: null stays null and
     * text of up to 25 characters passes unchanged. Longer text keeps its first 25 characters plus
     * "...", so a 30-character description becomes 28 characters.
     */
    public String getDescricaoReduzida() {
        String descricao = (String) getAttributeInternal(DSCONTA);
        if (descricao != null && descricao.length() > 25) {
            descricao = descricao.substring(0, 25) + "...";
        }
        return descricao;
    }

    public BigDecimal getCdRecurso() {
        return (BigDecimal) getAttributeInternal(CDRECURSO);
    }

    public void setCdRecurso(BigDecimal value) {
        setAttributeInternal(CDRECURSO, value);
    }

    /**
     * The Key holds the six values in parameter order, which follows the relative order of their
     * index constants (0, 2, 3, 4, 5, 6) and must match the key attribute order of the entity
     * definition. CdElemento at index 1 is not part of it. For example, createPrimaryKey(10, 3, 1,
     * 5, new BigDecimal(100), new BigDecimal(2)) gives the key [10, 3, 1, 5, 100, 2].
     */
    public static Key createPrimaryKey(Integer cdRemessa, Integer cdMes,
                                       Integer cdTipo, Integer cdEntidade,
                                       BigDecimal cdConta,
                                       BigDecimal cdRecurso) {
        return new Key(new Object[] { cdRemessa, cdMes, cdTipo, cdEntidade,
                                      cdConta, cdRecurso });
    }
}
