/*
 * Operation type 6 goes to UC039C and all other types to UC039, using the Remessa from
 * getRemessaSemAnoBi.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC038 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessaSemAnoBi(binding);
		// Same split as DecisaoUC042A, which reads the Remessa straight from DatacontrolHelper.
		if (remessa.getTipoOperacao() == 6) {
			return "UC039C";
		} else {
			return "UC039";
		}
	}

}
