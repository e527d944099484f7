/*
 * Holds formatting entries for six monetary attributes. Each attribute appears once under its
 * _FMT_FORMATTER key, naming the default number formatter class, and once under its _FMT_FORMAT
 * key, with a two-decimal, thousands-grouped pattern, so -1234567.8 renders as -1,234,567.80.
 * getContents merges all of them with the parent bundle's entries.
 */
package br.gov.rs.tce.pad.modelo.servico.negocio.common;

import oracle.jbo.common.JboResourceBundle;

public class ContasRemessaImplMsgBundle extends JboResourceBundle {
	static final Object[][] sMessageStrings = {
			{ "VlrAjuste_FMT_FORMATTER",
					"oracle.jbo.format.DefaultNumberFormatter" },
			{ "VlrPago_FMT_FORMATTER",
					"oracle.jbo.format.DefaultNumberFormatter" },
			{ "VlrAjusteAnt_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
			{ "VlrContabilAnt_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
			{ "VlrContabil_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
			{ "VlrAjusteAnt_FMT_FORMATTER",
					"oracle.jbo.format.DefaultNumberFormatter" },
			{ "VlrAjuste_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
			{ "VlrContabilAnt_FMT_FORMATTER",
					"oracle.jbo.format.DefaultNumberFormatter" },
			{ "VlrEmpenhado_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" },
			{ "VlrEmpenhado_FMT_FORMATTER",
					"oracle.jbo.format.DefaultNumberFormatter" },
			{ "VlrContabil_FMT_FORMATTER",
					"oracle.jbo.format.DefaultNumberFormatter" },
			{ "VlrPago_FMT_FORMAT", "###,###,##0.00;-###,###,##0.00" } };

	@Override
	public Object[][] getContents() {
		return super.getMergedArray(sMessageStrings, super.getContents());
	}
}
