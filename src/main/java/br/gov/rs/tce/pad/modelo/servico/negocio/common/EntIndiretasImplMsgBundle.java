/*
 * Provides labels for three attributes and two validation messages, one keyed by rule name and one
 * by the numeric code 2001; getContents merges them with the parent bundle's entries.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class EntIndiretasImplMsgBundle extends JboResourceBundle {
	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}

	static final Object[][] sMessageStrings = { 
		{ "NomeEntidade_LABEL", "Nome entidade" }, 
		{ "Cnpj_LABEL", "CNPJ" },
		{ "2001", "Já existe uma entidade indireta com este CNPJ." }, 
		{ "StatusConsolidacao_LABEL", "Consolidado" }, 
		{ "Cnpj_Rule_0", "CNPJ inválido." } 
	};
}
