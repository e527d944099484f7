/*
 * Goes to UC042C when isExibeTelaJustificativa holds for TipoJustificativa.JUSTIFICA_RPPS;
 * otherwise operation type 6 gives UC216 and the rest UC043.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC042B extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessa(binding);
		String retorno = "";
		// The justification check comes first, so a Remessa that needs it reaches UC042C even with
		// operation type 6.
		if (remessa.isExibeTelaJustificativa(TipoJustificativa.JUSTIFICA_RPPS)) {
			retorno = "UC042C";
		} else if (remessa.getTipoOperacao() == 6) {
			retorno = "UC216";
		} else {
			retorno = "UC043";
		}
		return retorno;
	}

}
