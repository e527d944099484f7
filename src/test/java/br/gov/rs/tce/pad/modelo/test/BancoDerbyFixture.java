package br.gov.rs.tce.pad.modelo.test;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.derby.tools.ij;

/**
 * Cria, na pasta de build (target), um banco Derby a partir do esquema distribuído
 * (sql/funcoes.sql e sql/padweb.sql) e da carga inicial (sql/dados.sql), como o início do
 * programa faz com ./database.
 */
public class BancoDerbyFixture {

    private BancoDerbyFixture() {
    }

    /**
     * Cria um banco novo com o nome dado e retorna sua URL JDBC; falha se algum comando dos
     * scripts der erro.
     */
    public static String criaBanco(String nome) throws Exception {
        File build = new File(BancoDerbyFixture.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
        File pasta = new File(build, "derby/" + nome + "-" + System.currentTimeMillis());
        String url = "jdbc:derby:" + pasta.getAbsolutePath();
        Connection con = DriverManager.getConnection(url + ";create=true;user=PADWEB");
        try {
            for (String script : new String[] { "sql/funcoes.sql", "sql/padweb.sql", "sql/dados.sql" }) {
                InputStream in = BancoDerbyFixture.class.getClassLoader().getResourceAsStream(script);
                if (in == null) {
                    continue;
                }
                int erros = ij.runScript(con, in, "UTF-8", OutputStream.nullOutputStream(), "UTF-8");
                in.close();
                if (erros > 0) {
                    throw new IllegalStateException(erros + " erro(s) ao executar " + script);
                }
            }
            con.commit();
        } finally {
            con.close();
        }
        return url;
    }
}
