/*
 * Reports an empenho above 15000.00 whose modLicitacao is "NSA" and whose
 * identificadorDespesaFuncionario is "X", quoting numEmpenho in the message.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class EMP64 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		String modLicitacao = valoresCampos.getValorCampo("modLicitacao").toString();
		String identificadorDespesaFuncionario = valoresCampos.getValorCampo("identificadorDespesaFuncionario").toString();
		String numEmpenho = valoresCampos.getValorCampo("numEmpenho").toString();
		// The amount is compared as a double, and the test is strictly greater, so exactly
		// 15000.00 is not reported.
		double valorEmpenho = ((BigDecimal)valoresCampos.getValorCampo("valorEmpenho")).doubleValue();

		if("NSA".equals(modLicitacao) && "X".equals(identificadorDespesaFuncionario) && valorEmpenho > 15000.00 ) {
			Object[] argumentos = new Object[] { numeroLinha, numEmpenho };
			
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "modLicitacao", numeroLinha,
					evento.getArquivo(), argumentos);
		}

	}

}
