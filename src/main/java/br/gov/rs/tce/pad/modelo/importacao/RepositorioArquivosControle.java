package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Referencia;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import java.sql.Connection;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;

/**
 * Representa o repositório (em banco de dados) dos valores capturados (extraídos) de arquivos.
 */
public interface RepositorioArquivosControle {

    /**
     * Processamento executado após a carga do arquivo.
     */
    public void processamentoAposCargaArquivo() throws PersistenciaException;

    /**
     * Grava uma linha do arquivo
     * 
     * @param linha
     * @param numeroLinha
     */
    public void armazenaLinha(Object[] linha, long numeroLinha) throws PersistenciaException;

    /**
     * Unlike the other methods here, this one declares no PersistenciaException.
     */
    public void inicializaArquivo(Arquivo arquivo);

    /**
     * @param arquivo
     */
    public void inicializaTabelaRepositorio(Arquivo arquivo) throws PersistenciaException;

    /**
     * @param conn
     * @param runner
     */
    public void inicializaRepositorioControle(Connection conn, QueryRunner runner) throws PersistenciaException;

    /**
     * @throws PersistenciaException
     */
    public void finalizaRespositorioControle() throws PersistenciaException;

    /**
     * Gera e retorna a lista com chaves primárias da tabela em questão de acordo com as colunas passadas.
     * 
     * @param nomeTabela
     * @param nomeColunas
     * @param colunasOrder
     * @return Lista com valores de chaves primárias.
     */
    public List<BaseRepositorioArquivosControle.ValoresPK> criaChavePrimaria(String nomeTabela, String[] nomeColunas, String[] colunasOrder, boolean considerarDuplicacaoChaveComoErro)
            throws PersistenciaException;

    /**
     * Gera e retorna a lista com chaves estrangeiras da tabela em questão de acordo com a referência passada.
     * 
     * @param nomeTabela
     * @param referencia
     * @return
     * @throws PersistenciaException
     */
    public List<BaseRepositorioArquivosControle.ValoresFK> criaChaveEstrangeira(String nomeTabela, Referencia referencia) throws PersistenciaException;

    public void criaTabelaAuxiliar(Arquivo arquivo) throws PersistenciaException;

    public void removeTabela(String nomeTabela) throws PersistenciaException;

    /**
     * Empties the table but keeps its structure, unlike removeTabela.
     */
    public void limpaTabela(String nomeTabela) throws PersistenciaException;

    /**
     * Remove a chave primária de uma tabela, mas sem remover suas colunas
     * @param nomeTabela
     * @throws PersistenciaException
     */
    void removeChavePrimaria(String nomeTabela) throws PersistenciaException;

}
