package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF entity for a monthly councillor subsidy value. Its key is remessa, entidade, subsidy type,
 * representative type and month.
 */
public class SubsidioVereadoresImpl extends TCEEntityImpl {
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int TPSUBSIDIO = 2;
    public static final int TPREPRESENTANTE = 3;
    public static final int VALORSUBSIDIO = 4;
    public static final int MES = 5;

    /**
     * Cached entity definition shared by all instances of the class.
     */
    private static EntityDefImpl mDefinitionObject;

    public SubsidioVereadoresImpl() {
    }

    /**
     * Lazy, synchronized lookup of the definition on first use.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.SubsidioVereadores");
        }
        return mDefinitionObject;
    }

    /**
     * Obtem o valor do atributo cdRemessa.
     * @return o valor de cdRemessa
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal) getAttributeInternal(CDREMESSA);
    }

    /**
     * Seta <code>value</code> como valor para o atributo cdRemessa.
     * @param value valor para o atributo cdRemessa
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Obtem o valor do atributo cdEntidade.
     * @return o valor de cdEntidade
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal) getAttributeInternal(CDENTIDADE);
    }

    /**
     * Seta <code>value</code> como valor para o atributo cdEntidade.
     * @param value valor para o atributo cdEntidade
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Obtem o valor do atributo tpSubsidio.
     * @return o valor de tpSubsidio
     */
    public String getTpSubsidio() {
        return (String) getAttributeInternal(TPSUBSIDIO);
    }

    /**
     * Seta <code>value</code> como valor para o atributo tpSubsidio.
     * @param value valor para o atributo tpSubsidio
     */
    public void setTpSubsidio(String value) {
        setAttributeInternal(TPSUBSIDIO, value);
    }

    /**
     * Obtem o valor do atributo tpRepresentante.
     * @return o valor de tpRepresentante
     */
    public String getTpRepresentante() {
        return (String) getAttributeInternal(TPREPRESENTANTE);
    }

    /**
     * Seta <code>value</code> como valor para o atributo tpRepresentante.
     * @param value valor para o atributo tpRepresentante
     */
    public void setTpRepresentante(String value) {
        setAttributeInternal(TPREPRESENTANTE, value);
    }

    /**
     * Obtem o valor do atributo valorSubsidio.
     * @return o valor de valorSubsidio
     */
    public BigDecimal getValorSubsidio() {
        return (BigDecimal) getAttributeInternal(VALORSUBSIDIO);
    }

    /**
     * Seta <code>value</code> como valor para o atributo valorSubsidio.
     * @param value valor para o atributo valorSubsidio
     */
    public void setValorSubsidio(BigDecimal value) {
        // Normalizes the value to 2 decimal places using banker's rounding. For example, 10.125
        // becomes 10.12 and 10.135 becomes 10.14. A null value is stored as null, which clears
        // the attribute.
        BigDecimal newValue = value == null ? null : value.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        setAttributeInternal(VALORSUBSIDIO, newValue);
    }

    /**
     * Obtem o valor do atributo mes.
     * @return o valor de mes
     */
    public BigDecimal getMes() {
        return (BigDecimal) getAttributeInternal(MES);
    }

    /**
     * Seta <code>value</code> como valor para o atributo mes.
     * @param value valor para o atributo mes
     */
    public void setMes(BigDecimal value) {
        setAttributeInternal(MES, value);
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
        case TPSUBSIDIO:
            return getTpSubsidio();
        case TPREPRESENTANTE:
            return getTpRepresentante();
        case VALORSUBSIDIO:
            return getValorSubsidio();
        case MES:
            return getMes();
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
        switch (index) {
        case CDREMESSA:
            setCdRemessa((BigDecimal) value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal) value);
            return;
        case TPSUBSIDIO:
            setTpSubsidio((String) value);
            return;
        case TPREPRESENTANTE:
            setTpRepresentante((String) value);
            return;
        case VALORSUBSIDIO:
            // Writes by index also pass through the rounding in setValorSubsidio.
            setValorSubsidio((BigDecimal) value);
            return;
        case MES:
            setMes((BigDecimal) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Verifica se o valorSubsidio é positivo quando obrigatorio, isto é, quando
     * tpSubsidio é "1" e tpRepresentante é "1" ou "2".
     * @param valor valor de subsidio
     * @return false se obrigatorio e menor ou igual a zero
     */
    public boolean validateValorSubsidio(BigDecimal valor) {
        
        // A positive value is required only when tpSubsidio is "1" and tpRepresentante is "1" or
        // "2". Any other combination is accepted regardless of the value. This throws
        // NullPointerException if either type is null, and the types must be set before this
        // validator runs.
        if ((getTpRepresentante().equals("1") && getTpSubsidio().equals("1")) ||
            (getTpRepresentante().equals("2") && getTpSubsidio().equals("1"))) {
            // The comparison goes through double, so very small positive values still compare as
            // greater than 0. A null valor in the required case throws NullPointerException.
            if (valor.doubleValue() <= 0) {
                return false;
            }
        }

        return true;

    }

    /**
     * @param cdRemessa key constituent
     * @param cdEntidade key constituent
     * @param tpSubsidio key constituent
     * @param tpRepresentante key constituent
     * @param mes key constituent
     * @return Key object constructed from attribute values
     */
    public static Key createPrimaryKey(BigDecimal cdRemessa,
                                       BigDecimal cdEntidade,
                                       String tpSubsidio,
                                       String tpRepresentante,
                                       BigDecimal mes) {
        // Positional key order is cdRemessa, cdEntidade, tpSubsidio, tpRepresentante, mes.
        return new Key(new Object[] { cdRemessa, cdEntidade, tpSubsidio,
                                      tpRepresentante, mes });
    }

}
