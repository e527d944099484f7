package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.excecao.RegraDesabilitadaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;

/**
* Interface que é implementada por todos os executores de regras, como executores
* de regras por linha de arquivo, arquivo inteiro, etc...
*/
public interface ExecutorRegras
{
	/**
	 * Conjunto de regras que se aplicam ao próprio arquivo. Estas podem ser desde
	 * do nome do arquivo, existência do arquivo, etc.
	 *
	 * @param arquivo - objeto Arquivo que modela as informações de Arquivo.xml
	 * @param contextoVerificacao - classe que modela o contexto da verificação (periodo escolhido), mapa de arquivos
	 * disponíveis e filtrados para o contexto, etc.
	 *
	 * @return True se houver alguma mensagem com erro/impeditiva durante execução das regras.
	 */
	public boolean executaRegrasVerificacao(Arquivo arquivo, ImportacaoEvento contextoVerificacao);

	/**
	 * Regra que deve ser executada durante verificação das estruturas do arquivo.
	 *
	 * @param nomeRegra - nome da regra configurada em Regras.xml
	 * @param contextoVerificacao - classe que modela o contexto da verificação (periodo escolhido), mapa de arquivos
	 * disponíveis e filtrados para o contexto, etc.
	 */
	public boolean executaRegraVerificacao(String nomeRegra, ImportacaoEvento contextoVerificacao)
	    throws RegraDesabilitadaException;
}
