/*
 * Advance check for the model justification step: after saving the remessa data, it lets the
 * wizard move on only when the service reports every justification of both model kinds complete.
 * Otherwise it warns about the mandatory fields and returns false.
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

/**
 * Rotina que justifica modelos.
 */
public class ActionAvancarUC089 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		// Saving comes before the check, so entered justifications are stored even when the step
		// is refused.
		salvaDadosRemessa(binding);
		ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

		// Both kinds must pass; the && skips the second query when the first already fails.
		if (servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO)
				&& servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL)){
			return true;
		}

		this.exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component)tela);
		return false;
	}

}
