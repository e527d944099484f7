/*
 * Advances the step when the screen's own validation passes, saving the remittance data and
 * returning true; otherwise it shows a warning about the economic activity code (CNAE) and saves
 * nothing.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC042 extends PadAbstractAction {
		/*
		 * Valida a tela e salva os dados da remessa.
		 */
		public boolean executaAction(PadModelo tela , BindingContext binding) throws PADActionException
		{
	        if (tela.validaTela()){
	                this.salvaDadosRemessa(binding);
	                return true;
	        } else {
	                this.exibeMensagemAviso("Código de Atividade Econômica (CNAE – Fiscal) deve ser válido.", (Component)tela);

	                return false;
	        }
		}
}
