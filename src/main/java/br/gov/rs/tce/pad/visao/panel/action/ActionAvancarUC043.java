/*
 * Handles the advance step of an administrator screen. It derives a power label from the
 * remittance's sector type, asks through the transaction dialog what to do with pending changes,
 * and then saves or cancels them before letting the screen advance with that label. Status 1
 * cancels the pending data and then requires at least one row in the shared "Responsaveis" view
 * object. Status 0 neither saves nor cancels, and any other status saves only after validaTela
 * passes. The private mandate check builds a temporary view object over the same definition,
 * filtered by responsible type and entity type, and removes it afterwards.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC043;

import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Date;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC043 extends PadAbstractAction {

	private static final String TIPO_RESPONSAVEL = "A";
	/**
	 * Starts as "P" and is switched to "C" by executaAction when the sector type is "C". Nothing
	 * sets it back, so the instance keeps "C" for later calls and for the mandate query filter.
	 */
	private String TIPO_ENTIDADE = "P";

	private boolean resValidaMandato = true;

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

		String poder = null;

		Remessa remessa = getRemessaDataControl(binding);
		String tipoSetor = remessa.getTipoSetor();

		if (tipoSetor.equals("C")) {
			TIPO_ENTIDADE = "C";
		}

		if (remessa != null) {
			// Sector "C" maps to LEGISLATIVO, "P" to EXECUTIVO and any other value to AUTARQUIA;
			// the label is later passed to avancaTela.
			if (remessa.getTipoSetor().equals("C")) {
				poder = "LEGISLATIVO";
			} else if (remessa.getTipoSetor().equals("P")) {
				poder = "EXECUTIVO";
			} else {
				poder = "AUTARQUIA";
			}
		}

		TelaUC043 t = (TelaUC043) tela;
		int status = popupTransactionDialog(binding, (Component) tela, "Administrador");
		boolean retorno = true;

		if (t.isCamposPreenchidos()) {
			if (status != 1) {

				retorno = status != 0 && t.validaTela();

				if (retorno) {
					salvaDadosRemessa(binding);
				} else {
					if (status == 0) {

						// Status 0 skips saving and instead requires both the mandate-date check
						// and the mandate check on the screen; failing either ends the action with
						// false.
						if (t.validaDatasMandato() && t.validaMandato()) {
							retorno = true;
						} else {
							return false;
						}
					}
				}
			} else {
				// After cancelling, only the count of administrators left in the view object
				// decides whether the step may continue.
				cancelaDadosRemessa(binding);
				retorno = validaQtdeAdministradores(t, binding);
			}
			if (retorno && t.avancaTela(poder)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false with a warning only when the view object exists and has no rows; a missing
	 * view object passes the check.
	 */
	private boolean validaQtdeAdministradores(TelaUC043 tela, BindingContext binding) {
		ServicoPAD ser = getServicoPADAppModule(binding);
		ViewObject vo = ser.findViewObject("Responsaveis");
		if ((vo != null) && (vo.getRowCount() <= 0)) {
			exibeMensagemAviso("É obrigatório o cadastro de pelo menos UM Administrador!", tela);
			return false;
		}
		return true;
	}

	@SuppressWarnings("unused")
	private boolean validaMandatoAdministrador(TelaUC043 tela, BindingContext binding) {
		ServicoPADImpl ser = (ServicoPADImpl) getServicoPADAppModule(binding);
		getRemessaDataControl(binding);
		ViewObject vo = null;
		try {
			vo = ser.createViewObject("ValidaResponsaveisView", ser.getResponsaveis().getDefFullName());

			Row r = null;
			Date dtInicio = null;
			Date dtFim = null;
			String cpf = null;
			String tipoResponsavel = null;
			String tipoEntidade = null;

			vo.getWhereClause();
			vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");

			vo.setWhereClauseParam(0, TIPO_RESPONSAVEL);
			vo.setWhereClauseParam(1, TIPO_ENTIDADE);

			vo.executeQuery();
			vo.first();
			vo.previous();

			while ((r = vo.next()) != null) {
				dtInicio = (Date) r.getAttribute("DtInicio");
				dtFim = (Date) r.getAttribute("DtTermino");
				// Cpf is read as a BigDecimal and turned into its string form for the service
				// call.
				cpf = ((BigDecimal) r.getAttribute("Cpf")).toString();
				tipoResponsavel = (String) r.getAttribute("TpResponsavel");
				tipoEntidade = (String) r.getAttribute("IdPrefeituraCamara");
				if (ser.validaMandatoResponsavel(tipoResponsavel, tipoEntidade, dtInicio, dtFim, cpf)) {
					exibeMensagemAviso(
							"<html>Não deve haver sobreposição de datas de mandatos de Administradores de um mesmo Poder<br> "
									+ "nem sobreposição de datas de diferentes mandatos para um mesmo Administrador. <br></html>",
							tela);
					return false;
				}
			}
		} finally {
			// Removing the temporary view object in finally covers both the early false return and
			// normal completion.
			if (vo != null)
				vo.remove();
		}
		return true;

	}
}
