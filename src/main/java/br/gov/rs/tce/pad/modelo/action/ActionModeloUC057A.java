/*
 * The inherited justification handling is narrowed to three council-member pay justification types
 * through a three-placeholder where clause.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

/**
 * UC057A - Justificativa Remuneração Vereadores - Artigo 29 - Padrao
 */
public class ActionModeloUC057A extends ActionModeloPadraoJustificativas {

	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ? OR TIPO_PLANILHA = ? OR TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		// The count and order of these codes must match the three placeholders in the clause
		// above. A fourth type would need a fourth placeholder as well.
		return new Object[] {
				TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29
						.getCodigo(),
				TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA
						.getCodigo(),
				TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP
						.getCodigo() };
	}

}
