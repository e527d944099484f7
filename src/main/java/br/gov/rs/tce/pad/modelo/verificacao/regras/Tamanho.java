/*
 * Checks that a field's text length lies within optional minimum and maximum bounds, and records a
 * message when it does not. Each bound has a flag that its setter sets and its delete method
 * clears, and only flagged bounds are enforced; clearing a flag leaves the old value in place. The
 * check turns Integer values into their decimal text, flags empty text separately, and rejects any
 * other value type.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;

/**
 * Verifica o tamanho do campo, podendo ser a vararios mínimo e m&aacute;ximo.
 * 
 * 
 */
public final class Tamanho extends BaseRegraCampo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int _minimo;

	/**
	 * True only after setMinimo; while it is false, the check ignores _minimo.
	 */
	private boolean _has_minimo;

	private int _maximo;

	private boolean _has_maximo;

	public Tamanho()
	{
		super();
	}

	public void deleteMaximo()
	{
		this._has_maximo = false;
	} // -- void deleteMaximo()

	public void deleteMinimo()
	{
		this._has_minimo = false;
	} // -- void deleteMinimo()

	public int getMaximo()
	{
		return this._maximo;
	} // -- int getMaximo()

	public int getMinimo()
	{
		return this._minimo;
	} // -- int getMinimo()

	/**
	 * Method hasMaximo.
	 */
	public boolean hasMaximo()
	{
		return this._has_maximo;
	} // -- boolean hasMaximo()

	/**
	 * Method hasMinimo.
	 */
	public boolean hasMinimo()
	{
		return this._has_minimo;
	} // -- boolean hasMinimo()

	public void setMaximo(int maximo)
	{
		this._maximo = maximo;
		this._has_maximo = true;
	} // -- void setMaximo(int)

	public void setMinimo(int minimo)
	{
		this._minimo = minimo;
		this._has_minimo = true;
	} // -- void setMinimo(int)

	public void executaLogicaVerificacaoCampo(ValoresCampos valoresCampo, Campo definicaoCampo, SituacaoVerificacao situacao,
			MetadadosArquivoContabil metaDados, Long linhaAtual, Integer colunaAtual) throws VerificacaoException
	{
		// Null and any value that is neither Integer nor String fall through to the
		// IllegalArgumentException below.
		Object valorCampo = getValorCampo(valoresCampo, definicaoCampo);
		
		if (valorCampo instanceof Integer)
		{
			// Integers are measured by their decimal text, so -12 has length 3.
			valorCampo = String.valueOf(valorCampo);
		}
		
		if (valorCampo instanceof String)
		{
			String valorString = (String) valorCampo;
			if (valorString != null && valorString.length() == 0)
			{
				// Empty text uses the first message code, whatever the bounds.
				geraMensagemAssociadaRegra(situacao, getCodigoMensagem(1), metaDados.getArquivo(), linhaAtual, colunaAtual, new Object[] { linhaAtual, valorString });
			}
			else if ((hasMinimo() && valorString.length() < getMinimo())
					|| (hasMaximo() && valorString.length() > getMaximo()))
			{
				// With minimum 3 and maximum 5, ab (length 2) or abcdef (6) fails; a second code
				// is used only when more than one message code is configured, otherwise the first
				// is reused.
				int indiceCodigoMensagem = 1;
				if (_codigoMensagemArray.length > 1)
				{
					indiceCodigoMensagem = 2;	
				}				
				geraMensagemAssociadaRegra(situacao, getCodigoMensagem(indiceCodigoMensagem), metaDados.getArquivo(), linhaAtual, colunaAtual, new Object[] { linhaAtual, valorString });
			}
		}
		else
		{
			throw new IllegalArgumentException("O tipo de dado recebido deve ser do tipo java.lang.String.");
		}
	}
}
