/*
 * Handles the advance step for the indirect administration justification screen. It saves the
 * remittance and allows advancing only when the service reports that every justification of type
 * JUSTIFICA_ADM_INDIRETA is filled; otherwise it shows a warning and stays on the screen.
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

public class ActionAvancarUC045A extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding)
			throws PADActionException {

		// No transaction dialog is shown here; saving follows directly once the justification
		// check passes.
		if (validaJustificativa(binding, (Component) tela)) {
			salvaDadosRemessa(binding);
			return true;
		}

		return false;
	}

	private boolean validaJustificativa(BindingContext binding, Component parent) {

		ServicoPAD servicoPAD = DatacontrolHelper
				.getServicoPADAppModule(binding);

		if (!servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_ADM_INDIRETA)) {
			exibeMensagemAviso(
					"É preciso preencher os campos obrigatórios antes de prosseguir.",
					parent);
			return false;
		}

		return true;
	}
}
