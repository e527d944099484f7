package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF entity object over the Justificativas definition. Indices 0 to 10 must stay in step with the
 * attribute order in the definition.
 */
public class JustificativasImpl extends TCEEntityImpl {
    public static final int CDENTIDADE = 0;
    public static final int CDREMESSA = 1;
    /**
     * SITUACAO is an Integer here, while HistoricoVerificacao keeps its own situacao as a String.
     */
    public static final int SITUACAO = 2;
    public static final int TIPOPLANILHA = 3;
    public static final int TEXTO = 4;
    public static final int NOMEPLANILHA = 5;
    public static final int CDPLANILHA = 6;
    /**
     * VLMODELO is the only BigDecimal in this entity; the set switch casts to BigDecimal, so an
     * Integer passed for it fails with ClassCastException.
     */
    public static final int VLMODELO = 7;
    /**
     * Stored with no CNPJ validation, unlike EntIndiretasImpl.setCnpj.
     */
    public static final int CNPJENTINDIRETA = 8;
    public static final int NIVELALERTA = 9;
    /**
     * Association accessor. The set switch has no case for it, so sets fall through to the
     * superclass.
     */
    public static final int REMESSAS = 10;
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove)
     */
    public JustificativasImpl() {
    }


    /**Gets Definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Lazy, synchronized lookup of the shared definition.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (EntityDefImpl)EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.Justificativas");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for CDENTIDADE, using the alias name CdEntidade
     */
    public Integer getCdEntidade() {
        return (Integer)getAttributeInternal(CDENTIDADE);
    }

    /**Sets <code>value</code> as the attribute value for CDENTIDADE
     */
    public void setCdEntidade(Integer value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**Gets the attribute value for CDREMESSA, using the alias name CdRemessa
     */
    public Integer getCdRemessa() {
        return (Integer)getAttributeInternal(CDREMESSA);
    }

    /**Sets <code>value</code> as the attribute value for CDREMESSA
     */
    public void setCdRemessa(Integer value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**Gets the attribute value for SITUACAO, using the alias name Situacao
     */
    public Integer getSituacao() {
        return (Integer)getAttributeInternal(SITUACAO);
    }

    /**Sets <code>value</code> as the attribute value for SITUACAO
     */
    public void setSituacao(Integer value) {
        setAttributeInternal(SITUACAO, value);
    }

    /**Gets the attribute value for TIPOPLANILHA, using the alias name TipoPlanilha
     */
    public Integer getTipoPlanilha() {
        return (Integer)getAttributeInternal(TIPOPLANILHA);
    }

    /**Sets <code>value</code> as the attribute value for TIPOPLANILHA
     */
    public void setTipoPlanilha(Integer value) {
        setAttributeInternal(TIPOPLANILHA, value);
    }

    /**Gets the attribute value for TEXTO, using the alias name Texto
     */
    public String getTexto() {
        return (String)getAttributeInternal(TEXTO);
    }

    /**Sets <code>value</code> as the attribute value for TEXTO
     */
    public void setTexto(String value) {
        setAttributeInternal(TEXTO, value);
    }

    /**Gets the attribute value for NOMEPLANILHA, using the alias name NomePlanilha
     */
    public String getNomePlanilha() {
        return (String)getAttributeInternal(NOMEPLANILHA);
    }

    /**Sets <code>value</code> as the attribute value for NOMEPLANILHA
     */
    public void setNomePlanilha(String value) {
        setAttributeInternal(NOMEPLANILHA, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDENTIDADE:
            return getCdEntidade();
        case CDREMESSA:
            return getCdRemessa();
        case SITUACAO:
            return getSituacao();
        case TIPOPLANILHA:
            return getTipoPlanilha();
        case TEXTO:
            return getTexto();
        case NOMEPLANILHA:
            return getNomePlanilha();
        case CDPLANILHA:
            return getCdPlanilha();
        case VLMODELO:
            return getVlModelo();
        case CNPJENTINDIRETA:
            return getCnpjEntIndireta();
        case NIVELALERTA:
            return getNivelAlerta();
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
        // Each cast must match the attribute's Java type in the definition; a mismatched value
        // type fails here with ClassCastException.
        switch (index) {
        case CDENTIDADE:
            setCdEntidade((Integer)value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer)value);
            return;
        case SITUACAO:
            setSituacao((Integer)value);
            return;
        case TIPOPLANILHA:
            setTipoPlanilha((Integer)value);
            return;
        case TEXTO:
            setTexto((String)value);
            return;
        case NOMEPLANILHA:
            setNomePlanilha((String)value);
            return;
        case CDPLANILHA:
            setCdPlanilha((Integer)value);
            return;
        case VLMODELO:
            setVlModelo((BigDecimal)value);
            return;
        case CNPJENTINDIRETA:
            setCnpjEntIndireta((String)value);
            return;
        case NIVELALERTA:
            setNivelAlerta((Integer)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    /**Gets the attribute value for REMESSAS, using the alias name Remessas
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    /**Sets <code>value</code> as the attribute value for REMESSAS
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**Gets the attribute value for CDPLANILHA, using the alias name CdPlanilha
     */
    public Integer getCdPlanilha() {
        return (Integer)getAttributeInternal(CDPLANILHA);
    }

    /**Sets <code>value</code> as the attribute value for CDPLANILHA
     */
    public void setCdPlanilha(Integer value) {
        setAttributeInternal(CDPLANILHA, value);
    }

    /**Gets the attribute value for VLMODELO, using the alias name VlModelo
     */
    public BigDecimal getVlModelo() {
        return (BigDecimal)getAttributeInternal(VLMODELO);
    }

    /**Sets <code>value</code> as the attribute value for VLMODELO
     */
    public void setVlModelo(BigDecimal value) {
        setAttributeInternal(VLMODELO, value);
    }

    /**Gets the attribute value for CNPJENTINDIRETA, using the alias name CnpjEntIndireta
     */
    public String getCnpjEntIndireta() {
        return (String)getAttributeInternal(CNPJENTINDIRETA);
    }

    /**Sets <code>value</code> as the attribute value for CNPJENTINDIRETA
     */
    public void setCnpjEntIndireta(String value) {
        setAttributeInternal(CNPJENTINDIRETA, value);
    }

    /**Gets the attribute value for NIVELALERTA, using the alias name NivelAlerta
     */
    public Integer getNivelAlerta() {
        return (Integer)getAttributeInternal(NIVELALERTA);
    }

    /**Sets <code>value</code> as the attribute value for NIVELALERTA
     */
    public void setNivelAlerta(Integer value) {
        setAttributeInternal(NIVELALERTA, value);
    }


    /**Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(Integer cdEntidade, Integer cdRemessa,
                                       Integer tipoPlanilha,
                                       Integer cdPlanilha) {
        // Key is entity, remessa, sheet type and sheet code in that order. Situation, text and
        // alert level are not part of identity.
        return new Key(new Object[] { cdEntidade, cdRemessa, tipoPlanilha,
                                      cdPlanilha });
    }
}
