package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for LogRecursos rows. It has seventeen value attributes at indexes 0 to 16 plus the
 * REMESSAS association at 17. The switches and accessors all depend on this numbering.
 */
public class LogRecursosImpl extends TCEEntityImpl {
    public static final int VLDIFERENCA = 0;
    /**
     * SEQUENCIAL is BigDecimal here and String in LogGarantiasImpl. Code shared between the two
     * must not assume a single type.
     */
    public static final int SEQUENCIAL = 1;
    public static final int CDRECURSO = 2;
    public static final int VLRESTOPGNPROCATU = 3;
    public static final int VLRESTOPGNPROCANT = 4;
    public static final int VLAJUSTERESTOPGNPROCATU = 5;
    public static final int VLRESTOPGPROCANT = 6;
    public static final int VLAJUSTEDISPFINANCEIRA = 7;
    public static final int VLDISPFINANCEIRA = 8;
    public static final int VLRESTOPGPROCATU = 9;
    public static final int VLAJUSTERESTOPGNPROCANT = 10;
    public static final int VLAJUSTERESTOPGPROCATU = 11;
    /**
     * IDPREFEITURACAMARA and DSRECURSO are the only String attributes. The rest are BigDecimal,
     * and the setter casts below depend on that split.
     */
    public static final int IDPREFEITURACAMARA = 12;
    public static final int DSRECURSO = 13;
    public static final int VLAJUSTERESTOPGPROCANT = 14;
    public static final int CDENTIDADE = 15;
    public static final int CDREMESSA = 16;
    /**
     * Association slot for the related RemessasImpl, placed after all value attributes.
     */
    public static final int REMESSAS = 17;
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove).
     */
    public LogRecursosImpl() {
    }

    /**Gets Definition object for this entity.*/
    public static synchronized EntityDefImpl getDefinitionObject() {
        // First call resolves the definition by name under the class lock, and later calls return
        // the cached object.
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.LogRecursos");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for VLDIFERENCA, using the alias name VlDiferenca.
     @return the value of VLDIFERENCA
     */
    public BigDecimal getVlDiferenca() {
        return (BigDecimal)getAttributeInternal(VLDIFERENCA);
    }

    /**Sets <code>value</code> as attribute value for VLDIFERENCA, using the alias name VlDiferenca.
     @param value value to set the VLDIFERENCA
     */
    public void setVlDiferenca(BigDecimal value) {
        setAttributeInternal(VLDIFERENCA, value);
    }

    /**Gets the attribute value for SEQUENCIAL, using the alias name Sequencial.
     @return the value of SEQUENCIAL
     */
    public BigDecimal getSequencial() {
        return (BigDecimal)getAttributeInternal(SEQUENCIAL);
    }

    /**Sets <code>value</code> as attribute value for SEQUENCIAL, using the alias name Sequencial.
     @param value value to set the SEQUENCIAL
     */
    public void setSequencial(BigDecimal value) {
        setAttributeInternal(SEQUENCIAL, value);
    }

    /**Gets the attribute value for CDRECURSO, using the alias name CdRecurso.
     @return the value of CDRECURSO
     */
    public BigDecimal getCdRecurso() {
        return (BigDecimal)getAttributeInternal(CDRECURSO);
    }

    /**Sets <code>value</code> as attribute value for CDRECURSO, using the alias name CdRecurso.
     @param value value to set the CDRECURSO
     */
    public void setCdRecurso(BigDecimal value) {
        setAttributeInternal(CDRECURSO, value);
    }

    /**Gets the attribute value for VLRESTOPGNPROCATU, using the alias name VlRestoPgNprocAtu.
     @return the value of VLRESTOPGNPROCATU
     */
    public BigDecimal getVlRestoPgNprocAtu() {
        return (BigDecimal)getAttributeInternal(VLRESTOPGNPROCATU);
    }

    /**Sets <code>value</code> as attribute value for VLRESTOPGNPROCATU, using the alias name VlRestoPgNprocAtu.
     @param value value to set the VLRESTOPGNPROCATU
     */
    public void setVlRestoPgNprocAtu(BigDecimal value) {
        setAttributeInternal(VLRESTOPGNPROCATU, value);
    }

    /**Gets the attribute value for VLRESTOPGNPROCANT, using the alias name VlRestoPgNprocAnt.
     @return the value of VLRESTOPGNPROCANT
     */
    public BigDecimal getVlRestoPgNprocAnt() {
        return (BigDecimal)getAttributeInternal(VLRESTOPGNPROCANT);
    }

    /**Sets <code>value</code> as attribute value for VLRESTOPGNPROCANT, using the alias name VlRestoPgNprocAnt.
     @param value value to set the VLRESTOPGNPROCANT
     */
    public void setVlRestoPgNprocAnt(BigDecimal value) {
        setAttributeInternal(VLRESTOPGNPROCANT, value);
    }

    /**Gets the attribute value for VLAJUSTERESTOPGNPROCATU, using the alias name VlAjusteRestoPgNprocAtu.
     @return the value of VLAJUSTERESTOPGNPROCATU
     */
    public BigDecimal getVlAjusteRestoPgNprocAtu() {
        return (BigDecimal)getAttributeInternal(VLAJUSTERESTOPGNPROCATU);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTERESTOPGNPROCATU, using the alias name VlAjusteRestoPgNprocAtu.
     @param value value to set the VLAJUSTERESTOPGNPROCATU
     */
    public void setVlAjusteRestoPgNprocAtu(BigDecimal value) {
        setAttributeInternal(VLAJUSTERESTOPGNPROCATU, value);
    }

    /**Gets the attribute value for VLRESTOPGPROCANT, using the alias name VlRestoPgProcAnt.
     @return the value of VLRESTOPGPROCANT
     */
    public BigDecimal getVlRestoPgProcAnt() {
        return (BigDecimal)getAttributeInternal(VLRESTOPGPROCANT);
    }

    /**Sets <code>value</code> as attribute value for VLRESTOPGPROCANT, using the alias name VlRestoPgProcAnt.
     @param value value to set the VLRESTOPGPROCANT
     */
    public void setVlRestoPgProcAnt(BigDecimal value) {
        setAttributeInternal(VLRESTOPGPROCANT, value);
    }

    /**Gets the attribute value for VLAJUSTEDISPFINANCEIRA, using the alias name VlAjusteDispFinanceira.
     @return the value of VLAJUSTEDISPFINANCEIRA
     */
    public BigDecimal getVlAjusteDispFinanceira() {
        return (BigDecimal)getAttributeInternal(VLAJUSTEDISPFINANCEIRA);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTEDISPFINANCEIRA, using the alias name VlAjusteDispFinanceira.
     @param value value to set the VLAJUSTEDISPFINANCEIRA
     */
    public void setVlAjusteDispFinanceira(BigDecimal value) {
        setAttributeInternal(VLAJUSTEDISPFINANCEIRA, value);
    }

    /**Gets the attribute value for VLDISPFINANCEIRA, using the alias name VlDispFinanceira.
     @return the value of VLDISPFINANCEIRA
     */
    public BigDecimal getVlDispFinanceira() {
        return (BigDecimal)getAttributeInternal(VLDISPFINANCEIRA);
    }

    /**Sets <code>value</code> as attribute value for VLDISPFINANCEIRA, using the alias name VlDispFinanceira.
     @param value value to set the VLDISPFINANCEIRA
     */
    public void setVlDispFinanceira(BigDecimal value) {
        setAttributeInternal(VLDISPFINANCEIRA, value);
    }

    /**Gets the attribute value for VLRESTOPGPROCATU, using the alias name VlRestoPgProcAtu.
     @return the value of VLRESTOPGPROCATU
     */
    public BigDecimal getVlRestoPgProcAtu() {
        return (BigDecimal)getAttributeInternal(VLRESTOPGPROCATU);
    }

    /**Sets <code>value</code> as attribute value for VLRESTOPGPROCATU, using the alias name VlRestoPgProcAtu.
     @param value value to set the VLRESTOPGPROCATU
     */
    public void setVlRestoPgProcAtu(BigDecimal value) {
        setAttributeInternal(VLRESTOPGPROCATU, value);
    }

    /**Gets the attribute value for VLAJUSTERESTOPGNPROCANT, using the alias name VlAjusteRestoPgNprocAnt.
     @return the value of VLAJUSTERESTOPGNPROCANT
     */
    public BigDecimal getVlAjusteRestoPgNprocAnt() {
        return (BigDecimal)getAttributeInternal(VLAJUSTERESTOPGNPROCANT);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTERESTOPGNPROCANT, using the alias name VlAjusteRestoPgNprocAnt.
     @param value value to set the VLAJUSTERESTOPGNPROCANT
     */
    public void setVlAjusteRestoPgNprocAnt(BigDecimal value) {
        setAttributeInternal(VLAJUSTERESTOPGNPROCANT, value);
    }

    /**Gets the attribute value for VLAJUSTERESTOPGPROCATU, using the alias name VlAjusteRestoPgProcAtu.
     @return the value of VLAJUSTERESTOPGPROCATU
     */
    public BigDecimal getVlAjusteRestoPgProcAtu() {
        return (BigDecimal)getAttributeInternal(VLAJUSTERESTOPGPROCATU);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTERESTOPGPROCATU, using the alias name VlAjusteRestoPgProcAtu.
     @param value value to set the VLAJUSTERESTOPGPROCATU
     */
    public void setVlAjusteRestoPgProcAtu(BigDecimal value) {
        setAttributeInternal(VLAJUSTERESTOPGPROCATU, value);
    }

    /**Gets the attribute value for IDPREFEITURACAMARA, using the alias name IdPrefeituraCamara.
     @return the value of IDPREFEITURACAMARA
     */
    public String getIdPrefeituraCamara() {
        return (String)getAttributeInternal(IDPREFEITURACAMARA);
    }

    /**Sets <code>value</code> as attribute value for IDPREFEITURACAMARA, using the alias name IdPrefeituraCamara.
     @param value value to set the IDPREFEITURACAMARA
     */
    public void setIdPrefeituraCamara(String value) {
        setAttributeInternal(IDPREFEITURACAMARA, value);
    }

    /**Gets the attribute value for DSRECURSO, using the alias name DsRecurso.
     @return the value of DSRECURSO
     */
    public String getDsRecurso() {
        return (String)getAttributeInternal(DSRECURSO);
    }

    /**Sets <code>value</code> as attribute value for DSRECURSO, using the alias name DsRecurso.
     @param value value to set the DSRECURSO
     */
    public void setDsRecurso(String value) {
        setAttributeInternal(DSRECURSO, value);
    }

    /**Gets the attribute value for VLAJUSTERESTOPGPROCANT, using the alias name VlAjusteRestoPgProcAnt.
     @return the value of VLAJUSTERESTOPGPROCANT
     */
    public BigDecimal getVlAjusteRestoPgProcAnt() {
        return (BigDecimal)getAttributeInternal(VLAJUSTERESTOPGPROCANT);
    }

    /**Sets <code>value</code> as attribute value for VLAJUSTERESTOPGPROCANT, using the alias name VlAjusteRestoPgProcAnt.
     @param value value to set the VLAJUSTERESTOPGPROCANT
     */
    public void setVlAjusteRestoPgProcAnt(BigDecimal value) {
        setAttributeInternal(VLAJUSTERESTOPGPROCANT, value);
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

    /**@param index index of the attribute
       @param attrDef attribute definition
       @return the attribute value
       @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Read dispatch over all eighteen indexes, including the association. Anything else is
        // resolved by the superclass.
        switch (index) {
        case VLDIFERENCA:
            return getVlDiferenca();
        case SEQUENCIAL:
            return getSequencial();
        case CDRECURSO:
            return getCdRecurso();
        case VLRESTOPGNPROCATU:
            return getVlRestoPgNprocAtu();
        case VLRESTOPGNPROCANT:
            return getVlRestoPgNprocAnt();
        case VLAJUSTERESTOPGNPROCATU:
            return getVlAjusteRestoPgNprocAtu();
        case VLRESTOPGPROCANT:
            return getVlRestoPgProcAnt();
        case VLAJUSTEDISPFINANCEIRA:
            return getVlAjusteDispFinanceira();
        case VLDISPFINANCEIRA:
            return getVlDispFinanceira();
        case VLRESTOPGPROCATU:
            return getVlRestoPgProcAtu();
        case VLAJUSTERESTOPGNPROCANT:
            return getVlAjusteRestoPgNprocAnt();
        case VLAJUSTERESTOPGPROCATU:
            return getVlAjusteRestoPgProcAtu();
        case IDPREFEITURACAMARA:
            return getIdPrefeituraCamara();
        case DSRECURSO:
            return getDsRecurso();
        case VLAJUSTERESTOPGPROCANT:
            return getVlAjusteRestoPgProcAnt();
        case CDENTIDADE:
            return getCdEntidade();
        case CDREMESSA:
            return getCdRemessa();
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
        // Write dispatch. IDPREFEITURACAMARA and DSRECURSO cast to String and every other
        // attribute casts to BigDecimal. REMESSAS is absent and therefore handled by the
        // superclass.
        switch (index) {
        case VLDIFERENCA:
            setVlDiferenca((BigDecimal)value);
            return;
        case SEQUENCIAL:
            setSequencial((BigDecimal)value);
            return;
        case CDRECURSO:
            setCdRecurso((BigDecimal)value);
            return;
        case VLRESTOPGNPROCATU:
            setVlRestoPgNprocAtu((BigDecimal)value);
            return;
        case VLRESTOPGNPROCANT:
            setVlRestoPgNprocAnt((BigDecimal)value);
            return;
        case VLAJUSTERESTOPGNPROCATU:
            setVlAjusteRestoPgNprocAtu((BigDecimal)value);
            return;
        case VLRESTOPGPROCANT:
            setVlRestoPgProcAnt((BigDecimal)value);
            return;
        case VLAJUSTEDISPFINANCEIRA:
            setVlAjusteDispFinanceira((BigDecimal)value);
            return;
        case VLDISPFINANCEIRA:
            setVlDispFinanceira((BigDecimal)value);
            return;
        case VLRESTOPGPROCATU:
            setVlRestoPgProcAtu((BigDecimal)value);
            return;
        case VLAJUSTERESTOPGNPROCANT:
            setVlAjusteRestoPgNprocAnt((BigDecimal)value);
            return;
        case VLAJUSTERESTOPGPROCATU:
            setVlAjusteRestoPgProcAtu((BigDecimal)value);
            return;
        case IDPREFEITURACAMARA:
            setIdPrefeituraCamara((String)value);
            return;
        case DSRECURSO:
            setDsRecurso((String)value);
            return;
        case VLAJUSTERESTOPGPROCANT:
            setVlAjusteRestoPgProcAnt((BigDecimal)value);
            return;
        case CDENTIDADE:
            setCdEntidade((BigDecimal)value);
            return;
        case CDREMESSA:
            setCdRemessa((BigDecimal)value);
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
     @param sequencial key constituent

     @param cdRecurso key constituent

     @param cdEntidade key constituent

     @param cdRemessa key constituent

     */
    public static Key createPrimaryKey(BigDecimal sequencial,
                                       BigDecimal cdRecurso,
                                       BigDecimal cdEntidade,
                                       BigDecimal cdRemessa) {
        // Key order is sequencial, recurso, entidade, remessa. This differs from LogContasImpl,
        // where entidade comes first, so each entity's key must be built with its own method.
        return new Key(new Object[] { sequencial, cdRecurso, cdEntidade,
                                      cdRemessa });
    }
}
