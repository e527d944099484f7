/*
 * Converts the raw text of one imported field into a typed value. criaValor picks a converter by
 * numeric type code (1 text, 2 BigDecimal, 3 Integer, 4 Long, 5 java.sql.Date, 6 CNPJ text), and
 * the shorter overloads supply the mask and flags either from a Campo or as null and false. Parse
 * and number errors become FormatoInvalidoException, and a rejected CNPJ is wrapped again. Dates
 * without a mask share one formatter whose leniency is set on each call, and the synchronized
 * entry points keep those calls from overlapping.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.excecao.CNPJInvalidoException;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.util.ValidaCNPJ;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class DadosArquivoFactory {

	private static final String FORMATO_DATA = "ddMMyyyy";

	private static final String FORMATO_DECIMAL = "##,###,###,###.00";
	
	public static final String CNPJ_DATATYPE = "br.gov.rs.tce.pad.beans.types.CNPJ";

	static DecimalFormat FORMATO_DECIMAL_PADRAO = new DecimalFormat(
			FORMATO_DECIMAL);

	/**
	 * Shared pt-BR formatter; realizaParseData sets its leniency before each use, so calls must
	 * not run it concurrently.
	 */
	static SimpleDateFormat FORMATO_DATA_PADRAO = new SimpleDateFormat(
			FORMATO_DATA, new Locale("pt", "BR"));

	static Log log = LogFactory.getLog(DadosArquivoFactory.class);

	/**
	 * No mask and all flags false: dates are parsed strictly with the default formatter, and an
	 * all-zero date fails.
	 */
	public synchronized static Object criaValor(String valor, int tipoDado)
			throws FormatoInvalidoException, CNPJInvalidoException {
		return criaValor(valor, tipoDado, null);
	}


	/**
	 * campo must not be null; its mask and its integer, lenient-date and empty-date settings drive
	 * the conversion.
	 */
	public synchronized static Object criaValor(String valor, Campo campo)
			throws FormatoInvalidoException, CNPJInvalidoException {
		
		
		return criaValor(valor, campo.getTipoDadoId(), campo.getMascara(), campo.isInteiro(), campo.isDataLaniente(),campo.isAceitaDataVazia());
	}

	public synchronized static Object criaValor(String valor, int tipoDado,
			String formato) throws FormatoInvalidoException, CNPJInvalidoException {
		return criaValor(valor, tipoDado, formato, false, false ,false);
	}

	

	/**
	 * ParseException and the unchecked NumberFormatException are wrapped with the value and type
	 * description, and the cause is kept; other runtime errors pass through unchanged.
	 */
	public synchronized static Object criaValor(String valor, int tipoDado,
			String formato, boolean inteiro, boolean dataLaniente, boolean aceitaDataVazia)
			throws FormatoInvalidoException, CNPJInvalidoException {
		Object valorRetorno = null;
		try {
			switch (tipoDado) {
			// texto
			case 1:
				// Longer text is trimmed, e.g. " ab " becomes "ab"; a single character, even a
				// blank, is kept as is, and null stays null and is rejected below.
				if (valor != null) {
					if (valor.length() > 1) {
						valorRetorno = valor.trim();	
					} else {
						valorRetorno = valor;
					}	
				}
				
				break;
			// decimal
			case 2:
				valorRetorno = validaBigDecimal(valor, inteiro);
				break;
			// inteiro
			case 3:
				valorRetorno = validaInteger(valor);
				break;
			// long
			case 4:
				valorRetorno = validaLong(valor);				
				break;
			// data
			case 5:
				valorRetorno = validaData(valor, formato, dataLaniente, aceitaDataVazia);
				break;
			// CNPJ
			case 6:
				valorRetorno = validaCnpj(valor);
				break;
			default:
				throw new  FormatoInvalidoException(valor, tipoDado, new Object[] {valor, Campo.getTipoDado(tipoDado)});
			}
			
			
		} catch (ParseException e) {
			throw new  FormatoInvalidoException(valor, tipoDado, new Object[] {valor, Campo.getTipoDado(tipoDado)}, e);
		} catch (NumberFormatException e) {
			throw new  FormatoInvalidoException(valor, tipoDado, new Object[] {valor, Campo.getTipoDado(tipoDado)}, e);
		} catch(CNPJInvalidoException e){
			throw new  CNPJInvalidoException(valor, new Object[] {valor, Campo.getTipoDado(tipoDado)}, e); 
		}
		
		// Null is accepted only for a type-5 value when empty dates are allowed, as with
		// "00000000"; any other null result, such as null text, throws.
		if (valorRetorno == null && !(tipoDado == 5 && aceitaDataVazia)){
			throw new  FormatoInvalidoException(valor, tipoDado, new Object[] {valor, Campo.getTipoDado(tipoDado)});
		}
		
		return valorRetorno;
	}

	private static Double validaDouble(String valor, String formato)
			throws ParseException {
		DecimalFormat formatoDecimal = null;
		Number numero = null;
		StringBuffer novoValor = new StringBuffer(valor);

		// Se o primeiro caracter for um '+', deve ser retirado, para que
		// preserve o sinal '-', caso
		// este exista...

		if (novoValor.charAt(0) == '+') {
			novoValor.deleteCharAt(0);
		}

		int tamanhoValor = novoValor.length();

		if (tamanhoValor >= 3) {
			novoValor.insert(tamanhoValor - 2, ".");
		}

		Double valorRetornado = null;

		if (formato != null) {
			formatoDecimal = new DecimalFormat(formato);
			numero = formatoDecimal.parse(novoValor.toString());

			if (numero instanceof Long) {
				valorRetornado = new Double(numero.doubleValue());

			} else {
				valorRetornado = (Double) numero;
			}

		} else {
			valorRetornado = new Double(novoValor.toString());
		}
		return valorRetornado;
	}

	private static Date validaData(String valor, String formato, boolean dataLaniente, boolean aceitaDataVazia)
			throws ParseException {
		SimpleDateFormat formatoData = null;
		java.util.Date valorFormatado = null;

		// When a format is given, the value is parsed with that format instead of the default one.
		if (formato != null) {
			// This formatter is built fresh on each call, so it keeps the default locale and
			// leniency, and dataLaniente and aceitaDataVazia have no effect when a mask is given.
			formatoData = new SimpleDateFormat(formato);
			valorFormatado = formatoData.parse(valor);

		} else {
			valorFormatado = realizaParseData(valor, dataLaniente,aceitaDataVazia);

		}

		return (valorFormatado != null ? criaSqlData(valorFormatado.getTime())
				: null);
	}

	/**
	 * Cria uma data do sql
	 */
	private static Date criaSqlData(long time) {
		
		return new Date(time);
	}

	/**
	 * Returns null only for an accepted empty date; every other parse failure rethrows the
	 * original ParseException.
	 */
	private static java.util.Date realizaParseData(String valor, boolean dataLaniente, boolean aceitaDataVazia)
			throws ParseException {
		DateFormat formatoData = null;
		java.util.Date valorFormatado;
		formatoData = DadosArquivoFactory.FORMATO_DATA_PADRAO;

		formatoData.setLenient(dataLaniente);

		try {
			
			valorFormatado = formatoData.parse(valor);

		} catch (ParseException pe) {
			valorFormatado = null;			
			// Uma data toda em zeros vale como data vazia, quando aceita
			try {
				// "00000000" fails strict parsing, reads as 0 and yields null when empty dates are
				// allowed; text such as "ab" makes parseInt fail, and the handler rethrows the
				// date error instead.
				if (!(aceitaDataVazia && Integer.parseInt(valor) == 0)){
					throw pe;
				}
			} catch(NumberFormatException nfe){
				throw pe;				
			}
		}
		return valorFormatado;
	}
	
	public static void main(String[] args) {
		try {
			java.util.Date data = realizaParseData("00000000", false, true);
			
			System.out.println("data == " + data);
			
		} catch (ParseException e) {
			
		}
	}

	/**
	 * parseInt rejects spaces and decimal points; criaValor wraps the NumberFormatException.
	 */
	private static Integer validaInteger(String valor)
			throws NumberFormatException {

		Integer valorFormatado = null;

		valorFormatado = Integer.parseInt(valor);

		return valorFormatado;
	}
	
	private static Long validaLong(String valor)
	throws FormatoInvalidoException {

		Long valorFormatado = null;

		// A bad number throws the unchecked NumberFormatException, which criaValor handles the
		// same way as the integer case.
		valorFormatado = new Long(valor);

		return valorFormatado;
	}
	
	/**
	 * Valid text is returned unchanged; the rejection thrown here is wrapped again by criaValor
	 * with the type description.
	 */
	private static String validaCnpj(String valor) throws FormatoInvalidoException,CNPJInvalidoException {
		
		if (!ValidaCNPJ.validaCnpj(valor)) {
			throw new CNPJInvalidoException(valor, new Object[] {valor});
		} else { 
			return valor;
		}
	}

	/**
	 * With inteiro the whole text is rounded half-even to scale 0, so "12.5" gives 12 and "13.5"
	 * gives 14; otherwise the result always has scale 2.
	 */
	private static BigDecimal validaBigDecimal(String valor, boolean inteiro) {
		StringBuffer novoValor = new StringBuffer(valor);
		BigDecimal bigDecimal = null;

		if (!inteiro) {
			int tamanhoValor = novoValor.length();

			// Os dois últimos dígitos são as casas decimais
			if (tamanhoValor >= 3) {
				// Fixed two implied decimals: "1050" becomes 10.50.
				novoValor.insert(tamanhoValor - 2, ".");
			} else {
				// One or two characters are decimals too: "50" becomes 0.50 and "5" 0.05.
				novoValor = new StringBuffer(new BigDecimal(valor).movePointLeft(2).toPlainString());
			}
			// Malformed text makes the BigDecimal constructor throw NumberFormatException, which
			// criaValor reports as a format error; a sign survives, so "-105" gives -1.05.
			bigDecimal = new BigDecimal(novoValor.toString()).
			setScale(2, BigDecimal.ROUND_HALF_EVEN);

		} else {
			bigDecimal = new BigDecimal(novoValor.toString()).
			setScale(0, BigDecimal.ROUND_HALF_EVEN);
		}
		return bigDecimal;
	}

}
