/*
 * Advances only when every RPPS justification has been filled in, then saves the remittance data
 * and returns true; otherwise it warns about required fields and returns false.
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
 * Gerencia avanço para proxima etapa do UC 042C
 **/

public class ActionAvancarUC042C extends PadAbstractAction {
		
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		if(validaJustificativa(binding, (Component)tela)){
			salvaDadosRemessa(binding);
			return true;
		} else return false;
	}
	
	/**
	 * Asks the service whether all RPPS justifications are complete and, when they are not, shows
	 * the warning over the given parent component.
	 */
	private boolean validaJustificativa(BindingContext binding, Component parent){
		ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
		
		if(!servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_RPPS)){
			exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", parent);
			return false;
		} else return true;
	}

}
