/*
 * Fixed route from UC085B to UC063A, the same target as UC085A, with no lookup of the remessa or
 * the binding data.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC085B extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";

		retorno = "UC063A";
		
		return retorno;
	}
}
