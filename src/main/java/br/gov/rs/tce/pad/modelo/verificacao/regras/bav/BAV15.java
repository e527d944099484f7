package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * <b> BAV15 </b> </p>
 * Codigo do item da regra: BAV15
 * Descricao da regras:
 * Codigo: BAV15
 * Item: a) O saldo atual da conta é apenas devedor ou apenas credor
 * Identificacao dos campos: saldoAtualDev, saldoAtualCre
 * 
 * Descricao DO erro: Saldo de Natureza Devedora e Credora no mesmo período.
 * 
 * 
 */
public class BAV15 extends RegraLinha {
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		// Scaling to two places first means a residue below half a cent, such as 0.004, rounds to
		// zero and does not count as a balance.
		BigDecimal saldoAtualDev = ((BigDecimal) valoresCampos.getValorCampo("saldoAtualDev")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal saldoAtualCre = ((BigDecimal) valoresCampos.getValorCampo("saldoAtualCre")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal codContaBalVer = (BigDecimal) valoresCampos.getValorCampo("codContaBalVer");
		
		// Se o saldo devedor e o saldo credor forem ambos diferentes de zero...
		if (saldoAtualDev.doubleValue() != 0.0 && saldoAtualCre.doubleValue() != 0.0)
		{
			// ... o erro ocorre pois o saldo da conta é devedor e credor (somente um deve existir)
			Object[] argumentos = new Object[]{numeroLinha, codContaBalVer};
			// Both balances nonzero is the only failing case; all-zero or single-sided rows pass.
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}		
	}
}
