/*
 * Handles the advance step for the indirect entities registration: it decides whether to save or
 * discard pending changes, then refreshes the remittance's indirect-entity state. With a clean
 * transaction it saves without asking. With a dirty one it validates the screen when
 * "EntIndiretasDaEntidade" has rows and asks a Yes/No question, where Yes saves and No cancels.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionAvancarUC045 extends PadAbstractAction{

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding)
			throws PADActionException {

		ServicoPAD ser = getServicoPADAppModule(binding);
		Remessa remessa = getRemessaDataControl(binding);
		boolean resposta = true;
		
		//ver se tem algo sujo, efetuar apenas o dirty se estiver sujo
		if(binding.findDataControl("ServicoPADDataControl").isTransactionDirty()){
		    ViewObject vo = ser.findViewObject("EntIndiretasDaEntidade");
			// Validation is skipped when the view object has no rows, so an empty list goes
			// straight to the Yes/No question.
			if(vo.getRowCount() > 0){
				if(!tela.validaTela()){
					 return false;	
				}
			}
			
			resposta = exibeMensagemSimNao("Você está saindo do cadastro sem salvar as alterações! \n Para salvar e sair, clique em \"Sim\", \n para sair sem salvar, clique em \"Não\".", (Component) tela);
		}
		
		if (resposta){
			try {
				salvaDadosRemessa(binding);
			} catch (PersistenciaException e) {
				log.error("Erro ao inserir justificativas", e);
				return false;
			}			
		}else{
			cancelaDadosRemessa(binding);
			 
		}
		
		// Runs after the save or cancel, so both the indirect flag and the justification check
		// read the settled data.
		remessa.setPossuiIndiretas(ser.existeIndiretasConsolidacao());

		ser.verificaJustificativasEntidadesIndiretas(remessa);

		return true;
	}
}
