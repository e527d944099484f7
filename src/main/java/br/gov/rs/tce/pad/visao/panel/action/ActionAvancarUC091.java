/*
 * Advance check that blocks the step while ContasModule reports any model above the legal limit,
 * warning the user. Otherwise it saves the remessa data and lets the wizard move on.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC091 extends PadAbstractAction {

	private static final String MENSAGEM_VALIDACAO = "Se existe algum valor com percentual acima do limite legal é preciso justificá-lo!!!.";

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule( binding );

		if (contasMod.possuiModeloAcimaLimiteLegal()){
			// Formatting with an empty argument array leaves this text as written, since it has no
			// placeholders or quotes.
			exibeMensagemAviso(MessageFormat.format( MENSAGEM_VALIDACAO, new Object[]{} ), ( Component ) tela);
			return false;
		}
		// Saving happens only on the passing path, so a blocked step stores nothing here.
		salvaDadosRemessa( binding );
		return true;

	}
}
