package br.gov.rs.tce.pad.modelo.verificacao;

import java.sql.Connection;

import org.apache.commons.dbutils.QueryRunner;

/**
 * Classe utilizada para desenvolvimento de classes que verificam Arquivos
 * baseada em consultas ao banco. Possui o objecto QueryRunner para executar SQL
 * e realizar consulta no banco de dados.
 */
public abstract class RegraConsultaBanco extends RegraAbstrata
{

    /**
     * QueryRunner para modelar uma conexão para jdbc ao banco de aplicação
     */
    protected QueryRunner _queryRunner;

    /**
     * Conexão corrente, disponível para as subclasses.
     */
    protected Connection _conexao;

    /**
     * Interface de acesso ao banco
     */
    public final void setQueryRunner(QueryRunner queryRunner)
    {
        // Both query runner and connection are injected from outside; this class never opens or
        // closes them.
        this._queryRunner = queryRunner;
    }

    /**
     * Seta a conexão a transação de banco utilizada pela regra de verificacao 
     * baseada em dados no banco de dados.
     */
    public final void setConexao(Connection conexao)
    {
      // The connection is held as given, so its lifetime and transaction are owned by the caller.
      this._conexao = conexao;
    }


}
