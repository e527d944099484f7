/*
 * Saves the remessa data and lets the wizard proceed only when every JUSTIFICA_RESPOSTA_SIM
 * justification is filled in; these are the kind ActionAvancarUC202 requests for yes answers to
 * questions 40 to 47.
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

public class ActionAvancarUC202A extends PadAbstractAction {

    public ActionAvancarUC202A() {
        super();
    }

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding)
            throws PADActionException {
        salvaDadosRemessa(binding);

        ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
        if (servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_RESPOSTA_SIM)) {
            return true;
        } else {
            // Otherwise it shows a warning with the screen as parent, which must therefore be a
            // Component, and returns false.
            exibeMensagemAviso(
                    "É preciso preencher os campos obrigatórios antes de prosseguir.",
                    (Component) tela);
            return false;
        }
    }
}
