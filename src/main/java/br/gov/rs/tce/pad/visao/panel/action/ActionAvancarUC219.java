package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC219 extends PadAbstractAction {
	/**
	 * Salva os dados da remessa e verifica se os erros de validação foram justificados.<br> 
	 * Segue:<br>
	 * <ol>
	 * <li>Se os erros de validação são justificados, a action retorna true, permitindo o prosseguimento;
	 * <li>Caso não sejam justificados, exibe uma mensagem indicando que os campos obrigatórios devem ser preenchidos e retorna false.
	 * </ol>
	 * 
	 * @param tela	A tela que chamou a action
	 * @param binding o BindingContext
	 * @return true se executou corretamente <b>E todos os erros foram justificados</b>
	 */
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException 
	{
		// Data is saved before the check, so it persists even when advancing is refused.
		salvaDadosRemessa(binding);
		
		ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

		// Every validation-rule justification must be filled before advancing.
		if ( !servicoPAD.isJustificouTodas( TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO ) )
		{
			exibeMensagemAviso( "É preciso preencher os campos obrigatórios antes de prosseguir.", (Component) tela);
			return false;
		}
		
		return true;
	}
}
