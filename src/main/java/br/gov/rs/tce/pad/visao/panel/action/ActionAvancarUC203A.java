/*
 * Saves the submission data, then returns true only when isJustificouTodas holds for
 * JUSTIFICA_ADICAO_OPERACOES_CREDITO, JUSTIFICA_SELECAO_OPERACOES_CREDITO and
 * JUSTIFICA_MODELOS_NEGATIVA; otherwise it shows a required-fields warning and returns false.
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

public class ActionAvancarUC203A extends PadAbstractAction {

    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

        // The save runs before the check, so entered data is kept even when the step is refused.
        salvaDadosRemessa(binding);

        ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

        if (servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_ADICAO_OPERACOES_CREDITO)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_SELECAO_OPERACOES_CREDITO)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_MODELOS_NEGATIVA)) {
            return true;
        }

        // tela is cast to Component to serve as the dialog parent, so the screen passed in must be
        // a Swing component.
        exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component) tela);
        return false;
    }
}
