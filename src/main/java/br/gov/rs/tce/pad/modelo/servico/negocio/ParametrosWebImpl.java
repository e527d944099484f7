package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for ParametrosWeb rows, with a String key CODIGO at index 0 and DESCRICAO at index 1.
 */
public class ParametrosWebImpl extends TCEEntityImpl {
    public static final int CODIGO = 0;
    public static final int DESCRICAO = 1;
    private static EntityDefImpl mDefinitionObject;

    /**This is the default constructor (do not remove).
     */
    public ParametrosWebImpl() {
    }

    /**Gets Definition object for this entity.*/
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Lazy, synchronized lookup of the definition. It happens only on the first call, and the
        // result is cached in mDefinitionObject.
        if (mDefinitionObject == null) {
            mDefinitionObject = EntityDefImpl.findDefObject("br.gov.rs.tce.pad.modelo.servico.negocio.ParametrosWeb");
        }
        return mDefinitionObject;
    }

    /**Gets the attribute value for CODIGO, using the alias name Codigo.
     @return the value of CODIGO
     */
    public String getCodigo() {
        return (String)getAttributeInternal(CODIGO);
    }

    /**Sets <code>value</code> as attribute value for CODIGO, using the alias name Codigo.
     @param value value to set the CODIGO
     */
    public void setCodigo(String value) {
        setAttributeInternal(CODIGO, value);
    }

    /**Gets the attribute value for DESCRICAO, using the alias name Descricao.
     @return the value of DESCRICAO
     */
    public String getDescricao() {
        return (String)getAttributeInternal(DESCRICAO);
    }

    /**Sets <code>value</code> as attribute value for DESCRICAO, using the alias name Descricao.
     @param value value to set the DESCRICAO
     */
    public void setDescricao(String value) {
        setAttributeInternal(DESCRICAO, value);
    }

    /**@param index index of the attribute
       @param attrDef attribute definition
       @return the attribute value
       @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads by index. Only the two own attributes are handled here, and any other index is
        // passed to the superclass.
        switch (index) {
        case CODIGO:
            return getCodigo();
        case DESCRICAO:
            return getDescricao();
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
        // Writes by index, with both values cast to String. A non-String value fails with a
        // ClassCastException.
        switch (index) {
        case CODIGO:
            setCodigo((String)value);
            return;
        case DESCRICAO:
            setDescricao((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Add primary key for framework use.
     @param codigo key constituent

     */
    public static Key createPrimaryKey(String codigo) {
        // Single-part key made only from the codigo value.
        return new Key(new Object[] { codigo });
    }
}
