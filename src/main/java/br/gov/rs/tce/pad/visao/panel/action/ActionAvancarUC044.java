/*
 * Handles the advance step for the substitute screen. It maps the remittance's sector type to a
 * power label and an entity code, applies the transaction dialog choice, and, after the screen
 * advances, records on the remittance whether any substitutes exist. Saving or cancelling happens
 * only when the fields are filled and validaTela passes: status 2 saves, status 1 cancels, and any
 * other value does neither.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC044;

import java.awt.Component;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionAvancarUC044 extends PadAbstractAction {
	private static final String TIPO_RESPONSAVEL = "S";
	/**
	 * Switched to "C" for sector "C" and kept by this instance afterwards; it filters the
	 * substitute query in setFlagSubstitutos.
	 */
	private String TIPO_ENTIDADE = "P";
		
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		String poder = null;

		Remessa remessa = getRemessaDataControl(binding);
		String tipoSetor = remessa.getTipoSetor();
		
		if(tipoSetor.equals("C")) {
			TIPO_ENTIDADE = "C";
		}
		
		if (remessa != null) {
			if (remessa.getTipoSetor().equals("C")) {
				poder = "LEGISLATIVO";
			} else if (remessa.getTipoSetor().equals("P")) {
				poder = "EXECUTIVO";
			} else {
				poder = "AUTARQUIA";
			}
		}
		
		TelaUC044 t = (TelaUC044) tela;
		boolean retorno = false;
		boolean validaDados = false;
		
		int status = popupTransactionDialog(binding, (Component) tela, "Substituto");
		
		   // If the fields are not filled or validaTela fails, validaDados stays false, nothing is
		   // saved or cancelled, and the method returns false.
		   if(t.isCamposPreenchidos() && t.validaTela()){
			   validaDados = true;
			   if(status == 2){
				   salvaDadosRemessa(binding);
			   }else if(status == 1){ // cancelar dados
				   cancelaDadosRemessa(binding);  
			   }
		   }
		   // The substitutes flag is refreshed only after avancaTela succeeds with the derived
		   // power label.
		   if(validaDados && t.avancaTela(poder)){
			   setFlagSubstitutos(binding);
			   retorno = true;
		   }
		
		
		return retorno;
	}
	
	/**
	 * Replaces the where clause of the shared "Responsaveis" view object and re-executes it, so
	 * afterwards its rows hold only type "S" for the current entity code. A row count above zero
	 * sets the executive substitutes flag to true, and zero sets it to false.
	 */
	private void setFlagSubstitutos(BindingContext binding){
		 ServicoPAD ser = this.getServicoPADAppModule(binding);
		 Remessa remessa = this.getRemessaDataControl(binding);		 
		 ViewObject vo = ser.findViewObject("Responsaveis");
		 
		 vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");
		 
		 vo.setWhereClauseParam(0, TIPO_RESPONSAVEL );
		 vo.setWhereClauseParam(1, TIPO_ENTIDADE);
		 
		 vo.executeQuery();
		 
		 if(vo.getRowCount() > 0){
			 remessa.setPossuiSubstitutosExecutivo(true);		 
		 }else {
			 remessa.setPossuiSubstitutosExecutivo(false);
		 }
	}
}
