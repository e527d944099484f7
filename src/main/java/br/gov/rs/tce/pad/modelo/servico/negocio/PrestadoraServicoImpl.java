package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;
import br.gov.rs.tce.pad.excecao.CampoInvalidoException;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.util.ValidaCNPJ;

import java.math.BigDecimal;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity implementation for a service provider row. Attributes are reached by the integer indexes
 * declared below, and the key is CdRemessa, CdEntidade and CdPrestadora in that order.
 */
public class PrestadoraServicoImpl extends TCEEntityImpl {

    /**
     * These index values must follow the attribute order of the PrestadoraServico entity
     * definition. The accessor switches below dispatch on them, so renumbering one without the
     * other routes a value to the wrong attribute.
     */
    public static final int CDREMESSA = 0;
    public static final int CDENTIDADE = 1;
    public static final int CDPRESTADORA = 2;
    public static final int RESPONSAVEL = 3;
    public static final int CNPJ = 4;
    public static final int TELEFONE = 5;
    public static final int EMAIL = 6;
    public static final int NOME = 7;
    /**
     * REMESSAS is the association to the owning RemessasImpl. Unlike the others it holds an
     * entity, not a column value.
     */
    public static final int REMESSAS = 8;

    /**
     * Cached entity definition, filled lazily on the first call to getDefinitionObject.
     */
    private static EntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove).
     */
    public PrestadoraServicoImpl() {
    }


    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The method is synchronized, so concurrent first calls cannot both look up and assign the
        // definition. Later calls just return the cached object.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.PrestadoraServico");
        }
        return mDefinitionObject;
    }


    /**
     * Gets the attribute value for the calculated attribute CdRemessa
     * @return the CdRemessa
     */
    public BigDecimal getCdRemessa() {
        return (BigDecimal)getAttributeInternal(CDREMESSA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CdRemessa
     * @param value value to set the CdRemessa
     */
    public void setCdRemessa(BigDecimal value) {
        setAttributeInternal(CDREMESSA, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CdEntidade
     * @return the CdEntidade
     */
    public BigDecimal getCdEntidade() {
        return (BigDecimal)getAttributeInternal(CDENTIDADE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CdEntidade
     * @param value value to set the CdEntidade
     */
    public void setCdEntidade(BigDecimal value) {
        setAttributeInternal(CDENTIDADE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute CdPrestadora
     * @return the CdPrestadora
     */
    public BigDecimal getCdPrestadora() {
        return (BigDecimal)getAttributeInternal(CDPRESTADORA);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute CdPrestadora
     * @param value value to set the CdPrestadora
     */
    public void setCdPrestadora(BigDecimal value) {
        setAttributeInternal(CDPRESTADORA, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Responsavel
     * @return the Responsavel
     */
    public String getResponsavel() {
        return (String)getAttributeInternal(RESPONSAVEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Responsavel
     * @param value value to set the Responsavel
     */
    public void setResponsavel(String value) {
        setAttributeInternal(RESPONSAVEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Cnpj
     * @return the Cnpj
     */
    public String getCnpj() {
        return (String)getAttributeInternal(CNPJ);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Cnpj
     * @param value value to set the Cnpj
     */
    public void setCnpj(String value) {
        // The exception is caught so a format failure can be turned into a field message. A
        // non-blank value that fails becomes a CampoInvalidoException.
        try{
            setAttributeInternal(CNPJ, value);}
        catch (FormatoInvalidoException fe){
            // For null or an empty string the format exception is dropped. No error reaches the
            // caller and the stored CNPJ keeps its previous value.
            if (value != null && !value.equals(""))
                throw new CampoInvalidoException("CNPJ inválido.");
        }
    }

    /**
     * Gets the attribute value for the calculated attribute Telefone
     * @return the Telefone
     */
    public String getTelefone() {
        return (String)getAttributeInternal(TELEFONE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Telefone
     * @param value value to set the Telefone
     */
    public void setTelefone(String value) {
        setAttributeInternal(TELEFONE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Email
     * @return the Email
     */
    public String getEmail() {
        return (String)getAttributeInternal(EMAIL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Email
     * @param value value to set the Email
     */
    public void setEmail(String value) {
        setAttributeInternal(EMAIL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Nome
     * @return the Nome
     */
    public String getNome() {
        return (String)getAttributeInternal(NOME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Nome
     * @param value value to set the Nome
     */
    public void setNome(String value) {
        setAttributeInternal(NOME, value);
    }

    /**
     * Validação do CNPJ
     * @param cnpj Valor do CNPJ
     * @return boolean
     */
    public boolean validateCNPJ(String cnpj) {
        // Delegates to ValidaCNPJ, so the accepted formats and check digits are whatever that
        // utility enforces.
        return ValidaCNPJ.validaCnpj(cnpj);
    }

    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Reads are routed through the typed getters, so any logic added to a getter also applies
        // to framework access. Unknown indexes go to the superclass.
        switch (index) {
            case CDREMESSA:
                return getCdRemessa();
            case CDENTIDADE:
                return getCdEntidade();
            case CDPRESTADORA:
                return getCdPrestadora();
            case RESPONSAVEL:
                return getResponsavel();
            case CNPJ:
                return getCnpj();
            case TELEFONE:
                return getTelefone();
            case EMAIL:
                return getEmail();
            case NOME:
                return getNome();
            case REMESSAS:
                return getRemessas();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                      AttributeDefImpl attrDef) throws Exception {
        // Writes are routed through the typed setters, so the CNPJ handling in setCnpj applies to
        // framework writes too. A value of the wrong type fails on the cast with
        // ClassCastException.
        switch (index) {
            case CDREMESSA:
                setCdRemessa((BigDecimal)value);
                return;
            case CDENTIDADE:
                setCdEntidade((BigDecimal)value);
                return;
            case CDPRESTADORA:
                setCdPrestadora((BigDecimal)value);
                return;
            case RESPONSAVEL:
                setResponsavel((String)value);
                return;
            case CNPJ:
                setCnpj((String)value);
                return;
            case TELEFONE:
                setTelefone((String)value);
                return;
            case EMAIL:
                setEmail((String)value);
                return;
            case NOME:
                setNome((String)value);
                return;
            // REMESSAS has no case here, so writes to the association are handled by the
            // superclass.
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

    /**
     * Gets the associated <code>RemessasImpl</code> object
     */
    public RemessasImpl getRemessas() {
        return (RemessasImpl)getAttributeInternal(REMESSAS);
    }

    /**
     * Sets <code>value</code> as the associated entity
     * <code>RemessasImpl</code>.
     */
    public void setRemessas(RemessasImpl value) {
        setAttributeInternal(REMESSAS, value);
    }

    /**
     * Creates a primary key from the given key attribute values.
     */
    public static Key createPrimaryKey(BigDecimal cdRemessa, BigDecimal cdEntidade,
                                       BigDecimal cdPrestadora) {
        // The value order must match the entity's key attribute order: remessa, entidade,
        // prestadora. For example (1, 2, 3) identifies prestadora 3 of entidade 2 in remessa 1.
        return new Key(new Object[] { cdRemessa, cdEntidade, cdPrestadora });
    }


}
