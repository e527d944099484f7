/*
 * Supplies a label, a validation message and number formatting; the Nr pattern ##### has no
 * grouping or decimals, so 42 shows as 42 and 12345 as 12345.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class RemessasImplMsgBundle extends JboResourceBundle {
	static final Object[][] sMessageStrings = {			
			{ "Nr_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
			{"CdEntidade_Rule_0","O nome do Setor de Governo precisa ser informado."},
			{ "Nr_LABEL", "Nr" }, 
			{ "Nr_FMT_FORMAT", "#####" } 
	};

	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}
}
