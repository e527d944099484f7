/*
 * Always advances past its screen, printing a trace line to standard output and doing no
 * validation or saving.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC056A extends PadAbstractAction {
    @Override
    public boolean executaAction(PadModelo tela,
			BindingContext binding) throws PADActionException {        
        System.out.println("Action Avançar da TelaUC056A executada...");
        
        return true;
    }
}
