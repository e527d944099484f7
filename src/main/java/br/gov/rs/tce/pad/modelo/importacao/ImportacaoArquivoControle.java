/*
 * Contract for loaders of an accounting control file. carregaArquivo takes the file through an
 * ArquivoContabilReader, and processaLinha, trataCabecalho and trataFinalizador each handle one
 * line with the shared ContextoVerificacao and SituacaoVerificacao. The setters supply the
 * repository, the import listener and the rule executor.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.modelo.verificacao.ExecutorRegras;

public interface ImportacaoArquivoControle {
	public void carregaArquivo(ArquivoContabilReader arquivo,
			ContextoVerificacao contexto,
			SituacaoVerificacao situacaoVerificacao);

	void processaLinha(long numeroLinha, StringBuilder linha,
			ContextoVerificacao contexto,
			SituacaoVerificacao situacaoVerificacao);

	void setRepositorioArquivosControle(
			RepositorioArquivosControle repositorioArquivosControleModel);

	

	void trataFinalizador(StringBuilder linha, long numeroLinha,
			ContextoVerificacao contexto,
			SituacaoVerificacao situacaoVerificacao);

	void trataCabecalho(ContextoVerificacao contexto,
			SituacaoVerificacao situacaoVerificacao, StringBuilder linha);

	void setImportacaoListener(ImportacaoListener importacaoListener);

	void setExecutorRegras(ExecutorRegras executorRegras);
}
