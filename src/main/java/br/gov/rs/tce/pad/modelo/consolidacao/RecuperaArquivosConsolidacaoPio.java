/*
 * Restores remessa data from a backup file the same way as RecuperaArquivosConsolidacao. A map
 * from view object name to loader is built in the constructor, extended by
 * recuperaArquivoPrefeitura and passed to ImportaDados, with a commit unless commitType is
 * UNCOMMIT_AFTER. Its prefeitura import registers no loaders for ResponsaveisRemessa or
 * Substituicoes and keeps the constructor's VO_CONTAS loader.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.importacao.ImportaDados;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

public class RecuperaArquivosConsolidacaoPio extends RecuperaArquivos {

	ApplicationModule _app;
	/**
	 * A TreeMap keyed by view object name, shared by both import methods and kept between calls.
	 */
	Map _processadores;
	private Integer entidade;
	
	public RecuperaArquivosConsolidacaoPio(ApplicationModule app) {
		_app = app;
		_processadores = new TreeMap();
		_processadores.put(VO_REMESSAS, new ProcessaCargaRemessa(app));
		_processadores.put(VO_CONTAS, new ProcessaCargaContasRemessa(app));
		_processadores.put(VO_CONTAS_CONTRAPARTIDA, new ProcessaCargaContasRemessaContrapartida(app));
		_processadores.put(VO_RPRECURSOS, new ProcessaCargaRpRecurso(app));
		_processadores.put(VO_JUSTIFICATIVAS, new ProcessaCargaJustificativas(app));
	}
	
	/**
	 * Loaders put here remain registered, so later calls on this instance, including
	 * recuperaConsolidacao, use them too.
	 */
	public void recuperaArquivoPrefeitura(File arquivo, Remessa remessa, int commitType) {
				
		_processadores.put(VO_ENT_INDIRETAS, new ProcessaCargaEntidadesIndiretas(_app));

		_processadores.put(VO_REMESSAS_CAMARA, new ProcessaCargaRemessaCamara(_app));
		
		_processadores.put(VO_REMESSAS_EMPRESA, new ProcessaCargaRemessaEmpresa(_app));
		
		_processadores.put(VO_RESPOSTAS_EMPRESA, new ProcessaCargaRespostasRemessa(_app));

		ProcessaCarga publicacoesProcessor = new ProcessaCargaPublicacoes(_app);
		_processadores.put(VO_PUBLICACOES, publicacoesProcessor);

		ProcessaCarga subsidioVereadoresProcessor = new ProcessaCargaSubsidioVereadores(_app);
		_processadores.put(VO_SUBSIDIO_VEREADORES, subsidioVereadoresProcessor);

		ProcessaCarga historicoVerificacaoProcessor = new ProcessaCargaHistoricoVerificacao(_app);
		_processadores.put(VO_HISTORICO_VERIFICACAO, historicoVerificacaoProcessor);

		ProcessaCarga prestadoraServicoProcessor = new ProcessaCargaPrestadoraServico(_app);
		_processadores.put(VO_PRESTADORA_SERVICO, prestadoraServicoProcessor);

		ProcessaCargaCodBarras codigoBarrasProcessor = new ProcessaCargaCodBarras(_app);
		_processadores.put(VO_COD_BARRAS_REMESSA, codigoBarrasProcessor);

		ProcessaCargaConsorcios consorciosProcessor = new ProcessaCargaConsorcios(_app);
		_processadores.put(VO_CONSORCIOS, consorciosProcessor);

		ImportaDados imp = new ImportaDados(_app);
		imp.setProcessadores(_processadores);
		
		// Filters on RemessasDaEntidade are cleared before the file is read.
		limpaFiltrosVO();
		imp.importaArquivoPrefeitura(arquivo, remessa, "UTF-8");
		if (commitType != UNCOMMIT_AFTER)
			_app.getTransaction().commit();
	}

	/**
	 * Before any recuperaArquivoPrefeitura call, only the five loaders from the constructor are
	 * registered.
	 */
	public void recuperaConsolidacao(File arquivo, Remessa remessa, int commitType) {

		ImportaDados imp = new ImportaDados(_app);
		imp.setProcessadores(_processadores);
		imp.importaArquivo(arquivo, remessa);
		if (commitType != UNCOMMIT_AFTER)
			_app.getTransaction().commit();						
	}	

	/**
	 * Sets the where clause and its parameters to null and re-runs the query so RemessasDaEntidade
	 * lists all rows. If no view object has that name, the call ends in NullPointerException.
	 */
	private void limpaFiltrosVO() {
		ViewObject vo = _app.findViewObject("RemessasDaEntidade");

		System.out.println(vo.getWhereClause());
		System.out.println(vo.getWhereClauseParams());
		vo.setWhereClause(null);
		vo.setWhereClauseParams(null);
		vo.executeQuery();
	}

	
}
