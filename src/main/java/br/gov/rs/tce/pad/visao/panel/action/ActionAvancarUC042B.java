/*
 * Saves the RPPS yes/no answer on the remittance as response 26 and rebuilds its RPPS
 * justification. Existing ones are removed, then one is inserted when the answer differs from the
 * screen's default.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoRespostasList;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC042B;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionAvancarUC042B extends PadAbstractAction{

	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("TelaUC042B");
		String resposta = null;
		boolean camIntegrada = false;
		ServicoPAD servicoPAD = getServicoPADAppModule(binding);
		
		TelaUC042B t = (TelaUC042B)tela;
		
		resposta = t.getRespostaPergunta();
		Remessa remessa = getRemessaDataControl(binding);
		
		servicoPAD.insereRespostaRemessa(remessa, new Integer(26).toString(), resposta, null);
		
		ViewObject vo = servicoPAD.findViewObject("JustificativasView");
		vo.setWhereClauseParams(null);
		
		// Removing first means an answer that now matches the default leaves no earlier
		// justification behind.
		servicoPAD.removeJustificativasRemessa(remessa, TipoJustificativa.JUSTIFICA_RPPS);
		
		// For example, default NAO with answer S inserts one justification, while answer S with
		// default SIM inserts none; answers other than S or N never insert one.
		if(resposta.equals("S") && ( t.getDefaultRPPS() != TipoRespostasList.CD_SIM_NUM.intValue() ) ) 
			servicoPAD.insereJustificativasRemessa(TipoJustificativa.JUSTIFICA_RPPS, Integer.valueOf(1), remessa);
		
		if(resposta.equals("N") && ( t.getDefaultRPPS() != TipoRespostasList.CD_NAO_NUM.intValue() ) ) 
			servicoPAD.insereJustificativasRemessa(TipoJustificativa.JUSTIFICA_RPPS, Integer.valueOf(1), remessa);
			
		return true;
	}
}
