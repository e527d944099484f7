/*
 * Routes from UC072 by the month of the remessa obtained through getRemessa: a December remessa
 * goes to UC072E and every other month to UC072A, and the current screen code is not consulted.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC072 extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "";
		Remessa remessa = this.getRemessa(binding);
		
		if (RemessaUtil.ehDezembro(remessa.getMes())) {
			retorno = "UC072E";
		}else {
			retorno = "UC072A";
		}
		
		return retorno;
	}

}
