package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;
import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.util.ValidaCNPJ;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * ADF entity object over the EntIndiretas definition. Attribute values are read and written by
 * index, so each constant below must match the attribute's position in that definition.
 */
public class EntIndiretasImpl extends TCEEntityImpl {
    public static final int CDENTIDADE = 0;
    /**
     * REMESSAS1 is declared out of numeric order but holds the last index, 9, after TIPOSETORGOV
     * at 8; renumbering any constant breaks the index-based dispatch in the accessor switches.
     */
    public static final int REMESSAS1 = 9;
    public static final int CDREMESSA = 1;
    public static final int CNPJ = 2;
    public static final int NOMEENTIDADE = 3;
    public static final int RPPS = 4;
    public static final int CODORGAO = 5;
    public static final int STATUS = 6;
    public static final int STATUSCONSOLIDACAO = 7;
    public static final int TIPOSETORGOV = 8;
    /**
     * Cached once per class loader by getDefinitionObject; all instances share it.
     */
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove)
     */
    public EntIndiretasImpl() {
    }


    /**Gets Definition object for this entity.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Lazy lookup under the class lock, so concurrent first calls resolve the definition only
        // once.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (EntityDefImpl)EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.EntIndiretas");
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


    /**Gets the attribute value for CNPJ, using the alias name Cnpj
     */
    public String getCnpj() {

        // Returns whatever was stored, which may be null when the row was loaded without going
        // through setCnpj.
        return (String)getAttributeInternal(CNPJ);
    }

    /**Sets <code>value</code> as the attribute value for CNPJ
     */
    public void setCnpj(String value) {

        // Rejects null, empty and anything longer than 14 characters before the check-digit test,
        // so ValidaCNPJ never sees null. A 14-digit string passes this gate; a 15-character one
        // does not.
        if (value == null || value.length() > 14 || value.length() == 0) {
            throw new CampoInvalidoException("O CNPJ informado é inválido.");
        }

        // The value is stored only when both checks pass; on failure the attribute keeps its
        // previous value and the caller gets CampoInvalidoException.
        if (!ValidaCNPJ.validaCnpj(value)) {
            throw new CampoInvalidoException("O CNPJ informado é inválido");
        } else {
            setAttributeInternal(CNPJ, value);
        }
    }

    /**Gets the attribute value for NOMEENTIDADE, using the alias name NomeEntidade
     */
    public String getNomeEntidade() {
        return (String)getAttributeInternal(NOMEENTIDADE);
    }

    /**Sets <code>value</code> as the attribute value for NOMEENTIDADE
     */
    public void setNomeEntidade(String value) {

        // Null or fewer than 3 characters is rejected, so "AB" fails and "ABC" is stored. There is
        // no upper bound here.
        if (value == null || value.length() < 3) {
            throw new CampoInvalidoException("O nome da entidade deve possui no mínimo 3 caracteres.");
        }

        setAttributeInternal(NOMEENTIDADE, value);
    }

    /**Gets the attribute value for RPPS, using the alias name Rpps
     */
    public Integer getRpps() {
        return (Integer)getAttributeInternal(RPPS);
    }

    /**Sets <code>value</code> as the attribute value for RPPS
     */
    public void setRpps(Integer value) {
        setAttributeInternal(RPPS, value);
    }

    /**Gets the attribute value for CODORGAO, using the alias name CodOrgao
     */
    public Integer getCodOrgao() {
        return (Integer)getAttributeInternal(CODORGAO);
    }

    /**Sets <code>value</code> as the attribute value for CODORGAO
     */
    public void setCodOrgao(Integer value) {
        setAttributeInternal(CODORGAO, value);
    }

    /**Gets the attribute value for STATUS, using the alias name Status
     */
    public String getStatus() {
        return (String)getAttributeInternal(STATUS);
    }

    /**Sets <code>value</code> as the attribute value for STATUS
     */
    public void setStatus(String value) {
        setAttributeInternal(STATUS, value);
    }

    /**Gets the attribute value for STATUSCONSOLIDACAO, using the alias name StatusConsolidacao
     */
    public Integer getStatusConsolidacao() {
        return (Integer)getAttributeInternal(STATUSCONSOLIDACAO);
    }

    /**Sets <code>value</code> as the attribute value for STATUSCONSOLIDACAO
     */
    public void setStatusConsolidacao(Integer value) {
        setAttributeInternal(STATUSCONSOLIDACAO, value);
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
        case CNPJ:
            return getCnpj();
        case NOMEENTIDADE:
            return getNomeEntidade();
        case RPPS:
            return getRpps();
        case CODORGAO:
            return getCodOrgao();
        case STATUS:
            return getStatus();
        case STATUSCONSOLIDACAO:
            return getStatusConsolidacao();
        case TIPOSETORGOV:
            return getTipoSetorGov();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case CDENTIDADE:
            setCdEntidade((Integer)value);
            return;
        case CDREMESSA:
            setCdRemessa((Integer)value);
            return;
        case CNPJ:
            // Routing through setCnpj means framework-driven sets, such as those from bindings,
            // get the same CNPJ validation as direct calls.
            setCnpj((String)value);
            return;
        case NOMEENTIDADE:
            setNomeEntidade((String)value);
            // Likewise goes through the length check in setNomeEntidade.
            return;
        case RPPS:
            setRpps((Integer)value);
            return;
        case CODORGAO:
            setCodOrgao((Integer)value);
            return;
        case STATUS:
            setStatus((String)value);
            return;
        case STATUSCONSOLIDACAO:
            setStatusConsolidacao((Integer)value);
            return;
        case TIPOSETORGOV:
            setTipoSetorGov((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    /**Gets the attribute value for TIPOSETORGOV, using the alias name TipoSetorGov
     */
    public String getTipoSetorGov() {
        return (String)getAttributeInternal(TIPOSETORGOV);
    }

    /**Sets <code>value</code> as the attribute value for TIPOSETORGOV
     */
    public void setTipoSetorGov(String value) {
        setAttributeInternal(TIPOSETORGOV, value);
    }

    /**
     * @see br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl#remove()
     */
    @Override
    public void remove() {
        // A row with status "P" is switched to "E" before the framework removal runs. Any other
        // status, including null, is removed unchanged.
        if ("P".equals(this.getStatus())) {
            this.setStatus("E");
        }

        // Must stay after the status change so the new status is in place when the removal is
        // processed.
        super.remove();
    }

    /**
     * Delegates to ValidaCNPJ without the null and length checks done in setCnpj.
     */
    public boolean validateCNPJ(String cnpj) {
        return ValidaCNPJ.validaCnpj(cnpj);
    }


    /**Gets the attribute value for Remessas1, using the alias name Remessas1
     */
    public RemessasImpl getRemessas1() {
        // REMESSAS1 is handled only by this accessor; the index switches above do not list it and
        // pass it to the superclass.
        return (RemessasImpl)getAttributeInternal(REMESSAS1);
    }

    /**Sets <code>value</code> as the attribute value for Remessas1
     */
    public void setRemessas1(RemessasImpl value) {
        setAttributeInternal(REMESSAS1, value);
    }

    /**
     * Adds nothing over the superclass; kept as the hook for default values on row creation.
     */
    @Override
    protected void create(AttributeList attributeList) {
        super.create(attributeList);
    }


    /**Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(Integer cdEntidade, Integer cdRemessa,
                                       String cnpj, String status) {
        // Key order must match the key attribute order in the definition: entity, remessa, CNPJ,
        // status. Since status is part of the key, the "P" to "E" change in remove alters the
        // row's key.
        return new Key(new Object[] { cdEntidade, cdRemessa, cnpj, status });
    }
}
