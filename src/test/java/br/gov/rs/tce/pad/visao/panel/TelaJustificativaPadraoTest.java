/*
 * Builds a fresh Derby database and ADF binding context, then inserts one principal remittance and
 * two type-1 justifications for it and commits them. The test creates a TelaJustificativaPadrao,
 * binds it to the context and calls refreshTela. It then reads the JTable bound to
 * JustificativasDaRemessa to check that both rows appear in order. Finally it checks that the
 * remittance cursor still yields the remittance with code 1 as its next row.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.math.BigDecimal;

import javax.swing.JTable;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A tela padrão de justificativas: refreshTela consulta de novo as remessas e depois as
 * justificativas, que acompanham a primeira remessa lida sem mover o cursor das remessas.
 */
public class TelaJustificativaPadraoTest {

    private final ADFContextTestFixture fixture = new ADFContextTestFixture();
    private BindingContext ctx;
    private ServicoPAD servico;

    @Before
    public void setUp() throws Exception {
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("telajustificativa"));
        fixture.setUp();
        ctx = fixture.getBindingContext();
        servico = DatacontrolHelper.getServicoPADAppModule(ctx);
        ViewObject remessas = servico.findViewObject("RemessasDaEntidade");
        Row remessa = remessas.createRow();
        // Name and value pairs let a single loop set every attribute of the remittance row.
        Object[][] valores = { { "CdEntidade", 71900 }, { "CdRemessa", 1 }, { "RemessaPrincipal", "S" },
                               { "AnoExercicio", 2024 }, { "TpEntrega", "S" }, { "PeriodoInformacoes", 6 }, { "Mes", 12 } };
        for (Object[] v : valores) {
            remessa.setAttribute((String)v[0], v[1]);
        }
        remessas.insertRow(remessa);
        ViewObject justificativas = servico.findViewObject("JustificativasDaRemessa");
        // Creates two rows with codes 1 and 2, named "Modelo 1" and "Modelo 2", so the table's row
        // count and order can be checked.
        for (int planilha = 1; planilha <= 2; planilha++) {
            Row j = justificativas.createRow();
            j.setAttribute("CdEntidade", 71900);
            j.setAttribute("CdRemessa", 1);
            j.setAttribute("TipoPlanilha", 1);
            j.setAttribute("CdPlanilha", planilha);
            j.setAttribute("NomePlanilha", "Modelo " + planilha);
            justificativas.insertRow(j);
        }
        // A single commit stores the remittance and its justifications; refreshTela then queries
        // them again from the database.
        servico.getTransaction().commit();
    }

    @After
    public void tearDown() {
        Configuration.releaseRootApplicationModule(servico, true);
    }

    @Test
    public void justificativasDaRemessaPrincipalAposNovaConsulta() {
        TelaJustificativaPadrao tela = new TelaJustificativaPadrao();
        tela.setBindingContext(ctx);
        tela.refreshTela();

        // The control behind the binding is the Swing table the screen shows.
        JTable tabela = (JTable)tela.getPanelBinding().findCtrlBinding("JustificativasDaRemessa").getControl();
        assertEquals(2, tabela.getRowCount());
        assertEquals("Modelo 1", tabela.getValueAt(0, 0));
        // With one remittance row, next() returns it only while the cursor sits before it; the
        // code, set as an int, comes back as a BigDecimal.
        assertEquals(BigDecimal.ONE, servico.findViewObject("RemessasDaEntidade").next().getAttribute("CdRemessa"));
    }
}
