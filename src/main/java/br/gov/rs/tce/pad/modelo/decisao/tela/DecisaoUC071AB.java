/*
 * Chooses between two screens after UC071AB by the month of the remessa: UC071S when
 * RemessaUtil.ehDezembro accepts the month, and UC071E for any other month.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC071AB extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		// This UC071E initial value is always replaced by one of the two branches below.
		String retorno = "UC071E";
		Remessa remessa = this.getRemessa(binding);
		
		if (RemessaUtil.ehDezembro(remessa.getMes())) {
			retorno = "UC071S";
		}else {
			retorno = "UC071E";
		}
		return retorno;
	}

}
