/*
 * Holds the error texts for four attribute validation rules, each keyed by the attribute name plus
 * _Rule_0, and getContents merges them with the parent bundle's entries.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class PrestadoraServicoImplMsgBundle extends JboResourceBundle {
	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}

	static final Object[][] sMessageStrings = { 
		{ "Responsavel_Rule_0", "Responsável inválido." }, 
		{ "Email_Rule_0", "E-mail inválido." },
		{ "Cnpj_Rule_0", "CNPJ inválido." }, 
		{ "Nome_Rule_0", "Nome inválido." } 
	};
}
