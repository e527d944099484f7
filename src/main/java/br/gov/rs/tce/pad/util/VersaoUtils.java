package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.SQLStmtException;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utilitarios de versao da aplicacao, do banco de dados e do Java.
 */
public class VersaoUtils {

	/**
	 * Derby SQLState for a table or view that does not exist.
	 */
	private static String CODIGO_TABELA_INEXISTENTE_DERBY = "42X05";
	
	public static String VERSAO_DATABASE_VIEW = "VersaoDatabaseView";

	public ApplicationModule servicoPAD = null;
  private static Log log = LogFactory.getLog(VersaoUtils.class);
	
    private VersaoUtils() {}



    public VersaoUtils(ServicoPAD myServicoPad) {
        this.servicoPAD = myServicoPad;
    }

    /**
     * Le a versao gravada no banco de dados.
     * @return a versao do banco, ou null se nao encontrada ou diferente da versao da aplicacao.
     */
    public String getVersaoPADDatabase() {
      String versaoDatabase = null; // not set
      final ViewObject versaoDatabaseVO = servicoPAD.findViewObject(VERSAO_DATABASE_VIEW);
      logConnectionInfo(servicoPAD);
      if (versaoDatabaseVO != null) {
          // Clears any filter left by an earlier use of the shared view object so the whole table
          // is read.
          versaoDatabaseVO.setWhereClause(null);
          versaoDatabaseVO.setWhereClauseParams(null);

        // --- execute query ---
        try {
          versaoDatabaseVO.executeQuery();
        }
        catch (SQLStmtException ex) {
          log.warn("getVersaoPADDatabase: versaoDatabase = " + versaoDatabase + " ; VERSAO_PAD = " + ConstantesDC.VERSAO_PAD + " ; ex = " + ex);
          return versaoDatabase;
        }
        // --- get result ---
          if (versaoDatabaseVO.getRowCount() > 0) {
              // Only the first row is read; a version other than the expected one is treated as
              // absent and returns null.
              Row r = versaoDatabaseVO.first();
              versaoDatabase = (String) r.getAttribute("Versao");
              if (! ConstantesDC.VERSAO_PAD.equals(versaoDatabase)) {
                log.warn("getVersaoPADDatabase: versaoDatabase = " + versaoDatabase + " ; VERSAO_PAD = " + ConstantesDC.VERSAO_PAD + " [versao invalida]");
                return null;
              }
          }
      }
      log.info("getVersaoPADDatabase: versaoDatabase = " + versaoDatabase + " ; VERSAO_PAD = " + ConstantesDC.VERSAO_PAD);
      return versaoDatabase;
    }

    public static boolean isDebugModeEnabled() {
      final String s = "";
      // Always false, because s is the empty string.
      return ( ((s != null) && (! s.isEmpty())));
    }


    public static void logConnectionInfo(ApplicationModule servicoPAD) {
      
      try {
        final Connection conn = DatabaseHelper.getConnection(servicoPAD);
        logConnectionInfo(conn);
      }
      catch (SQLException e) {
        log.warn("Exception: " + e);
      }
      
    }

  /**
   * Registra no log o produto, a versao e a versao do dicionario de dados
   * do banco da conexao.
   */
  public static void logConnectionInfo(final Connection conn) throws SQLException {

    final DatabaseMetaData dbmd = conn.getMetaData();
    // Uses a Derby system function, so this works only against a Derby database; the statement is
    // not closed here.
    final PreparedStatement ps = conn.prepareStatement("values syscs_util.syscs_get_database_property( 'DataDictionaryVersion' )");
    final ResultSet rs = ps.executeQuery();
    // The result of next() is not checked; an empty result makes getString throw SQLException.
    rs.next();
    final String dictVersion = rs.getString(1);
    rs.close();
    log.info( "" +
        "dbProduct= " + dbmd.getDatabaseProductName() + "; " +
        "dbVersion= " + dbmd.getDatabaseProductVersion() + ";; dictVersion=" + dictVersion );
    }

  /**
   * Verifica permissao de acesso ao diretorio, pela
   * criacao/remocao de um arquivo temporario
   *
   * @param dir
   * @return true Acesso de escrita ao diretorio encontrada, false
   *         falha encontrada.
   */
  public static boolean hasWritePermission(File dir) {
    try {
      // Creating and deleting a real file tests actual write access instead of trusting the file
      // attributes.
      final File f = File.createTempFile("padtmp", "txt", dir);
      f.delete();
      return true;
    } catch (IOException e) {
      // sem permissao de escrita no diretorio
    }
    return false;
  }

    /**
     * Obtem versao e converte para numero inteiro (ex. 9.0.0.0 para 9000)
     * @param versao
     * @return versao sem os pontos, como inteiro
     */
    public static final int getVersaoInt(String versao) {
        return Integer.parseInt(versao.replaceAll("\\.", ""));
    }

    /**
     * @return marca de teste cadastro (vazia)
     */
    public static final String getVersaoTestId() {
        return "";
    }


    public static int getJavaVersion() {

        String version = System.getProperty("java.version");

        // The old scheme "1.8.0_x" gives 8, the single character after "1."; the newer "17.0.2"
        // gives 17, the text before the first dot.
        if (version.startsWith("1.")) {
            version = version.substring(2, 3);
        } else {
            int dot = version.indexOf(".");
            if (dot != -1) { version = version.substring(0, dot); }
        }
        try {
          return Integer.parseInt(version);
        } catch (NumberFormatException nfe) {
          log.warn("versao java invalida? [java.version=" + version + "]");
        }
        // Returns 0 when the property cannot be parsed as a number.
        return 0;
      }

} // .class
