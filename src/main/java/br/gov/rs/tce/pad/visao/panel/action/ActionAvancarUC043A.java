/*
 * Handles the advance step for the chamber administrator screen, where the transaction dialog
 * status decides whether pending data is saved or cancelled before the screen may advance. Any
 * status other than 1, including 0, requires validaTela before saving. Status 1 cancels and then
 * requires at least one administrator of type "A" for entity "C".
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC043A;

import java.awt.Component;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionAvancarUC043A extends PadAbstractAction {

	private static final String TIPO_RESPONSAVEL = "A";
	private static final String TIPO_ENTIDADE = "C";
	
	private static final String RESPONSAVEIS_IMPL  = "br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisView";

	private boolean resValidaMandato = true;

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("TelaUC043A");

		TelaUC043A t = (TelaUC043A) tela;
		boolean retorno = true;

		int status = popupTransactionDialog(binding, (Component) tela, "Administrador");

		if (t.isCamposPreenchidos()) {
			if (status != 1) {

				if (!t.validaTela()) {
					return false;
				}

				// Status 0 also reaches this save once the screen validates.
				salvaDadosRemessa(binding);

			} else {
				cancelaDadosRemessa(binding);
				// On the save path retorno stays true, so only this count can make it false before
				// avancaTela.
				retorno = validaQtdeAdministradores(t, binding);
			}

			if (retorno && t.avancaTela()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * The query filters on the two fixed constants, so it counts only type "A" rows for entity
	 * "C", whatever the remittance holds.
	 */
	private boolean validaQtdeAdministradores(TelaUC043A tela,
			BindingContext binding) {

		ServicoPADImpl ser = (ServicoPADImpl) getServicoPADAppModule(binding);
		ViewObject vo = null;

		try {

			// The new view object's count of chamber administrators decides the check. It is
			// removed in finally even on the early return.
			vo = ser.createViewObject("ValidaMandatoResponsaveisView", ser.getResponsaveis().getDefFullName());
			vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");
			vo.setWhereClauseParam(0, TIPO_RESPONSAVEL);
			vo.setWhereClauseParam(1, TIPO_ENTIDADE);
			vo.executeQuery();

			// An empty view object blocks advancing with a warning.
			if ((vo != null) && (vo.getRowCount() <= 0)) {
				exibeMensagemAviso(
						"É obrigatório o cadastro de pelo menos UM Administrador!",
						tela);
				return false;
			}

			return true;
		} finally {

			if (vo != null)
				vo.remove();
		}

	}

}
