/*
 * Picks the next screen from the Remessa's sector type and month, using the consolidating-entity
 * and sector C rules of DecisaoPosUC202 without its even-month public-entity branch.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoPosUC301 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessa(binding);
		if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa
				.getTipoSetor())) {
			if (RemessaUtil.ehDezembro(remessa
					.getMes())) {
				retorno = "UC203";
			} else {
				retorno = "UC204";
			}

		} else if (remessa.getTipoSetor().equals("C")) {
			if (RemessaUtil.ehDezembro(remessa
					.getMes())) {
				retorno = "UC057";
			} else if (RemessaUtil
					.ehMesQuePodeHaverEntregaLRF(remessa
							.getMes())) {
				retorno = "PreUC058";
			} else {
				retorno = "PreUC081";
			}
		}

		// Any other sector type returns the empty string.
		return retorno;
	}

}
