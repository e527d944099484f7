/*
 * Maps the Remessa's sector type to the next screen: P to UC045, C to UC046, E, O or T to UC055,
 * anything else to UC048.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC044B extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessa(binding);
		String tipoSetor = remessa.getTipoSetor();
		String retorno = "";
		// The equals calls are exact, case-sensitive matches, so a lower-case p falls through to
		// UC048.
		if (tipoSetor.equals("P")) {
			retorno = "UC045";
		} else if (tipoSetor.equals("C")) {
			retorno = "UC046";
		} else if (tipoSetor.equals("E")) {
			retorno = "UC055";
		} else if (tipoSetor.equals("O")) {
			retorno = "UC055";
		} else if (tipoSetor.equals("T")) {
			retorno = "UC055";
		} else {
			retorno = "UC048";
		}
		return retorno;
	}

}
