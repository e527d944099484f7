/*
 * Keeps TelaUC220 in step with row changes. Inserts and deletes both call refreshFields(true), so
 * the fields and navigation buttons follow the current row count. After an insert, focus moves to
 * the CNPJ field. Navigation, update, scroll and refresh events are ignored.
 */
package br.gov.rs.tce.pad.visao.panel;

import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;

class TelaUC220RowSetListener implements RowSetListener {
	private TelaUC220 tela;

	public TelaUC220RowSetListener(TelaUC220 tela) {
		this.tela = tela;
	}

	public void rangeRefreshed(RangeRefreshEvent rangeRefreshEvent) {
	}

	public void rangeScrolled(ScrollEvent scrollEvent) {
	}

	public void rowInserted(InsertEvent insertEvent) {
		tela.refreshFields(true);
		tela.textFieldCNPJConsorcio.requestFocus();
	}

	public void rowDeleted(DeleteEvent deleteEvent) {
		tela.refreshFields(true);
	}

	public void rowUpdated(UpdateEvent updateEvent) {
	}

	public void navigated(NavigationEvent navigationEvent) {
	}

}
