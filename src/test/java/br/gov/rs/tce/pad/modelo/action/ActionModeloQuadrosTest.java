/*
 * Runs the model actions configured for LRF screens against a Derby database seeded for each test,
 * through an ADF binding context. setUp creates a fresh 'quadros' database, obtains the ServicoPAD
 * and ContasModule application modules, inserts remessa 71900 with four receita accounts, sets the
 * entity and sector on the remessa data control and loads the screen configuration. prepara looks
 * a screen up by code and creates its action class by name to call preparaModelo, the way each
 * test reaches the code under test. Results are read back from view objects or through consulta,
 * which flattens a query into text.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.ConfigTelas;
import br.gov.rs.tce.pad.beans.QuadroTotal;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.panel.quadros.TabelaUC067AjusteListener;

import java.math.BigDecimal;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import oracle.adf.model.BindingContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Quadros da LRF: a tela de config-telas.xml prepara seus quadros com as contas da remessa importada
 * (consultas de consultas-quadros.xml filtradas pelos grupos do tipo de conta) e o total do modelo.
 */
public class ActionModeloQuadrosTest {

    private BindingContext ctx;
    private ServicoPAD servico;
    private ContasModule contas;
    private ConfigTelas telas;

    @Before
    public void setUp() throws Exception {
        // Set before the ADF fixture starts, so the modules it creates use the database just
        // created.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("quadros"));
        ADFContextTestFixture fixture = new ADFContextTestFixture();
        fixture.setUp();
        ctx = fixture.getBindingContext();
        servico = DatacontrolHelper.getServicoPADAppModule(ctx);
        contas = DatacontrolHelper.getContasModuleAppModule(ctx);
        // Two analytic accounts of group 1, one synthetic account and one group-2 account, all in
        // resource 1.
        String[] remessa = {
            "insert into remessas (cd_entidade, cd_remessa, remessa_principal, ano_exercicio, periodo_informacoes, mes, situacao_carga)"
                + " values (71900, 1, 'S', 2024, 6, 12, 0)",
            "insert into bal_receitas (cd_conta_rec, id_unidade, cd_recurso, ds_conta_rec, tipo_nivel, vl_realizado, id_bal_rec) values"
                + " (100000000000000, '01', 1, 'RECEITAS CORRENTES', 'S', 900000, 'a'), (111250010000000, '01', 1, 'IPTU', 'A', 180000, 'b'),"
                + " (171151100000000, '01', 1, 'FPM', 'A', 720000, 'c'), (211000000000000, '01', 1, 'OPERACOES DE CREDITO', 'A', 40000, 'd')" };
        for (String sql : remessa) {
            // Seeded through the module's transaction; the commit makes the rows visible to the
            // other module too.
            servico.getTransaction().executeCommand(sql);
        }
        servico.getTransaction().commit();
        Remessa rem = DatacontrolHelper.getRemessaSemAnoBiDataControl(ctx);
        // The actions read entity and sector from this data control; tests that need a remessa
        // code, period or month set them here too.
        rem.setCdEntidade(71900);
        rem.setTipoSetor("P");
        telas = (ConfigTelas) ConfiguracaoControle.carregaDadosArquivoXML("telas");
    }

    @After
    public void tearDown() {
        // Both modules are released, since setUp obtains both.
        Configuration.releaseRootApplicationModule(servico, true);
        Configuration.releaseRootApplicationModule(contas, true);
    }

    private void prepara(String codigo) throws Exception {
        // The action class is named in the configuration and built with newInstance, so it needs a
        // public no-argument constructor.
        Tela tela = telas.getTelaPorCodigo(codigo);
        ((PadModeloAction) Class.forName(tela.getActionModelo()).newInstance()).preparaModelo(tela, ctx);
    }

    @Test
    public void receitaCorrenteLiquidaCarregaAsContasDoGrupoETotaliza() throws Exception {
        prepara("UC061A");

        // receitas correntes (grupo 1%) analíticas: a sintética e a operação de crédito ficam de fora
        ViewObject quadro = contas.findViewObject("UC061Aquadro1View");
        // Only the two analytic group-1 accounts: 180000 + 720000 = 900000 for the total.
        Assert.assertEquals(2, quadro.getRowCount());
        Assert.assertEquals(0, new BigDecimal("900000").compareTo(contas.recuperaTotalModelo("UC061A-TOTAL-UC091")));

        // The assertions do not fix row order, so the row whose account starts with 1711 is
        // picked.
        Row fpm = quadro.first().getAttribute("CdConta").toString().startsWith("1711") ? quadro.first() : quadro.next();
        fpm.setAttribute("VlrAjuste", new BigDecimal("-100000"));
        contas.getTransaction().commit();
        ViewObject total = contas.findViewObject("UC061Atotal_rclView");
        total.executeQuery();
        // An adjustment of -100000 on 900000 gives 800000 once the total view is re-queried after
        // commit.
        Assert.assertEquals(0, new BigDecimal("800000").compareTo((BigDecimal) total.first().getAttribute("VLR_AJUSTADO")));

        // voltar à tela não carrega as contas de novo nem perde o ajuste
        prepara("UC061A");
        // Still two rows, and the model total keeps the adjustment at 800000.
        Assert.assertEquals(2, contas.findViewObject("UC061Aquadro1View").getRowCount());
        Assert.assertEquals(0, new BigDecimal("800000").compareTo(contas.recuperaTotalModelo("UC061A-TOTAL-UC091")));
    }

    @Test
    public void relacionamentoDeContasMostraEmCadaLinhaAContaDoSeuGrupo() throws Exception {
        // Three synthetic verification accounts whose descriptions should reach the relationship
        // columns of the row.
        servico.getTransaction().executeCommand("insert into bal_verificacoes (cd_conta_bver, id_unidade, cd_recurso, ds_conta_bver, nr_nivel,"
            + " tipo_nivel, ind_superavit) values (110000000000000, '01', 1, 'ATIVO CIRCULANTE', 2, 'S', 'F'),"
            + " (210000000000000, '01', 1, 'PASSIVO CIRCULANTE', 2, 'S', 'F'), (611000000000000, '01', 1, 'RECEITA ORCAMENTARIA', 3, 'S', 'F')");
        servico.getTransaction().commit();
        // UC049 is prepared before UC049A.
        prepara("UC049");
        prepara("UC049A");

        servico.findViewObject("RemessasDaEntidade").executeQuery();
        Row linha = servico.findViewObject("ContasVerificacaoDaRemessaView").first();
        Assert.assertEquals("ATIVO CIRCULANTE", linha.getAttribute("Conta800desc"));
        Assert.assertEquals("PASSIVO CIRCULANTE", linha.getAttribute("Conta820desc"));
        Assert.assertEquals("RECEITA ORCAMENTARIA", linha.getAttribute("Conta860desc"));
        // No seeded account feeds this column, so it stays null.
        Assert.assertNull(linha.getAttribute("Conta805"));
    }

    @Test
    public void ajusteDosRestosAPagarNaoAlteraORecursoLivreAteSairDaTela() throws Exception {
        servico.getTransaction().executeCommand("insert into recursos (cd_recurso, nm_recurso) values (1, 'LIVRE')");
        servico.getTransaction().executeCommand("insert into bal_verificacoes (cd_conta_bver, id_unidade, cd_recurso, ds_conta_bver, nr_nivel,"
            + " tipo_nivel, vl_saldo_atual_dev, vl_saldo_atual_cre, ind_superavit) values (632100000000000, '01', 1, 'RP PROCESSADOS', 7, 'A', 0, 100, 'F')");
        servico.getTransaction().commit();
        // ao entrar, os restos a pagar processados (tipo 1005) saem do recurso livre (tipo 1115)
        prepara("UC067");
        // The seeded credit balance of 100 shows as -100 in the free resource after entering.
        Assert.assertEquals(0, new BigDecimal("-100").compareTo(processadosAnterioresDoRecursoLivre()));

        // cada evento da tabela do quadro grava o ajuste e deixa o recurso livre como está
        contas.findViewObject("UC067quadro1View").first().setAttribute("VlrAjuste", new BigDecimal("10"));
        // Fired twice so any per-event change to the free resource would move it away from -100.
        TabelaUC067AjusteListener listener = new TabelaUC067AjusteListener(ctx);
        listener.adicionaNomeVOTotal("UC067total1View");
        listener.tableChanged(new TableModelEvent(new DefaultTableModel()));
        listener.tableChanged(new TableModelEvent(new DefaultTableModel()));
        Assert.assertEquals(0, new BigDecimal("-100").compareTo(processadosAnterioresDoRecursoLivre()));
        // The total view shows the adjustment of 10.
        Assert.assertEquals(0, BigDecimal.TEN.compareTo((BigDecimal) contas.findViewObject("UC067total1View").first().getAttribute("VLR_AJUSTE")));

        // ao sair, voltam com o ajuste
        Tela tela = telas.getTelaPorCodigo("UC067");
        ((PadModeloAction) Class.forName(tela.getActionModelo()).newInstance()).limpaModelo(tela, ctx);
        // After leaving, the free resource holds 10, the adjusted value, instead of -100.
        Assert.assertEquals(0, BigDecimal.TEN.compareTo(processadosAnterioresDoRecursoLivre()));
    }

    private BigDecimal processadosAnterioresDoRecursoLivre() {
        // Named ad hoc view object; removed in finally so the next call can create one with the
        // same name.
        ViewObject rp = contas.createViewObjectFromQueryStmt("RpTeste", "select vlr_proc_anterior from rp_recursos where cd_tipo = 1115 and cd_recurso = 1");
        try {
            rp.executeQuery();
            return (BigDecimal) rp.first().getAttribute(0);
        } finally {
            rp.remove();
        }
    }

    @Test
    public void publicacoesDoRREOApagaSoAsPosterioresDaPropriaRemessa() throws Exception {
        // The second entity's remessa and publication act as a control and must survive.
        servico.getTransaction().executeCommand("insert into remessas (cd_entidade, cd_remessa, remessa_principal, ano_exercicio, periodo_informacoes, mes, situacao_carga)"
            + " values (71902, 1, 'S', 2024, 6, 12, 0)");
        servico.getTransaction().executeCommand("insert into publicacoes (cd_entidade, cd_remessa, tp_periodo, periodo, tp_publicacao, poder)"
            + " values (71900, 1, 'B', 5, 'J', 'E'), (71902, 1, 'B', 5, 'J', 'E')");
        servico.getTransaction().commit();
        Remessa rem = DatacontrolHelper.getRemessaSemAnoBiDataControl(ctx);
        rem.setCdRemessa(1);
        // With period 3, the period-5 publication of 71900 is later than the remessa.
        rem.setPeriodoInformacoes(3);
        servico.findViewObject("RemessasDaEntidade").executeQuery();

        // Expected afterwards: three period-3 rows for 71900, and 71902 still at period 5.
        prepara("UC041");

        // o 5º bimestre da remessa sai (e ela ganha as do 3º); o da autarquia fica
        Assert.assertEquals("71900 3; 71900 3; 71900 3; 71902 5",
            consulta(servico, "select cd_entidade, periodo from publicacoes order by cd_entidade, periodo"));
    }

    /** As linhas da consulta, as colunas separadas por espaço e as linhas por "; ". */
    private static String consulta(ApplicationModule modulo, String sql) {
        // The fixed name means the remove in finally is needed before the next call.
        ViewObject vo = modulo.createViewObjectFromQueryStmt("ConsultaTeste", sql);
        try {
            vo.executeQuery();
            StringBuilder s = new StringBuilder();
            for (Row r = vo.first(); r != null; r = vo.next()) {
                // Rows are joined by '; ' and columns by a space; an empty result gives an empty
                // string.
                s.append(s.length() > 0 ? "; " : "").append(r.getAttribute(0));
                for (int i = 1; i < r.getAttributeCount(); i++) {
                    s.append(' ').append(r.getAttribute(i));
                }
            }
            return s.toString();
        } finally {
            vo.remove();
        }
    }

    @Test
    public void subsidioDosVereadoresApagaTodosOsMesesForaDaRemessa() throws Exception {
        // Two month-13 rows, outside any month of the remessa.
        servico.getTransaction().executeCommand("insert into subsidio_vereadores (cd_remessa, cd_entidade, tp_subsidio, tp_representante, mes)"
            + " values (1, 71900, '1', '1', 13), (1, 71900, '1', '2', 13)");
        servico.getTransaction().commit();
        Remessa rem = DatacontrolHelper.getRemessaSemAnoBiDataControl(ctx);
        rem.setCdRemessa(1);
        // Month 6 leads to the expected count: 6 months with 5 rows each gives 30.
        rem.setMes(6);
        servico.findViewObject("RemessasDaEntidade").executeQuery();

        prepara("UC047");

        // junho: meses 1 a 6, cinco linhas cada; as do mês 13 saem todas
        Assert.assertEquals("30 6", consulta(servico, "select count(*), max(mes) from subsidio_vereadores"));
    }

    @Test
    public void receitasAnterioresApagaTodasAsMensaisQuandoOTotalDiverge() throws Exception {
        // A type-180 value of 100 against type-82 rows adding to 10 + 20 = 30, so the totals
        // differ.
        servico.getTransaction().executeCommand("insert into contas_remessa (cd_remessa, cd_mes, cd_tipo, cd_entidade, cd_conta, cd_recurso, vlr_contabil, status)"
            + " values (1, 12, 180, 71900, 1, 1, 100, 'S'), (1, 12, 82, 71900, 2, 1, 10, 'S'), (1, 12, 82, 71900, 3, 1, 20, 'S')");
        servico.getTransaction().commit();

        prepara("UC069A");

        // Counted through contas, reading the same database from the other module.
        Assert.assertEquals("0", consulta(contas, "select count(*) from contas_remessa where cd_tipo = 82"));
    }

    @Test
    public void receitaCorrenteLiquidaDaCamaraVemDoValorInformado() throws Exception {
        prepara("UC085");

        ViewObject quadro = contas.findViewObject("UC085quadro1View");
        // Four rows and no value entered yet, so validaUC085Msg01 returns false.
        Assert.assertEquals(4, quadro.getRowCount());
        Assert.assertFalse(contas.validaUC085Msg01("UC085quadro1View"));
        for (Row linha = quadro.first(); linha != null; linha = quadro.next()) {
            // Only the row with account 2 gets the value.
            if ("2".equals(linha.getAttribute("CdConta").toString())) {
                linha.setAttribute("VlrAjuste", new BigDecimal("1500000"));
            }
        }
        contas.getTransaction().commit();
        // After commit the check passes and the model total is 1500000.
        Assert.assertTrue(contas.validaUC085Msg01("UC085quadro1View"));
        Assert.assertEquals(0, new BigDecimal("1500000").compareTo(contas.recuperaTotalModelo("UC085-QUADRO-RCL")));

        // o Modelo 10 mostra a RCL informada
        prepara("UC068A");
        ViewObject rcl = contas.findViewObject("UC068Aquadro2View");
        // The Modelo 10 quadro has one row, carrying the value entered in UC085.
        Assert.assertEquals(1, rcl.getRowCount());
        Assert.assertEquals(0, new BigDecimal("1500000").compareTo((BigDecimal) rcl.first().getAttribute("VlrContabil")));
    }

    @Test
    public void larguraDoColspanDoTotalSomaAsLargurasDasColunas() {
        // as colunas do total são nomes (as do art. 167-A); cada uma ocupa a largura padrão na tela
        QuadroTotal total = new QuadroTotal();
        // Column names, not widths; with colspan 2 the expected width is twice the default column
        // width.
        total.setColunas("VLR_RECEITAS,VLR_DESPESAS,PERCENTUAL");
        total.setColspan("2");
        Assert.assertEquals(2 * total.getTamanhoPadraoColuna(), total.getColspanWidth());
    }
}
