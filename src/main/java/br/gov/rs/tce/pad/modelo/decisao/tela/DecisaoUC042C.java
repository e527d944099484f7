/*
 * Sends operation type 6 to UC216 and any other to UC043, the choice DecisaoUC042B makes once its
 * justification check fails.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC042C extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		// Reads the Remessa via DatacontrolHelper.getRemessaSemAnoBiDataControl, as DecisaoUC042
		// does.
		Remessa remessa = DatacontrolHelper
				.getRemessaSemAnoBiDataControl(binding);
		String retorno = "";
		if (remessa.getTipoOperacao() == 6) {
			retorno = "UC216";
		} else {
			retorno = "UC043";
		}
		return retorno;
	}

}
