/*
 * Runs the import of one accounting file. It builds a reader over the file's metadata, prepares
 * the repository table for that file, and creates by reflection the per-file import control whose
 * class name comes from the file configuration. The repository, listener and rule executor are set
 * on that control before it is asked to load the file through the reader. The
 * dependency-validation flag and the file set are only stored in fields here.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.modelo.verificacao.ExecutorRegras;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controlador principal da importação de arquivos para o PAD.
 */
public final class ImportacaoControle {

    public final static Log log = LogFactory.getLog(ImportacaoControle.class);

    static MensagemFactory msgFactory = MensagemFactory.getInstancia();

    private boolean _validaDependencias = false;

    /**
     * @param repositorioArquivosControle
     * @param situacaoVerificacao
     * @param contextoVerificacao
     * @param metadadosArquivo
     * @param executorRegras
     * @param importacaoListener
     * @throws PersistenciaException
     */
    public final void importaArquivo(RepositorioArquivosControle repositorioArquivosControle,
                                     SituacaoVerificacao situacaoVerificacao,
                                     ContextoVerificacao contextoVerificacao,
                                     MetadadosArquivoContabil metadadosArquivo,
                                     ExecutorRegras executorRegras,
                                     ImportacaoListener importacaoListener) throws PersistenciaException {

        ImportacaoArquivoControle importacaoArquivoControle = null;
        ArquivoContabilReader arquivoContabilReader = new ArquivoContabilReader(metadadosArquivo);
              
        Arquivo arquivo = metadadosArquivo.getArquivo();

        // The repository table is set up before the control is created, so it is ready before
        // loading starts.
        repositorioArquivosControle.inicializaTabelaRepositorio(arquivo);

        importacaoArquivoControle = criaImportacaoArquivoControle(arquivo);

        // The reader and the control are linked both ways: the reader gets the control here, and
        // the control receives the reader in the carregaArquivo call.
        arquivoContabilReader.setImportacaoControle(importacaoArquivoControle);

        importacaoArquivoControle.setRepositorioArquivosControle(repositorioArquivosControle);
        importacaoArquivoControle.setImportacaoListener(importacaoListener);
        importacaoArquivoControle.setExecutorRegras(executorRegras);
        // This call is kept after the three setters so that the control already holds the
        // repository, listener and rule executor when loading begins.
        importacaoArquivoControle.carregaArquivo(arquivoContabilReader, contextoVerificacao, situacaoVerificacao);
    }

    protected Arquivos _arquivos;

    /**
     * @param arquivos
     */
    public ImportacaoControle(Arquivos arquivos) {
        this._arquivos = arquivos;
    }

    /**
     * Instancia o controle de importação configurado para o arquivo.
     * 
     * @param arquivoConfig
     * @return controle de importação do arquivo
     */
    protected synchronized static ImportacaoArquivoControle criaImportacaoArquivoControle(Arquivo arquivoConfig) {

        // The configured name must be a fully qualified class with an accessible no-argument
        // constructor, and the class must be an ImportacaoArquivoControleImpl. A missing class, a
        // failed instantiation, a wrong type or a null name all end in an unchecked
        // ImportacaoException with code 10019 and the class name.
        String nomeClasse = arquivoConfig.getControleImportacaoClass();
        ImportacaoArquivoControle importacaoArquivoControle = null;
        try {
            Class<?> clazz = Class.forName(nomeClasse);
            importacaoArquivoControle = (ImportacaoArquivoControleImpl) clazz.newInstance();
        } catch (Exception e) {
            throw new ImportacaoException("10019", new Object[] { nomeClasse }, e);
        }

        return importacaoArquivoControle;
    }

    /**
     * @param validaDependencias
     *            The _validaDependencias to set.
     */
    public void setValidaDependencias(boolean validaDependencias) {
        this._validaDependencias = validaDependencias;
    }

    /**
     * @return Returns the _validaDependencias.
     */
    public boolean isValidaDependencias() {
        return this._validaDependencias;
    }

}
