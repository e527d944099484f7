/*
 * Reconciles one balance row: the prior net balance (debit minus credit), plus debit movement,
 * minus credit movement, must equal the current net balance (debit minus credit). All six values
 * are rounded to two decimals before the arithmetic. A mismatch is reported with the line and
 * account code, unless any of the six values equals NOVES; in that case the row is only logged at
 * debug level and skipped.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.bva;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.bav.BAV16;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BVA18 extends RegraLinha {

	protected static final Log log = LogFactory.getLog(BVA18.class);

	/**
	 * Shared with BAV16, so both rules recognise the same special value.
	 */
	static final BigDecimal NOVES = BAV16.NOVES;

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		BigDecimal sad = ((BigDecimal) valoresCampos.getValorCampo("saldoAtualContaDevedora")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal sac = ((BigDecimal) valoresCampos.getValorCampo("saldoAtualContaCredora")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal sd = ((BigDecimal) valoresCampos.getValorCampo("saldoAntContaDevedora")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal sc = ((BigDecimal) valoresCampos.getValorCampo("saldoAntContaCredora")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal md = ((BigDecimal) valoresCampos.getValorCampo("movimDebito")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		BigDecimal mc = ((BigDecimal) valoresCampos.getValorCampo("movimCredito")).setScale(2, BigDecimal.ROUND_HALF_EVEN);
		
		String codigo = valoresCampos.getValorCampo("codContaBalVerSG").toString();
		
		// Example: prior 100.00 debit, 0.00 credit, movements 50.00 debit and 20.00 credit give
		// 130.00; a current 130.00 debit and 0.00 credit also give 130.00, so the difference is
		// zero and nothing is reported.
		BigDecimal saldoCalculado = sd.subtract(sc).add(md).subtract(mc);
		BigDecimal saldoAtual = sad.subtract(sac);
		
		BigDecimal saldo = saldoCalculado.subtract(saldoAtual);
		
		if (!(saldo.doubleValue() == 0)){
			
			// BigDecimal.equals also compares scale, so a match needs NOVES to have the same
			// two-decimal scale that was set above.
			if (sad.equals(NOVES) || sac.equals(NOVES) || sd.equals(NOVES) || sc.equals(NOVES) || md.equals(NOVES) || mc.equals(NOVES)){
				log.debug("  BVA18: linha == "+numeroLinha+" ; valor com NOVES");
				return;
			}

			Object[] argumentos = new Object[] { numeroLinha, codigo };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}
}
