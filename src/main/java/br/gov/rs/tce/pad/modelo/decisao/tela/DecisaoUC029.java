/*
 * Chooses between UC073 and UC073A; only sector P with an operation type other than 6 queries the
 * ServicoPAD application module, and UC073A needs existeIndiretasConsolidacao true and
 * existemIndiretasNaoConsolidadas false.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC029 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessaSemAnoBi(binding);
		if (remessa.getTipoOperacao() != 6
				&& remessa.getTipoSetor().equals("P")) {
			// The module is fetched again for each query, and the second query runs only when the
			// first returns true.
			if (DatacontrolHelper.getServicoPADAppModule(binding)
					.existeIndiretasConsolidacao()) {
				if (DatacontrolHelper.getServicoPADAppModule(binding)
						.existemIndiretasNaoConsolidadas()) {
					retorno = "UC073";
				} else {
					retorno = "UC073A";
				}
			} else {
				retorno = "UC073";
			}
		} else {
			// Other sectors, or operation type 6, go straight to UC073.
			retorno = "UC073";
		}
		return retorno;
	}

}
