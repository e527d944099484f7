/*
 * Sends sector types X, T and O to UC037A and every other sector type to UC036.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC037 extends DecisaoProximaTelaAbstrata {

	@Override
	public String escolheProximaTela(String numeroTelaAtual,
			BindingContext binding) throws DecisaoTelaException {
		String retorno = null;
		String tipoSetor = getRemessaSemAnoBi(binding).getTipoSetor();
		// The equals checks are exact and case-sensitive, so a lower-case x would go to UC036.
		if (tipoSetor.equals("X")
				|| tipoSetor.equals("T")
				|| tipoSetor.equals("O")) {
			retorno = "UC037A";
		} else {
			retorno = "UC036";
		}

		return retorno;
	}

}
