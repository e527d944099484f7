/*
 * Supplies ActionModeloPadraoJustificativas with a filter matching any of four justification
 * codes. The four placeholders in the clause pair in order with the four codes in the parameter
 * array, so the two must change together.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC105 extends ActionModeloPadraoJustificativas {
    
	public ActionModeloUC105() {
		super();
	}

	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ? OR TIPO_PLANILHA = ? OR TIPO_PLANILHA = ? OR TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[]{
				 TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO.getCodigo()
				, TipoJustificativa.JUSTIFICA_QUADRO_SAUDE.getCodigo()
				, TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M.getCodigo()
				, TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP.getCodigo()				
		};
	}

}
