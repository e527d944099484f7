/*
 * Always continues from UC071H to UC071AB; neither the current screen code nor the remessa
 * returned by getRemessa changes the result.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC071H extends DecisaoProximaTelaAbstrata{

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		
		String retorno = "UC071AB";
		this.getRemessa(binding);
		
		return retorno;
	}

}
