/*
 * Decision for UC073 that has no valid next screen, so any call to it fails.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC073 extends DecisaoProximaTelaAbstrata {

	/**
	 * Always throws an unchecked RuntimeException, never the declared DecisaoTelaException. The
	 * message carries the current screen code and this class's simple name, and callers that catch
	 * only DecisaoTelaException will not intercept it.
	 */
	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {

		throw new RuntimeException("Codigo de decisao de tela inválido " +
				"[codigoTelaAtual="+codigoTelaAtual+" decisao="+this.getClass().getSimpleName()+"]");
	}

}
