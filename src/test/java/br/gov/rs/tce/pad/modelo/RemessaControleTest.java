/*
 * Builds two signed remessa.dat files once for the class, for entity 71900 (prefeitura) and its
 * indirect entity 71902, then reads them back and consolidates them in fresh Derby databases.
 * geraRemessas creates a throwaway PKCS#12 key with the JDK keytool, loads DADOS into a 'geracao'
 * database and runs the generation steps through gera; the files and the prefeitura's RemessaInfo
 * stay in static fields for every test. Each test opens its own database with abreBanco, which
 * replaces the shared servico and url fields, and fecha releases the module after each test.
 * consulta flattens query results into one string so assertions compare whole tables.
 */
package br.gov.rs.tce.pad.modelo;

import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.assdigital.util.Base64Utils;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaAutarquiaFundacao;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.consolidacao.GeraArquivosConsolidacao;
import br.gov.rs.tce.pad.modelo.consolidacao.RecuperaArquivos;
import br.gov.rs.tce.pad.modelo.consolidacao.RecuperaArquivosConsolidacao;
import br.gov.rs.tce.pad.modelo.consolidacao.RecuperaArquivosConsolidacaoPio;
import br.gov.rs.tce.pad.modelo.relatorio.RelatorioControle;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.util.CompactacaoHelper;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Geração da remessa (UC029), gravação e leitura do remessa.dat (UC103A, UC205), consolidação das
 * remessas da prefeitura e da autarquia (UC100, UC077A) e gravação da consolidação (UC101A), pelas
 * classes do programa, em bancos Derby criados do esquema distribuído. As remessas são geradas como
 * na consolidação (operação 2, sem os arquivos TXT) e assinadas com um certificado PKCS#12 gerado
 * pelo keytool, informado pelos parâmetros de geraRemessa.
 */
public class RemessaControleTest {

    /**
     * Used as both keystore and key password, and passed to geraRemessa to unlock the key.
     */
    private static final String SENHA = "senha-do-teste";

    /**
     * Rows the generation reads: one remessa and one account per entity, and 71902 listed as an
     * indirect entity of 71900 with status_consolidacao 0, which consolidaAutarquia later sets to
     * 1.
     */
    private static final String[] DADOS = {
        "insert into remessas (cd_entidade, cd_remessa, periodo_informacoes, ano_exercicio, mes, tp_entrega, remessa_principal, versao_pad)"
        + " values (71900, 1, 1, 2013, 2, 'S', 'S', '25.0.0.7'), (71902, 1, 1, 2013, 2, 'S', 'S', '25.0.0.7')",
        "insert into contas_remessa (cd_remessa, cd_mes, cd_tipo, cd_entidade, cd_conta, cd_recurso, vlr_contabil, ds_conta)"
        + " values (1, 2, 300, 71900, 1112, 1, 1500.25, 'Imposto sobre a Propriedade Predial'),"
        + " (1, 2, 300, 71902, 1210, 50, 800.00, 'Contribuição dos segurados')",
        "insert into ent_indiretas (cd_entidade, cd_remessa, cnpj, nome_entidade, cod_orgao, status, status_consolidacao, tipo_setor_gov)"
        + " values (71900, 1, '87654321000198', 'Instituto de Previdência', 71902, 'P', 0, 'A')" };

    /**
     * Class-level, so the generated files survive between tests; every folder this class creates
     * lives under it.
     */
    @ClassRule
    public static TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Kept from generation to compare the bar code and generation date after the file is read
     * back.
     */
    private static RemessaInfo infoPrefeitura;
    private static File remessaPrefeitura;
    private static File remessaAutarquia;

    /**
     * Replaced on every abreBanco call; fecha releases whichever module is current.
     */
    private ServicoPADImpl servico;
    private String url;

    @BeforeClass
    public static void geraRemessas() throws Exception {
        File certificado = new File(pasta.getRoot(), "teste.p12");
        // keytool is taken from the running JRE, so no PATH setup is needed.
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        // RSA key valid for two days in a PKCS12 store; IO is inherited so keytool errors appear
        // in the test output.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "teste", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=Teste PAD", "-validity", "2", "-storetype", "PKCS12", "-keystore", certificado.getPath(),
                "-storepass", SENHA, "-keypass", SENHA).inheritIO().start();
        // Exit code 0 is required before any remessa is signed with this key.
        Assert.assertEquals(0, p.waitFor());

        // An instance is needed because abreBanco, gera and fecha work on instance fields.
        RemessaControleTest t = new RemessaControleTest();
        t.abreBanco("geracao", DADOS);
        Remessa prefeitura = remessa(new RemessaPrefeitura(), 71900, "92403567000127", "P");
        // Entity codes, CNPJ and sector match DADOS; the autarquia's CNPJ is the one in
        // ent_indiretas, which consolidaAutarquia compares with the file it reads.
        remessaPrefeitura = t.gera(prefeitura, "prefeitura", certificado);
        infoPrefeitura = prefeitura.getRemessaInfo();
        remessaAutarquia = t.gera(remessa(new RemessaAutarquiaFundacao(), 71902, "87654321000198", "A"), "autarquia", certificado);
        // Releases the generation module; later tests open databases of their own.
        t.fecha();
    }

    @After
    public void fecha() {
        Configuration.releaseRootApplicationModule(servico, true);
    }

    /**
     * Fills the fields generation and consolidation read; year 2013, month 2 and period 1 match
     * DADOS, and operation 2 makes gera pass false as geraRemessa's last argument.
     */
    private static Remessa remessa(Remessa r, int entidade, String cnpj, String setor) {
        r.setCdEntidade(entidade);
        r.setCdRemessa(1);
        r.setAnoExercicio(2013);
        r.setMes(2);
        r.setTipoEntrega("S");
        r.setPeriodoInformacoes(1);
        r.setTipoSetor(setor);
        r.setCnpjEntidade(cnpj);
        r.setTipoOperacao(2);
        r.setTipoCertificado("D");
        return r;
    }

    private void abreBanco(String nome, String... comandos) throws Exception {
        url = BancoDerbyFixture.criaBanco(nome);
        // Seed commands run on a plain JDBC connection as PADWEB and are committed before the
        // application module opens the database.
        Connection con = DriverManager.getConnection(url + ";user=PADWEB");
        for (String sql : comandos) {
            con.createStatement().execute(sql);
        }
        con.commit();
        con.close();
        // Set before creating the module so the ServicoPADDerby configuration sees the url of the
        // database just created.
        System.setProperty("pad.banco.url", url);
        servico = (ServicoPADImpl)Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                           "ServicoPADDerby");
    }

    private String consulta(String sql) throws Exception {
        Connection con = DriverManager.getConnection(url + ";user=PADWEB");
        try {
            ResultSet rs = con.createStatement().executeQuery(sql);
            StringBuilder linhas = new StringBuilder();
            while (rs.next()) {
                // Columns in a row are joined by a space and rows by '; ', so two rows of two
                // columns give '71900 S; 71902 N' and no rows give an empty string.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    linhas.append(i > 1 ? " " : linhas.length() > 0 ? "; " : "").append(rs.getString(i));
                }
            }
            return linhas.toString();
        } finally {
            con.close();
        }
    }

    /** Os passos de ActionAvancarUC029 depois das verificações da tela. */
    private File gera(Remessa remessa, String nome, File certificado) throws Exception {
        // Each remessa gets a folder named after it, where remessa.dat ends up.
        File destino = pasta.newFolder(nome);
        RelatorioControle relatorios = new RelatorioControle();
        RemessaControle ctrl = new RemessaControle(servico, remessa, destino, null);
        // Reports run twice with opposite flags, once before geraRemessa and once after it.
        relatorios.geraRelatorios(remessa, servico, null, destino, true, false);
        ctrl.geraRemessa(servico, SENHA.toCharArray(), certificado, remessa.getTipoOperacao() != 2);
        relatorios.geraRelatorios(remessa, servico, null, destino, false, true);
        // Run in the order of the screen action; removeArquivosRemessa comes last, after the
        // signed zip exists.
        ctrl.compactaArquivosXmlPDF(true);
        ctrl.geraArquivoCrpPDFs();
        ctrl.geraZipAssinado();
        ctrl.removeArquivosRemessa();
        return new File(destino, "remessa.dat");
    }

    /** Os passos de ActionAvancarUC100: a remessa da prefeitura num banco novo. */
    private Remessa consolidaPrefeitura() throws Exception {
        // Empty database: the only remessa rows will be those recovered from the file.
        abreBanco("consolidacao");
        Remessa remessa = new RemessaPrefeitura();
        RemessaControle ctrl = new RemessaControle(remessa, pasta.newFolder());
        // Extracts the prefeitura file and returns its header; the empty Remessa then takes its
        // keys from it.
        RemessaInfo info = ctrl.recuperaArquivosRemessa(remessaPrefeitura, null);
        Assert.assertEquals("P", info.getTipoOrgao());
        remessa.setCdEntidade(info.getCodigoEntidade());
        remessa.setCdRemessa(info.getCodigoRemessa());
        remessa.setPeriodoInformacoes(info.getPeriodoInformacoes());
        remessa.setTipoEntrega(info.getTipoEntrega());
        // Removes any earlier load under these keys and commits before consolidating.
        servico.deletaRemessa(remessa);
        servico.getTransaction().commit();
        ctrl.consolidacaoPrefeitura(servico);
        // After consolidation, clears the working data and records the file's bar codes, then
        // commits both.
        servico.limpaDadosParaConsolidacao();
        servico.insereCodigosBarraRemessa(info);
        servico.getTransaction().commit();
        return remessa;
    }

    /** Consolida a autarquia na remessa principal, grava o consolidacao.xml e fecha o banco. */
    private File geraConsolidacao(Remessa principal) throws Exception {
        consolidaAutarquia(principal);
        File consolidacao = new File(pasta.newFolder(), "consolidacao.xml");
        // Written from the module's current data, so consolidaAutarquia has to run first.
        new GeraArquivosConsolidacao(servico, consolidacao, principal, TipoBancoDados.DERBY_DB).geraArquivo();
        // Releases the module so the caller can open a new database with abreBanco.
        fecha();
        return consolidacao;
    }

    /** Os passos de ActionAvancarUC077A para a entidade indireta da prefeitura. */
    private void consolidaAutarquia(Remessa principal) throws Exception {
        // A tela UC077 lista as entidades indiretas da remessa principal carregada.
        servico.getRemessasDaEntidade().executeQuery();
        // Positions on the principal remessa so EntIndiretasDaEntidade lists the indirect entities
        // carried in the prefeitura file.
        servico.getRemessasDaEntidade().first();
        Row indireta = servico.findViewObject("EntIndiretasDaEntidade").first();
        // The autarquia is loaded as a remessa with sector 'P', taking its entity code and CNPJ
        // from the indirect-entity row, i.e. 71902 and 87654321000198 from DADOS.
        Remessa remessa = remessa(new RemessaPrefeitura(), ((Number)indireta.getAttribute("CodOrgao")).intValue(),
                                  (String)indireta.getAttribute("Cnpj"), "P");
        servico.deletaRemessa(remessa);
        RemessaControle ctrl = new RemessaControle(remessa, pasta.newFolder());
        RemessaInfo info = ctrl.recuperaArquivosRemessa(remessaAutarquia, null);
        // Checks that the file read belongs to the listed indirect entity.
        Assert.assertEquals(remessa.getCnpjEntidade(), info.getCnpjEntidade());
        ctrl.consolidacaoPrefeitura(servico);
        // Marking it consolidated is what lets existemIndiretasNaoConsolidadas report false
        // afterwards.
        indireta.setAttribute("StatusConsolidacao", 1);
        // Only the principal entity keeps remessa_principal 'S', which yields '71900 S; 71902 N'.
        servico.getTransaction().executeCommand("update remessas set remessa_principal = 'N' where cd_entidade != " + principal.getCdEntidade());
        servico.getTransaction().commit();
        servico.insereCodigosBarraRemessa(info);
        servico.getTransaction().commit();
    }

    /**
     * A remessa gerada é copiada para a pasta escolhida (UC103A) e lida de lá para o envio
     * (UC205): o remessa_info.xml volta igual, com o digest e a assinatura do remessa.crp válidos.
     */
    @Test
    public void remessaGeradaGravadaELidaDeVolta() throws Exception {
        // The copy goes through CompactacaoHelper with a listener that ignores progress events.
        File midia = pasta.newFolder("midia");
        new CompactacaoHelper().copiaArquivoRemessa(remessaPrefeitura, midia, new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
            }
        });
        // The envio database starts empty and gets only what insereRemessa writes.
        abreBanco("envio");
        File leitura = pasta.newFolder("leitura");
        // Extracted to a separate folder so remessa.crp can be found there for the signature
        // check.
        RemessaInfo info = new RemessaControle(new Remessa(), leitura).recuperaArquivosRemessa(new File(midia, "remessa.dat"), null);

        Assert.assertEquals(Integer.valueOf(71900), info.getCodigoEntidade());
        Assert.assertEquals("92403567000127", info.getCnpjEntidade());
        Assert.assertEquals(Integer.valueOf(Remessa.RVE), info.getGrupoEntrega());
        Assert.assertEquals(infoPrefeitura.getCodBarrasRve(), info.getCodBarrasRve());
        Assert.assertEquals(infoPrefeitura.getDataGeracao(), info.getDataGeracao());
        Assert.assertEquals(ConstantesDC.VERSAO_PAD, info.getVersao());
        // Digest and signature are checked on the extracted copy, so the copy must not have
        // altered the file.
        Assert.assertTrue(info.digestRemessaValido());
        Assert.assertTrue(AssinaturaDigitalControle.validaAssinaturaDigital(new File(leitura, "remessa.crp"), info.getCadeiaCertificado(),
                                                                            Base64Utils.base64Decode(info.getAssinaturaXml())));

        // Cleared first so the table holds exactly the one inserted row.
        servico.limpaRemessa();
        servico.insereRemessa(info);
        Assert.assertEquals("71900 1 " + info.getCodBarrasRve(), consulta("select cd_entidade, cd_remessa, cod_barras from remessas"));
    }

    /**
     * A consolidação carrega o remessa.xml da prefeitura e o da autarquia: as contas das duas
     * entidades, os códigos de barras e a autarquia consolidada.
     */
    @Test
    public void consolidaRemessasGeradas() throws Exception {
        // Both loads go into the same database: the autarquia is consolidated into the principal
        // remessa taken from the prefeitura file.
        Remessa principal = consolidaPrefeitura();
        consolidaAutarquia(principal);

        Assert.assertEquals("71900 S; 71902 N", consulta("select cd_entidade, remessa_principal from remessas order by 1"));
        // getString keeps the column scale, hence '800.00'.
        Assert.assertEquals("71900 1500.25; 71902 800.00", consulta("select cd_entidade, vlr_contabil from contas_remessa order by 1"));
        Assert.assertEquals("71900 1", consulta("select cd_entidade, status_consolidacao from ent_indiretas"));
        // One bar-code row per consolidated file, ordered by CNPJ.
        Assert.assertEquals("87654321000198; 92403567000127", consulta("select cnpj_entidade from cod_barras_remessa order by 1"));
        Assert.assertFalse(servico.existemIndiretasNaoConsolidadas());
    }

    /** A remessa de outro período não entra na consolidação. */
    @Test(expected = PADRuntimeException.class)
    public void consolidacaoRecusaOutroPeriodo() throws Exception {
        // Empty database; asking for period 2 against a file generated for period 1 must end in
        // PADRuntimeException.
        abreBanco("periodo");
        Remessa remessa = remessa(new RemessaPrefeitura(), 71900, "92403567000127", "P");
        remessa.setPeriodoInformacoes(2);
        RemessaControle ctrl = new RemessaControle(remessa, pasta.newFolder());
        ctrl.recuperaArquivosRemessa(remessaPrefeitura, null);
        ctrl.consolidacaoPrefeitura(servico);
    }

    /**
     * A gravação da consolidação (UC101A) depois da geração: o consolidacao.xml traz as remessas
     * consolidadas, que a recuperação da consolidação carrega num banco novo.
     */
    @Test
    public void gravaConsolidacao() throws Exception {
        Remessa principal = consolidaPrefeitura();
        File consolidacao = geraConsolidacao(principal);

        // A new database, so the only remessas present are those recovered from consolidacao.xml.
        abreBanco("recuperacao");
        // COMMIT_AFTER commits, so the separate JDBC connection in consulta sees both entities.
        new RecuperaArquivosConsolidacao(servico).recuperaConsolidacao(consolidacao, principal, RecuperaArquivos.COMMIT_AFTER);
        Assert.assertEquals("71900; 71902", consulta("select cd_entidade from remessas order by 1"));
        Assert.assertEquals("71900 1112; 71902 1210", consulta("select cd_entidade, cd_conta from contas_remessa order by 1"));
    }

    /** Com UNCOMMIT_AFTER a recuperação da consolidação fica na transação, que quem chamou desfaz. */
    @Test
    public void recuperaConsolidacaoSemCommitPodeSerDesfeita() throws Exception {
        Remessa principal = consolidaPrefeitura();
        File consolidacao = geraConsolidacao(principal);

        abreBanco("recuperacao-sem-commit");
        new RecuperaArquivosConsolidacao(servico).recuperaConsolidacao(consolidacao, principal, RecuperaArquivos.UNCOMMIT_AFTER);
        // Nothing was committed, so rolling back leaves the separate connection with no remessas.
        servico.getTransaction().rollback();
        Assert.assertEquals("", consulta("select cd_entidade from remessas"));
    }

    /** O mesmo pela RecuperaArquivosConsolidacaoPio. */
    @Test
    public void recuperaConsolidacaoPioSemCommitPodeSerDesfeita() throws Exception {
        Remessa principal = consolidaPrefeitura();
        File consolidacao = geraConsolidacao(principal);

        abreBanco("recuperacao-pio-sem-commit");
        // Same rollback check through the other recovery class.
        new RecuperaArquivosConsolidacaoPio(servico).recuperaConsolidacao(consolidacao, principal, RecuperaArquivos.UNCOMMIT_AFTER);
        servico.getTransaction().rollback();
        Assert.assertEquals("", consulta("select cd_entidade from remessas"));
    }
}
