package br.gov.rs.tce.pad.modelo.importacao;

import java.util.HashMap;
import java.util.Map;

/**
 * A mutable key/value bag passed along during checking; not synchronized, so one instance should
 * serve one load at a time.
 */
public final class ContextoVerificacao
{
	/**
	 * Identificador da chave no mapa para Conexao a Base de dados
	 */
	public static final String CONEXAO_BANCO_DE_DADOS = "pad.conexaoDB";

	/**
	 * Identificador da chave no mapa para o codigo de recebimento
	 */
	public static final String PIO_CD_RECEBIMENTO = "pio.cd.recebimento";

	/**
	 * Identificador da chave no mapa para o CGC
	 */
	public static final String PIO_CGC = "pio.cgc";

	/**
	 * Identificador da chave no mapa para o Sequencial
	 */
	public static final String PIO_SEQUENCIAL = "pio.sequencial";

	/**
	 * Identificador da chave no mapa para o AppModule
	 */
	public static final String PIO_APP_MODULE = "pio.app.module";

	/**
	 * Identificador da chave no mapa para o Arquivo Atual
	 */
	public static final String ARQUIVO_ATUAL_VERIFICACAO = "verificacao.arquivoAtual";

	/**
	 * Identificador da chave no mapa para o numero da Linha atual
	 */
	public static final String ARQUIVO_NUMERO_LINHA_ATUAL = "verificacao.arquivoAtual.linhaAtual";

	/**
	 * Identificador da chave no mapa para o numero da Coluna atual
	 */
	public static final String ARQUIVO_NUMERO_COLUNA_ATUAL = "verificacao.arquivoAtual.colunaAtual";

	/**
	 * Identificador da chave no mapa para o valor dos campos da Linha Atual
	 */
	public static final String VALORES_CAMPOS_LINHA_ATUAL = "verificacao.arquivo.linhaAtual.valores";

	/**
	 * Identificador da chave no mapa para a definicao do campo Atual
	 */
	public static final String DEFINICAO_CAMPO_ATUAL = "arquivo.definicao.campo";

	/**
	 * Raw HashMap: accepts null keys and values, and a later put with the same key replaces the
	 * earlier value.
	 */
	private Map _valores;

	public ContextoVerificacao()
	{
		super();
		_valores = new HashMap();
	}

	/**
	 *
	 * @param nomeAtributo
	 * @param valorAtributo
	 */
	public void adicionaAtributo(String nomeAtributo, Object valorAtributo)
	{
		// Overwrites any existing value under the same name.
		_valores.put(nomeAtributo, valorAtributo);
	}

	/**
	 *
	 * @param nomeAtributo
	 */
	public Object removeAtributo(String nomeAtributo)
	{
		// Returns the previous value, or null when the key is absent or was mapped to null.
		return _valores.remove(nomeAtributo);
	}

	/**
	 *
	 * @param nomeAtributo
	 * @return valorAtributo
	 */
	public Object getAtributo(String nomeAtributo)
	{
		return _valores.get(nomeAtributo);
	}

	/**
	 * Removes every key, including the connection and app module entries under the constants
	 * above.
	 */
	public void limpaContexto()
	{
		_valores.clear();
	}

}
