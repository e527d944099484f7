/*
 * Gives two numeric attributes the default number formatter and a pattern with thousands grouping
 * and two decimals, so 1234.5 shows as 1,234.50 with English symbols; getContents merges these
 * entries with the parent bundle's entries.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class ContasRemessaContrapartidaImplMsgBundle extends JboResourceBundle {
	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}

	static final Object[][] sMessageStrings = { 
		{ "VlrAjuste_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" }, 
		{ "VlrContabil_FMT_FORMATTER", "oracle.jbo.format.DefaultNumberFormatter" },
		{ "VlrContabil_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
		{ "VlrAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" } 
	};
}
