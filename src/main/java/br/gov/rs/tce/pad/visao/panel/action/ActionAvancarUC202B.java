/*
 * When the screen validates, stores every answer that retornaCampos returns in the submission,
 * then brings the yes-answer justifications for questions 48 to 51 into line with those answers
 * and refreshes the view. Returns true only when validaTela passes. Answers are saved first
 * because the justification loop reads them back through getRespostaPergunta.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC202B;

import java.util.Iterator;
import java.util.Map;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC202B extends PadAbstractAction {

	/* (non-Javadoc)
	 * @see br.gov.rs.tce.pad.visao.action.PadAbstractAction#executaAction(br.gov.rs.tce.pad.visao.PadModelo, oracle.adf.model.BindingContext)
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		if (tela.validaTela()) {
			getServicoPADAppModule(binding);
			Remessa remessa = getRemessaDataControl(binding);			

			TelaUC202B t = (TelaUC202B) tela;

			Map map = t.retornaCampos();
			Iterator i = map.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry entry = (Map.Entry) i.next();
				String codPergunta = (String) entry.getKey();
				String valorResp = (String) entry.getValue();

				System.out.println("codPergunta: " + codPergunta.toString().substring(6, 8));

				// An answer is saved only when the submission has both an entity code and a
				// submission code; null answers are skipped.
				if (remessa.getCdEntidade() != null && remessa.getCdRemessa() != null && valorResp != null && codPergunta != null) {
					// The question code is the characters at indexes 6 and 7 of the key, so each
					// key must be at least eight characters long; a key with "4" at index 6 and
					// "9" at index 7 is saved as "49".
					getServicoPADAppModule(binding).insereRespostaRemessa(getRemessaDataControl(binding), codPergunta.toString().substring(6, 8), valorResp.toString(), null);
				}
			}

			ServicoPAD servico = getServicoPADAppModule(binding);

			// Questions 48 to 51 inclusive: an answer of "S" adds that question's yes-answer
			// justification, and any other answer, null included, removes it, so each question
			// ends in a state that matches its answer.
			for (int i1 = 48; i1 <= 51; ++i1) {
				if ("S".equals(servico.getRespostaPergunta(i1, remessa))) {
					servico.insereJustificativasRemessaCondicional(TipoJustificativa.JUSTIFICA_RESPOSTA_SIM, i1, remessa);
				} else {
					servico.removeJustificativasRemessa(remessa, TipoJustificativa.JUSTIFICA_RESPOSTA_SIM, Integer.valueOf(i1));
				}
			}

			// atualiza o VIEW
			servico.findViewObject("JustificativasDaRemessa").executeQuery();

			return true;
		}
		return false;
	}
}
