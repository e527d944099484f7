/*
 * Loads example files into a new Derby database over one JDBC connection with autocommit off, and
 * rolls back and closes it after each test. carrega builds a fixed prefeitura remessa for 2024,
 * period 6, picks files from the "arquivos-principal" configuration by law and drops each chosen
 * table's foreign keys. It then runs the verification and import and returns the resulting
 * situation, whose messages and row counts the tests check.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDerbyDBImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Carga dos arquivos de seleção de contas (tela UC048) como ActionAvancarUC048 a faz: os arquivos
 * de lei "UC048" do fluxo principal, sem as chaves estrangeiras, importados por
 * VerificacaoArquivosControle num banco Derby com o esquema distribuído.
 */
public class CargaArquivosUC048Test {

    private static final File EXEMPLOS = new File(System.getProperty("basedir", "."), "exemplos");

    private Connection conexao;

    /**
     * The listener ignores every event, since the tests look only at the returned situation.
     */
    private final ImportacaoListener listener = new ImportacaoListener() {
        public void trataEvento(ImportacaoEvento evento) {
        }
    };

    @Before
    public void abreBanco() throws Exception {
        conexao = DriverManager.getConnection(BancoDerbyFixture.criaBanco("cargauc048"), "PADWEB", "PADWEB");
        // With autocommit off, the rollback in fechaBanco can undo whatever the load left
        // uncommitted.
        conexao.setAutoCommit(false);
    }

    @After
    public void fechaBanco() throws Exception {
        conexao.rollback();
        conexao.close();
    }

    /** A segunda carga refaz a primeira: remove a chave primária criada, esvazia e recarrega. */
    @Test
    public void carregaOsTresBalancetesDosExemplos() throws Exception {
        // The same folder is loaded twice in one transaction. Each load must end with no messages
        // and a success flag.
        for (int carga = 1; carga <= 2; carga++) {
            SituacaoVerificacao situacao = carrega(EXEMPLOS, "UC048");

            Assert.assertEquals(situacao.getMensagens().toString(), 0, situacao.getMensagens().size());
            Assert.assertTrue(situacao.isVerificacaoEfetuadaComSucesso());
        }
        // Counts after the second load: it must replace the first load's rows rather than add to
        // them.
        Assert.assertEquals(9, conta("SELECT COUNT(*) FROM BAL_VERIFICACOES WHERE ID_UNIDADE LIKE '2024%'"));
        Assert.assertEquals(2, conta("SELECT COUNT(*) FROM BAL_VERIFICACOES WHERE NR_NIVEL = 2 AND TIPO_NIVEL = 'S'"));
        // conta reads the first column of the first row, so it also returns a plain value such as
        // VL_REALIZADO, not only counts.
        Assert.assertEquals(900000, conta("SELECT VL_REALIZADO FROM BAL_RECEITAS WHERE CD_CONTA_REC = 100000000000000"));
        Assert.assertEquals(6, conta("SELECT COUNT(*) FROM RUBRICAS WHERE EXERCICIO = 2024"));
        // Derby's catalog marks primary keys with TYPE 'P'. Exactly one on RUBRICAS after two
        // loads shows the second load did not leave a duplicate key.
        Assert.assertEquals(1, conta("SELECT COUNT(*) FROM SYS.SYSCONSTRAINTS C, SYS.SYSTABLES T"
                + " WHERE C.TABLEID = T.TABLEID AND T.TABLENAME = 'RUBRICAS' AND C.TYPE = 'P'"));
    }

    /** Sem finalizador o arquivo para na leitura: nem as linhas repetidas chegam a ser apontadas. */
    @Test
    public void arquivoSemFinalizadorNaoSegueParaAsChaves() throws Exception {
        // A test resource folder whose file has no finalizer line.
        File pasta = new File(getClass().getResource("/importacao/sem-finalizador").toURI());

        SituacaoVerificacao situacao = carrega(pasta, "4320/64");

        List<String> codigos = new ArrayList<String>();
        for (MensagemInstancia msg : situacao.getMensagens()) {
            codigos.add(msg.getCodigoMensagem());
        }
        // FIM_01 must be the only message: reading stops there, before the key checks would report
        // repeated lines.
        Assert.assertEquals(Collections.singletonList("FIM_01"), codigos);
        Assert.assertFalse(situacao.isVerificacaoEfetuadaComSucesso());
    }

    /**
     * Every call uses the same remessa: CNPJ, year 2024, period 6, operation 1, sector "P",
     * reading from the given folder.
     */
    private SituacaoVerificacao carrega(File pasta, String lei) {
        Remessa remessa = new RemessaPrefeitura();
        remessa.setCnpjEntidade("92403567000127");
        remessa.setAnoExercicio(2024);
        remessa.setPeriodoInformacoes(6);
        remessa.setTipoOperacao(1);
        remessa.setTipoSetor("P");
        remessa.setDiretorioOrigem(pasta.getAbsolutePath());
        SituacaoVerificacao situacao = new SituacaoVerificacao();
        situacao.setRemessa(remessa);

        Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
        List<Arquivo> selecionados = new ArrayList<Arquivo>();
        for (Arquivo arquivo : arquivos.getArquivosPorLeiEntidade(lei, "P", 6, null, 1)) {
            // For "UC048" every file of that law is taken. For any other law only the file named
            // ORGAO is taken.
            if (lei.equals("UC048") || arquivo.getIdentificadorNome().equals("ORGAO")) {
                selecionados.add(arquivo);
                // Foreign keys are dropped before the load so each table can be filled without its
                // referenced tables.
                RepositorioArquivosControleDerbyDBImpl.removeChavesEstrangeirasDaTabela(conexao, arquivo.getTabela().getNome());
            }
        }
        new VerificacaoArquivosControle(arquivos).verificaArquivos(situacao, conexao, listener, selecionados);
        return situacao;
    }

    private long conta(String sql) throws Exception {
        ResultSet rs = conexao.createStatement().executeQuery(sql);
        rs.next();
        return rs.getLong(1);
    }
}
