/*
 * Stores the answers from the UC202 screen as remessa responses and keeps the yes-answer
 * justifications of questions 40 to 47 in step with them. When validaTela fails, nothing is stored
 * and the wizard stays.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC202;

import java.util.Iterator;
import java.util.Map;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC202 extends PadAbstractAction {

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        if (tela.validaTela()) {
            getServicoPADAppModule(binding);
            Remessa remessa = getRemessaDataControl(binding);
            TelaUC202 t = (TelaUC202) tela;

            Map map = t.retornaCampos();
            Iterator i = map.entrySet().iterator();
            Map.Entry entry;
            String codPergunta;
            String valorResp;
            while (i.hasNext()) {
                entry = (Map.Entry) i.next();
                codPergunta = (String) entry.getKey();
                valorResp = (String) entry.getValue();
                // The question code is the two characters at positions 6 and 7 of each field key.
                // A key shorter than eight characters throws StringIndexOutOfBoundsException, here
                // and in the insert below.
                System.out.println("codPergunta: " + codPergunta.toString().substring(6, 8));
                // Entries with a null value are skipped, and so is everything when the remessa
                // lacks an entity or remessa code.
                if (remessa.getCdEntidade() != null && remessa.getCdRemessa() != null && valorResp != null && codPergunta != null) {
                    getServicoPADAppModule(binding).insereRespostaRemessa(getRemessaDataControl(binding), codPergunta.toString().substring(6, 8), valorResp.toString(), null);
                }
            }

            // Trata justificativas referentes às perguntas de sim/não 40 a 47
            ServicoPAD servico = getServicoPADAppModule(binding);
            for (int numPergunta = 40; numPergunta <= 47; numPergunta++) {

                // Reads the stored answers, including those just inserted. An "S" answer requests
                // a conditional JUSTIFICA_RESPOSTA_SIM justification for that question; any other
                // answer removes it.
                if ("S".equals(servico.getRespostaPergunta(numPergunta, remessa))) {
                    servico.insereJustificativasRemessaCondicional(TipoJustificativa.JUSTIFICA_RESPOSTA_SIM, numPergunta, remessa);
                } else {
                    servico.removeJustificativasRemessa(remessa, TipoJustificativa.JUSTIFICA_RESPOSTA_SIM, Integer.valueOf(numPergunta));
                }
            }
            // Requery so the justifications view shows the rows added or removed in the loop.
            servico.findViewObject("JustificativasDaRemessa").executeQuery();
            return true;
        }
        return false;
    }

}
