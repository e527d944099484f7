/*
 * Replays a backup or municipal file into the database through the given application module. It
 * keeps a map from view object name to the loader for that view object's data and hands the map to
 * an ImportaDados instance. It then empties the RemessasDaEntidade view object (before the import
 * for municipal files, after it for backups) and commits unless told not to. Both public methods
 * share the map, so loaders registered by one call stay for later calls on the same instance.
 */
package br.gov.rs.tce.pad.modelo;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaConsorcios;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaJustificativas;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaPrestadoraServico;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaPublicacoes;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaRemessaCamara;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaRemessaSimples;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaResponsaveis;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaRespostasRemessa;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaSubsidioVereadores;
import br.gov.rs.tce.pad.modelo.consolidacao.ProcessaCargaSubstituicoes;
import br.gov.rs.tce.pad.modelo.importacao.ImportaDados;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

public class RecuperaArquivoBackup {
    ApplicationModule _app;
    /**
     * Keyed by the VO_ names below; a put on an existing key replaces its loader, so repeated
     * calls swap in fresh instances instead of adding duplicates.
     */
    Map<String, ProcessaCarga> _processadores;
    /**
     * Only UNCOMMIT_AFTER is tested, so any commitType other than 1, not just 0, leads to a
     * commit.
     */
    public static final int COMMIT_AFTER = 0;
    public static final int UNCOMMIT_AFTER = 1;
    
    public static final String VO_REMESSAS = "Remessas";
    public static final String VO_REMESSA_CAMARA = "RemessaCamara";
    public static final String VO_JUSTIFICATIVAS = "Justificativas";
    public static final String VO_CONSORCIOS = "Consorcios";
    public static final String VO_RESPONSAVEIS = "ResponsaveisRemessa";
    public static final String VO_PRESTADORA_SERVICO = "PrestadoraServico";
    public static final String VO_SUBSTITUICOES = "Substituicoes";
    public static final String VO_RESPOSTAS_EMPRESA = "RespostasDaRemessa";
    public static final String VO_SUBSIDIO_VEREADORES = "SubsidioVereadores";
    public static final String VO_PUBLICACOES = "Publicacoes";
    
    /**
     * Registers only the Remessas and Justificativas loaders; the other eight are added by
     * recuperaArquivoPrefeitura and remain in the map afterwards.
     */
    public RecuperaArquivoBackup(ApplicationModule app) {
        _app = app;
        _processadores = new TreeMap<String, ProcessaCarga>();
        _processadores.put(VO_REMESSAS, new ProcessaCargaRemessaSimples(_app));
        _processadores.put(VO_JUSTIFICATIVAS, new ProcessaCargaJustificativas(_app));
    }
    
    public void recuperaArquivoPrefeitura(File arquivo, Remessa remessa, int commitType) {  
        _processadores.put(VO_PRESTADORA_SERVICO, new ProcessaCargaPrestadoraServico(_app));
        _processadores.put(VO_RESPONSAVEIS, new ProcessaCargaResponsaveis(_app));
        _processadores.put(VO_SUBSTITUICOES, new ProcessaCargaSubstituicoes(_app));
        _processadores.put(VO_RESPOSTAS_EMPRESA, new ProcessaCargaRespostasRemessa(_app));
        _processadores.put(VO_REMESSA_CAMARA, new ProcessaCargaRemessaCamara(_app));
        _processadores.put(VO_PUBLICACOES, new ProcessaCargaPublicacoes(_app));
        _processadores.put(VO_SUBSIDIO_VEREADORES, new ProcessaCargaSubsidioVereadores(_app));
        _processadores.put(VO_CONSORCIOS, new ProcessaCargaConsorcios(_app));
        ImportaDados imp = new ImportaDados(_app);
        imp.setProcessadores(_processadores);
        this.limpaFiltrosVO();
        imp.importaArquivoPrefeitura(arquivo, remessa);
        // With UNCOMMIT_AFTER the imported rows and the removed RemessasDaEntidade rows stay
        // pending in the module's transaction for the caller to commit or roll back.
        if (commitType != UNCOMMIT_AFTER) { 
            _app.getTransaction().commit();
        }
    }
    
    public void recuperaBackup(File arquivo, Remessa remessa, int commitType) {
        ImportaDados imp = new ImportaDados(_app);
        imp.setProcessadores(_processadores);
        imp.importaArquivo(arquivo, remessa);
        // Unlike recuperaArquivoPrefeitura, the view object is emptied after the import, still
        // before the commit.
        this.limpaFiltrosVO();
        if (commitType != UNCOMMIT_AFTER) {
            _app.getTransaction().commit();
        }
    }
    
    /**
     * Drops the where clause and its parameters so the re-executed query returns every row, then
     * deletes rows by always removing the first one while hasNext reports more; an empty result
     * removes nothing.
     */
    private void limpaFiltrosVO() {
        ViewObject vo = _app.findViewObject("RemessasDaEntidade");
        System.out.println(vo.getWhereClause());
        System.out.println(vo.getWhereClauseParams());
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
        while (vo.hasNext()) {
            vo.first().remove();
        }
    }
}
