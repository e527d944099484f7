/*
 * Reports a line whose dataEmpenho falls in a year earlier than anoEmpenho, but only when
 * anoEmpenho equals the year of the current file header's final date. One static Calendar is
 * reused for both dates: the header date is loaded first and then dataEmpenho. After the second
 * setTime, the year read belongs to dataEmpenho.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.emp;

import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Calendar;
import java.util.Date;

public class EMP19 extends RegraLinha {
	static Calendar calendar = Calendar.getInstance();

	public EMP19() {
	}

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		Integer anoEmpenho = (Integer) valoresCampos.getValorCampo("anoEmpenho");
		Date anoData = (Date) valoresCampos.getValorCampo("dataEmpenho");
		Long numEmpenho = (Long) valoresCampos.getValorCampo("numEmpenho");
		CabecalhoArquivo cabecalhoArquivo = evento.getMetadadosArquivoAtual().getCabecalho();

		// Without a header final date, the line is not checked at all.
		if (cabecalhoArquivo.getDataFinal() != null) {
			calendar.setTime(cabecalhoArquivo.getDataFinal());
			if (anoEmpenho == calendar.get(Calendar.YEAR)) {
				calendar.setTime(anoData);

				// Example: anoEmpenho 2020 with dataEmpenho in 2019 raises a message whose third
				// argument is 2019.
				if (anoEmpenho > calendar.get(Calendar.YEAR)) {
					Object[] argumentos = new Object[] { numeroLinha, numEmpenho, calendar.get(Calendar.YEAR) };

					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoEmpenho", numeroLinha,
							evento.getArquivo(), argumentos);
				}
			}
		}

	}

}
