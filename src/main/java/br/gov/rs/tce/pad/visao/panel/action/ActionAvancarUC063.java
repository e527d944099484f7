/*
 * Asks the user to confirm a zero balance of adjusted remittance accounts before the wizard
 * advances. executaAction passes the fixed message and account type 90 to validaUC063, which
 * fetches the adjusted sum through getValorAjustadoContasRemessa and shows a yes/no prompt only
 * when that sum is null or within 0.01 of zero.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC063 extends PadAbstractAction {

    private static final String MENSAGEM_VALIDACAO = "Confirma que o saldo do Demonstrativo da Disponibilidade de Caixa do Executivo/Indiretas (Modelo 3) é zero?";
    private static int CD_TIPO = 90;

    @Override public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
       return validaUC063(binding, MENSAGEM_VALIDACAO, CD_TIPO);
    }
    
    /**
     * For example, a sum of 5.0 returns true without asking, while 0.005 or a null sum returns the
     * user's answer to the prompt.
     */
    boolean validaUC063(BindingContext binding, String mensagem, int cdTipo) {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        Double valor = getValorAjustadoContasRemessa(binding, mensagem, cdTipo);

        // saldo diferente de zero segue sem confirmacao
        if (valor != null && (!(valor < 0.01) || !(valor > -0.01)))
            return true;

        return exibeMensagemSimNao(mensagem, form);
    }

    Double getValorAjustadoContasRemessa(BindingContext binding, String mensagem, int cdTipo) {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject valida = null;

        try {
            // Builds a temporary query summing the accounting and adjustment values of rows with
            // the given cd_tipo and status 'S'; its third column is their combined total.
            valida =
                    ser.createViewObjectFromQueryStmt("Valida63", "select sum(vlr_contabil) vlr_contabil, sum(vlr_ajuste) vlr_ajuste , sum(vlr_contabil) + sum(vlr_ajuste) vlr_ajustado from contas_remessa where cd_tipo = " +
                                                      cdTipo + " and status = 'S'");
            valida.executeQuery();
            Row r = valida.first();

            if (r != null) {
                BigDecimal valorAjustado = (BigDecimal)r.getAttribute(2);

                if (valorAjustado != null) {
                    return valorAjustado.doubleValue();
                }
            }
        } finally {
            // The temporary view object is removed whether or not the query succeeds.
            if (valida != null)
                valida.remove();
        }

        // Null when there is no row or the summed value is null, as when no account row matches.
        return null;
    }
}
