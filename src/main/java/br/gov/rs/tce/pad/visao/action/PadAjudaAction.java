/*
 * Swing action for the help button. It looks up the navigation data control, takes the
 * configuration of the wizard's current screen and asks the desktop help helper to show the help
 * for that screen's code. Help failures are logged and reported through the ADF meta-object
 * manager instead of propagating out of the handler.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PadAjudaException;
import br.gov.rs.tce.pad.modelo.ajuda.PadAjudaHelperDesktop;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import oracle.jbo.uicli.mom.JUMetaObjectManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PadAjudaAction extends AbstractAction {

    private static Log log = LogFactory.getLog(PadAjudaAction.class);

    /**
     * text is the button label, desc becomes the tooltip, and mnemonic is the keyboard shortcut
     * key code.
     */
    public PadAjudaAction(String text, String desc, Integer mnemonic) {
        super(text);
        putValue(SHORT_DESCRIPTION, desc);
        putValue(MNEMONIC_KEY, mnemonic);
    }

    public void actionPerformed(ActionEvent e) {
        PadWizardHelper helper = PadWizardHelper.getInstance();

        NavegacaoTelasControle navegacao =
            (NavegacaoTelasControle)helper.getForm().getBindingContext().findDataControl("NavegacaoDataControl");

        // The current screen comes from the navigation data control, so the help follows the
        // wizard's position at the moment of the click.
        Tela telaAtual = navegacao.getConfigTelaAtual();
        
        try {
            PadAjudaHelperDesktop.getInstance().exibeAjuda(telaAtual.getCodigo());
        } catch (PadAjudaException ex) {
            trataExcecao(ex);
        }

    }

    private static void trataExcecao(Exception ex) {
        // The exception is reported with a null panel binding, because this action is not tied to
        // any particular panel.
        log.error(ex.getMessage(), ex);
        JUMetaObjectManager.reportException(null, ex);
    }

}
