/*
 * Decides whether UC202 needs a justification screen by reading the remessa's answers to questions
 * 40 through 47. Any "S" answer leads to UC202A; otherwise the flow goes to PosUC202.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC202 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";

		Remessa remessa = getRemessa(binding);

		ServicoPAD servico = DatacontrolHelper.getServicoPADAppModule(binding);
		boolean precisaJustificar = false;
		
		// Both bounds are inclusive, so eight questions are read. The loop does not stop at the
		// first "S", and a null answer counts as not needing justification.
		for (int i = 40; i <= 47; i++) {
			String resp = servico.getRespostaPergunta(i, remessa);
			if ("S".equals(resp)) {
				precisaJustificar = true;

			}
		}

		if (precisaJustificar) {
			retorno = "UC202A";
		} else {
			retorno = "PosUC202";
		}
		
		return retorno;
	}

}
