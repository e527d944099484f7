/*
 * Advance check for the UC085B screen: it runs ContasModule.validaUC085Msg01 on the
 * UC085Bquadro1View view. When that check fails it blocks the step with an HTML warning; otherwise
 * it lets the wizard move on.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC085B extends PadAbstractAction {

	@Override
	public boolean executaAction( PadModelo tela, BindingContext binding ) throws PADActionException {

		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule( binding );
		// The same module check serves the UC085 screen, given a different view name there.
		if ( !contasMod.validaUC085Msg01( "UC085Bquadro1View" ) ) {
			exibeMensagemAviso( "<html>" + "AVISO: " + "Valor da Receita Corrente Liquida não pode ser igual a zero!" + "</html>", ( Component ) tela );
			return false;
		}

		return true;
	}

}
