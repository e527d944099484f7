package br.gov.rs.tce.pad.modelo.verificacao.regras.pag;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Regra de Verificacao PAG7.
 * 
 * Consiste em:
 * Ano de Empenho n&atilde;o pode ser maior que ano da data de pagamento.
 */
public class PAG07 extends RegraLinha {

	/**
	 * Regra de verificacao PAG7.
	 */
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
		// Here dataPagamento is expected as a java.sql.Date, not the DDMMYYYY string read by
		// PAG06.
		Date dataPagamento = (Date) valoresCampos.getValorCampo("dataPagamento");
		Integer anoEmpenho = (Integer) valoresCampos.getValorCampo("anoEmpenho");
		
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(dataPagamento);
		
		// Auto-unboxing throws NullPointerException if anoEmpenho is absent. Equal years pass;
		// only a later empenho year is reported.
		if (anoEmpenho > calendar.get(Calendar.YEAR)) {
			Object[] argumentos = { numeroLinha, anoEmpenho, calendar.get(Calendar.YEAR) };
			
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "anoEmpenho", numeroLinha, 
					evento.getArquivo(), argumentos);
		}

	}

}
