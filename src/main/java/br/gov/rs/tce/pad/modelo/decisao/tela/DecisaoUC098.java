/*
 * Routes from UC098 by the remessa's send type: "I" leads to UC088 and any other value leads to
 * UC035A.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC098 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
		
		String tipoEnvioRemessa = remessa.getTipoEnvioRemessa();
		
		// Comparing from the literal side means a null send type falls through to UC035A rather
		// than throwing.
		if("I".equals(tipoEnvioRemessa)){
			retorno = "UC088";
		}else{
			retorno = "UC035A";
		}
		
		return retorno;
	}
}
