/*
 * Decision for UC101 that is disabled.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC101 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		getRemessa(binding);
		
		// Always ends in IllegalStateException after the remessa is loaded. No screen code is ever
		// returned, and the declared DecisaoTelaException is not used.
		throw new IllegalStateException("Decisão UC101 desabilitada");
	}
}
