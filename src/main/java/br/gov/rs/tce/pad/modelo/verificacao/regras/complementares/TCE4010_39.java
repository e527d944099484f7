/*
 * For inclusion rows (tipoOperacao 1), checks that the year of the date stored in
 * dataInicialRecita equals the leading year text of codigoIdentificador. A mismatch is reported
 * with the line number only. A row with no date is never reported.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.complementares;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Se tipo de Operação for 1 (Inclusão), o ano da DataInicialReceita DEVE ser igual ao ano do
 * cdIdentificador.
 * 
 */
public class TCE4010_39 extends RegraLinha {

	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {

		Integer tipoOperacao = (Integer) valoresCampos.getValorCampo("tipoOperacao");
		String cdIdentificador = (String) valoresCampos.getValorCampo("codigoIdentificador");
		// The field key is used exactly as spelled here and must match the layout definition.
		Date dtIni = (Date) valoresCampos.getValorCampo("dataInicialRecita");
		
		Integer anoDataInicialReceita = null;
		
		// The year is read through a GregorianCalendar in the default time zone; a null date
		// leaves the year null, which turns the check below off.
		if(dtIni != null){
			Calendar dataIniReceita = new GregorianCalendar();
			dataIniReceita.setTime(dtIni);
			
			anoDataInicialReceita = dataIniReceita.get(Calendar.YEAR);
		}
		// The comparison is textual: code "2023000123" with a date in 2023 gives "2023" equals
		// "2023" and passes, while a short code such as "23" never equals a four-digit year.
		if (tipoOperacao.intValue() == 1 && anoDataInicialReceita != null && !(obtemAno(cdIdentificador).equals(anoDataInicialReceita.toString()))) {
			Object[] argumentos = new Object[] { numeroLinha };
			this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "", numeroLinha, evento.getArquivo(), argumentos);
		}
	}

	/**
	 * Returns the first four characters when the string is longer than four, otherwise the whole
	 * string; "12345" gives "1234", and "2023" stays "2023".
	 */
	private String obtemAno(String str) {
		String retorno = new String();
		if (str.length() > 4) {
			retorno = str.substring(0, 4);
		} else {
			retorno = str;
		}
		return retorno;
	}

}
