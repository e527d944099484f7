package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import oracle.adf.model.BindingContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.uicli.binding.JUErrorHandler;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Telas do PAD montadas pelo binding sobre um banco Derby criado do esquema distribuído: o texto
 * digitado num campo ligado chega à linha, e a tabela ligada mostra as linhas do view object com
 * os rótulos do bundle.
 */
public class TelasLigadasTest {

    private final List<Exception> erros = new ArrayList<Exception>();
    private final ADFContextTestFixture fixture = new ADFContextTestFixture();
    private BindingContext ctx;
    private ServicoPAD servico;

    @Before
    public void setUp() throws Exception {
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("telas"));
        JUMetaObjectManager.setErrorHandler(new JUErrorHandler() {
            public void reportException(JUFormBinding formBnd, Exception ex) {
                erros.add(ex);
            }
        });
        fixture.setUp();
        ctx = fixture.getBindingContext();
        servico = DatacontrolHelper.getServicoPADAppModule(ctx);
        ViewObject remessas = servico.findViewObject("RemessasDaEntidade");
        Row remessa = remessas.createRow();
        remessa.setAttribute("CdEntidade", 7);
        remessa.setAttribute("CdRemessa", 1);
        remessa.setAttribute("RemessaPrincipal", "S");
        remessas.insertRow(remessa);
        servico.getTransaction().commit();
    }

    @After
    public void tearDown() {
        JUMetaObjectManager.setErrorHandler(null);
        Configuration.releaseRootApplicationModule((ApplicationModule)servico, true);
    }

    @Test
    public void textoDigitadoNoCampoChegaNaLinha() {
        TelaUC081 tela = new TelaUC081();
        tela.setBindingContext(ctx);
        JTextComponent campo = (JTextComponent)tela.getPanelBinding().findCtrlBinding("ObsFinais").getControl();

        campo.replaceSelection("Sem ressalvas");

        assertEquals("Sem ressalvas", servico.findViewObject("RemessasDaEntidade").getCurrentRow().getAttribute("ObsFinais"));
        assertEquals("[]", erros.toString());
    }

    @Test
    public void tabelaMostraAsLinhasComOsRotulosDoBundle() {
        ViewObject justificativas = servico.findViewObject("JustificativasDaRemessa");
        for (int i = 1; i <= 2; i++) {
            Row j = justificativas.createRow();
            j.setAttribute("CdEntidade", 7);
            j.setAttribute("CdRemessa", 1);
            j.setAttribute("CdPlanilha", i);
            j.setAttribute("TipoPlanilha", 1);
            j.setAttribute("NomePlanilha", "Modelo " + i);
            j.setAttribute("Situacao", 0);
            justificativas.insertRow(j);
        }
        servico.getTransaction().commit();
        justificativas.executeQuery();

        TelaJustificativaPadrao tela = new TelaJustificativaPadrao();
        tela.setBindingContext(ctx);
        JTable tabela = (JTable)tela.getPanelBinding().findCtrlBinding("JustificativasDaRemessa").getControl();

        assertEquals(2, tabela.getRowCount());
        assertEquals("Nome da Planilha", tabela.getColumnName(0));
        assertEquals("Justificativa", tabela.getColumnName(1));
        assertEquals(justificativas.getRowAtRangeIndex(1).getAttribute("NomePlanilha"), tabela.getValueAt(1, 0));
        tabela.setRowSelectionInterval(1, 1);
        assertEquals(tabela.getValueAt(1, 0), tela.getPanelBinding().findIteratorBinding("JustificativasDaRemessaIterator")
                                                   .getCurrentRow().getAttribute("NomePlanilha"));
        assertEquals("[]", erros.toString());
    }
}
