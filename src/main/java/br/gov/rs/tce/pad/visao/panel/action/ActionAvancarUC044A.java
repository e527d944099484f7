/*
 * Handles the advance step for the chamber substitute screen. The dialog choice is applied once
 * the fields are filled and valid, and then the screen must confirm executive substitution and
 * advance. It then queries substitutes of type "S" for entity "C" and stores the result on the
 * remittance. When none exist, the outcome comes from validaSubstituicoesLegislativoLivre.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC044A;

import java.awt.Component;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionAvancarUC044A extends PadAbstractAction {

	private static final String TIPO_RESPONSAVEL = "S";
	private static final String TIPO_ENTIDADE = "C";

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("TelaUC044A");
		
		TelaUC044A t = (TelaUC044A) tela;
		boolean retorno = false;
		boolean validaDados = false;

		int status = popupTransactionDialog(binding, (Component) tela, "Administrador");
		
		   if(t.isCamposPreenchidos() && t.validaTela()){
			   validaDados = true;
			   // Status 1 cancels, status 0 neither saves nor cancels, and any other value saves.
			   if(status != 1){
				   if(status != 0){
					   salvaDadosRemessa(binding);
				   }
			   }else {
				   cancelaDadosRemessa(binding);  
			   }
		   }
		
		// The three checks short-circuit from left to right, so avancaTela runs only after both
		// validations pass.
		if(validaDados && t.validaSubstitutoExecutivo() && t.avancaTela()){
			retorno = true;
			boolean possuiSubstitutosExecutivo = setFlagSubstitutos(binding);
			if(! possuiSubstitutosExecutivo){
				retorno = t.validaSubstituicoesLegislativoLivre();				
			}
		}
		
		return retorno;
	}
	
	/**
	 * Runs the filtered query on the shared "Responsaveis" view object, which leaves that object
	 * filtered for later readers. It returns the flag just stored on the remittance, which is true
	 * when at least one row matched.
	 */
	private boolean setFlagSubstitutos(BindingContext binding){
		 ServicoPAD ser = this.getServicoPADAppModule(binding);
		 Remessa remessa = this.getRemessaDataControl(binding);		 
		 ViewObject vo = ser.findViewObject("Responsaveis");
		 
		 vo.setWhereClause("TP_RESPONSAVEL = ? AND ID_PREFEITURA_CAMARA = ?");
		 
		 vo.setWhereClauseParam(0, TIPO_RESPONSAVEL );
		 vo.setWhereClauseParam(1, TIPO_ENTIDADE);
		 
		 vo.executeQuery();
		 
		 if(vo.getRowCount() > 0){
			 remessa.setPossuiSubstitutosLegislativo(true);		 
		 }else {
			 remessa.setPossuiSubstitutosLegislativo(false);
		 }
		 
		 return remessa.isPossuiSubstitutosLegislativo();
	}
}
