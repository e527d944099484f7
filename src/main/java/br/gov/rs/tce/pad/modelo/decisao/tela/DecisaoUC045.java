/*
 * Goes to UC045A when isExibeTelaJustificativa holds for TipoJustificativa.JUSTIFICA_ADM_INDIRETA
 * and to UC048 otherwise.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC045 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessa(binding);
		// UC048 is also where DecisaoUC044 and DecisaoUC044B send unlisted sector types, so both
		// paths can meet there.
		if (remessa.isExibeTelaJustificativa(TipoJustificativa.JUSTIFICA_ADM_INDIRETA)) {
			retorno = "UC045A";
		} else {
			retorno = "UC048";
		}
		return retorno;
	}

}
