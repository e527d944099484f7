/*
 * Goes to UC044C when isExibeSubstitutosLegislativo is true and to UC045 otherwise; the sector
 * type is not consulted.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC044A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessa(binding);
		String retorno = "";
		// Unlike DecisaoUC044, there is no sector fallback here: a false flag always means UC045.
		if (remessa.isExibeSubstitutosLegislativo()) {
			retorno = "UC044C";
		} else {
			retorno = "UC045";
		}
		return retorno;
	}

}
