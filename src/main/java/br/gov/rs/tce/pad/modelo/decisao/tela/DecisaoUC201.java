/*
 * Deprecated decision that always routes from UC201 to UC208, ignoring the current screen code and
 * the binding context.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

@Deprecated
public class DecisaoUC201 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		String retorno = "";
		
		retorno = "UC208";
		
		return retorno;
	}

}
