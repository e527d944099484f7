/*
 * Advance action that saves the remittance data and then holds the wizard step until every
 * justification of type JUSTIFICA_MODELO_167A is filled.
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

public class ActionAvancarUC301D extends PadAbstractAction {
    public ActionAvancarUC301D() {
        super( );
    }

    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        // Saving comes first, so the data is stored even when the check below fails and the step
        // is refused.
        salvaDadosRemessa(binding);
        ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
        if (! servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_MODELO_167A)) {
            exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component)tela);
            // Returning false after the warning keeps the user on the current screen.
            return false;
        }
      return true;
    }
}
