/*
 * Holds one row of the RemessasPrefeituras entity: three BigDecimal values plus an association
 * accessor to a RemessasImpl row, all kept in indexed slots inherited from TCEEntityImpl. Typed
 * accessors and the two invoke-accessor switches share the same index constants, and the entity
 * definition is looked up once by name and cached statically.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class RemessasPrefeiturasImpl extends TCEEntityImpl {
    /**
     * Here CDREMESSA is index 0 and CDENTIDADE is index 1, the reverse of RemessasImpl and
     * RemessasEmpresasImpl. These positions must match this entity's own definition.
     */
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int CONSEFETUADA = 2;
    public static final int REMESSAS = 3;
    private static EntityDefImpl mDefinitionObject;

    public RemessasPrefeiturasImpl() {
    }

    /**
     * Uses the same lazy, synchronized lookup as the other entities, cached in mDefinitionObject.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {

        if (mDefinitionObject == null) {

            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.RemessasPrefeituras");

        }

        return mDefinitionObject;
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

    public BigDecimal getConsEfetuada() {
        return (BigDecimal) getAttributeInternal(CONSEFETUADA);
    }

    public void setConsEfetuada(BigDecimal value) {
        setAttributeInternal(CONSEFETUADA, value);
    }

    protected Object getAttrInvokeAccessor(int i, AttributeDefImpl attributeDefImpl) throws Exception {
        switch (i) {
            case CDREMESSA:
                return getCdRemessa();
            case CDENTIDADE:
                return getCdEntidade();
            case CONSEFETUADA:
                return getConsEfetuada();
            case REMESSAS:
                return getRemessas();
            default:
                return super.getAttrInvokeAccessor(i, attributeDefImpl);
        }
    }

    /**
     * Only indexes 0 to 2 are handled here, so REMESSAS and any other index go to the superclass.
     */
    protected void setAttrInvokeAccessor(int i, Object value, AttributeDefImpl attributeDefImpl) throws Exception {
        switch (i) {
            case CDREMESSA:
                setCdRemessa((BigDecimal) value);
                return;
            case CDENTIDADE:
                setCdEntidade((BigDecimal) value);
                return;
            case CONSEFETUADA:
                setConsEfetuada((BigDecimal) value);
                return;
            default:
                super.setAttrInvokeAccessor(i, value, attributeDefImpl);
                return;
        }
    }

    public RemessasImpl getRemessas() {
        return (RemessasImpl) getAttributeInternal(REMESSAS);
    }

    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * The key values follow the argument order, cdRemessa then cdEntidade, matching indexes 0 and
     * 1. Remessa 3 of entity 10 gives [3, 10], whereas RemessasImpl.createPrimaryKey gives [10, 3]
     * for the same codes.
     */
    public static Key createPrimaryKey(BigDecimal cdRemessa, BigDecimal cdEntidade) {
        return new Key(new Object[]{cdRemessa, cdEntidade});
    }
}
