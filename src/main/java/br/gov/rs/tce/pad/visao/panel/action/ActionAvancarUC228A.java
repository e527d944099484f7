/*
 * Lets the wizard advance from the cost-sharing questions only when every justification of the
 * other-entities cost type is answered, showing a plain dialog otherwise. The transaction is
 * committed only after that check passes, in place of the inherited executaAction.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;

import javax.swing.JOptionPane;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC228A extends ActionAvancarPerguntas {
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		ServicoPAD ser = getServicoPADAppModule(binding);
		if (!ser.isJustificouTodas(TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES)) {
			JOptionPane.showMessageDialog(PadWizardHelper.getInstance().getForm(), "Todas as perguntas devem ser respondidas");
			return false;
		}
		ser.getTransaction().commit();
		return true;
	}
}
