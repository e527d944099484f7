/*
 * Sends operation type 6 to UC216 and every other type to UC043, reading the Remessa from
 * DatacontrolHelper.getRemessaSemAnoBiDataControl instead of the inherited helpers.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC042 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = DatacontrolHelper
				.getRemessaSemAnoBiDataControl(binding);
		String retorno = "";
		// Same split as DecisaoUC042C and the fallback of DecisaoUC042B.
		if (remessa.getTipoOperacao() == 6) {
			retorno = "UC216";
		} else {
			retorno = "UC043";
		}
		return retorno;
	}

}
