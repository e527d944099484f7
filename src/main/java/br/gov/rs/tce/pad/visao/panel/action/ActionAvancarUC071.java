/*
 * Calls validaUC071Msg02 on the accounts module. When it returns false, a warning says the
 * education revenue base computed from the accounts differs from the one computed from linked
 * resources. The warning is advisory, and the method returns true in every case.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC071 extends PadAbstractAction {
	
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		
	    if (contasMod.validaUC071Msg02() != true)
	    	exibeMensagemAviso("<html>AVISO: Valor Total da Base Constitucional da Receita da Educação <BR>" +
	    			"calculada pelas contas diferente do Valor Total da <BR>" +
	    			"Base Constitucional da Receita da Educação calculada pelos recursos vinculados.</html>", (Component)tela);

		return true;
	}
}
