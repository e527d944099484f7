/*
 * Restricts justifications to two codes and orders them by planilha code and then by type. The two
 * placeholders in the clause pair in order with the two codes in the array.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC203D extends ActionModeloPadraoJustificativas {
    
	public ActionModeloUC203D() {
		super();
	}
	
	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ? OR TIPO_PLANILHA = ? ";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[] { 
				  TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO.getCodigo()
				, TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA.getCodigo()
		};
	}

	@Override
	protected String getJustificativasOrderByClause() {
		return "CD_PLANILHA, tipo_planilha";
	}
}
