/*
 * Reports a line whose modLicitacao is not "NSA" while identificadorDespesaFuncionario is not "X",
 * passing both values to the message. It reads the same two fields as EMP64, and here a line
 * passes when either field holds its listed value.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class EMP66 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String modLicitacao = valoresCampos.getValorCampo("modLicitacao").toString();
		String identificadorDespesaFuncionario = valoresCampos.getValorCampo("identificadorDespesaFuncionario").toString();

		// Example: "ABC" with "" is reported; "NSA" with any identifier, or any mode with "X",
		// passes.
		if (!"NSA".equals(modLicitacao) && !"X".equals(identificadorDespesaFuncionario) ) {
			Object[] argumentos = new Object[] { numeroLinha, modLicitacao, identificadorDespesaFuncionario };
			
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "modLicitacao", numeroLinha,
					evento.getArquivo(), argumentos);
		}

	}

}
