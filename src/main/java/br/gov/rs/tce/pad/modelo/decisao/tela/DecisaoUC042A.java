/*
 * Sends operation type 6 to UC039C and any other type to UC039, the same rule as DecisaoUC038.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC042A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		// The Remessa comes straight from DatacontrolHelper rather than from the inherited
		// getRemessaSemAnoBi.
		Remessa rem = DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
		if (rem.getTipoOperacao() == 6) {
			return "UC039C";
		} else {
			return "UC039";
		}
	}

}
