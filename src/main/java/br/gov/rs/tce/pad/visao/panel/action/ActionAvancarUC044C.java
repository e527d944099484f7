/*
 * Handles the final step of the substitution flow, which makes no avancaTela call. Status 1 rolls
 * back the transaction at once, and then the period, field and CPF checks and the user's
 * confirmation must pass. A confirmed status 1 cancels and returns true, status 0 returns true
 * without saving, and other statuses save first.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC044C;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC044C extends PadAbstractAction{

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("TelaUC044C");
		TelaUC044C t = (TelaUC044C) tela;
		boolean retorno = false;
		
		int status = popupTransactionDialogFeminino(binding, (Component) tela, "Substituição");

		if(status == 1){
			binding.findDataControl("ServicoPADDataControl").getApplicationModule().getTransaction().rollback();
		}
		
		   // Any failed check or declined confirmation returns false, even when a status-1
		   // rollback has already run.
		   if(t.validaTodosPeriodos() && t.validaTela() && t.validaCpfSubstituicao()){
			   boolean confirmaSubstituicoes = t.confirmaSubstituicoes();
			   if(confirmaSubstituicoes){
				   if(status == 1){
					   cancelaDadosRemessa(binding); 
					   if(confirmaSubstituicoes){
						   return true;
					   }
					   return false;
				   }else {
					   if(status != 0){
						   salvaDadosRemessa(binding);
					   }   
					   retorno = true;
				   }						
			   }
		   }
		return retorno;
	}

}
