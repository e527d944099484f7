/*
 * When the screen validates and the submission has entity and submission codes, stores the
 * screen's answers to questions 52 and 53 under the codes "52" and "53". Returns the validation
 * result, which is true even when missing codes mean nothing is saved.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC203B;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC203B extends PadAbstractAction {
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		if (tela.validaTela()) {
			getServicoPADAppModule(binding);
			Remessa remessa = getRemessaDataControl(binding);
			 
			TelaUC203B t = (TelaUC203B) tela;
			 
			  
			if (remessa.getCdEntidade() != null && remessa.getCdRemessa() != null) {
				// Each insert reads the submission data control again rather than using the local
				// remessa.
				getServicoPADAppModule(binding).insereRespostaRemessa(
						getRemessaDataControl(binding), Integer.toString(52),
						t.getRespostaPergunta(52),null);
				
				getServicoPADAppModule(binding).insereRespostaRemessa(
						getRemessaDataControl(binding), Integer.toString(53),
						t.getRespostaPergunta(53),null);
				
			}
			return true;
		}else{
			return false;
		}
	}
}
