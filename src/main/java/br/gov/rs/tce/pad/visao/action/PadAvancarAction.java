/*
 * Handles the wizard's Avançar button. It disables the button, builds the optional step action
 * named in the current screen's configuration, and runs it either inline or on a background
 * thread. If the action allows it, the wizard advances: it finalizes the current panel, asks
 * navigation for the next screen, sets the button states, drops a dynamic screen, shows the next
 * panel and refreshes the header binding. The proxTela field carries the next screen from the
 * advance step into the finally blocks, which use it to decide whether Avançar may be re-enabled.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoNavegacaoTelas;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.PadWizardModelo;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.model.generic.DCRowSetIteratorImpl;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.jui.JUPanelBinding;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PadAvancarAction
        extends AbstractAction {

    private static Log log = LogFactory.getLog(PadAvancarAction.class);

    /**
     * Wizard helper singleton, captured once when the class loads and shared by every instance.
     */
    static PadWizardHelper helper = PadWizardHelper.getInstance();

    /**
     * Static, so it holds the panel most recently shown by exibeTela across all instances.
     */
    private static PadModelo nextPanel;

    /**
     * Next screen. It is set by avancarTela, or by escolheProximaTela when the action refuses or
     * nothing has set it yet. The field outlives a click, so the null check in the outer finally
     * keeps an earlier value.
     */
    private Tela proxTela;

    public PadAvancarAction(String text, String desc, Integer mnemonic) {
        super(text);
        putValue(SHORT_DESCRIPTION, desc);
        putValue(MNEMONIC_KEY, mnemonic);
    }

    public void actionPerformed(ActionEvent e) {
        // The first event disables the button inside the lock, so a repeated event arriving while
        // the button is still disabled returns here without running the step again.
        synchronized(this){
            JButton btn = (JButton)e.getSource();
            
            if(!btn.isEnabled()){
                System.out.println("Não executar...");
                return;
            }else{
                btn.setEnabled(false);
            }
        }
        
        // reabilitaBotaoAvancar becomes false on the thread path, where the thread restores the
        // buttons itself. telaAvancada is true only after a successful synchronous advance.
        boolean reabilitaBotaoAvancar= true;
        boolean telaAvancada = false;
        log.debug("Inicia Action Performed");
        final PadWizardForm formPrincipal = helper.getForm();
        final PadWizardModelo modelo =
            helper.getForm().getPagina().getPadWizardModelo();

        final BindingContext bindingContext =
            helper.getForm().getBindingContext();
        
        log.debug("Binding Context do Action Performed");

        final NavegacaoTelasControle navegacao =
            (NavegacaoTelasControle)bindingContext.findDataControl("NavegacaoDataControl");

        final Tela telaAtual = navegacao.getConfigTelaAtual();
        
        final PadModelo panelAtual = modelo.getTelaAtual();

        log.debug("Binding Context do Action Performed");
        try {
            formPrincipal.defineCursor(Cursor.WAIT_CURSOR);
            boolean avancaTela = true;
            // A null action means the current screen has no step action, and the wizard then
            // advances unconditionally.
            final PadAction actionAvancar = constroiActionAvancar(telaAtual);

            final PadWizardControle controle = helper.getForm().getPagina().getPadWizardControle();

            log.debug("Instancia Controle no Action Performed");
            if (actionAvancar != null && actionAvancar.isCriaThreadTratamentoAcao()){
                reabilitaBotaoAvancar = false;
                
                Thread thActionAvancar = new Thread(){
                    @Override
                    public void run() {
                        log.debug("Inicia Thread no Action Performed");
                        boolean executaAvancarTela = false;

                        try {
                            log.debug("Botão Avançar desabilitado na tela " + telaAtual.getCodigo());

                            // Swing components are changed only on the event thread, so the thread
                            // posts its button and cursor updates there.
                            SwingUtilities.invokeLater(new Runnable(){
                                public void run() {
                                    formPrincipal.defineCursor(Cursor.WAIT_CURSOR);
                                    controle.habilitaBotaoAvancar(false);
                                    controle.habilitaBotaoVoltar(false);
                                }
                            });
                            
                            // Runs the step action off the event thread, which keeps the UI
                            // responsive while the work is done.
                            executaAvancarTela = actionAvancar.executaAction(panelAtual, bindingContext);
                            log.debug("Executa Avançar Tela " + executaAvancarTela);

                            if (executaAvancarTela) {
                                // invokeAndWait makes the thread wait until avancarTela, which
                                // builds Swing panels and sets proxTela, has finished on the event
                                // thread. This guarantees the finally block below reads the new
                                // screen.
                                SwingUtilities.invokeAndWait(new Runnable(){
                                    public void run() {
                                        avancarTela(telaAtual, navegacao, panelAtual, modelo);
                                    }
                                });
                            } else {

                                // The action refused, so the screen stays put. The next screen is
                                // still computed so that the finally block has a value to compare
                                // with the final screen.
                                proxTela = DecisaoNavegacaoTelas.getInstancia().
                                    escolheProximaTela(telaAtual.getCodigo(), helper.getForm().
                                        getBindingContext());

                                log.debug("Próxima tela escolhida");

                            }
                        } catch (Exception e) {
                            trataExcecao(e);
                        } finally {
                            log.debug("Botão Avançar Habilitado na tela ");

                            // Both buttons are re-enabled first. Because invokeLater runs tasks in
                            // the order they are posted, the disabling task below, when posted,
                            // runs after this one and wins.
                            SwingUtilities.invokeLater(new Runnable(){
                                public void run() {
                                    formPrincipal.defineCursor(Cursor.DEFAULT_CURSOR);
                                    controle.habilitaBotaoVoltar(true);
                                    controle.habilitaBotaoAvancar(true);
                                }
                            });

                            Tela telafinal = DecisaoNavegacaoTelas.getInstancia().getTelaFinal();

                            // After reaching the final screen Avançar must stay disabled. A
                            // refusal leaves both buttons enabled.
                            if (proxTela.getCodigo().equals(telafinal.getCodigo()) && executaAvancarTela) {
                                
                                SwingUtilities.invokeLater(new Runnable(){
                                    public void run() {
                                        
                                        controle.habilitaBotaoAvancar(false);
                                    }
                                });
                            }
                        }
                    }
                };
                
                // The outer method returns at once. Its finally block restores the cursor and
                // leaves the button disabled, because the thread re-enables it later.
                thActionAvancar.start();
            }else{
                boolean avancarProximaTela = true;
                if(actionAvancar != null){
                    // Synchronous path: the step action runs on the event thread, and advancing
                    // happens only if it returns true or there is no action.
                    avancarProximaTela = actionAvancar.executaAction(panelAtual, bindingContext);
                }
                if (avancarProximaTela) {
                    avancarTela(telaAtual, navegacao, panelAtual, modelo);
                    telaAvancada = true;
                }
            } 
            
            
            
        } catch (Exception ex) {
            trataExcecao(ex);
        } finally {

            // Always restores the cursor on the event thread. On the thread path the thread sets
            // the wait cursor again through its own posted task.
            formPrincipal.defineCursor(Cursor.DEFAULT_CURSOR);

            // Ensures proxTela is non-null before it is compared with the final screen below.
            if(proxTela == null){
                proxTela = DecisaoNavegacaoTelas.getInstancia().
                    escolheProximaTela(telaAtual.getCodigo(), helper.getForm().
                        getBindingContext());
            }

            Tela telafinal = DecisaoNavegacaoTelas.getInstancia().getTelaFinal();

            // Re-enables only on the synchronous path and only when the wizard did not advance to
            // the final screen.
            if (reabilitaBotaoAvancar && (!telaAvancada ||
                    !proxTela.getCodigo().equals(telafinal.getCodigo()))) {
                
                // This is the same button that was disabled at the start of the handler.
                JButton btn = (JButton)e.getSource();
                btn.setEnabled(true);
            }
        }
    }

    private static void trataExcecao(Exception ex) {
        trataExcecao(null, ex);
    }

    /**
     * panelBind may be null when the error is not tied to a JUPanel.
     */
    private static void trataExcecao(JUPanelBinding panelBind,
                                     Exception ex) {
        log.error(ex.getMessage(), ex);
        JUMetaObjectManager.reportException(panelBind, ex);
    }

    /**
     * Only a name longer than 5 characters is passed to the factory, so null, empty or short
     * values mean there is no step action. An unknown class makes the factory throw
     * ConfiguracaoException, which the caller's catch reports, after which the button is
     * re-enabled.
     */
    private PadAction constroiActionAvancar(Tela telaAtual) {

        String strTela = telaAtual.getActionAvancar();

        PadAction action = null;

        if (strTela != null && strTela.length() > 5) {
            action = PadActionFactory.getAction(strTela);
        }

        log.debug("Constrói Action Avançar");
        return action;

    }

    /**
     * Case-insensitive comparison of codes. On the final screen Avançar is disabled and the page
     * is rebuilt with true. Otherwise only Voltar is enabled here and Avançar is left to the
     * callers' finally blocks.
     */
    private void defineHabilitacaoBotaoAvancar(Tela proxTela) {
        Tela telafinal = DecisaoNavegacaoTelas.getInstancia().getTelaFinal();

        PadWizardControle controle = helper.getForm().getPagina().getPadWizardControle();

        if (telafinal.getCodigo().equalsIgnoreCase(proxTela.getCodigo())) {
            controle.habilitaBotaoAvancar(false);
            controle.habilitaBotaoVoltar(true);
            helper.getForm().getPagina().constroiComponente(true);
        } else {
            controle.habilitaBotaoVoltar(true);
            helper.getForm().getPagina().constroiComponente(false);
        }
    }

    /**
     * Removes a dynamic screen's panel from the model's cache after leaving it, so exibeTela
     * creates a new one next time.
     */
    public static void removeTelaDinamica(Tela tela,
                                          PadWizardModelo modelo) {
        if (tela != null && tela.isDinamica()) {
            modelo.removeTelaModelo(tela.getCodigo());
        }
    }

    public static void finalizaTela(PadModelo tela) {
        if (tela != null) {
            tela.finalizaTela();
        }
    }

    /**
     * Reuses the panel cached in the model for this screen, or creates it from the screen's panel
     * class and caches it. preparaTela runs on every display, whether the panel was reused or
     * newly created.
     */
    public static void exibeTela(PadWizardModelo modelo, Tela tela,
                                 final BindingContext bindingContext) {

        long heapSize = Runtime.getRuntime().totalMemory();
        long heapMaxSize = Runtime.getRuntime().maxMemory();
        long heapFreeSize = Runtime.getRuntime().freeMemory();
        
        log.debug("Tamanho Heap -> " + heapSize);
        log.debug("Max     Heap -> " + heapMaxSize);
        log.debug("Free    Heap -> " + heapFreeSize);

        nextPanel = modelo.getTelaModelo(tela);

        if (nextPanel == null) {
            nextPanel =
                PadWizardHelper.criaNovaTela(tela.getPanelClass(), bindingContext);
            modelo.adicionaTelaModelo(tela, nextPanel);
        }

        nextPanel.preparaTela();

        log.debug("Prepara tela");
        
        helper.exibeTela(tela, nextPanel);

        log.debug("Exibe tela");

    }

    /**
     * Rebuilds the row set iterator behind the header binding "telaAtualIterator", so the header
     * reflects the screen chosen by navegacao.avancarTela.
     */
    private void atualizaADFBinding(NavegacaoTelasControle navegacao) {

        DCIteratorBinding b =
            (DCIteratorBinding)navegacao.findBindingContainer("PadWizardCabecalhoUIModel").findIteratorBinding("telaAtualIterator");
        DCRowSetIteratorImpl iterador = (DCRowSetIteratorImpl)b.getRowSetIterator();
        iterador.rebuildIteratorUpto(-1);
    }

    /**
     * The current panel is finalized before navigation moves, and the button states are set before
     * the next panel is shown. Exceptions are reported against the current panel's binding when it
     * is a JUPanel and are not rethrown, so the caller still treats the screen as advanced.
     */
    private void avancarTela(Tela telaAtual, NavegacaoTelasControle navegacao,
                             PadModelo paneAtual, PadWizardModelo modelo) {
        try {

            BindingContext bindingContext =
                helper.getForm().getBindingContext();

            log.debug("Binding Context do Avançar Tela");
            finalizaTela(modelo.getTelaAtual());

            proxTela =
                    navegacao.avancarTela(telaAtual.getCodigo(), bindingContext);

            log.debug("Definindo botão Avançar");
            defineHabilitacaoBotaoAvancar(proxTela);

            removeTelaDinamica(telaAtual, modelo);

            log.debug("Removeu tabela dinâmica");

            if (log.isDebugEnabled()) {
                System.out.println("Exibindo tela: " + proxTela.getCodigo());
                log.debug("Exibindo tela: " + proxTela.getCodigo());

            }
            
            
            exibeTela(modelo, proxTela, bindingContext);

            log.debug("Inicia atualização do ADF Binding");
            atualizaADFBinding(navegacao);
            log.debug("Termina atualização do ADF Binding");

        } catch (Exception ex) {

            if (!(paneAtual instanceof JUPanel)) {
                trataExcecao(null, ex);
            } else {
                trataExcecao(((JUPanel)paneAtual).getPanelBinding(), ex);
            }
        }
    }

}
