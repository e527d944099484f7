/*
 * Handles the advance from the questionnaire screens TelaUC098 and TelaUC098A. When the screen
 * validates, it first checks that the web-service client can connect. It then reads the screen's
 * answer, puts it in the remittance data control and persists it. Finally it warns about
 * consolidation when the delivery period and the indirect entries call for it. Every path that
 * gets past the connection check returns true.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC098;
import br.gov.rs.tce.pad.visao.panel.TelaUC098A;
import br.gov.rs.tce.pad.visao.panel.TelaUC100;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;

import java.awt.Component;

import oracle.adf.model.BindingContext;

/**
 * Implementa a ação de avançar a janela de Remessa 
 * a partir da consolidação dos dados.
 *
 */
public class ActionAvancarUC098 extends PadAbstractAction {

  public ActionAvancarUC098() {
    super();
  }

  public boolean executaAction(PadModelo tela,BindingContext binding) throws PADActionException {

    String resposta = null;
    // verifica conexão com o servidor
    if (tela.validaTela()) {
      // If the web-service client fails to initialize, the advance stops with an error dialog.
      // When validaTela() is false this check is skipped and the flow goes on.
      try {
        ResponsaveisWSClient.initalize();
      } catch (Exception e) {
        e.printStackTrace();
        exibeMensagemErro("<html>Não foi possível estabelecer uma conexão com o servidor do TCE." +
            "<BR>Dados adicionais do erro: " + e.getMessage() +
            ".</html>",
                          (Component)tela);
        return false;
      }
    }

    // Only these two screen classes give the answer through getRespostaPergunta(); any other
    // screen ends with IllegalArgumentException.
    if (tela instanceof TelaUC098) {
      TelaUC098 t = (TelaUC098)tela;
      resposta = t.getRespostaPergunta();
    } else if (tela instanceof TelaUC098A) {
      TelaUC098A t = (TelaUC098A)tela;
      resposta = t.getRespostaPergunta();
    } else {
      throw new IllegalArgumentException("Classe da tela não reconhecida.");
    }

    // The answer is handed to the data control even when it is null; only the database write below
    // depends on it being present.
    DatacontrolHelper.getRemessaDataControl(binding).setTipoEnvioRemessa(resposta);

    // Grava codigo de resposta no banco
    if (resposta != null) {
      // Only a non-null answer is persisted, under question code 39.
      Remessa remessa = this.getRemessaDataControl(binding);
      getServicoPADAppModule(binding).insereRespostaRemessa(remessa, new Integer(39).toString(),resposta, null);
    }

    Remessa rem = getRemessaDataControl(binding);
    ServicoPAD ser = getServicoPADAppModule(binding);

    // Verifica se existem programas indiretos para ser consolidados
    if (verificaPeriodo(rem) && ser.existeIndiretasConsolidacao() && !TelaUC100.getTipoOperacaoConsolidacao()) {
      // The reminder is only a warning, so the advance still succeeds after it.
      if (tela instanceof TelaUC098) {
        exibeMensagemAviso("Lembre-se de realizar a consolidação", (TelaUC098)tela);
      } else if (tela instanceof TelaUC098A) {
        exibeMensagemAviso("Lembre-se de realizar a consolidação", (TelaUC098A)tela);
      }
    }

    return true;
  }
  // Retorna a validação da condição
  private boolean verificaPeriodo (Remessa remessa) {
    // A null delivery type becomes an empty string, so both checks below are false. For example,
    // type S with period 6 gives true, and type Q with period 3 gives false.
    String tpEntrega = remessa.getTipoEntrega() == null ? "" : remessa.getTipoEntrega();
    int periodo = remessa.getPeriodoInformacoes();

    boolean retorno = false;

    // Valida para os casos de entrega semestral e período 3 ou 6
    if (tpEntrega.equals("S") && (periodo == 3 || periodo == 6)) {
      retorno = true;
    }
    // Valida para os casos de entrega quadrimestral e período 2, 4 ou 6
    if (tpEntrega.equals("Q") && (periodo == 2 || periodo == 4 || periodo == 6))
      retorno = true;

    return retorno;
  }

}
