/*
 * Same routing as UC098, applied to UC098A: send type "I" goes to UC088 and anything else goes to
 * UC035A.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC098A extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		Remessa remessa = getRemessa(binding);
		
		String tipoEnvioRemessa = remessa.getTipoEnvioRemessa();
		
		// Unlike UC098, equals is called on the value itself, so a null send type throws
		// NullPointerException.
		if(tipoEnvioRemessa.equals("I")){
			retorno = "UC088";
		}else{
			retorno = "UC035A";
		}
		
		return retorno;
	}
}
