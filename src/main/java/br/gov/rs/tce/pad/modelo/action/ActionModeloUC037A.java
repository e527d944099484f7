/*
 * Refreshes the remessa's tipoSetor from the entidades table when entering the UC037A screen,
 * using a temporary view object on the ServicoPAD module; limpaModelo does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Ação de configuração do modelo da UC037A
 */
public class ActionModeloUC037A extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		
		Remessa remessa = getRemessa(binding);
		remessa.getTipoSetor();
		
		// Without an entity code no query runs, and tipoSetor stays as it is.
		if (remessa.getCdEntidade() != null) {
			
			ViewObject vo = null;
			
			try {
				ServicoPAD ser = getServicoPADAppModule(binding);
				vo = ser.createViewObjectFromQueryStmt("VO_OUTROS", "Select tipo_setor_Gov from entidades where cd_entidade = ?");

				vo.setWhereClauseParam(0, remessa.getCdEntidade());
		      
				vo.executeQuery();
      
				Row r = vo.first();
				// With no matching entity row the value is unchanged; otherwise it is overwritten,
				// even by a null column.
				if(r != null) {
					System.out.println("r.getAttribute(TIPO_SETOR_GOV): " + r.getAttribute("TIPO_SETOR_GOV"));
					remessa.setTipoSetor((String) r.getAttribute("TIPO_SETOR_GOV"));
				}
				
			} catch (JboException e) {
				// A JboException is printed and not rethrown, so preparaModelo returns normally.
				e.printStackTrace();
			} finally {
				if(vo!=null) {
					// The temporary VO_OUTROS view object is removed whether or not the query
					// succeeded.
					vo.remove();
				}
			}
		}
	}
}
