/*
 * Reports a zero initial salary on lines whose cbo starts with "23" or "33", whose situacao is
 * neither 2 nor 3, and that have no dismissal date or a dismissal in 2019 or later. The message
 * goes to valorSalarioInicial with the line number and cbo as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.math.BigDecimal;
import java.sql.Date;

public class TCE4820_48 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		Integer anoDemissao = null;
		Date dataDemissao = (Date) valoresCampos.getValorCampo("dataDemissao");
		// longValue drops the fraction, so a salary of 0.75 becomes 0 and is reported as zero as
		// well.
		long valor_salario = ((BigDecimal) valoresCampos.getValorCampo("valorSalarioInicial")).longValue();
		String cbo = valoresCampos.getValorCampo("cbo").toString();
		
		if (dataDemissao == null) {
			anoDemissao = null;
		}else {
			// The year is taken from the dismissal date for the year test below.
			anoDemissao = dataDemissao.toLocalDate().getYear();
		}
		if ((cbo.startsWith("23")) || (cbo.startsWith("33"))){
			Integer situacao = (Integer) valoresCampos.getValorCampo("situacao");
			if ((situacao != 2) && (situacao != 3)) {
				if ((anoDemissao == null) || (anoDemissao >= 2019)) {
					if (valor_salario == 0L) {
						Object[] argumentos = new Object[] { numeroLinha, valoresCampos.getValorCampo("cbo").toString() };
						geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "valorSalarioInicial", numeroLinha, evento.getArquivo(), argumentos);
					}
				}
			}
		}
	}

}
