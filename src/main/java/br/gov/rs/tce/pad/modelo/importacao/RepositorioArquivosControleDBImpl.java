/*
 * Supplies the database-specific DDL for the import repository. It drops and truncates tables,
 * builds an auxiliary table of distinct column combinations with its primary key, and drops a
 * primary key. Statements are assembled by concatenating table and column names and run through
 * the inherited executaDDL. Each drop ignores exactly one vendor error code and rethrows the rest,
 * and the key-check helpers stay silent only for their expected code.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import java.sql.SQLException;

public final class RepositorioArquivosControleDBImpl extends BaseRepositorioArquivosControle implements RepositorioArquivosControle {

    /**
     * These are vendor error codes that the methods below compare against
     * SQLException.getErrorCode().
     */
    static final int CODIGO_ERRO_PK_ORACLE = 2437;
    
    static final int CODIGO_ERRO_FK_ORACLE = 2298;
    static final int CODIGO_CHAVE_PRIMARIA_NAO_EXISTE = 2441;
    static final int CODIGO_TABELA_NAO_ENCONTRADA = 942;

    /**
     * Remove a tabela, ignorando o erro de tabela inexistente.
     * @param tabela
     * @throws PersistenciaException
     */
    public void removeTabela(String tabela) {
        try {
            String sql = " DROP TABLE " + tabela + " CASCADE CONSTRAINTS";
            executaDDL(sql);

        } catch (PersistenciaException e) {
            // The wrapped cause is read as an SQLException to get the vendor code.
            SQLException sqle = (SQLException) e.getCause();

            if (sqle.getErrorCode() != 942) {
                throw e;
            }
        }
    }

    /**
     * For columns {A, B}, auxiliary table T_AUX and main table T, this yields "CREATE TABLE T_AUX
     * AS ( SELECT DISTINCT A, B FROM T ) ". The separator is appended only when another column
     * follows.
     */
    protected String montaSQLCriacaoTabelaAuxiliar(Arquivo arquivo) {
        String[] colunas = arquivo.getTabela().getColunasTabelaAuxiliar();
        String sql = "CREATE TABLE " + arquivo.getTabela().getTabelaAuxiliar() + " AS " + "( SELECT DISTINCT ";
        for (int i = 0; i < colunas.length; i++) {
            sql += colunas[i];
            if (i + 1 < colunas.length) {
                sql += ", ";
            }
        }
        sql += " FROM " + arquivo.getTabela().getNome() + " ) ";

        return sql;
    }

    public void limpaTabela(String nomeTabela) {
        String sql = "TRUNCATE TABLE " + nomeTabela;
        executaDDL(sql);
    }

    protected String montaSQLRemoveChavePrimaria(String nomeTabela) {
        String sql = null;

        sql = "ALTER TABLE " + nomeTabela + " DROP PRIMARY KEY" + " CASCADE";
        return sql;
    }

    /**
     * Returns quietly when the code equals CODIGO_ERRO_PK_ORACLE; any other code becomes a
     * PersistenciaException with message 10013 naming the table.
     */
    protected void verificaExcecaoChavePrimaria(SQLException sqle, String nomeTabela) {
        if (sqle.getErrorCode() != CODIGO_ERRO_PK_ORACLE) {
            throw new PersistenciaException("10013", new Object[] { nomeTabela }, sqle);
        }
    }

    protected void verificaExcecaoChaveEstrangeira(SQLException sqle, String nomeTabelaOrigem, String nomeTabelaDestino) {
        if (sqle.getErrorCode() != CODIGO_ERRO_FK_ORACLE) {
            throw new PersistenciaException("10014", new Object[] { nomeTabelaOrigem, nomeTabelaDestino }, sqle);
        }
    }

    public void criaTabelaAuxiliar(Arquivo arquivo) {

        String sql = montaSQLCriacaoTabelaAuxiliar(arquivo);
        System.out.println(">>>> criaTabelaAuxiliar >>> SQL \n" + sql);
        executaDDL(sql);

        // The key uses the same columns as the DISTINCT select, with no ordering columns, and
        // duplicates are not treated as errors.
        criaChavePrimaria(arquivo.getTabela().getTabelaAuxiliar(), arquivo.getTabela().getColunasTabelaAuxiliar(), null, false);

    }

    public void removeChavePrimaria(String nomeTabela) {
        try {
            executaDDL(montaSQLRemoveChavePrimaria(nomeTabela));
        } catch (PersistenciaException e) {
            SQLException sqle = (SQLException) e.getCause();

            if (sqle.getErrorCode() != CODIGO_CHAVE_PRIMARIA_NAO_EXISTE) {
                throw e;
            }
        }

    }

    public void removeChavesEstrangeiras(String nomeTabela) {
    }
}
