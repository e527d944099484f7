/*
 * For each test, creates a new Derby database and a root ServicoPADImpl from the ServicoPADDerby
 * configuration, then inserts and commits a remittance row for entity 7, remittance 3. The tests
 * cover the full life of the answer to question 26, the rollback of an uncommitted change,
 * repeated checks of indirect-entity justifications, and reinserting indirect entities after the
 * period-change cleanup. respostaPelaChave first places the master remittance cursor and then
 * re-queries the answers before it looks a row up by key.
 */
package br.gov.rs.tce.pad.modelo.servico;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.negocio.RespostasRemessasImpl;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Respostas da remessa gravadas pelo ServicoPAD num banco Derby criado do esquema distribuído.
 */
public class ServicoPADImplTest {

    private ServicoPADImpl servico;
    /**
     * This bean's entity and remittance codes must match the master row inserted in setUp.
     */
    private Remessa remessa;

    @Before
    public void setUp() throws Exception {
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("servicopad"));
        servico = (ServicoPADImpl)Configuration.createRootApplicationModule("br.gov.rs.tce.pad.modelo.servico.ServicoPAD",
                                                                           "ServicoPADDerby");
        remessa = new Remessa();
        remessa.setCdEntidade(7);
        remessa.setCdRemessa(3);
        // RespostasRemessa mostra as respostas da remessa corrente de RemessasDaEntidade (RereRem1FkLink1).
        Row linha = servico.getRemessasDaEntidade().createRow();
        linha.setAttribute("CdEntidade", 7);
        linha.setAttribute("CdRemessa", 3);
        servico.getRemessasDaEntidade().insertRow(linha);
        servico.getTransaction().commit();
    }

    @After
    public void tearDown() {
        Configuration.releaseRootApplicationModule(servico, true);
    }

    private Row respostaPelaChave() {
        // The answers view follows the current remittance row, so the cursor goes to the only
        // remittance before the re-query.
        servico.getRemessasDaEntidade().first();
        servico.getRespostasRemessa().executeQuery();
        // The key order is question 26, entity 7, remittance 3; the lookup yields null once the
        // answer is removed.
        return servico.getRespostasRemessa().getRow(RespostasRemessasImpl.createPrimaryKey(26, 7, 3));
    }

    @Test
    public void respostaIncluidaLidaAlteradaERemovida() {
        // The question code goes in as a string, while the getters take it as an int.
        servico.insereRespostaRemessa(remessa, "26", "S", "texto");
        assertEquals("S", servico.getRespostaPergunta(26, remessa));
        assertEquals("texto", respostaPelaChave().getAttribute("Texto"));

        // A second insert for the same question replaces the answer and text instead of adding a
        // row.
        servico.insereRespostaRemessa(remessa, "26", "N", "outro");
        assertEquals("N", servico.getRespostaPergunta(26, remessa));
        assertEquals("outro", servico.getTextoPergunta(26, remessa));

        servico.removeRespostaRemessa(remessa, "26");
        assertNull(servico.getRespostaPergunta(26, remessa));
        assertNull(respostaPelaChave());
    }

    @Test
    public void rollbackDescartaAlteracaoPendente() {
        servico.insereRespostaRemessa(remessa, "26", "S", "texto");
        // The false argument leaves this change uncommitted, so the rollback below discards it.
        servico.insereRespostaRemessa(remessa, "26", "N", "outro", false);
        assertEquals("N", respostaPelaChave().getAttribute("Resposta"));

        servico.getTransaction().rollback();
        // A commit right after the rollback shows that nothing is still pending to be written.
        servico.getTransaction().commit();
        assertEquals("S", respostaPelaChave().getAttribute("Resposta"));
        assertEquals("S", servico.getRespostaPergunta(26, remessa));
    }

    @Test
    public void justificativaDeIndiretaSemCnpjNaoImpedeAvancarDeNovo() {
        // The justification row is written with plain SQL through the transaction, not through a
        // view object.
        servico.getTransaction().executeCommand("insert into justificativas (cd_entidade, cd_remessa, tipo_planilha, cd_planilha, nome_planilha, texto)"
            + " values (7, 3, 2, 1, 'Exclusão da entidade: CORSAN', 'entidade extinta')");
        servico.getTransaction().commit();
        servico.getRemessasDaEntidade().first();

        // UC045 avança duas vezes (vai e volta)
        servico.verificaJustificativasEntidadesIndiretas(remessa);
        // Calling twice mirrors the screen going forward, back and forward again; afterwards no
        // view object named ExisteEntIndiretas may remain.
        servico.verificaJustificativasEntidadesIndiretas(remessa);

        assertNull(servico.findViewObject("ExisteEntIndiretas"));
    }

    @Test
    public void outroPeriodoConfirmaEDevolveAsIndiretas() {
        // A second remittance row for entity 71900 is added, and the bean is pointed at it.
        Row linha = servico.getRemessasDaEntidade().createRow();
        linha.setAttribute("CdEntidade", 71900);
        linha.setAttribute("CdRemessa", 3);
        servico.getRemessasDaEntidade().insertRow(linha);
        remessa.setCdEntidade(71900);

        // UC045, outro período na UC039 e de novo a UC045, como as suas ações: direto da UC036 e
        // passando pela UC037
        servico.insereEntidadesIndiretas(remessa);
        ViewObject indiretas = servico.findViewObject("EntIndiretasDaEntidade");
        // The first pass goes back directly from UC036; the second pass also clears the
        // consolidation data, as the path through UC037 does.
        for (boolean passaUC037 : new boolean[] { false, true }) {
            if (passaUC037) {
                servico.limpaDadosConsolidacao();
            }
            servico.limpaDadosMudancaPeriodo();
            servico.getTransaction().commit();
            servico.insereEntidadesIndiretas(remessa);

            indiretas.executeQuery();
            // Exactly one indirect entity after each pass shows that cleanup followed by
            // reinsertion neither loses nor duplicates rows.
            assertEquals(1, indiretas.getRowCount());
        }
    }
}
