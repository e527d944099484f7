/*
 * Filters the shared TodasEntidadesView by the remessa's tipoSetor for the UC039 screen, and lifts
 * the filter again when leaving it.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Ação de configuração do modelo da UC039; filtra as entidades pelo tipo de setor da remessa
 */
public class ActionModeloUC039 extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
		ServicoPAD ap = getServicoPADAppModule(binding);
		getRemessa(binding).getTipoSetor();
		ViewObject vo = ap.findViewObject("TodasEntidadesView");
		// Clearing both the clause and its parameters, then re-executing, brings back all
		// entities.
		vo.setWhereClause(null);
		vo.setWhereClauseParams(null);
		vo.executeQuery();
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
		ServicoPAD ap = getServicoPADAppModule(binding);
		Remessa rem = getRemessaSemAnoBi(binding);
		String cdSetor = rem.getTipoSetor();
		ViewObject vo = ap.findViewObject("TodasEntidadesView");

		// Keeps entities of the remessa's sector plus those marked '-1'; for sector "P", rows with
		// TIPO_SETOR_GOV 'P' or '-1' are shown.
		vo.setWhereClause("TIPO_SETOR_GOV = ? OR TIPO_SETOR_GOV = '-1'");
		vo.setWhereClauseParam(0, cdSetor);
		vo.executeQuery();
		// The current row is moved to the first matching entity.
		vo.first();
	}
}
