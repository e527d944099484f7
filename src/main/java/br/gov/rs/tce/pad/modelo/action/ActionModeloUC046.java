/*
 * Ensures DadosRemessaCamara has a row when the screen opens: if the view has none, one blank row
 * is created, inserted and committed. Clearing only logs a message.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC046 extends PadAbstractModeloAction {

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding)
	throws PADActionException {
		System.out.println("Limpa modelo - UC046");
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding)
	throws PADActionException {
		System.out.println("Prepara modelo - UC046");
		
		ServicoPAD ser = getServicoPADAppModule(binding);
		
		ViewObject vo = ser.findViewObject("DadosRemessaCamara");
		// When the count is zero, the inserted row is committed, so the next visit finds one row
		// and skips this block. The commit covers every pending change in the service's
		// transaction, not just this row.
		if (vo.getRowCount() == 0) {
			Row r = vo.createRow();
			vo.insertRow(r);
			ser.getTransaction().commit();
		}
	}
	
}
