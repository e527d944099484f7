package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for LogGarantias rows. The constants are attribute slot indexes, and the switches
 * dispatch on them, so each must stay in line with the definition's attribute order.
 */
public class LogGarantiasImpl extends TCEEntityImpl {
    public static final int CDLANCAMENTO = 0;
    /**
     * SEQUENCIAL is typed String in this entity, unlike the BigDecimal SEQUENCIAL in
     * LogRecursosImpl. Callers building keys must pass a String.
     */
    public static final int SEQUENCIAL = 1;
    public static final int VLAJUSTESALDOANT = 2;
    /**
     * DSCONTASG is typed BigDecimal even though the other Ds attributes in this package are
     * String. Its getter, setter and cast all follow that type.
     */
    public static final int DSCONTASG = 3;
    public static final int VLSALDOATUAL = 4;
    public static final int UNIDADEORCAMENTARIA = 5;
    public static final int VLAJUSTESALDOATU = 6;
    public static final int VLSALDOANTERIOR = 7;
    public static final int CDCONTASG = 8;
    public static final int CDREMESSA = 9;
    public static final int CDENTIDADE = 10;
    /**
     * REMESSAS is the association slot for the related RemessasImpl and comes after the value
     * attributes at 0 to 10.
     */
    public static final int REMESSAS = 11;
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove).
     */
    public LogGarantiasImpl() {
    }

    /**Gets Definition object for this entity.*/
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Lazy, synchronized single lookup of the definition by name. It runs once per class and
        // the result is reused afterwards.
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.LogGarantias");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for CDLANCAMENTO, using the alias name CdLancamento.
     @return the value of CDLANCAMENTO
     */
    public BigDecimal getCdLancamento() {
        return (BigDecimal)getAttributeInternal(CDLANCAMENTO);
    }

    /**Sets <code>value</code> as attribute value for CDLANCAMENTO, using the alias name CdLancamento.
     @param value value to set the CDLANCAMENTO
     */
    public void setCdLancamento(BigDecimal value) {
        setAttributeInternal(CDLANCAMENTO, value);
    }

    /**Gets the attribute value for SEQUENCIAL, using the alias name Sequencial.
     @return the value of SEQUENCIAL
     */
    public String getSequencial() {
        return (String)getAttributeInternal(SEQUENCIAL);
    }

    /**Sets <code>value</code> as attribute value for SEQUENCIAL, using the alias name Sequencial.
     @param value value to set the SEQUENCIAL
     */
    public void setSequencial(String value) {
        setAttributeInternal(SEQUENCIAL, value);
    }

    /**Gets the attribute value for VLAJUSTESALDOANT, using the alias name VlAjusteSaldoAnt.
     @return the value of VLAJUSTESALDOANT
     */
    public BigDecimal getVlAjusteSaldoAnt() {
        return (BigDecimal)getAttributeInternal(VLAJUSTESALDOANT);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTESALDOANT, using the alias name VlAjusteSaldoAnt.
     @param value value to set the VLAJUSTESALDOANT
     */
    public void setVlAjusteSaldoAnt(BigDecimal value) {
        setAttributeInternal(VLAJUSTESALDOANT, value);
    }

    /**Gets the attribute value for DSCONTASG, using the alias name DsContaSg.
     @return the value of DSCONTASG
     */
    public BigDecimal getDsContaSg() {
        return (BigDecimal)getAttributeInternal(DSCONTASG);
    }

    /**Sets <code>value</code> as attribute value for DSCONTASG, using the alias name DsContaSg.
     @param value value to set the DSCONTASG
     */
    public void setDsContaSg(BigDecimal value) {
        setAttributeInternal(DSCONTASG, value);
    }

    /**Gets the attribute value for VLSALDOATUAL, using the alias name VlSaldoAtual.
     @return the value of VLSALDOATUAL
     */
    public BigDecimal getVlSaldoAtual() {
        return (BigDecimal)getAttributeInternal(VLSALDOATUAL);
    }

    /**Sets <code>value</code> as attribute value for VLSALDOATUAL, using the alias name VlSaldoAtual.
     @param value value to set the VLSALDOATUAL
     */
    public void setVlSaldoAtual(BigDecimal value) {
        setAttributeInternal(VLSALDOATUAL, value);
    }

    /**Gets the attribute value for UNIDADEORCAMENTARIA, using the alias name UnidadeOrcamentaria.
     @return the value of UNIDADEORCAMENTARIA
     */
    public BigDecimal getUnidadeOrcamentaria() {
        return (BigDecimal)getAttributeInternal(UNIDADEORCAMENTARIA);
    }

    /**Sets <code>value</code> as attribute value for UNIDADEORCAMENTARIA, using the alias name UnidadeOrcamentaria.
     @param value value to set the UNIDADEORCAMENTARIA
     */
    public void setUnidadeOrcamentaria(BigDecimal value) {
        setAttributeInternal(UNIDADEORCAMENTARIA, value);
    }

    /**Gets the attribute value for VLAJUSTESALDOATU, using the alias name VlAjusteSaldoAtu.
     @return the value of VLAJUSTESALDOATU
     */
    public BigDecimal getVlAjusteSaldoAtu() {
        return (BigDecimal)getAttributeInternal(VLAJUSTESALDOATU);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTESALDOATU, using the alias name VlAjusteSaldoAtu.
     @param value value to set the VLAJUSTESALDOATU
     */
    public void setVlAjusteSaldoAtu(BigDecimal value) {
        setAttributeInternal(VLAJUSTESALDOATU, value);
    }

    /**Gets the attribute value for VLSALDOANTERIOR, using the alias name VlSaldoAnterior.
     @return the value of VLSALDOANTERIOR
     */
    public BigDecimal getVlSaldoAnterior() {
        return (BigDecimal)getAttributeInternal(VLSALDOANTERIOR);
    }

    /**Sets <code>value</code> as attribute value for VLSALDOANTERIOR, using the alias name VlSaldoAnterior.
     @param value value to set the VLSALDOANTERIOR
     */
    public void setVlSaldoAnterior(BigDecimal value) {
        setAttributeInternal(VLSALDOANTERIOR, value);
    }

    /**Gets the attribute value for CDCONTASG, using the alias name CdContaSg.
     @return the value of CDCONTASG
     */
    public BigDecimal getCdContaSg() {
        return (BigDecimal)getAttributeInternal(CDCONTASG);
    }

    /**Sets <code>value</code> as attribute value for CDCONTASG, using the alias name CdContaSg.
     @param value value to set the CDCONTASG
     */
    public void setCdContaSg(BigDecimal value) {
        setAttributeInternal(CDCONTASG, value);
    }

    /**Gets the attribute value for CDREMESSA, using the alias name CdRemessa.
     @return the value of CDREMESSA
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    /**Sets <code>value</code> as attribute value for CDREMESSA, using the alias name CdRemessa.
     @param value value to set the CDREMESSA
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**Gets the attribute value for CDENTIDADE, using the alias name CdEntidade.
     @return the value of CDENTIDADE
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    /**Sets <code>value</code> as attribute value for CDENTIDADE, using the alias name CdEntidade.
     @param value value to set the CDENTIDADE
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**@param index index of the attribute
       @param attrDef attribute definition
       @return the attribute value
       @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index-to-getter dispatch for reads. The REMESSAS association is included, and unknown
        // indexes go to the superclass.
        switch (index) {
        case CDLANCAMENTO:
            return getCdLancamento();
        case SEQUENCIAL:
            return getSequencial();
        case VLAJUSTESALDOANT:
            return getVlAjusteSaldoAnt();
        case DSCONTASG:
            return getDsContaSg();
        case VLSALDOATUAL:
            return getVlSaldoAtual();
        case UNIDADEORCAMENTARIA:
            return getUnidadeOrcamentaria();
        case VLAJUSTESALDOATU:
            return getVlAjusteSaldoAtu();
        case VLSALDOANTERIOR:
            return getVlSaldoAnterior();
        case CDCONTASG:
            return getCdContaSg();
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

    /**@param index index of the attribute
       @param value value to set the attribute to
       @param attrDef attribute definition
       @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Index-to-setter dispatch. Casts follow each attribute's type, so a value of the wrong
        // type fails here with a ClassCastException. REMESSAS has no case and is handed to the
        // superclass.
        switch (index) {
        case CDLANCAMENTO:
            setCdLancamento((BigDecimal)value);
            return;
        case SEQUENCIAL:
            setSequencial((String)value);
            return;
        case VLAJUSTESALDOANT:
            setVlAjusteSaldoAnt((BigDecimal)value);
            return;
        case DSCONTASG:
            setDsContaSg((BigDecimal)value);
            return;
        case VLSALDOATUAL:
            setVlSaldoAtual((BigDecimal)value);
            return;
        case UNIDADEORCAMENTARIA:
            setUnidadeOrcamentaria((BigDecimal)value);
            return;
        case VLAJUSTESALDOATU:
            setVlAjusteSaldoAtu((BigDecimal)value);
            return;
        case VLSALDOANTERIOR:
            setVlSaldoAnterior((BigDecimal)value);
            return;
        case CDCONTASG:
            setCdContaSg((BigDecimal)value);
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

    /**Gets the association accessor for Remessas
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    /**Sets <code>value</code> as the association accessor for Remessas
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**Add primary key for framework use.
     @param cdLancamento key constituent

     @param sequencial key constituent

     @param cdContaSg key constituent

     */
    public static Key createPrimaryKey(BigDecimal cdLancamento,
                                       String sequencial,
                                       BigDecimal cdContaSg) {
        // The key is lancamento, sequencial, contaSg in that order, with sequencial as a String.
        // CdRemessa and CdEntidade are not part of this key even though they are attributes.
        return new Key(new Object[] { cdLancamento, sequencial, cdContaSg });
    }
}
