/*
 * Reports a message when the current line's field value equals a configured value, the opposite of
 * Igual, and it uses Igual's shared comparator.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;

public final class Diferente extends BaseRegraCampo implements Serializable{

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

	public void executaLogicaVerificacaoCampo(ValoresCampos valoresCampo, Campo definicaoCampo, SituacaoVerificacao situacao, MetadadosArquivoContabil metaDados, Long linhaAtual, Integer colunaAtual) throws VerificacaoException {
		// _valor resolves to a context constant, to another field's value on the same line, or to
		// a literal converted with this field's type and mask, and it throws VerificacaoException
		// when it cannot be resolved.
		Object valorRegra = resolveValorAtributo(situacao.getRemessa(), metaDados, _valor, definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo );
		Object valorCampo = getValorCampo( valoresCampo, definicaoCampo );
	
		// The comparison follows valorRegra's type, so valorCampo must be of a compatible type.
		if ( Igual._comparador.compare(valorRegra, valorCampo) == 0 )  // gera mensagem quando o valor do campo e igual ao que deveria ser diferente
			{
				// The message arguments are the line, the forbidden value and the actual value.
				Object[] args = new Object[3];
				args[0] = linhaAtual;
				args[1] = valorRegra;
				args[2] = valorCampo;
				geraMensagemAssociadaRegra(situacao, getCodigoMensagem(), metaDados.getArquivo(), linhaAtual, colunaAtual, args);
			}

	}
}
