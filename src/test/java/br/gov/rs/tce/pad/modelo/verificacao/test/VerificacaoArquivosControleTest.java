/*
 * Runs the file verification (UC055) over the sample files in the exemplos folder and checks the
 * messages it leaves in a SituacaoVerificacao. Each test gets a Derby database with autocommit
 * off, which is rolled back and closed afterwards. Most tests copy the samples to a temporary
 * folder, rewrite fixed-width fields of one file so that a chosen rule fails or fires, and then
 * call verifica. That helper builds the remessa from the folder and runs
 * VerificacaoArquivosControle over the test connection. One test runs the Oracle-side verification
 * instead, through an ADF application module bound to its own Derby database.
 */
package br.gov.rs.tce.pad.modelo.verificacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.RegraConfig;
import br.gov.rs.tce.pad.beans.Regras;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleOracleDBImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControleOracle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.DBTransactionImpl;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Verificação dos arquivos (UC055) sobre os arquivos de exemplo da prefeitura 71900, como
 * TelaUC055Model a faz: importação de cada arquivo e execução das regras de regras.xml.
 */
public class VerificacaoArquivosControleTest {

    /**
     * Resolved against the basedir property, falling back to the working directory when that
     * property is unset.
     */
    private static final File EXEMPLOS = new File(System.getProperty("basedir", "."), "exemplos");

    private Connection conexao;

    /**
     * Import progress events are discarded; the verification only needs a listener to call.
     */
    private final ImportacaoListener listener = new ImportacaoListener() {
        public void trataEvento(ImportacaoEvento evento) {
        }
    };

    @Before
    public void abreBanco() throws Exception {
        // The URL comes from the fixture, which creates a database named "verificacao"; turning
        // autocommit off lets fechaBanco undo everything a test wrote with one rollback.
        conexao = DriverManager.getConnection(BancoDerbyFixture.criaBanco("verificacao"), "PADWEB", "PADWEB");
        conexao.setAutoCommit(false);
    }

    @After
    public void fechaBanco() throws Exception {
        conexao.rollback();
        conexao.close();
    }

    @Test
    public void exemplosNaoTemErros() {
        SituacaoVerificacao situacao = verifica(EXEMPLOS, null);

        // The list of error messages is the assertion text, so a failure shows which rules
        // reported errors.
        Assert.assertEquals(mensagens(situacao, "E").toString(), 0, mensagens(situacao, "E").size());
    }

    @Test
    public void linhaQueFalhaNaRegraGeraMensagemDaRegra() throws Exception {
        // Only BAL_VER.TXT differs from the samples: its first data line gets equal previous debit
        // and credit balances.
        File pasta = copiaExemplos("BAL_VER.TXT", VerificacaoArquivosControleTest::saldoAnteriorDevedorECredorNaLinha1);

        SituacaoVerificacao situacao = verifica(pasta, null);

        // mensagem fails the test when no message has this code, so the following asserts always
        // have a message to check.
        MensagemInstancia msg = mensagem(situacao, "BAV_14");
        Assert.assertEquals(Long.valueOf(1), msg.getLinha());
        Assert.assertEquals("E", msg.getTipo());
        Assert.assertEquals("BAL_VER.TXT", msg.getArquivo());
        Assert.assertTrue(msg.getTexto(), msg.getTexto().startsWith("Linha 1: a conta 100000000000000 "));
    }

    @Test
    public void regraDesabilitadaNaoExecutaEAvisa() throws Exception {
        File pasta = copiaExemplos("BAL_VER.TXT", VerificacaoArquivosControleTest::saldoAnteriorDevedorECredorNaLinha1);

        // Disabling the rule through the remessa must both keep its message out and produce a
        // VER_07 notice that names it.
        SituacaoVerificacao situacao = verifica(pasta, "BAV_14");

        for (MensagemInstancia msg : situacao.getMensagens()) {
            Assert.assertNotEquals("BAV_14", msg.getCodigoMensagem());
        }
        Assert.assertTrue(mensagem(situacao, "VER_07").getTexto().contains("BAV_14"));
    }

    @Test
    public void regraDeBancoComparaContasDoBalancete() throws Exception {
        // contas de execução de restos a pagar processados (6.3.2) e não processados (6.3.1) com
        // saldo credor, sem as contas de controle (5.3.x): a BAV_37 só avisa se não houver BAV_36
        File pasta = copiaExemplos("BAL_VER.TXT", linhas -> {
            String modelo = linhas.get(8);
            // The trailer is taken off so the two new accounts go before it, and it is appended
            // again with its count updated.
            String finalizador = linhas.remove(linhas.size() - 1);
            linhas.add("632110000000000" + modelo.substring(15));
            linhas.add("631110000000000" + modelo.substring(15));
            // Keeps the first 11 trailer characters and rewrites the 10-digit count after them
            // plus 2, zero-padded, so "0000000042" becomes "0000000044".
            linhas.add(finalizador.substring(0, 11) + String.format("%010d", Integer.parseInt(finalizador.substring(11)) + 2));
            return linhas;
        });

        SituacaoVerificacao situacao = verifica(pasta, null);

        MensagemInstancia msg = mensagem(situacao, "BAV_36");
        Assert.assertEquals("W", msg.getTipo());
        // The amounts appear in Brazilian number format between parentheses.
        Assert.assertTrue(msg.getTexto(), msg.getTexto().contains("(0,00)") && msg.getTexto().contains("(32.000,00)"));
        for (MensagemInstancia m : situacao.getMensagens()) {
            Assert.assertNotEquals("BAV_37", m.getCodigoMensagem());
        }
    }

    @Test
    public void regraDeContagemAvisaNoFimDoArquivo() throws Exception {
        // um credor em três com CNPJ/CPF inválido: 33%, acima de 10%, pede justificativa (UC219)
        File pasta = copiaExemplos("CREDOR.TXT", linhas -> {
            String linha = linhas.get(3);
            // Overwrites the 14 characters at positions 70 to 83 of the third data line with an
            // invalid number, keeping the line length.
            linhas.set(3, linha.substring(0, 70) + "12345678901234" + linha.substring(84));
            return linhas;
        });

        SituacaoVerificacao situacao = verifica(pasta, null);

        MensagemInstancia msg = mensagem(situacao, "CRE_13");
        Assert.assertEquals("J", msg.getTipo());
        Assert.assertEquals("33% dos credores informados têm CNPJ ou CPF inválido.", msg.getTexto());
    }

    @Test
    public void receitaRealizadaAposOMesFinalApontaAColunaDoMes() throws Exception {
        // data final do cabeçalho em novembro: a receita realizada de dezembro (recReal12, campo
        // 25) é de mês posterior, e a de novembro (recReal11) não
        File pasta = copiaExemplos("RECEITA.TXT", linhas -> {
            String cabecalho = linhas.get(0);
            // Keeps header characters 0 to 21 and from 30 on, replacing only the 8-character final
            // date at 22 to 29.
            linhas.set(0, cabecalho.substring(0, 22) + "30112024" + cabecalho.substring(30));
            return linhas;
        });

        SituacaoVerificacao situacao = verifica(pasta, null);

        MensagemInstancia msg = mensagem(situacao, "RET_36");
        Assert.assertEquals(Long.valueOf(1), msg.getLinha());
        // The column is the field number of the month's column, not a character position.
        Assert.assertEquals(Integer.valueOf(25), msg.getColuna());
    }

    @Test
    public void consultasDasRegrasDeBancoValemNoEsquema() throws Exception {
        int consultas = 0;
        // Each query is only prepared and closed, never executed, so a statement that fails
        // against the Derby schema fails the test here.
        for (RegraConfig regra : ((Regras) ConfiguracaoControle.carregaDadosArquivoXML("regras")).getRegra()) {
            Parametro sql = regra.getParametro("consulta-sql");
            if (sql != null) {
                conexao.prepareStatement(sql.getValor()).close();
                consultas++;
            }
        }
        // Pins the number of rules that carry a consulta-sql parameter; adding or removing such a
        // rule means changing this count.
        Assert.assertEquals(5, consultas);
    }

    /**
     * A verificação do lado Oracle, sobre a transação do módulo, com os comandos de DDL próprios
     * do Oracle escritos para o Derby: as regras de banco recebem a conexão JDBC da transação.
     */
    @Test
    public void verificacaoOracleExecutaRegrasDeBanco() throws Exception {
        // Set before the root module is created, so that the module can pick up this separate
        // database.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("verificacao-oracle"));
        ApplicationModule servico = Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                              "ServicoPADDerby");
        try {
            Remessa remessa = BancoDerbyFixture.remessaDoExemplo(1, EXEMPLOS);
            SituacaoVerificacao situacao = new SituacaoVerificacao();
            situacao.setRemessa(remessa);
            Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
            // Only the files selected for sector "P" are verified, each resolved by its name to
            // the file in exemplos.
            List<Arquivo> selecionados = arquivos.getArquivosPorLeiEntidade(TipoEntidadesList.getLeiPorTipoSetor("P"), "P", 6, 12, 1);
            List<File> fisicos = new ArrayList<File>();
            for (Arquivo arquivo : selecionados) {
                fisicos.add(new File(EXEMPLOS, arquivo.getNome()));
            }
            // Removing primary keys and tables becomes a no-op, and clearing a table becomes a
            // DELETE that Derby accepts.
            RepositorioArquivosControleOracleDBImpl repositorio = new RepositorioArquivosControleOracleDBImpl() {
                public void removeChavePrimaria(String tabela) {
                }

                public void removeTabela(String tabela) {
                }

                public void limpaTabela(String tabela) {
                    executaDDL("DELETE FROM " + tabela);
                }
            };
            new VerificacaoArquivosControleOracle(arquivos, false).verificaArquivos(situacao, (DBTransactionImpl) servico.getTransaction(),
                                                                                    listener, repositorio, selecionados, fisicos, 1,
                                                                                    92403567000127L, servico);

            Assert.assertEquals(mensagens(situacao, "E").toString(), 0, mensagens(situacao, "E").size());
        } finally {
            // Released in finally, so the module is given back even when the verification or the
            // assertion fails.
            Configuration.releaseRootApplicationModule(servico, true);
        }
    }

    /**
     * Builds remessa 1 from the files in pasta, optionally disables one rule, and runs the
     * verification over the test connection; the returned situation holds every message the rules
     * produced.
     */
    private SituacaoVerificacao verifica(File pasta, String regraDesabilitada) {
        Remessa remessa = BancoDerbyFixture.remessaDoExemplo(1, pasta);
        if (regraDesabilitada != null) {
            remessa.adicionaRegraDesabilitada(regraDesabilitada);
        }
        SituacaoVerificacao situacao = new SituacaoVerificacao();
        situacao.setRemessa(remessa);
        Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
        new VerificacaoArquivosControle(arquivos).verificaArquivos(situacao, conexao, listener);
        return situacao;
    }

    /** Cópia dos exemplos com as linhas de um arquivo alteradas (cabeçalho na posição 0). */
    private File copiaExemplos(String nomeArquivo, UnaryOperator<List<String>> altera) throws Exception {
        // The folder is created next to test-classes in the build folder; every sample is copied
        // first so the changed file is verified alongside the unchanged ones.
        File pasta = Files.createTempDirectory(pastaDeBuild(), "exemplos").toFile();
        for (File f : EXEMPLOS.listFiles()) {
            Files.copy(f.toPath(), new File(pasta, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        File arquivo = new File(pasta, nomeArquivo);
        // Reading and writing with ISO-8859-1 maps each byte to one character, so the substring
        // offsets used by the changes are byte positions in the fixed-width records.
        Files.write(arquivo.toPath(), altera.apply(Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1)),
                    StandardCharsets.ISO_8859_1);
        return pasta;
    }

    /** Saldo anterior credor (posições 125 a 138) igual ao devedor (111 a 124) na primeira linha de dados. */
    private static List<String> saldoAnteriorDevedorECredorNaLinha1(List<String> linhas) {
        String linha = linhas.get(1);
        // Keeps characters 0 to 123, repeats the debit balance (110 to 123) in place of the credit
        // one (124 to 137), then the rest; the line length stays the same.
        linhas.set(1, linha.substring(0, 124) + linha.substring(110, 124) + linha.substring(138));
        return linhas;
    }

    /**
     * Collects, in order, every message whose type equals tipo, such as "E" for errors.
     */
    private static List<MensagemInstancia> mensagens(SituacaoVerificacao situacao, String tipo) {
        List<MensagemInstancia> lista = new ArrayList<MensagemInstancia>();
        for (MensagemInstancia msg : situacao.getMensagens()) {
            if (tipo.equals(msg.getTipo())) {
                lista.add(msg);
            }
        }
        return lista;
    }

    private static MensagemInstancia mensagem(SituacaoVerificacao situacao, String codigo) {
        for (MensagemInstancia msg : situacao.getMensagens()) {
            if (codigo.equals(msg.getCodigoMensagem())) {
                return msg;
            }
        }
        // Assert.fail throws, so the return below is only there to satisfy the compiler.
        Assert.fail("sem mensagem " + codigo + ": " + situacao.getMensagens());
        return null;
    }

    /** A pasta de build (pai de test-classes). */
    private static Path pastaDeBuild() throws Exception {
        // The code source of this class is the test-classes directory; its parent is the build
        // folder.
        return new File(VerificacaoArquivosControleTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile().toPath();
    }
}
