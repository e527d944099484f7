package br.gov.rs.tce.pad.modelo.test;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;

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
        // The millisecond suffix gives each call a new folder, so create=true starts empty; two
        // calls with the same name in the same millisecond would share a database.
        File pasta = new File(build, "derby/" + nome + "-" + System.currentTimeMillis());
        String url = "jdbc:derby:" + pasta.getAbsolutePath();
        // Derby uses the user name as the default schema, so the unqualified names in the scripts
        // land in PADWEB, the user the tests connect as.
        Connection con = DriverManager.getConnection(url + ";create=true;user=PADWEB");
        try {
            // Order matters: the functions come before the schema that uses them, and the schema
            // before its data.
            for (String script : new String[] { "sql/funcoes.sql", "sql/padweb.sql", "sql/dados.sql" }) {
                InputStream in = BancoDerbyFixture.class.getClassLoader().getResourceAsStream(script);
                // A missing script is skipped without error, which leaves a partial database.
                if (in == null) {
                    continue;
                }
                // The script output is discarded; only the error count decides failure.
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

    /**
     * A remessa da prefeitura 71900 dos exemplos (exercício 2024, 6º bimestre, dezembro), da
     * operação dada, com os arquivos da pasta dada.
     */
    public static Remessa remessaDoExemplo(int tipoOperacao, File pasta) {
        // Entity 71900 and remessa 1 match the row the service tests insert for this entity.
        Remessa remessa = new RemessaPrefeitura();
        remessa.setCdEntidade(71900);
        remessa.setCdRemessa(1);
        remessa.setCnpjEntidade("92403567000127");
        remessa.setAnoExercicio(2024);
        remessa.setPeriodoInformacoes(6);
        remessa.setMes(12);
        remessa.setTipoOperacao(tipoOperacao);
        remessa.setTipoSetor("P");
        remessa.setDiretorioOrigem(pasta.getAbsolutePath());
        return remessa;
    }
}
