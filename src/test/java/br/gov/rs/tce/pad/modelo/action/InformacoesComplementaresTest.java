/*
 * Creates a fresh Derby database before each test with remessa 71900/1 and an ADF service module
 * bound to it. The tests record which complementary file sets were chosen and then verify example
 * files through VerificacaoArquivosControle. verificaSemErros reloads the operation 6
 * configuration on every call, filters it by the current choices and fails on any message of type
 * "E". Because of that, the first test can change the choice with a direct UPDATE and see a
 * different file list on the next call.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Informações complementares (operação 6) da prefeitura 71900: os conjuntos escolhidos na UC216
 * decidem o leiaute e os arquivos, e os exemplos de exemplos/complementares são carregados e
 * verificados (UC055) sem erros.
 */
public class InformacoesComplementaresTest {

    /**
     * The basedir property falls back to the working directory, so the example path resolves when
     * the tests run from the project root.
     */
    private static final File EXEMPLOS = new File(System.getProperty("basedir", "."), "exemplos/complementares");

    private ServicoPADImpl servico;

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // The database URL is set before the module is created, and the module is released with
        // removal in tearDown, so each test uses its own new database.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("complementares"));
        servico = (ServicoPADImpl) Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                            "ServicoPADDerby");
        // The remessa row is committed before any test adds complementary rows for entity 71900,
        // remessa 1.
        Row remessa = servico.getRemessasDaEntidade().createRow();
        remessa.setAttribute("CdEntidade", 71900);
        remessa.setAttribute("CdRemessa", 1);
        servico.getRemessasDaEntidade().insertRow(remessa);
        servico.getTransaction().commit();
    }

    @After
    public void tearDown() {
        Configuration.releaseRootApplicationModule(servico, true);
    }

    @Test
    public void conjuntoEscolhidoNaUC216CarregaEVerificaSemErros() throws Exception {
        ViewObject vo = servico.findViewObject("ArquivosComplementaresDaRemessa");
        ActionModeloUC216 modelo = new ActionModeloUC216();
        modelo.criaNovaLinhaArquivoComplementar(vo, "PD", "PAD", 1, "N");
        modelo.criaNovaLinhaArquivoComplementar(vo, "FP", "Folha de Pagamento", 3, "S");
        modelo.criaNovaLinhaArquivoComplementar(vo, "RP", "Receita Pública", 4, "N");
        servico.getTransaction().commit();

        // Choosing PD, FP and RP this way leaves three files, sorted. Loading them puts 20 rows in
        // FOLHA_PAGAMENTO from the examples.
        Assert.assertEquals("[TCE_4810, TCE_4820, TCE_4960]", verificaSemErros().toString());
        Assert.assertEquals(20, conta("FOLHA_PAGAMENTO"));

        // a receita pública no lugar da folha
        servico.getTransaction().executeCommand("UPDATE ARQUIVOS_COMPLEMENTARES SET SOLICITADO = CASE TIPO WHEN 'RP' THEN 'S' ELSE 'N' END");
        // After the UPDATE only RP has SOLICITADO 'S', so the same helper now returns only
        // TCE_4010, and RECEITAS_PUBLICAS gets 4 rows.
        Assert.assertEquals("[TCE_4010]", verificaSemErros().toString());
        Assert.assertEquals(4, conta("RECEITAS_PUBLICAS"));
    }

    @Test
    public void magisterioDemitidoAntesDe2019NaoPedeSalarioInicial() throws Exception {
        // o servidor 101 (CBO 231105, magistério) demitido em 2018, sem salário inicial
        List<String> linhas = Files.readAllLines(new File(EXEMPLOS, "TCE_4820.TXT").toPath(), StandardCharsets.ISO_8859_1);
        // Index 1 is the second line of the example file, the one edited here.
        String linha = linhas.get(1);
        // Characters 204 to 211 are replaced by "31122018", and characters 229 to 242 by
        // "+0000000000000", which has 14 characters. Both replacements have the same length as the
        // text they replace, so every later field keeps its position.
        linhas.set(1, linha.substring(0, 204) + "31122018" + linha.substring(212, 229) + "+0000000000000" + linha.substring(243));
        // The edited copy goes to the temporary folder, so the shared example file is left
        // unchanged for other tests.
        Files.write(pasta.newFile("TCE_4820.TXT").toPath(), linhas, StandardCharsets.ISO_8859_1);

        // The remessa reads its files from the temporary folder, where the only file present is
        // the edited TCE_4820.
        Remessa remessa = BancoDerbyFixture.remessaDoExemplo(6, pasta.getRoot());
        remessa.setDataFinal(Date.valueOf("2024-12-31"));
        Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML(servico.resolveArquivoConfigFluxo(6));
        SituacaoVerificacao situacao = new SituacaoVerificacao();
        situacao.setRemessa(remessa);
        new VerificacaoArquivosControle(arquivos).verificaArquivos(situacao, DatabaseHelper.getConnection(servico), new ImportacaoListener() {
            public void trataEvento(ImportacaoEvento evento) {
            }
        }, Collections.singletonList(arquivos.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo("TCE_4820"))));

        for (MensagemInstancia msg : situacao.getMensagens()) {
            // Messages of other codes, errors included, are allowed here. The test fails only if
            // TCE4820_48 is reported, and the failure message is the text of that message.
            Assert.assertNotEquals(msg.getTexto(), "TCE4820_48", msg.getCodigoMensagem());
        }
    }

    /** Verifica, como a TelaUC055Model, os arquivos que a escolha da UC216 deixa; devolve seus identificadores. */
    private List<String> verificaSemErros() {
        Remessa remessa = BancoDerbyFixture.remessaDoExemplo(6, EXEMPLOS);
        remessa.setDataFinal(Date.valueOf("2024-12-31"));
        Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML(servico.resolveArquivoConfigFluxo(6));
        // The list keeps only the complementary files whose row is marked as requested, plus those
        // that always apply. The verification that follows checks just this list.
        List<Arquivo> lista = servico.removeArqComplementaresNaoSelecinados(arquivos.getArquivosPorLeiEntidade("4320/64", "P", 6, 12, 6));

        SituacaoVerificacao situacao = new SituacaoVerificacao();
        situacao.setRemessa(remessa);
        new VerificacaoArquivosControle(arquivos).verificaArquivos(situacao, DatabaseHelper.getConnection(servico), new ImportacaoListener() {
            public void trataEvento(ImportacaoEvento evento) {
            }
        }, lista);
        List<String> ids = new ArrayList<String>();
        for (MensagemInstancia msg : situacao.getMensagens()) {
            // Warnings and other non-"E" messages do not fail the test. The assertion message
            // shows the code and text of the first error found.
            Assert.assertNotEquals(msg.getCodigoMensagem() + ": " + msg.getTexto(), "E", msg.getTipo());
        }
        for (Arquivo arquivo : lista) {
            ids.add(arquivo.getIdentificador().toString());
        }
        // Sorted so the comparison with the expected list string does not depend on configuration
        // order.
        Collections.sort(ids);
        return ids;
    }

    /**
     * The count runs on the service's own connection, the same one the verification loaded
     * through.
     */
    private int conta(String tabela) throws Exception {
        ResultSet rs = DatabaseHelper.getConnection(servico).createStatement().executeQuery("SELECT COUNT(*) FROM " + tabela);
        rs.next();
        return rs.getInt(1);
    }
}
