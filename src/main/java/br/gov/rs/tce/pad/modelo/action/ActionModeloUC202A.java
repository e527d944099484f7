/*
 * Filters justifications to a single type code and orders them by planilha code and then by type.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC202A extends ActionModeloPadraoJustificativas {
    
	public ActionModeloUC202A() {
		super();
	}
	
	@Override
	protected String getJustificativasWhereClause() {
		// This single placeholder matches the one-element array returned below.
		return "TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[] { TipoJustificativa.JUSTIFICA_RESPOSTA_SIM.getCodigo() };
	}

	@Override
	protected String getJustificativasOrderByClause() {
		return "CD_PLANILHA, TIPO_PLANILHA";
	}
}
