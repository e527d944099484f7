/*
 * Saves the submission data, then checks justifications in two stages.
 * JUSTIFICA_SELECAO_OBRIGATORIA must be complete first and has its own message; after that, both
 * JUSTIFICA_SELECAO_MANUAL and JUSTIFICA_ADICAO_EXCLUSAO must be complete. On success it also sets
 * the static, shared flag DecisaoUC204A.devePularEducacaoESaude.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.decisao.tela.DecisaoUC204A;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.RemessaUtil;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

/**
 * @see ActionAvancarUC203
 * @pattern Action
 */
public class ActionAvancarUC204A extends PadAbstractAction {

    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

        salvaDadosRemessa(binding);

        ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

        // This is checked on its own so the user gets a message about this particular missing
        // selection rather than the generic one.
        if (!servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA)) {
            exibeMensagemAviso("É necessário informar a situação das certidões de Decisão - Títulos \nExecutivos emitidos pelo TCE-RS, registradas nas contas patrimoniais,\ndemonstradas na tela anterior.", (Component) tela);
            return false;
        }

        if (servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_SELECAO_MANUAL)
                && servicoPAD.isJustificouTodas(TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO)) {
        	// The flag is reset on every successful pass, so an earlier answer never carries over;
        	// it turns true only through the dialog below.
        	DecisaoUC204A.devePularEducacaoESaude = false;
        	Remessa remessa = this.getRemessa(binding);
        	// The question is asked only when RemessaUtil.ehMesQuePodeHaverEntregaLRF is false for
        	// the month, the sector type is "P", "A" or "F", and the submission has education or
        	// health resources; getTipoSetor must not return null here.
        	if(!RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes()) && (remessa.getTipoSetor().equals("P") || remessa.getTipoSetor().equals("A") || remessa.getTipoSetor().equals("F")) && (remessa.isPossuiRecursoEducacao() || remessa.isPossuiRecursoSaude()) ){
        		// The flag holds the negation of exibeMensagemSimNao's result.
        		DecisaoUC204A.devePularEducacaoESaude = !this.exibeMensagemSimNao("Quer visualizar as telas de acompanhamento dos cálculos de Educação e Saúde?", (Component) tela);
        	}
            return true;
        }

        exibeMensagemAviso("É preciso preencher os campos obrigatórios antes de prosseguir.", (Component) tela);

        return false;
    }
}
