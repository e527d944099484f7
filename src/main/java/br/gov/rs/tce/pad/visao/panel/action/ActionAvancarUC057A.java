/*
 * Saves the remessa data first, then advances only when all three councillor remuneration
 * justification types report every entry justified; otherwise it shows a warning about required
 * fields and stays.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC057A extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {		
		// Saving happens before the check, so the user's entries are kept even when the screen
		// refuses to advance.
		salvaDadosRemessa(binding);
		
		ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
		
		// The three checks short-circuit, so later types are not queried once one is incomplete.
		if(servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29) 
				&& servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA) 
				&& servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP)) {
			return true;
		}
		else {
			// The screen is cast to Component to parent the warning dialog.
			exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component) tela);
			return false;
		}
	}

}
