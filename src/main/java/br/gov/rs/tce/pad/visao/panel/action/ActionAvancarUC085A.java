/*
 * Advance action that refreshes the UC085 account values through
 * ContasModule.atualizaValoresContasUC085 and then always returns true. It catches nothing, so an
 * exception from the update goes to the caller instead of becoming false.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC085A extends PadAbstractAction {

	@Override
	public boolean executaAction( PadModelo tela, BindingContext binding ) throws PADActionException {

		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule( binding );
		contasMod.atualizaValoresContasUC085();

		return true;
	}
}
