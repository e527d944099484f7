/*
 * Prepares the indirect-entities screen for the current remessa. It first asks the service to
 * insert the remessa's indirect entities, then builds a listener from the binding and remessa. It
 * filters EntIndiretasDaEntidade to STATUS P, N or A, requeries it, and attaches that listener.
 * limpaModelo drops the filter, closes the row set and detaches the listener kept in the instance
 * field.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC045 extends PadAbstractModeloAction {
	
	/**
	 * Holds the listener from the latest preparaModelo so limpaModelo can detach that same object.
	 */
	private EntidadesIndiretasRowSetListener listener;

	@Override
	public void limpaModelo(final Tela proxTela, final BindingContext binding)
			throws PADActionException {
		final ServicoPAD ser = getServicoPADAppModule(binding);
		final ViewObject vo = ser.findViewObject("EntIndiretasDaEntidade");
		vo.setWhereClause(null);
		// Releases the rows without running a new query.
		vo.closeRowSet();
		vo.removeListener(listener);
		
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
		final ServicoPAD ser = getServicoPADAppModule(binding);
		// Runs before the query below, so rows it inserts can appear in the result.
		ser.insereEntidadesIndiretas(getRemessa(binding));
		
		listener = new EntidadesIndiretasRowSetListener(binding,getRemessa(binding));
		final ViewObject vo = ser.findViewObject("EntIndiretasDaEntidade");
		vo.setWhereClause("STATUS IN ('P','N','A')");
		vo.executeQuery();	
		vo.addListener(this.listener);
		
	}

}
