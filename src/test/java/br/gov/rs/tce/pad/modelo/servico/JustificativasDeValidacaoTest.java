/*
 * Sets up a fresh Derby database and ADF binding context, inserts and commits one remittance row,
 * then records messages from two verification runs in the history view. It then calls
 * criaJustificativasDeValidacao. Only the message with indicator 1 from the latest run, run 2,
 * must become a pending validation-rule justification. That justification must carry the message
 * code in front of its formatted text.
 */
package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaPrefeitura;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.modelo.servico.acessodados.common.HistoricoVerificacaoView;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.sql.Date;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Justificativa das regras de validação (UC219): as mensagens do tipo J da última verificação
 * gravada viram justificativas da remessa, que a tela UC219 exige preenchidas.
 */
public class JustificativasDeValidacaoTest {

    private ServicoPAD servico;
    /**
     * The bean's keys are set in setUp to match the row inserted there, so the service finds that
     * row.
     */
    private final Remessa remessa = new RemessaPrefeitura();

    @Before
    public void setUp() throws Exception {
        // The database is new for each setUp, so rows from another test never reach this one.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("justificativasvalidacao"));
        ADFContextTestFixture fixture = new ADFContextTestFixture();
        fixture.setUp();
        servico = DatacontrolHelper.getServicoPADAppModule(fixture.getBindingContext());
        // The remittance row is inserted and committed before any history row refers to it.
        ViewObject remessas = servico.findViewObject("RemessasDaEntidade");
        Row row = remessas.createRow();
        row.setAttribute("CdEntidade", 71900);
        row.setAttribute("CdRemessa", 1);
        row.setAttribute("RemessaPrincipal", "S");
        row.setAttribute("AnoExercicio", 2024);
        row.setAttribute("PeriodoInformacoes", 6);
        remessas.insertRow(row);
        servico.getTransaction().commit();
        remessa.setCdEntidade(71900);
        remessa.setCdRemessa(1);
    }

    @After
    public void tearDown() {
        // The true argument removes the root module instead of keeping it for reuse.
        Configuration.releaseRootApplicationModule(servico, true);
    }

    @Test
    public void mensagensDoTipoJViramJustificativasPendentes() {
        HistoricoVerificacaoView historico = (HistoricoVerificacaoView)servico.findViewObject("HistoricoVerificacaoDaRemessa");
        Date hoje = new Date(System.currentTimeMillis());
        // The fourth argument is the verification number, so the first two messages belong to run
        // 1.
        historico.insereMensagem(remessa, mensagem(1, "EMP_64", 3L, "123"), 1, hoje);
        historico.insereMensagem(remessa, mensagem(2, "BAV_14", 2L, "100000000000000"), 1, hoje);
        // a verificação mais recente é a que vale
        historico.insereMensagem(remessa, mensagem(1, "EMP_64", 4L, "124"), 2, hoje);
        servico.getTransaction().commit();

        // The service reads the committed history above, so the commit has to come first.
        servico.criaJustificativasDeValidacao(remessa);

        // The bean is marked to show the justification screen, while the service still reports
        // unfilled justifications.
        Assert.assertTrue(remessa.isExibeTelaJustificativa(TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO));
        Assert.assertFalse(servico.isJustificouTodas(TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO));
        // Queries the table directly by type code, apart from the view objects the service uses.
        ViewObject justificativas = servico.createViewObjectFromQueryStmt("JustificativasUC219",
                "select nome_planilha from justificativas where tipo_planilha = " + TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO.getCodigo());
        justificativas.executeQuery();
        Assert.assertEquals(1, justificativas.getRowCount());
        Assert.assertEquals("EMP_64 - Linha 4: o empenho 124, de despesa com funcionário sem licitação (NSA), tem valor superior a R$ 15.000,00.",
                            justificativas.first().getAttribute(0));
    }

    private static MensagemInstancia mensagem(int indicador, String codigo, Long linha, String argumento) {
        // The line number is passed both as the message line and as the first template argument,
        // so it appears in the sentence.
        MensagemInstancia msg = MensagemFactory.getInstancia().constroiMensagem(codigo, null, linha, null, new Object[] { linha, argumento });
        msg.setIndicador(indicador);
        return msg;
    }
}
