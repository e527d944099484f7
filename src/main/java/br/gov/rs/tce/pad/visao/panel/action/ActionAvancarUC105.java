/*
 * Advance check for UC105. It saves the remessa data, then lets the wizard proceed only when every
 * justification of the four listed types has been filled in: education, health, education 71M and
 * RPNP sufficiency. Otherwise it warns and stays on the screen.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC105 extends PadAbstractAction {
    public ActionAvancarUC105() {
        super();
    }

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding)
            throws PADActionException {
        // Saved before the checks, so the data is persisted even when the user is kept on this
        // screen.
        salvaDadosRemessa(binding);

        ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
        if (servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_QUADRO_SAUDE)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_QUADRO_EDUCACAO_71M)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_SUFICIENCIA_RPNP)) {
            return true;
        } else {
            // tela must also be a Component, because it is cast to serve as the dialog's parent.
            exibeMensagemAviso(
                    "É preciso preencher os campos obrigatórios antes de prosseguir.",
                    (Component) tela);

            return false;
        }
    }
}
