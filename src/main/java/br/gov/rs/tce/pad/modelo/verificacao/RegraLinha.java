package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;

/**
 * Regra que executa verificações e validações por linhas de arquivo. Estas verificações podem
 * ser por colunas ou por toda a linha da avaliação. Empar esta classe as regras serão
 * realizadas por linhas de arquivo.  
 */
public abstract class RegraLinha extends RegraAbstrata
{
	/**
	 * Name of a configuration parameter, kept as a constant so subclasses read it with
	 * getParametro.
	 */
	public static final String TIPO_EXECUCAO = "tipoExecucao";

	/** 
	 * Utiliza uma variavel de contexto o valores dos campos após serem transformados pela regra 
	 * verificacao.arquivo.linhaAtual.valores.
	 */
	protected final void executaRegraVerificacao(ImportacaoEvento contextoVerificacao)
	{
		ContextoVerificacao contexto = contextoVerificacao.getContextoVerificacao();
		// These context keys must match the ones written by the line reader. A missing key yields
		// null values, and a null or wrong type causes a ClassCastException.
		ValoresCampos valoresCampos = (ValoresCampos) contexto.getAtributo("verificacao.arquivo.linhaAtual.valores");
		Long numeroLinha = (Long) contexto.getAtributo("verificacao.arquivoAtual.linhaAtual");
			
		// The line number and values may be null if the context lacks them; subclasses receive
		// them as-is.
		executaRegraVerificacaoLinha(contextoVerificacao, valoresCampos, numeroLinha);
	}
	
	/**
	 * Executa verificações e validações por linhas de arquivo. Estas verificações podem
	 * ser por colunas ou por toda a linha da avaliação.  
	 */
	public abstract void executaRegraVerificacaoLinha(ImportacaoEvento contextoVerificacao, ValoresCampos valoresCampos, Long numeroLinha);

}
