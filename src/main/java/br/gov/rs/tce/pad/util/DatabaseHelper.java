package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.excecao.PersistenciaException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DatabaseHelper {
    private static TipoBancoDados TIPO_BANCO = null;
    private static Log log = LogFactory.getLog(DatabaseHelper.class);

    private DatabaseHelper() {
        super();
    }

    /**
     * Recupera o tipo de banco de dados este método só funciona enquanto tiver conexão
     * com o banco de dados.
     *
     * @param conexao conexao aberta com banco de dados.
     * @return TipoBancoDados
     * @throws PersistenciaException em caso de erro ao ler metadata do banco ou se a conexão estiver fechada.
     */
    public static TipoBancoDados recuperaTipoBancoDados(Connection conexao) {
        // The cached type is static and never cleared, so the first database resolved wins for the
        // whole JVM.
        TipoBancoDados tipo = TIPO_BANCO;

        if (tipo != null) {
            return tipo;
        }

        try {
            DatabaseMetaData metaData = conexao.getMetaData();
            tipo = recuperaTipoBancoDados(metaData);
            return tipo;
        } catch (SQLException e) {
            throw new PersistenciaException(e);
        }
    }

    public static TipoBancoDados recuperaTipoBancoDados(DatabaseMetaData metaData) {
        if (TIPO_BANCO != null) {
            return TIPO_BANCO;
        }
        try {
            String productName = metaData.getDatabaseProductName();

            // TipoBancoDados.valueOf looks for "oracle" or "derby" in the product name, ignoring
            // case; otherwise it throws IllegalArgumentException.
            TIPO_BANCO = TipoBancoDados.valueOf(productName);
        } catch (SQLException e) {
            throw new PersistenciaException(e);
        }
        return TIPO_BANCO;
    }


    /**
     * Recupera o tipo de banco de dados este método trabalha com o applicationModule do ADF e não necessita
     * de uma conexão aberta com o banco de dados.
     *
     * @param app ApplicationModule do ADF.
     * @return TipoBancoDados
     * @throws IllegalArgumentException se o ApplicationModule for null.
     */    
    public static TipoBancoDados recuperaTipoBancoDados(ApplicationModule app) {
        
        if (TIPO_BANCO != null) {
            return TIPO_BANCO;
        }
        
        if (app == null) {
            throw new IllegalArgumentException("O ApplicationModule não pode ser null");
        }
        
        // The JDBC URL is passed to valueOf here, which looks for "oracle" or "derby" in it.
        TIPO_BANCO = TipoBancoDados.valueOf(app.getTransaction().getConnectionMetadata().getJdbcURL());
        
        return TIPO_BANCO;
    }

    /**
     * Faz uma consulta ao ApplicationModule qualquer para recuperar a sua conexão.
     *
     * @param app ApplicationModule Qualquer da aplicação.
     * @return Connection recuperada do ApplicationModuleImpl
     */
    public static final Connection getConnection(ApplicationModule app) {
        Connection conn = null;

        try {
            ApplicationModuleImpl appImpl = (ApplicationModuleImpl)app;
            // The statement is created only to obtain the transaction's connection and is never
            // executed; it requires the table remessas to exist.
            CallableStatement callSt =
                appImpl.getDBTransaction().createCallableStatement("select 1 from remessas",
                                                                   CallableStatement.RETURN_GENERATED_KEYS);
            conn = callSt.getConnection();


            return conn;
        } catch (SQLException e) {
            throw new PersistenciaException("10018", null, e);
        }
    }

    /**
     * Fecha o banco de dados Derby
     */
    public static final void fechaDerbyDatabase() {
        String url = "jdbc:derby:;shutdown=true";
        try {
            // In Derby, a successful shutdown of the whole system is signalled by an SQLException,
            // so the expected error code 50000 is not logged.
            DriverManager.getConnection(url);
        } catch (SQLException ex) {
            // Ignorar a exceção, pois lança exceção quando fecha o banco (50000).
            if (ex.getErrorCode() != 50000) {
                log.error("Erro ao fechar banco de dados.", ex);
            }
        }
        // Logged even after an unexpected shutdown error.
        log.debug("Banco de Dados Derby fechado com sucesso");
    }
}
