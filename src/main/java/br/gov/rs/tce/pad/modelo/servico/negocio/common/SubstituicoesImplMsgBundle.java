/*
 * Holds the texts for two date rules, which state that the start date must precede the end date,
 * plus one message under code 2001; getContents merges them with the parent bundle's entries.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class SubstituicoesImplMsgBundle extends JboResourceBundle {
	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}

	static final Object[][] sMessageStrings = { 
		{ "DtInicio_Rule_0", "A data de Início deve ser menor que a data de Término." }, 
		{ "2001", "Data já cadastrada!" },
		{ "DtFim_Rule_0", "A data de Término deve ser maior que a data de Início." } 
	};
}
