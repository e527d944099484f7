package br.gov.rs.tce.pad.modelo.verificacao.regras.pag;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Regra de Verificacao PAG8.
 * 
 * Consiste em:
 * Ano de Empenho deve ser igual ao ano da data de pagamento para os empenhos do mesmo exercicio.
 */
public class PAG08 extends RegraLinha {

	/**
	 * Regra de verificacao PAG8.
	 */
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		Date dataPagamento = (Date) valoresCampos.getValorCampo("dataPagamento");
		Integer anoEmpenho = (Integer) valoresCampos.getValorCampo("anoEmpenho");
		// The year of the remittance being checked, independent of the row values.
		int    anoExercicio = evento.getSituacaoVerificacao().getRemessa().getAnoExercicio();
		
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(dataPagamento);
		
		// Integer compared with int unboxes, so this is a numeric comparison; a null anoEmpenho
		// throws here. Rows from other years are not checked.
		if (anoExercicio == anoEmpenho) {
			// Any mismatch counts, including a payment in a later year for a current-year empenho.
			if (anoEmpenho != calendar.get(Calendar.YEAR)) {
				Object[] argumentos = { numeroLinha, anoEmpenho, calendar.get(Calendar.YEAR) };
				
				geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoEmpenho", numeroLinha, 
						evento.getArquivo(), argumentos);
			}
		}

	}

}
