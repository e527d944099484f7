/*
 * Advance action that calls the inherited validaUC063 with its own confirmation prompt and type
 * code 101, and returns whatever that check returns.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC063B extends ActionAvancarUC063 {
	
	private static final String MENSAGEM_VALIDACAO = "Confirma que o saldo do Demonstrativo da Disponibilidade de Caixa do RPPS (Modelo 3) é zero?";
	private static int CD_TIPO = 101;

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding)
			throws PADActionException {
		return validaUC063(binding, MENSAGEM_VALIDACAO, CD_TIPO);
	}

}
