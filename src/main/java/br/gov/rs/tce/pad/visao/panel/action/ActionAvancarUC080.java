/*
 * Advance check for a wizard step: it saves the remessa data, then lets the wizard move on only
 * when the service reports every account-selection justification filled in; otherwise it warns the
 * user and returns false.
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

public class ActionAvancarUC080 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		// Saving comes before the check, so the data is stored even when the step is then refused.
		salvaDadosRemessa(binding);
		ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
		if (!servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_SELECAO_CONTAS)) {
			this.exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component)tela);
			return false;
		}
		return true;
	}

}
