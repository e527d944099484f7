/*
 * Saves the remessa data, then lets the wizard advance only when every justification of the
 * responsible-registration type has been filled. The save happens before the check, so the data is
 * saved even when the advance is refused; the warning is shown over the screen itself, cast to
 * Component.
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

public class ActionAvancarUC225A extends PadAbstractAction 
{
	@Override
	public boolean executaAction( PadModelo tela, BindingContext binding) throws PADActionException 
	{
		
		salvaDadosRemessa(binding);
		
		ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

		if ( !servicoPAD.isJustificouTodas( TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS ) )
		{
			this.exibeMensagemAviso( "É preciso preencher os campos obrigatórios antes de prosseguir.", (Component) tela);
			return false;
		}
		
		return true;
	}
}
