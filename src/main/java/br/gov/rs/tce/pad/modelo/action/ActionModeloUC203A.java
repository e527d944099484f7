/*
 * Selects justifications whose type is one of three credit-operation or negative-model codes,
 * ordered by planilha code then type. The three placeholders match the array entries in order.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC203A extends ActionModeloPadraoJustificativas {
    
	public ActionModeloUC203A() {
		super();
	}
	
	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ? OR TIPO_PLANILHA = ? OR TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[] { 
				  TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO.getCodigo()
				, TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO.getCodigo()
				, TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA.getCodigo()
		};
	}

	@Override
	protected String getJustificativasOrderByClause() {
		return "CD_PLANILHA, tipo_planilha";
	}
}
