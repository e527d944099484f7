/*
 * Fixed route from UC103 to UC035A. Neither the current screen code nor the binding context
 * affects the result, and no remessa is loaded.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC103 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		
		retorno = "UC035A";
		
		return retorno;
	}

}
