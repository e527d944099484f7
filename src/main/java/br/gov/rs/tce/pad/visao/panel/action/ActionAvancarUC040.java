/*
 * Saves the answers from the systems screen as remittance answers and then saves the remittance.
 * Responsibles are validated first, but only when the complementary-information screen was
 * entered. The step advances only when the checkbox is marked and all fields are filled.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC036;
import br.gov.rs.tce.pad.visao.panel.TelaUC040;

import java.util.Iterator;
import java.util.Map;

import oracle.adf.model.BindingContext;

/**
 * Action que deve gravar os sistemas aplicativos cadastrados na tela UC040.
 */

public class ActionAvancarUC040 extends PadAbstractAction{

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		System.out.println("TelaUC040");
		
		TelaUC040 t  =(TelaUC040)tela;
		/** verifica se os responsaveis foram inseridos e entrou na tela de informacoes complementares **/
		if (TelaUC036.getEntrouTelaInfoComplementares()) {
			
			if(!t.validaResponsaveis()){
				return false;
			} 
			
		} 
		
		Map<String, String> map = t.getSistemas();
		//Percorre o map dos sistemas
		Iterator<Map.Entry<String, String>> i = map.entrySet().iterator();
		while(i.hasNext()){
			Map.Entry<String, String> entry = i.next(); 			
			String cod = entry.getKey();
			String resp = entry.getValue();
			// For code "19" with a non-null answer, "N" is stored as it is; any other value is
			// stored as "S" with the value passed as the extra argument. Every other code is
			// stored with its answer directly, including null.
			if(cod.equals(new Integer(19).toString()) && resp != null) {
				if ("N".equals(resp)) {
					getServicoPADAppModule(binding).insereRespostaRemessa(this.getRemessaDataControl(binding), cod, "N", null);
				} else {
					getServicoPADAppModule(binding).insereRespostaRemessa(this.getRemessaDataControl(binding), cod, "S", resp);
				}
			} else {
				getServicoPADAppModule(binding).insereRespostaRemessa(this.getRemessaDataControl(binding), cod, resp, null);				
			}
			
		}
		
		// The data is saved even when the method then returns false.
		this.salvaDadosRemessa(binding);
		
		if (t.isMarcouCheckBox() && t.isPreencheuTodosCampos()) {
			return true;
		} else {
			return false;
		}

		
		
	}


	
}
