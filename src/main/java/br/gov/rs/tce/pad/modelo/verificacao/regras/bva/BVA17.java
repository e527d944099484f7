/*
 * Reports an account, identified by its codContaBalVerSG code, whose current debit and credit
 * balances are both nonzero; the row passes when at least one of the two is zero.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bva;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

public class BVA17 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		BigDecimal sd = ((BigDecimal) valoresCampos.getValorCampo("saldoAtualContaDevedora")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal sc = ((BigDecimal) valoresCampos.getValorCampo("saldoAtualContaCredora")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		String codigo = valoresCampos.getValorCampo("codContaBalVerSG").toString();
		
		// Rounding to two decimals happens first, so 0.004 counts as zero; e.g. current debit 0.00
		// with credit 80.00 passes, while 80.00 with 3.00 is reported.
		if (!(sd.doubleValue() == 0 || sc.doubleValue() == 0)){
			Object[] argumentos = new Object[] { numeroLinha, codigo };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	} // executaRegraVerificacaoLinha()

}
