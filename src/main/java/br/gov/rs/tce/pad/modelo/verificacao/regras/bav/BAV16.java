package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;

/**
 * <b> BAV16 </b> </p>
 * Codigo do item da regra: BAV16
 * Descricao da regras:
 * Codigo: BAV16
 * Identificacao dos campos: saldoAnt, saldoAtual, movContaDeb, movContaCre
 *
 * (saldoAntDev - saldoAntCre) + movContaDeb - movContaCre - (saldoAtualDev - saldoAtualCre) = 0
 *
 * Obs Validacao: se algum saldo ou movimentação tiver o valor 99999999999,99 não valida
 * 
 * Descricao DO erro: Diferença entre os saldos do período anterior, atual e a movimentação do período.
 * 
 * 
 */
public class BAV16 extends RegraLinha
{

	/**
	 * Sentinel compared with equals, which also checks scale, so it matches only a value read with
	 * the same scale.
	 */
	public static final BigDecimal NOVES = BigDecimal.valueOf(9.999999999999E10);
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha)
	{

		BigDecimal saldoAtualDev = (BigDecimal) valoresCampos.getValorCampo("saldoAtualDev");
		BigDecimal saldoAtualCre = (BigDecimal) valoresCampos.getValorCampo("saldoAtualCre");
		BigDecimal saldoAntDev = (BigDecimal) valoresCampos.getValorCampo("saldoAntDev");
		BigDecimal saldoAntCre = (BigDecimal) valoresCampos.getValorCampo("saldoAntCre");
		BigDecimal movContaDeb = (BigDecimal) valoresCampos.getValorCampo("movContaDeb");
		BigDecimal movContaCre = (BigDecimal) valoresCampos.getValorCampo("movContaCre");
		String codContaBalVer = valoresCampos.getValorCampo("codContaBalVer").toString();
		
		// diferença entre o saldo anterior mais a movimentação e o saldo atual
		BigDecimal saldoAnt = saldoAntDev .subtract(saldoAntCre) .add(movContaDeb) .subtract(movContaCre) .subtract(saldoAtualDev) .add(saldoAtualCre);
		
		if (saldoAnt.doubleValue() != 0)
		{
			// The sentinel check runs only after a mismatch, so a row holding the sentinel that
			// still balances never reaches it.
			if (saldoAtualDev.equals(NOVES) || saldoAtualCre.equals(NOVES) || saldoAntDev.equals(NOVES) || saldoAntCre.equals(NOVES) || movContaDeb.equals(NOVES) || movContaCre.equals(NOVES))
			{
				System.out.println("BAV16: linha == "+ numeroLinha + " ; valor com NOVES");
				return;
			}
			
			Object[] argumentos = new Object[]{numeroLinha, codContaBalVer};
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}
}
