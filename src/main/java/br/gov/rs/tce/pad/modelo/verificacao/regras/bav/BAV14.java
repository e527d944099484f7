package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * <b> BAV14 </b> </p>
 * Codigo do item da regra: BAV14
 * Descricao da regras:
 * Codigo: BAV14
 * Item: a) O saldo anterior da conta é apenas devedor ou apenas credor
 * Identificacao dos campos: saldoAntDev,saldoAntCre
 * Descricao DO erro: Saldo de Natureza Devedora e Credora no mesmo período.
 * 
 * 
 */
public class BAV14 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		// Scaling to two places first means a residue below half a cent, such as 0.004, rounds to
		// zero and does not count as a balance.
		BigDecimal saldoAntDev = ((BigDecimal) valoresCampos.getValorCampo("saldoAntDev")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal saldoAntCre = ((BigDecimal) valoresCampos.getValorCampo("saldoAntCre")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal codContaBalVer = (BigDecimal) valoresCampos.getValorCampo("codContaBalVer");
		
		// Se o saldo devedor e o saldo credor forem ambos diferentes de zero...
		if (saldoAntDev.doubleValue() != 0.0 && saldoAntCre.doubleValue() != 0.0)
		{
			// ... o erro ocorre pois o saldo da conta é devedor e credor (somente um deve existir)
			Object[] argumentos = new Object[]{numeroLinha, codContaBalVer};
			// An empty field name ties the message to the row rather than to one column.
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}		
	}
}
