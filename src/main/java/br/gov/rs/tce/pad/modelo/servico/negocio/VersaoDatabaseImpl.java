/*
 * Maps an ADF Business Components entity that holds a single String attribute in slot 0, and that
 * attribute alone forms its primary key. The definition is found by name and cached statically on
 * first use. The typed getter and setter read and write slot 0, and the two accessor switches send
 * generic access for index 0 to them and every other index to the parent class.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio;

import br.gov.rs.tce.adf.modelo.negocio.TCEEntityImpl;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class VersaoDatabaseImpl extends TCEEntityImpl {
	public static final int VERSAO = 0;
	private static EntityDefImpl mDefinitionObject;

	public static synchronized EntityDefImpl getDefinitionObject() {
		if (mDefinitionObject == null) {
			mDefinitionObject = EntityDefImpl.findDefObject(
					"br.gov.rs.tce.pad.modelo.servico.negocio.VersaoDatabase");
		}
		return mDefinitionObject;
	}

	public String getVersao() {
		return (String) getAttributeInternal(VERSAO);
	}

	public void setVersao(String value) {
		setAttributeInternal(VERSAO, value);
	}

	protected Object getAttrInvokeAccessor(int index,
			AttributeDefImpl attrDef) throws Exception {
		switch (index) {
		case VERSAO:
			return getVersao();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case VERSAO:
			setVersao((String) value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
		}
	}

	public static Key createPrimaryKey(String versao) {
		return new Key(new Object[] { versao });
	}
}
