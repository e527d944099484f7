package br.gov.rs.tce.pad.modelo.verificacao.regras.pag;

import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.util.Calendar;

/**
 * Regra de Verificacao PAGOS006.
 * 
 * Consiste em:
 * Data do pagamento da despesa n&atilde;o pode ser superior a data final do m&ecirc;s de refer&ecirc;ncia.
 *
 */
public class PAG06 extends RegraLinha{

	/**
	 * Regra de verificacao PAGOS006.
	 */
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		String dataPagamento = (String) valoresCampos.getValorCampo("dataPagamento");
		Calendar dtPagamento = Calendar.getInstance();
		// dataPagamento is read as DDMMYYYY: day from positions 0-2, month from 2-4, year from 4
		// onward. Calendar months are zero-based, so one is subtracted; "15032024" becomes 15
		// March 2024. The time of day is cleared to midnight.
		dtPagamento.clear();
		dtPagamento.set(Integer.parseInt(dataPagamento.substring(4)), Integer.parseInt(dataPagamento.substring(2, 4)) -1, Integer.parseInt(dataPagamento.substring(0,2)));
		
		Calendar dataFinal = Calendar.getInstance();
		CabecalhoArquivo cabecalhoArquivo = evento.getMetadadosArquivoAtual().getCabecalho();
		dataFinal.setTime(cabecalhoArquivo.getDataFinal());
		
		// Built only for the message, without zero padding, so 5 March 2024 renders as "532024".
		String dtFinal = dataFinal.get(Calendar.DAY_OF_MONTH) + "" + (dataFinal.get(Calendar.MONTH)+1) + "" + dataFinal.get(Calendar.YEAR);

		// The payment calendar is at midnight, so the comparison uses the start of the payment day
		// against the final date.
		if(dtPagamento.after(dataFinal)){
			Object argumentos[] = { numeroLinha,dataPagamento,dtFinal};
			geraMensagemAssociadaRegra(
				evento.getSituacaoVerificacao(), "dataPagamento", 
					numeroLinha, evento.getArquivo(), argumentos);
		}
	}
}
