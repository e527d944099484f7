/*
 * Builds one Derby database holding a prefeitura remessa for entity 71900 and writes its backup
 * file once for the whole class. Each test then creates a fresh database, restores that file into
 * it through RecuperaArquivoBackup and reads the tables back with plain JDBC. abreBanco must run
 * before anything touches servico, because it creates the database, points pad.banco.url at it and
 * creates the application module. fecha releases that module after each test.
 */
package br.gov.rs.tce.pad.modelo;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Recuperação do backup (UC036, opção 4) num banco novo, a partir do arquivo que a geração do
 * backup (opção 3) escreve, em bancos Derby criados do esquema distribuído.
 */
public class RecuperaArquivoBackupTest {

    /**
     * A class rule keeps the folder, and the backup file in it, alive across every test and
     * deletes it after the last one.
     */
    @ClassRule
    public static TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Written once in geraBackup and only read by the tests.
     */
    private static File backup;

    private ServicoPADImpl servico;
    private String url;

    @BeforeClass
    public static void geraBackup() throws Exception {
        // geraBackup is static, so it uses a throwaway instance to reach abreBanco, which sets
        // instance fields.
        RecuperaArquivoBackupTest t = new RecuperaArquivoBackupTest();
        // The five inserts give the backup one row in each table the recovery test checks: the
        // remessa, a justification, an answer, a responsible person and a substitution.
        t.abreBanco("backup",
                    "insert into remessas (cd_entidade, cd_remessa, periodo_informacoes, ano_exercicio, mes, tp_entrega, remessa_principal)"
                    + " values (71900, 1, 1, 2013, 2, 'S', 'S')",
                    "insert into justificativas (cd_entidade, cd_remessa, tipo_planilha, cd_planilha, texto)"
                    + " values (71900, 1, 3, 13, 'Despesa com pessoal acima do limite prudencial')",
                    "insert into respostas_remessas (cd_pergunta, cd_entidade, cd_remessa, resposta) values (29, 71900, 1, 'N')",
                    "insert into responsaveis (cd_remessa, cd_entidade, cpf, id_prefeitura_camara, tp_responsavel, nome)"
                    + " values (1, 71900, 11144477735, 'P', 'A', 'Maria Silva')",
                    "insert into substituicoes (cd_remessa, cd_entidade, cpf, dt_inicio, cpf_substituto, poder)"
                    + " values (1, 71900, 11144477735, '2013-01-10', 52998224725, 'E')");
        backup = new File(pasta.getRoot(), "backup_pad.xml");
        new GeraArquivoBackup(t.servico, backup, remessa("P"), TipoBancoDados.DERBY_DB).geraArquivo();
        // The throwaway instance is outside the JUnit lifecycle, so its module is released here
        // rather than by @After.
        t.fecha();
    }

    @After
    public void fecha() {
        // The true flag removes the module instead of returning it to a pool, so the next test's
        // module is built against the new database URL.
        Configuration.releaseRootApplicationModule(servico, true);
    }

    private static Remessa remessa(String setor) {
        Remessa r = new RemessaPrefeitura();
        r.setCdEntidade(71900);
        r.setCdRemessa(1);
        r.setTipoSetor(setor);
        return r;
    }

    /**
     * Each call creates a new database named after the test. It runs the given statements as
     * PADWEB, sets pad.banco.url to that database before the module is created, and only then
     * creates the module.
     */
    private void abreBanco(String nome, String... comandos) throws Exception {
        url = BancoDerbyFixture.criaBanco(nome);
        Connection con = DriverManager.getConnection(url + ";user=PADWEB");
        for (String sql : comandos) {
            con.createStatement().execute(sql);
        }
        con.commit();
        con.close();
        System.setProperty("pad.banco.url", url);
        servico = (ServicoPADImpl)Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                           "ServicoPADDerby");
    }

    /**
     * Columns are joined by one space and rows by "; ". For example, rows (29, N) and (30, S) give
     * "29 N; 30 S", and an empty result gives "".
     */
    private String consulta(String sql) throws Exception {
        Connection con = DriverManager.getConnection(url + ";user=PADWEB");
        try {
            ResultSet rs = con.createStatement().executeQuery(sql);
            StringBuilder linhas = new StringBuilder();
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    // The first column of any row after the first gets "; " in front because
                    // linhas is no longer empty at that point.
                    linhas.append(i > 1 ? " " : linhas.length() > 0 ? "; " : "").append(rs.getString(i));
                }
            }
            return linhas.toString();
        } finally {
            con.close();
        }
    }

    /**
     * Os passos de ActionAvancarUC036 na recuperação: a remessa, as informações prestadas, os
     * responsáveis e as substituições voltam.
     */
    @Test
    public void recuperaBackup() throws Exception {
        abreBanco("recuperacao");
        // The remessa is cleared before recovery, as in the screen's own steps, even though this
        // database starts empty.
        servico.limpaRemessa();
        new RecuperaArquivoBackup(servico).recuperaArquivoPrefeitura(backup, remessa("P"), RecuperaArquivoBackup.COMMIT_AFTER);

        // Only one row is expected in each table, since consulta would join several rows with ";
        // ".
        Assert.assertEquals("71900 1 2013 S", consulta("select cd_entidade, periodo_informacoes, ano_exercicio, remessa_principal from remessas"));
        Assert.assertEquals("13 Despesa com pessoal acima do limite prudencial", consulta("select cd_planilha, texto from justificativas"));
        Assert.assertEquals("29 N", consulta("select cd_pergunta, resposta from respostas_remessas"));
        Assert.assertEquals("11144477735 A Maria Silva", consulta("select cpf, tp_responsavel, nome from responsaveis"));
        Assert.assertEquals("11144477735 2013-01-10 52998224725", consulta("select cpf, dt_inicio, cpf_substituto from substituicoes"));
    }

    /**
     * Recuperado sobre um banco com outra remessa da entidade, só ficam os responsáveis do backup:
     * os da remessa apagada pelo limpaRemessa saem com ela.
     */
    @Test
    public void recuperaBackupSobreOutraRemessa() throws Exception {
        // This database already has a remessa for the same entity and number but for 2024, with a
        // different responsible person, Ana Rodrigues.
        abreBanco("sobreoutra",
                  "insert into remessas (cd_entidade, cd_remessa, periodo_informacoes, ano_exercicio, mes, tp_entrega, remessa_principal)"
                  + " values (71900, 1, 1, 2024, 2, 'S', 'S')",
                  "insert into responsaveis (cd_remessa, cd_entidade, cpf, id_prefeitura_camara, tp_responsavel, nome)"
                  + " values (1, 71900, 52998224725, 'P', 'A', 'Ana Rodrigues')");
        servico.limpaRemessa();
        new RecuperaArquivoBackup(servico).recuperaArquivoPrefeitura(backup, remessa("P"), RecuperaArquivoBackup.COMMIT_AFTER);

        // Ana Rodrigues does not appear, because limpaRemessa removed her with the old remessa
        // before the backup was written over it.
        Assert.assertEquals("11144477735 A Maria Silva", consulta("select cpf, tp_responsavel, nome from responsaveis"));
    }

    /** O backup da prefeitura não é recuperado na remessa de uma câmara. */
    @Test(expected = ImportacaoException.class)
    public void recusaBackupDeOutroTipoDeEntidade() throws Exception {
        abreBanco("outrotipo");
        // A "C" remessa against a backup made from a "P" remessa must raise ImportacaoException.
        // limpaRemessa is not needed, because the failure is expected before any data is written.
        new RecuperaArquivoBackup(servico).recuperaArquivoPrefeitura(backup, remessa("C"), RecuperaArquivoBackup.COMMIT_AFTER);
    }
}
