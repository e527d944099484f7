/*
 * Saves the submission data, then returns true only when isJustificouTodas holds for both
 * JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO and JUSTIFICA_MODELOS_203C_NEGATIVA; otherwise it warns
 * about required fields and returns false.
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

public class ActionAvancarUC203D extends PadAbstractAction {

    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        // The save runs before the check, so data is kept even when the step is refused.
        salvaDadosRemessa(binding);

        ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

        if (servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA)) {
            return true;
        }

        exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component) tela);

        return false;
    }

}
