/*
 * Builds MensagemInstancia objects from a message catalog read from the "mensagens" XML
 * configuration. Every constroiMensagem overload passes null for what it lacks and ends in the
 * six-argument version. That version looks up the pattern by code, formats the arguments into it,
 * and copies file, line, column and type into the result. The catalog and the pt-BR number format
 * are field initializers, built once per instance, and getInstancia keeps one shared instance.
 */
package br.gov.rs.tce.pad.modelo.mensagem;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.Mensagens;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MensagemFactory {
	/**
	 * Read when the instance is created, so the XML is first loaded on the first getInstancia
	 * call.
	 */
	private Mensagens _mensagens = carregaMensagens();
	private NumberFormat nf = getNumberFormat();
	protected static MensagemFactory _instancia;
	protected final static Log log = LogFactory
			.getLog(MensagemFactory.class);
	final static boolean LOG_ERROR_ENABLED = log.isErrorEnabled();

	private MensagemFactory() {
	}

	public static Mensagens carregaMensagens() {
		Mensagens mensagens = (Mensagens) ConfiguracaoControle
				.carregaDadosArquivoXML("mensagens");
		return mensagens;
	}

	public static MensagemFactory getInstancia() {
		if (_instancia == null) {
			_instancia = new MensagemFactory();
		}
		return _instancia;
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem,
			Integer coluna, Long linha, Arquivo arquivo) {
		return constroiMensagem(codigoMensagem, coluna, linha, arquivo, null);
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem) {
		return constroiMensagem(codigoMensagem, null, null);
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem,
			Arquivo arquivo) {
		return constroiMensagem(codigoMensagem, arquivo, null);
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem,
			Arquivo arquivo, Object[] argumentos) {
		return constroiMensagem(codigoMensagem, null, null, arquivo,
				argumentos);
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem,
			Arquivo arquivo, Object[] argumentos, String tipoMensagem) {
		return constroiMensagem(codigoMensagem, null, null, arquivo,
				argumentos, tipoMensagem);
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem,
			Integer coluna, Long linha, Arquivo arquivo, Object[] argumentos) {
		return constroiMensagem(codigoMensagem, coluna, linha, arquivo,
				argumentos, null);
	}

	public MensagemInstancia constroiMensagem(String codigoMensagem,
			Integer coluna, Long linha, Arquivo arquivo, Object[] argumentos,
			String tipoMensagem) {

		// A missing line or column is stored as 0, so the instance never receives null for them.
		Long newLinha = (linha == null ? 0 : linha);
		Integer newColuna = (coluna == null ? 0 : coluna);

		Mensagem msg = getMensagemPorCodigo(codigoMensagem);

		MensagemInstancia msgInstancia = new MensagemInstancia();
		msgInstancia.setTexto(geraMensagem(msg.getTexto(), argumentos));
		msgInstancia.setCodigoMensagem(codigoMensagem);
		if (arquivo != null) {
			msgInstancia.setArquivo(arquivo.getNome());
			msgInstancia.setIdArquivo(arquivo.getIdentificador());
		}
		msgInstancia.setColuna(newColuna);
		msgInstancia.setLinha(newLinha);
		// o tipo informado substitui o tipo padrao da mensagem
		msgInstancia.setTipo(msg.getTipo());
		if (tipoMensagem != null) {
			msgInstancia.setTipo(tipoMensagem);
		}
		return msgInstancia;
	}

	/**
	 * With null or empty arguments formataArgumentos returns null, and MessageFormat then leaves
	 * placeholders such as {0} as they are in the text; a single quote in the pattern is an escape
	 * character for MessageFormat.
	 */
	private String geraMensagem(String patternMensagem, Object[] argumentos) {
		Object[] newArgumentos = null;
		newArgumentos = formataArgumentos(argumentos);
		return MessageFormat.format(patternMensagem, newArgumentos);
	}

	// converte numeros, datas e demais valores em texto para a mensagem
	private Object[] formataArgumentos(Object[] argumentos) {

		Object[] newArgumentos = null;
		if (argumentos != null && argumentos.length > 0) {
			newArgumentos = new Object[argumentos.length];
			for (int i = 0; i < argumentos.length; i++) {
				if (argumentos[i] instanceof Double) {
					// pt-BR format with at least two decimals, e.g. 1234.5 becomes "1.234,50"; the
					// default maximum of three decimals turns 1.23456 into "1,235".
					newArgumentos[i] = nf.format(argumentos[i]);
				} else if (argumentos[i] instanceof BigDecimal) {
					// Only BigDecimals with decimal places get the number format, e.g. 10.5 gives
					// "10,50"; whole values such as 1000 print as "1000" with no grouping.
					if (((BigDecimal) argumentos[i]).scale() > 0) {
						newArgumentos[i] = nf.format(argumentos[i]);
					} else {
						newArgumentos[i] = String.valueOf(argumentos[i]);
					}
				} else if (argumentos[i] instanceof Date
						|| argumentos[i] instanceof java.util.Date) {
					// A new formatter per argument keeps formatter state from being shared between
					// calls; output is day/month/four-digit year.
					newArgumentos[i] = new SimpleDateFormat("dd/MM/yyyy")
							.format(argumentos[i]);
				} else {
					// A null argument becomes the text "null"; other values lose surrounding
					// spaces.
					newArgumentos[i] = String.valueOf(argumentos[i]).trim();
				}
			}
		}
		return newArgumentos;
	}

	private Mensagem getMensagemPorCodigo(String codigoMensagem) {
		return _mensagens.getMensagemPorCodigo(codigoMensagem);
	}

	/**
	 * pt-BR uses a dot for thousands and a comma for decimals; the two-digit minimum pads whole
	 * doubles, e.g. 5.0 gives "5,00".
	 */
	private NumberFormat getNumberFormat() {
		Locale localeBR = new Locale("pt", "BR");
		NumberFormat nf = DecimalFormat.getNumberInstance(localeBR);
		nf.setMinimumFractionDigits(2);
		return nf;
	}

}
