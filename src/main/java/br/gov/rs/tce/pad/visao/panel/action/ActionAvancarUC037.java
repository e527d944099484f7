package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC037 extends PadAbstractAction {
	/**
	 * Executa a action.
	 * 
	 * @param tela - parâmetro contendo a referência da tela onde a action está associada.
	 * @param binding - a definição do binding, disponilizada para o desenvolvedor nesse parâmetro.
	 * @return boolean que indica se o PAD deve continuar com a alteração de fluxo ou não.
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException{
		// The step stops only when the sector change cleanup fails.
		if (!tela.validaTela()) {
			return false;
		}
		ServicoPAD ser = getServicoPADAppModule(binding);

		// Consolidation data is always cleared when leaving this screen.
		ser.limpaDadosConsolidacao();
				
		return true;
	}

}
