/*
 * Same check as UC202 over a wider range: the remessa's answers to questions 40 through 51 decide
 * between UC202A and PosUC202.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC202B extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";

		Remessa remessa = getRemessa(binding);

		ServicoPAD servico = DatacontrolHelper.getServicoPADAppModule(binding);

		boolean precisaJustificar = false;
		// Twelve questions are read, inclusive at both ends. Any single "S" sends the flow to
		// UC202A, and null or other answers are ignored.
		for (int i = 40; i <= 51; i++) {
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
