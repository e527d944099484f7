/*
 * Holds one row of the RemessasEmpresas business-component entity, keeping its values in indexed
 * attribute slots inherited from TCEEntityImpl. Each typed getter and setter passes a fixed index
 * constant to getAttributeInternal or setAttributeInternal, and the two invoke-accessor overrides
 * map the same indexes back onto those methods for generic, index-based access. getRemessas
 * returns the related RemessasImpl row. The entity definition is looked up once by name and cached
 * in a static field that all instances share.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class RemessasEmpresasImpl extends TCEEntityImpl {
    /**
     * These indexes are the slot positions handed to getAttributeInternal and
     * setAttributeInternal, and each must match the attribute's position in the definition
     * returned by getDefinitionObject. Reordering or inserting an index without the same change in
     * that definition makes the accessors read and write the wrong attribute.
     */
    public static final int CDENTIDADE = 0;
    public static final int CDREMESSA= 1;
    public static final int CDATIVIDADECLASSE = 2;
    public static final int CDATIVIDADEGRUPO = 3;
    public static final int CDATIVIDADECNAE= 4;
    public static final int DEPENDENTE = 5;
    public static final int TPPESSOAJURIDICA = 6;
    public static final int NATUREZAJURIDICA = 7;
    public static final int REMESSAS = 8;

    /**
     * Shared by every instance, and null until getDefinitionObject first runs.
     */
    private static EntityDefImpl mDefinitionObject;
    public RemessasEmpresasImpl() {
    }

    /**
     * Looks the definition up by its fully qualified name on the first call and returns the cached
     * object afterwards. The method is synchronized so that concurrent first calls do not race on
     * the null check.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {

        if (mDefinitionObject == null) {

            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.RemessasEmpresas");

        }

        return mDefinitionObject;

    }
    /**
     * Casts the stored object directly, so a slot holding another type throws ClassCastException,
     * while null comes back unchanged.
     */
    public Integer getCdAtividadeCnae() {
        return (Integer) getAttributeInternal(CDATIVIDADECNAE);
    }

    public void setCdAtividadeCnae(Integer value) {
        setAttributeInternal(CDATIVIDADECNAE, value);
    }

    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    public String getDependente() {
        return (String) getAttributeInternal(DEPENDENTE);
    }

    public void setDependente(String value) {
        setAttributeInternal(DEPENDENTE, value);
    }

    public String getTpPessoaJuridica() {
        return (String) getAttributeInternal(TPPESSOAJURIDICA);
    }

    public void setTpPessoaJuridica(String value) {
        setAttributeInternal(TPPESSOAJURIDICA, value);
    }

    public String getNaturezaJuridica() {
        return (String) getAttributeInternal(NATUREZAJURIDICA);
    }

    public void setNaturezaJuridica(String value) {
        setAttributeInternal(NATUREZAJURIDICA, value);
    }


    /**
     * Lets generic index-based reads reach the typed getters. Every index from 0 to 8 has a case,
     * and anything else goes to the superclass.
     */
    protected Object getAttrInvokeAccessor(int i, AttributeDefImpl attributeDefImpl) throws Exception {
        switch (i) {
            case CDENTIDADE:
                return getCdEntidade();
            case CDREMESSA:
                return getCdRemessa();
            case CDATIVIDADECLASSE:
                return getCdAtividadeClasse();
            case CDATIVIDADEGRUPO:
                return getCdAtividadeGrupo();
            case CDATIVIDADECNAE:
                return getCdAtividadeCnae();
            case DEPENDENTE:
                return getDependente();
            case TPPESSOAJURIDICA:
                return getTpPessoaJuridica();
            case NATUREZAJURIDICA:
                return getNaturezaJuridica();
            case REMESSAS:
                return getRemessas();
            default:
                return super.getAttrInvokeAccessor(i, attributeDefImpl);
        }
    }

    /**
     * Casts value to each setter's parameter type, so a mismatched type throws ClassCastException
     * while null passes through. Indexes without a case here, including REMESSAS, go to the
     * superclass.
     */
    protected void setAttrInvokeAccessor(int i, Object value, AttributeDefImpl attributeDefImpl) throws Exception {
        switch (i) {
            case CDENTIDADE:
                setCdEntidade((BigDecimal)value);
                return;
            case CDREMESSA:
                setCdRemessa((BigDecimal)value);
                return;
            case CDATIVIDADECLASSE:
                setCdAtividadeClasse((String)value);
                return;
            case CDATIVIDADEGRUPO:
                setCdAtividadeGrupo((Integer)value);
                return;
            case CDATIVIDADECNAE:
                setCdAtividadeCnae((Integer)value);
                return;
            case DEPENDENTE:
                setDependente((String)value);
                return;
            case TPPESSOAJURIDICA:
                setTpPessoaJuridica((String)value);
                return;
            case NATUREZAJURIDICA:
                setNaturezaJuridica((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(i, value, attributeDefImpl);
                return;
        }
    }

    /**
     * The cast fails if the REMESSAS slot holds anything other than a RemessasImpl.
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    public String getCdAtividadeClasse() {
        return (String) getAttributeInternal(CDATIVIDADECLASSE);
    }

    public void setCdAtividadeClasse(String value) {
        setAttributeInternal(CDATIVIDADECLASSE, value);
    }

    public Integer getCdAtividadeGrupo() {
        return (Integer) getAttributeInternal(CDATIVIDADEGRUPO);
    }

    public void setCdAtividadeGrupo(Integer value) {
        setAttributeInternal(CDATIVIDADEGRUPO, value);
    }

    /**
     * The key values follow the argument order, cdEntidade then cdRemessa, the same order that
     * RemessasImpl.createPrimaryKey uses. For example, entity 10 and remessa 3 give the key [10,
     * 3], and swapping the arguments gives a different key.
     */
    public static Key createPrimaryKey(BigDecimal cdEntidade, BigDecimal cdRemessa) {
        return new Key(new Object[]{cdEntidade, cdRemessa});
    }
}
