/*
 * Filters the entity list by the current remessa's sector when the screen opens and removes that
 * filter when it closes. preparaModelo must run before the list is shown. limpaModelo restores the
 * unfiltered TodasEntidadesView for the next screen that uses it.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC039C extends PadAbstractModeloAction {
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        //apaga as orgaos e poderes
        ServicoPAD ap = getServicoPADAppModule(binding);
        String cdSetor = getRemessa(binding).getTipoSetor();
        ViewObject vo = ap.findViewObject("TodasEntidadesView");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
    }


    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        //preenche os poderes

        ServicoPAD ap = getServicoPADAppModule(binding);
        Remessa rem=getRemessaSemAnoBi(binding);
        String cdSetor = rem.getTipoSetor();
        ViewObject vo = ap.findViewObject("TodasEntidadesView");
        // Keeps entities whose sector matches the remessa plus those marked '-1', which pass for
        // any sector; for sector 'C' this yields rows with 'C' or '-1'.
        vo.setWhereClause("TIPO_SETOR_GOV = ? OR TIPO_SETOR_GOV = '-1'");
        vo.setWhereClauseParam(0, cdSetor);
        vo.executeQuery();
        // Moving to the first row means the screen opens with a current record selected.
        vo.first();
    }

}
