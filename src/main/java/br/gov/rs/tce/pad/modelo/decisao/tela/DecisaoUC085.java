/*
 * Routes from UC085 by the remessa month: December leads to UC063A and any other month to UC068A.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC085 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
		
		// The month test decides the result on its own; sector and delivery type play no part
		// here.
		if(RemessaUtil.ehDezembro(remessa.getMes())){
			retorno = "UC063A";
		}else{
			retorno = "UC068A";
		}
		
		return retorno;
	}
}
