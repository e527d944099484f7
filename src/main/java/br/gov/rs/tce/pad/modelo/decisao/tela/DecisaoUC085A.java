/*
 * Always routes from UC085A to UC063A. The remessa is loaded through getRemessa, but the choice
 * depends on none of its fields.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC085A extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String  retorno = "";
		
		getRemessa(binding);
		
		retorno = "UC063A";
		
		return retorno;
	}
}
