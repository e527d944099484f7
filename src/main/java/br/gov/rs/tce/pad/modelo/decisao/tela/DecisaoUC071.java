/*
 * Sends the flow on from UC071 by the month of the remessa given by getRemessa. December, as
 * RemessaUtil.ehDezembro judges it, leads to UC071M, and every other month leads to UC071A.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC071 extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {

		String retorno = "";
		Remessa remessa = this.getRemessa(binding);
		
		if (RemessaUtil.ehDezembro(remessa.getMes())) {
			retorno = "UC071M";
		} else {
			retorno = "UC071A";
		}
		return retorno;
	}
}
