/*
 * Prepares three views of the PAD service for the screen: the entity's main remessas, the entity
 * of the first such remessa, and the indirect entities whose status is not E. The entity filter
 * depends on the CdEntidade read from the main-remessa query, so that query must run first.
 * Clearing the screen only prints a message.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC077 extends PadAbstractModeloAction {

    public ActionModeloUC077() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException { 
        System.out.println("Limpa modelo - UC077");
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        System.out.println("Prepara modelo - UC077");
        ServicoPAD ser = getServicoPADAppModule(binding);

        ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
        // Limpamos os filtros e consultas.
        voRemessa.setWhereClause(null);
        // This call replaces the null clause set just above, so only main remessas are read.
        voRemessa.setWhereClause("remessa_principal = 'S'");
        voRemessa.setWhereClauseParams(null);
        voRemessa.executeQuery();
        
        // The row count is only printed; the branch below relies on first() instead.
        System.out.println("voRemessa.getRowCount(): " + voRemessa.getRowCount());
        
        // With no main remessa, first returns null and the entity view is left as it is.
        Row row = voRemessa.first();
        if (row != null) {
            System.out.println("CdEntidade: " + row.getAttribute("CdEntidade"));
            
            ViewObject voEntidade = ser.findViewObject("EntidadeDaRemessa");
            // The code is written into the clause as text, so a CdEntidade of 123 gives
            // cd_entidade = 123.
            voEntidade.setWhereClause("cd_entidade = " + row.getAttribute("CdEntidade"));
            voEntidade.setWhereClauseParams(null);
            voEntidade.executeQuery();        
        }
        
        
        ViewObject vo = ser.findViewObject("EntIndiretasDaEntidade");
        // Limpamos os filtros.
        vo.setWhereClause(null);
        vo.setWhereClause("STATUS != 'E'");
        vo.setWhereClauseParams(null);
        vo.executeQuery();
    }
}
