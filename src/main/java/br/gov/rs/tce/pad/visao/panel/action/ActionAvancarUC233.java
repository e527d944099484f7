/*
 * Guards the UC233 advance step: it counts contas_remessa rows with cd_tipo 1200 or 1201 through a
 * temporary view object, and only when none exist asks the user to confirm, with a yes/no dialog,
 * that no potential acts with balance remain.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC233 extends PadAbstractAction {

    /**
     * Question shown in the yes/no dialog when the count is zero.
     */
    private static final String MENSAGEM_VALIDACAO = 
        "Confirma que não existem Atos Potenciais Ativos e Atos Potenciais Passivos com saldo a executar?";


    public ActionAvancarUC233() {
        super( );
    }

    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        return validaUC233(binding, MENSAGEM_VALIDACAO);
    }
    
    // UC233 – Confirmar ausência de Atos Potenciais Ativos e Atos Potenciais Passivos com saldo a executar
    
    boolean validaUC233(BindingContext binding, String mensagem) {

        PadWizardForm form = PadWizardHelper.getInstance().getForm();

        // se existe algum registro deste tipo selecionado
        int valor = getQtdeSelecionados(binding, mensagem);
        // With no matching rows, the dialog's result decides whether the step advances; a count of
        // 3, for example, skips the dialog and returns true.
        if (valor == 0) {
            return exibeMensagemSimNao(
                    MENSAGEM_VALIDACAO, 
                    form);
        }
        else {
            return true;
        }
    }
    
    int getQtdeSelecionados(
            BindingContext binding, 
            String mensagem) {

        ServicoPAD ser = getServicoPADAppModule(binding);
        
        ViewObject valida = null;
        int valor2 = 0;
        try {
            valida = ser.createViewObjectFromQueryStmt("Valida233", "select count(*) "+ 
                " from contas_remessa where cd_tipo in (1200, 1201)");

            valida.executeQuery();
            Row r = valida.first();
            if (r != null) {
                // The count(*) query yields a single row, and its first attribute is the count.
                valor2 = (Integer)r.getAttribute(0);
                if (valor2 != 0) return valor2;
            }
            
            return 0;
        } 
        finally {
            // The view object is removed on every exit, exceptions included, so it does not stay
            // in the application module.
            if (valida != null) {
                valida.remove();
            }
        }
    }

}
