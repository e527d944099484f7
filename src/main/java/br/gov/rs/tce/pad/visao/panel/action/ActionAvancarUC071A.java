/*
 * Runs validaUC071Msg03 on the current remittance. On false, it warns that the FUNDEF
 * contribution, taken as return minus retention, differs from the amount committed, settled and
 * paid under the named budget item, or that no such entries exist. Advancing is never blocked.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC071A extends PadAbstractAction {
	
	
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
		
		// The remittance bean comes from the data control and is passed straight into the check.
		Remessa rem = DatacontrolHelper.getRemessaDataControl(binding);
		
	    if (contasMod.validaUC071Msg03(rem) != true)
	    	exibeMensagemAviso("<html>AVISO: Valor da Contribuição para o FUNDEF, calculada a partir da diferença entre o retorno e a retenção,<BR> está diferente do valor empenhado, liquidado e pago na rubrica 3370419901 <BR>ou não foi encontrado empenho, liquidação e pagamento na rubrica 3370419901.</html>", (Component)tela);		
		
		return true;
	}
}
