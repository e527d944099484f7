/*
 * Gives the justifications base action a filter on TIPO_PLANITHA bound to the
 * JUSTIFICA_ADM_INDIRETA code, selecting only that kind of justification.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC045A extends ActionModeloPadraoJustificativas {

	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[] {
				TipoJustificativa.JUSTIFICA_ADM_INDIRETA.getCodigo() };
	}
}
