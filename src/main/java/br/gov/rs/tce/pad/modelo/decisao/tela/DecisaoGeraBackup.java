/*
 * Picks the next screen from the Remessa's operation type alone; the current screen number passed
 * in is ignored.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoGeraBackup extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessa(binding);
		// Type 2 goes to UC035A; every other value, including 0 or an unknown type, falls to
		// UC103A.
		if (remessa.getTipoOperacao() == 2) {
			retorno = "UC035A";
		} else {
			retorno = "UC103A";
		}
		return retorno;
	}

}
