/*
 * Handles the advance step for the substitution screen. A dialog status of 1 rolls back the
 * application module's transaction at once, and then the screen's period, field and CPF checks and
 * the user's confirmation gate the rest. Once confirmed, status 0 neither saves nor cancels,
 * status 1 also calls cancelaDadosRemessa, any other status saves, and avancaTela then decides the
 * result.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC044B;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC044B extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("TelaUC044B");
		TelaUC044B t = (TelaUC044B) tela;
		boolean retorno = false;
		int status = popupTransactionDialogFeminino(binding, (Component) tela, "Substituição");
		
		if(status == 1){
			// This rollback happens before the validations below and regardless of their outcome.
			binding.findDataControl("ServicoPADDataControl").getApplicationModule().getTransaction().rollback();
		}
		
		if (t.validaTodosPeriodos() && t.validaTela() && t.validaCpfSubstituicao()) {
			boolean confirmaSubstituicoes = t.confirmaSubstituicoes(); 
			if(confirmaSubstituicoes){
				if (status != 1) {

					if (status != 0) {
						salvaDadosRemessa(binding);
					}
				} else {
					cancelaDadosRemessa(binding);
					if(!confirmaSubstituicoes){
						return false;
					}
				}
				if (t.avancaTela()) {
					retorno = true;
				}
			}
		}
		
		return retorno;
	}

}
