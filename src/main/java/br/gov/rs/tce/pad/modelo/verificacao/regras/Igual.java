/*
 * Checks that a field equals a value resolved from a constant, another field or a literal. When
 * they differ, it reports a message with the line, both values and the field label. The nested
 * Comparador orders strings, numbers and dates, and Diferente also uses it.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;
import java.sql.Date;
import java.text.Collator;
import java.util.Comparator;

public class Igual extends BaseRegraCampo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String _valor;

	public String getValor()
	{
		return _valor;
	}

	public void setValor(String valor)
	{
		_valor = valor;
	}


	/**
	 * This instance is static and shared, and Diferente reads it directly, so replacing it changes
	 * both rules.
	 */
	protected static Comparator<Object> _comparador = new Comparador();

	public void executaLogicaVerificacaoCampo(ValoresCampos valoresCampo, Campo definicaoCampo, SituacaoVerificacao situacao, MetadadosArquivoContabil metaDados, Long linhaAtual, Integer colunaAtual) throws VerificacaoException {
		Object valorRegra = resolveValorAtributo(situacao.getRemessa(), metaDados, _valor, definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo);
		Object valorCampo = getValorCampo ( valoresCampo, definicaoCampo );

		// A mismatch counts in either direction, whether the result is below or above zero.
		if ( _comparador.compare(valorRegra, valorCampo) != 0 )
		{
			Object[] args = new Object[4];
			args[0] = linhaAtual;
			args[1] = valorRegra;
			args[2] = valorCampo;
			args[3] = definicaoCampo.getLabel();
			geraMensagemAssociadaRegra(situacao, getCodigoMensagem(), metaDados.getArquivo(), linhaAtual, colunaAtual, args);
		}
	}

	public static final class Comparador implements Comparator<Object>
	{
		private static final Collator collator = Collator.getInstance();
		/**
		 * The type of the first argument alone picks the branch, and the second argument is cast
		 * to match, so a String compared with a Long throws ClassCastException.
		 */
		public int compare(Object o1, Object o2)
		{
			if( o1 instanceof String)
			{
				// The Collator follows the JVM default locale, not String.equals.
				return collator.compare((String) o1, (String) o2);
			}

			else if ( o1 instanceof Number )
			{
				double n1 = ((Number) o1).doubleValue();
				double n2 = ((Number) o2).doubleValue();
				// Values are compared as doubles, so Long 5 and Double 5.0 are equal.
				return n1 < n2 ? -1 : n1 == n2 ? 0 : 1;
			}

			else if ( o1 instanceof Date )
			{
				Date d1 = (Date) o1;
				Date d2 = (Date) o2;
				// The sign of the difference in epoch milliseconds gives the order, and only
				// java.sql.Date is recognised.
				long diff = d1.getTime() - d2.getTime();
				return diff < 0 ? -1 : diff > 0 ? 1 : 0;
			}

			else
			{
				// A null o1 also ends up here, because instanceof is false for null.
				throw new IllegalArgumentException("Tipo de dado desconhecido pelo Comparador: " + o1 + " - " + o2);
			}
		}
	}
}
