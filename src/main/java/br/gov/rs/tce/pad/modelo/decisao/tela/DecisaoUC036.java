/*
 * Maps the Remessa's operation type to the next screen: 1 and 6 go to UC038, 5 to UC205, anything
 * else to UC100.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC036 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessaSemAnoBi(binding);
		// For example, type 6 yields UC038 here, while type 3 passes both tests and ends at UC100.
		if (remessa.getTipoOperacao() == 1 || remessa.getTipoOperacao() == 6) {
			retorno = "UC038";
		} else if (remessa.getTipoOperacao() == 5) {
			retorno = "UC205";
		} else {
			retorno = "UC100";
		}
		return retorno;
	}

}
