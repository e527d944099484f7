/*
 * Chooses between UC058 and PreUC081 by whether MesList.ehMesPar accepts the Remessa's month.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.MesList;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoPreUC058 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		Remessa remessa = getRemessa(binding);
		// Only a month accepted by ehMesPar reaches UC058; every other value falls through to
		// PreUC081.
		if (MesList.ehMesPar(remessa.getMes())) {
			return "UC058";
		}
		return "PreUC081";
	}

}
