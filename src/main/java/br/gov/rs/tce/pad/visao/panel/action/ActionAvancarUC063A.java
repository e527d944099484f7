/*
 * Advance action for one screen: it calls the inherited validaUC063 with this screen's
 * confirmation prompt and type code, and returns that check's result.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC063A extends ActionAvancarUC063 {
	
	private static final String MENSAGEM_VALIDACAO = "Confirma que o saldo do Demonstrativo da Disponibilidade de Caixa do Legislativo (Modelo 3) é zero?";
	/**
	 * Type code handed to validaUC063; ActionAvancarUC063B uses the same flow with 101.
	 */
	private static int CD_TIPO = 100;

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding)
			throws PADActionException {
		return validaUC063(binding, MENSAGEM_VALIDACAO, CD_TIPO);
	}

}
