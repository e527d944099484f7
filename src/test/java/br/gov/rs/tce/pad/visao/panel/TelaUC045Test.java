/*
 * Tests ADF-bound Swing screens and the decision and action classes over a Derby database made
 * from the distributed schema. Before each test, setUp creates the database, installs an error
 * handler that collects binding exceptions into erros, opens the binding context, and commits a
 * remessa for entity 7 with two indirect entities. Tests then bind a screen to that context, drive
 * its controls, and check both the controls and the view rows. Tests that open a dialog are
 * skipped when headless and use a background thread that closes the first warning dialog. tearDown
 * removes the handler and releases the application module.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.decisao.tela.DecisaoUC072C;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC043A;
import br.gov.rs.tce.pad.visao.swing.PadDateField;
import br.gov.rs.tce.pad.visao.swing.PadFoneField;
import br.gov.rs.tce.pad.visao.swing.PadTextFieldBinding;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.uicli.binding.JUErrorHandler;
import oracle.jbo.uicli.binding.JUFormBinding;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A tela das entidades da administração indireta montada pelo binding sobre um banco Derby criado
 * do esquema distribuído, com uma remessa e duas entidades.
 */
public class TelaUC045Test {

    /**
     * Filled by the error handler installed in setUp; the tests compare it with "[]" to show that
     * binding raised nothing.
     */
    private final List<Exception> erros = new ArrayList<Exception>();
    private final ADFContextTestFixture fixture = new ADFContextTestFixture();
    private BindingContext ctx;
    private ServicoPAD servico;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own database before the fixture opens the binding context.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("telauc045"));
        // Exceptions are collected instead of being reported by the default handler, so the tests
        // can assert on them.
        JUMetaObjectManager.setErrorHandler(new JUErrorHandler() {
            public void reportException(JUFormBinding formBnd, Exception ex) {
                erros.add(ex);
            }
        });
        fixture.setUp();
        ctx = fixture.getBindingContext();
        servico = DatacontrolHelper.getServicoPADAppModule(ctx);
        // The remessa is entity 7, remessa 1; the indirect entities and later inserts refer to
        // these keys.
        ViewObject remessas = servico.findViewObject("RemessasDaEntidade");
        Row remessa = remessas.createRow();
        remessa.setAttribute("CdEntidade", 7);
        remessa.setAttribute("CdRemessa", 1);
        remessa.setAttribute("RemessaPrincipal", "S");
        remessa.setAttribute("PeriodoInformacoes", 6);
        remessas.insertRow(remessa);
        ViewObject indiretas = servico.findViewObject("EntIndiretasDaEntidade");
        String[][] entidades = { { "11444777000161", "Autarquia de Água" }, { "11222333000181", "Fundação de Saúde" } };
        for (String[] e : entidades) {
            Row indireta = indiretas.createRow();
            indireta.setAttribute("CdEntidade", 7);
            indireta.setAttribute("CdRemessa", 1);
            indireta.setAttribute("Cnpj", e[0]);
            indireta.setAttribute("NomeEntidade", e[1]);
            indireta.setAttribute("Status", "P");
            indiretas.insertRow(indireta);
        }
        // Committed and then requeried so the view and the table start from the two stored rows.
        servico.getTransaction().commit();
        indiretas.executeQuery();
    }

    @After
    public void tearDown() {
        // The handler is static state, so it is cleared to keep it from collecting errors in later
        // tests.
        JUMetaObjectManager.setErrorHandler(null);
        Configuration.releaseRootApplicationModule(servico, true);
    }

    @Test
    public void tabelaRotuloECampoLigadosAsEntidades() {
        TelaUC045 tela = new TelaUC045();
        tela.setBindingContext(ctx);
        JUPanelBinding binding = tela.getPanelBinding();
        ViewObject indiretas = servico.findViewObject("EntIndiretasDaEntidade");

        JTable tabela = (JTable)binding.findCtrlBinding("EntIndiretasDaEntidade").getControl();
        // Exactly the two entities from setUp, with column 1 showing each entity's name in view
        // order.
        assertEquals(2, tabela.getRowCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(indiretas.getRowAtRangeIndex(i).getAttribute("NomeEntidade"), tabela.getValueAt(i, 1));
        }
        assertEquals("CNPJ", binding.findCtrlValueBinding("CnpjDesc").getLabel());

        // Selecting the second row makes it current, so the bound name field shows that entity.
        tabela.setRowSelectionInterval(1, 1);
        JTextComponent nome = (JTextComponent)binding.findCtrlBinding("NomeEntidade").getControl();
        assertEquals(indiretas.getRowAtRangeIndex(1).getAttribute("NomeEntidade"), nome.getText());
        nome.selectAll();
        // Editing the field's document must reach the view row attribute with no commit and no
        // binding error.
        nome.replaceSelection("Fundação Municipal de Saúde");

        assertEquals("Fundação Municipal de Saúde", indiretas.getRowAtRangeIndex(1).getAttribute("NomeEntidade"));
        assertEquals("[]", erros.toString());
    }

    /** O telefone mascarado que a tela UC039 torna somente leitura guarda e mostra o valor da remessa. */
    @Test
    public void telefoneSomenteLeituraMantemValorDaRemessa() {
        TelaUC045 tela = new TelaUC045();
        tela.setBindingContext(ctx);
        Row remessa = servico.findViewObject("RemessasDaEntidade").getCurrentRow();
        // The value is set on the row before the field is bound, so the field has to show what the
        // remessa already holds.
        remessa.setAttribute("Telefone", "(55)30001000");
        PadFoneField telefone = new PadFoneField("(**)#######*", "Telefone inválido.");
        telefone.setDocument(PadTextFieldBinding.createAttributeBinding(tela.getPanelBinding(), telefone,
                "RemessasDaEntidade", null, "RemessasDaEntidadeIterator", "Telefone"));

        // como a UC039: no jbInit (campo ainda fora da janela) e de novo a cada preparaTela (já somente leitura)
        telefone.setEditable(false);
        // Called twice as UC039 does; neither call may clear the stored value or the text shown.
        telefone.setEditable(false);

        assertEquals("(55)30001000", remessa.getAttribute("Telefone"));
        assertEquals("(55)30001000", telefone.getText());
    }

    /** A data de publicação da UC041 com o ano pela metade não passa na verificação do campo. */
    @Test
    public void dataDePublicacaoComAnoIncompletoNaoPassa() {
        PadDateField data = new PadDateField("dd/MM/yyyy", "É preciso que a Data Mural seja válida!");

        // An underscore left from the mask in the year must make the verifier reject the text.
        data.setText("15/03/202_");
        assertFalse(data.getInputVerifier().verify(data));

        data.setText("15/03/2024");
        assertTrue(data.getInputVerifier().verify(data));
    }

    /** O setor de governo da UC037 aparece marcado como o da remessa, e o escolhido vai para ela. */
    @Test
    public void setorDaUC037LigadoAoDaRemessa() {
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(ctx);
        // The bean's sector decides which radio button starts selected: index 2 is Autarquia and
        // index 0 is the prefeitura.
        remessa.setTipoSetor("A");
        TelaUC037 tela = new TelaUC037();
        tela.setBindingContext(ctx);
        Container grupo = (Container)tela.getPanelBinding().findCtrlBinding("tipoSetor").getControl();
        JRadioButton autarquia = (JRadioButton)grupo.getComponent(2);
        JRadioButton prefeitura = (JRadioButton)grupo.getComponent(0);
        assertEquals("Autarquia", autarquia.getText());
        assertTrue(autarquia.isSelected());

        // Clicking a radio button writes its code back to the remessa, here "P".
        prefeitura.doClick();

        assertEquals("P", remessa.getTipoSetor());
        assertEquals("[]", erros.toString());
    }

    /** Com o item "Selecione um orgão" que a UC039 acrescenta ao combo, a validação avisa que falta a entidade. */
    @Test
    public void validaCamposDaUC039ComItemDeSelecao() {
        // Skipped when headless, because validaCampos opens a warning dialog.
        Assume.assumeFalse("precisa de uma tela", GraphicsEnvironment.isHeadless());
        TelaUC039 tela = new TelaUC039();
        tela.setBindingContext(ctx);
        JComboBox orgao = primeiroCombo(tela);
        // Added as UC039 does, so the combo's selection is not an entity.
        orgao.addItem("Selecione um org\u00e3o");
        orgao.setSelectedItem("Selecione um org\u00e3o");

        // The warning dialog would block validaCampos; the background thread disposes it so the
        // call returns.
        fechaAvisoQuandoAbrir();

        assertFalse(tela.validaCampos("P"));
    }

    /**
     * A UC046 de uma câmara do município 719 (população de 2012 e 2013 na carga inicial) abre com
     * o ano-base mais recente e já mostra os habitantes desse ano.
     */
    @Test
    public void habitantesDaUC046DoAnoBaseAoAbrir() {
        // Makes entity 7 a câmara of municipality 719, whose population rows come with the
        // schema's initial load.
        servico.getTransaction().executeCommand("INSERT INTO ENTIDADES (CD_ENTIDADE, TIPO_SETOR_GOV, NOME, COD_MUNICIPIO) VALUES (7, 'C', 'CM', 719)");
        Row remessa = servico.findViewObject("RemessasDaEntidade").getCurrentRow();
        remessa.setAttribute("AnoExercicio", 2024);
        remessa.setAttribute("Mes", 12);
        ViewObject camara = servico.findViewObject("DadosRemessaCamara");
        Row dados = camara.createRow();
        dados.setAttribute("CdEntidade", 7);
        dados.setAttribute("CdRemessa", 1);
        camara.insertRow(dados);
        servico.getTransaction().commit();

        TelaUC046 tela = new TelaUC046();
        tela.setBindingContext(ctx);

        JTextComponent habitantes = (JTextComponent)tela.getPanelBinding().findCtrlBinding("NroHabitantes1").getControl();
        // The expected base year and the inhabitants for that year come from that initial load.
        assertEquals(Integer.valueOf(2013), tela.getAnoBaseSubsidio());
        assertEquals("2973", habitantes.getText());
    }

    /** Depois da UC072C, uma autarquia sem alterações no modelo da saúde vai à entrega da LRF em agosto, mês de entrega. */
    @Test
    public void autarquiaDaUC072CVaiAEntregaDaLRFEmAgosto() throws Exception {
        // A sector 'A' entity whose remessa month is 8 must be sent by the decision to PreUC058.
        servico.getTransaction().executeCommand("insert into entidades (cd_entidade, tipo_setor_gov) values (7, 'A')");
        servico.getTransaction().executeCommand("update remessas set ano_exercicio = 2024, mes = 8 where cd_entidade = 7");
        servico.getTransaction().commit();

        assertEquals("PreUC058", new DecisaoUC072C().escolheProximaTela("UC072C", ctx));
    }

    /** Na UC047, a edição começada sem tecla (clique duplo, F2) numa célula com valor grava o valor inteiro. */
    @Test
    public void edicaoDaUC047SemTeclaMantemOValorDaCelula() {
        // One subsidy row with value 1234.56, shown in column 1 of the table.
        servico.getTransaction().executeCommand("insert into subsidio_vereadores (cd_remessa, cd_entidade, tp_subsidio, tp_representante, valor_subsidio, mes)"
            + " values (1, 7, '1', '1', 1234.56, 1)");
        servico.getTransaction().commit();
        ViewObject subsidios = servico.findViewObject("SubsidioVereadoresTodosView");
        subsidios.executeQuery();
        TelaUC047 tela = new TelaUC047();
        tela.setBindingContext(ctx);
        JTable tabela = (JTable)tela.getPanelBinding().findCtrlBinding("SubsidioVereadoresTodosView").getControl();
        Object valor = tabela.getValueAt(0, 1);

        // como o clique duplo: a edição começa com o valor da célula e o editor ganha o foco
        tabela.editCellAt(0, 1);
        Component editor = tabela.getEditorComponent();
        // editCellAt gives the editor no real focus in a test, so each focus listener is called by
        // hand to reproduce what a double click triggers.
        for (FocusListener l : editor.getFocusListeners()) {
            l.focusGained(new FocusEvent(editor, FocusEvent.FOCUS_GAINED));
        }
        tabela.getCellEditor().stopCellEditing();

        assertEquals(valor, tabela.getValueAt(0, 1));
        // compareTo ignores the scale, so 1234.56 and 1234.560 both pass.
        assertEquals(0, new BigDecimal("1234.56").compareTo((BigDecimal)subsidios.first().getAttribute("ValorSubsidioPresidente")));
    }

    /** Cancelada a UC043A, só o administrador da prefeitura não basta: falta o da câmara e a tela não avança. */
    @Test
    public void uc043aCanceladaSemAdministradorDaCamaraNaoAvanca() throws Exception {
        Assume.assumeFalse("precisa de uma tela", GraphicsEnvironment.isHeadless());
        // Only a prefeitura administrator ('P', 'A') is stored, with none for the câmara.
        servico.getTransaction().executeCommand("insert into responsaveis (cd_remessa, cd_entidade, cpf, id_prefeitura_camara, tp_responsavel, nome)"
            + " values (1, 7, 10020030240, 'P', 'A', 'ANA RODRIGUES')");
        servico.getTransaction().commit();
        Thread fechaAviso = fechaAvisoQuandoAbrir();

        // The private check is called by reflection with a null screen, so only the binding
        // context and the database matter.
        Method valida = ActionAvancarUC043A.class.getDeclaredMethod("validaQtdeAdministradores", TelaUC043A.class, BindingContext.class);
        valida.setAccessible(true);
        Boolean avanca = (Boolean)valida.invoke(new ActionAvancarUC043A(), null, ctx);
        // Stops the polling thread in case no dialog was shown.
        fechaAviso.interrupt();

        assertFalse(avanca);
    }

    /** Fecha, numa thread à parte, o primeiro diálogo de aviso que abrir. */
    private static Thread fechaAvisoQuandoAbrir() {
        // Checks all windows every 100 ms, disposes the first showing JDialog and ends; an
        // interrupt during the wait ends it as well.
        Thread fechaAviso = new Thread() {
            public void run() {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            w.dispose();
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // A daemon thread, so a dialog that never appears does not keep the JVM running.
        fechaAviso.setDaemon(true);
        fechaAviso.start();
        return fechaAviso;
    }

    /**
     * Depth-first search in component order; returns the first combo found, or null when the
     * container holds none.
     */
    private static JComboBox primeiroCombo(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JComboBox) {
                return (JComboBox)filho;
            }
            if (filho instanceof Container) {
                JComboBox combo = primeiroCombo((Container)filho);
                if (combo != null) {
                    return combo;
                }
            }
        }
        return null;
    }
}
