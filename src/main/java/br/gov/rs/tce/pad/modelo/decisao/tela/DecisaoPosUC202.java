/*
 * Picks the next screen from the Remessa's sector type and month; within each sector branch
 * December is tested first and has its own target.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoPosUC202 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		Remessa remessa = getRemessa(binding);
		// Both conditions must hold; a public entity in an odd month skips this branch and is
		// tried against the checks below.
		if (RemessaUtil.ehEntidadePublica(remessa.getTipoSetor())
				&& RemessaUtil.ehMesPar(remessa.getMes())) {
			if (RemessaUtil.ehDezembro(remessa.getMes())) {
				retorno = "UC301E";
			} else {
				retorno = "UC301A";
			}
		} else if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa
				.getTipoSetor())) {
			if (RemessaUtil.ehDezembro(remessa.getMes())) {
				retorno = "UC203";
			} else {
				retorno = "UC204";
			}
		} else if (remessa.getTipoSetor().equals("C")) {
			if (RemessaUtil.ehDezembro(remessa.getMes())) {
				retorno = "UC057";
			} else if (RemessaUtil
						.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
				retorno = "PreUC058";
			} else {
				retorno = "PreUC081";
			}
		}
		// When no sector branch matches, the empty string set above is returned.
		return retorno;
	}
}
