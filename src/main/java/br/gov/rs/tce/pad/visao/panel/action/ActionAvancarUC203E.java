/*
 * When the screen validates, stores the screen's answer to question 59 under the code "59", but
 * only if the submission has entity and submission codes. Returns the validation result, which is
 * true even when nothing is saved.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC203E;

import oracle.adf.model.BindingContext;

/**
 * @see ActionAvancarUC203
 */
public class ActionAvancarUC203E extends PadAbstractAction {
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		if (tela.validaTela()) {
			getServicoPADAppModule(binding);
			Remessa remessa = getRemessaDataControl(binding);
			
			TelaUC203E t = (TelaUC203E) tela;
			
			if (remessa.getCdEntidade() != null && remessa.getCdRemessa() != null) {
				getServicoPADAppModule(binding).insereRespostaRemessa(
						getRemessaDataControl(binding), Integer.toString(59),
						t.getRespostaPergunta(59),null);
			}
			return true;
		}else{
			return false;
		}

	}
}
