/*
 * Validates the responsible-party choice on TelaUC225, stores it on the remessa and rebuilds that
 * remessa's responsible-registration justifications. Existing ones are removed first, and a single
 * new one with code 1 is inserted only when the chosen value is 1. Nothing is committed here, and
 * an invalid screen returns false with no change.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC225;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC225  extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		ServicoPAD servicoPAD = getServicoPADAppModule(binding);
		
		PadWizardHelper.getInstance().getForm();
		Remessa remessa = getRemessaDataControl(binding);
		
		TelaUC225 t = (TelaUC225) tela;
		boolean retorno = false;
		if (t.validaTela()) {
			remessa.setTipoResponsaveis(t.getValor());
			servicoPAD.removeJustificativasRemessa(remessa, TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS);
			// Value 1 is the only choice that creates a justification to be filled later.
			if(t.getValor() == 1 ){
				servicoPAD.insereJustificativasRemessa(TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS, 1, remessa);
			}
			retorno = true;
		}
		else {
			retorno = false;
		}
		return retorno;
	}

}
