/*
 * Same guard as UC073: asking for the screen after UC073A always fails.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC073A extends DecisaoProximaTelaAbstrata{

	/**
	 * Throws RuntimeException carrying codigoTelaAtual and the simple name DecisaoUC073A. The
	 * declared DecisaoTelaException is never thrown.
	 */
	@Override
	public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
		throw new RuntimeException("Codigo de decisao de tela inválido " +
				"[codigoTelaAtual="+codigoTelaAtual+" decisao="+this.getClass().getSimpleName()+"]");
	}
}
