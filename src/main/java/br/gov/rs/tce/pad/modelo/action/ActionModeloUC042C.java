package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC042C extends ActionModeloPadraoJustificativas {
	/**
	 * Used by the shared justificativas action; the single '?' is filled by the one-element array
	 * below.
	 */
	@Override
	protected String getJustificativasWhereClause() {
		//retorna cláusula por tipo de planilha
		return "TIPO_PLANILHA = ?";
	}

	/**
	 * Must line up one to one with the placeholders in the clause above.
	 */
	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		//retorna o tipo de justificativa do RPPS
		return new Object[] { TipoJustificativa.JUSTIFICA_RPPS.getCodigo() };
	}
}
