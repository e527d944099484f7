package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.visao.action.PadAvancarAction;
import br.gov.rs.tce.pad.visao.panel.TelaApresentacao;
import br.gov.rs.tce.pad.visao.panel.TelaUC036;
import br.gov.rs.tce.pad.visao.panel.TelaUC037;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Assume;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * O início do programa como o usuário o faz (PadDesktop.main) sobre um banco criado do esquema
 * distribuído: DataBindings.cpx carregado, banco aberto, a primeira tela escolhida pela navegação e
 * o botão Avançar levando da UC035 à UC037 e à UC036. Precisa de uma tela (a CI roda sob o Xvfb);
 * roda na pasta target/inicio, cuja pasta database deve ser gravável para a verificação da UC035.
 */
public class PadDesktopTest {

    @Test
    public void iniciaNaApresentacaoEAvancaAteOMenu() throws Exception {
        // Where there is no display the test is skipped rather than failed.
        Assume.assumeFalse("precisa de uma tela", GraphicsEnvironment.isHeadless());
        // This is set before main runs, because main opens the database at this URL.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("inicio"));
        new File("database").mkdirs();

        PadDesktop.main(new String[0]);

        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        NavegacaoTelasControle navegacao = (NavegacaoTelasControle)form.getBindingContext().findDataControl("NavegacaoDataControl");
        PadWizardModelo modelo = form.getPagina().getPadWizardModelo();
        assertEquals("UC035", navegacao.getConfigTelaAtual().getCodigo());
        assertTrue(modelo.getTelaAtual() instanceof TelaApresentacao);

        final JButton avancar = botaoAvancar(form);
        avanca(avancar, navegacao, "UC037");
        assertTrue(modelo.getTelaAtual() instanceof TelaUC037);
        avanca(avancar, navegacao, "UC036");
        assertTrue(modelo.getTelaAtual() instanceof TelaUC036);
        form.dispose();
    }

    /** Clica no botão e espera (até 30 s) a navegação chegar à tela dada. */
    private static void avanca(final JButton botao, NavegacaoTelasControle navegacao, String tela) throws Exception {
        // The click runs on the event thread through invokeLater, so this thread stays free to
        // poll the navigation.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                botao.doClick();
            }
        });
        // The wait is capped at 300 × 100 ms = 30 s, and the loop ends early once the expected
        // screen code shows up.
        for (int i = 0; i < 300 && !tela.equals(navegacao.getConfigTelaAtual().getCodigo()); i++) {
            Thread.sleep(100);
        }
        // This empty task returns only after the events queued before it on the event thread have
        // run. That way the screen swap that follows the navigation is done before the instanceof
        // checks.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertEquals(tela, navegacao.getConfigTelaAtual().getCodigo());
    }

    /**
     * The search is depth-first and returns the first button whose action is PadAvancarAction, or
     * null when there is none.
     */
    private static JButton botaoAvancar(Container c) {
        for (Component filho : c.getComponents()) {
            if (filho instanceof JButton && ((JButton)filho).getAction() instanceof PadAvancarAction) {
                return (JButton)filho;
            }
            if (filho instanceof Container) {
                JButton b = botaoAvancar((Container)filho);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
