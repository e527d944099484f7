/*
 * Advances from the questions screen once it validates, storing each collected answer against the
 * current remessa through the service module. Answers are written only when the remessa has both
 * an entity code and a remessa code; either way, a valid screen returns true.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaPerguntas;

import java.util.Map;

import oracle.adf.model.BindingContext;

public class ActionAvancarPerguntas extends PadAbstractAction{

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		boolean retorno = false;
		if(tela.validaTela()){
			ServicoPAD ser = getServicoPADAppModule(binding);
			Remessa remessa = getRemessaDataControl(binding);
			TelaPerguntas t = (TelaPerguntas) tela;
			
			if(remessa.getCdEntidade() != null && remessa.getCdRemessa() != null){
				Map<String, String> resp = t.getRespostasPerguntas();
			    for(Map.Entry<String, String> re : resp.entrySet()){
			    	// Each map entry becomes one call, with the key and value passed in that order
			    	// and the fourth argument passed as null.
			    	ser.insereRespostaRemessa(remessa, re.getKey(), re.getValue(), null);
			    }
			}
			retorno = true;
		}
	    return retorno;
	}
}
