/*
 * Picks the next screen mainly by sector type, then by operation type and month.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.MesList;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC040 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessa(binding);
		// Sector P: type 6 gives UC216; otherwise an even month per MesList.ehMesPar gives UC041
		// and any other month UC208.
		if (remessa.getTipoSetor().equals("P")) {
			if (remessa.getTipoOperacao() == 6) {
				retorno = "UC216";
			} else {
				if (MesList.ehMesPar(remessa.getMes())) {
					retorno = "UC041";
				} else {
					retorno = "UC208";
				}
			}
		} else if (remessa.getTipoSetor().equals("O")
				|| remessa.getTipoSetor().equals("T")
				|| remessa.getTipoSetor().equals("E")) {
			// Sectors O, T and E go to UC042, and A or F to UC042B, without looking at the
			// operation type.
			retorno = "UC042";
		} else if (remessa.getTipoSetor().equals("A")
				|| remessa.getTipoSetor()
						.equals("F")) {
			retorno = "UC042B";
		} else if (remessa.getTipoOperacao() == 6) {
			// Only sectors unmatched above reach this test, so for example sector C with type 6
			// gets UC216.
			retorno = "UC216";
		} else {
			// For the remaining operation types, sector C goes to UC208 and any other sector to
			// UC043.
			if (remessa.getTipoSetor().equals("C")) {
				retorno = "UC208";
			} else {
				retorno = "UC043";
			}
		}
		return retorno;
	}

}
