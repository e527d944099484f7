/*
 * Restricts the inherited justification listing to two spreadsheet types, manual model selection
 * and model addition or removal. One parameter is bound per placeholder, in the same order.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC089 extends ActionModeloPadraoJustificativas {


	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ? OR TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[]{TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL.getCodigo(),
							TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO.getCodigo()};
	}

	@Override
	protected String getJustificativasOrderByClause() {
		return "";
	}

}
