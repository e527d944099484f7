/*
 * Advance action for a yes/no question screen that validates, stores the answer, and on "N" steps
 * back instead of advancing. Any other answer advances normally. On "N" it finalizes the current
 * screen, removes the dynamic screen from the navigation configuration, shows the previous screen
 * and refreshes the header iterator, then returns false because navigation is already done.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.PadWizardModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.action.PadAvancarAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC057B;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.model.generic.DCRowSetIteratorImpl;

public class ActionAvancarUC057B extends PadAbstractAction {

	public ActionAvancarUC057B() {
		setCriaThreadTratamentoAcao(true);
	}
	
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		// Invalid screens return false without storing anything.
		if (tela.validaTela()) {
			getServicoPADAppModule(binding);
			Remessa remessa =  getRemessaDataControl(binding);
			
			TelaUC057B t = (TelaUC057B) tela;
			
			// The answer is stored under question code "54" only when the remessa has both an
			// entity code and a remessa code.
			if (remessa.getCdEntidade() != null && remessa.getCdRemessa() != null) {
				getServicoPADAppModule(binding).insereRespostaRemessa(
						getRemessaDataControl(binding),
						Integer.toString(54),
								t.getRespostaPergunta(),null);
			}
			
			if (t.getRespostaPergunta().equals("N")) {
				PadWizardModelo modelo = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardModelo();
				NavegacaoTelasControle navegacao = (NavegacaoTelasControle) binding.findDataControl("NavegacaoDataControl");
				
				// The current screen is finalized before it is removed, and removal comes before
				// voltarTela so the navigation no longer offers it.
				PadAvancarAction.finalizaTela(modelo.getTelaAtual());
				
				PadAvancarAction.removeTelaDinamica(navegacao.getConfigTelaAtual(), modelo);
				
				Tela telaAnterior = navegacao.voltarTela();
				
				PadAvancarAction.exibeTela(modelo, telaAnterior, binding);
				
				DCIteratorBinding b = (DCIteratorBinding) navegacao.findBindingContainer("PadWizardCabecalhoUIModel").findIteratorBinding("telaAtualIterator");
				((DCRowSetIteratorImpl) b.getRowSetIterator()).rebuildIteratorUpto(-1);
				// False stops the normal advance, which would otherwise move forward from the
				// screen already replaced.
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

}
