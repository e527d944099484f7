/*
 * Restricts the inherited justification listing to one spreadsheet type, the account-selection
 * code, with one placeholder bound to that single parameter.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC080 extends ActionModeloPadraoJustificativas {

	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[]{TipoJustificativa.JUSTIFICA_SELECAO_CONTAS.getCodigo()};
	}
}
