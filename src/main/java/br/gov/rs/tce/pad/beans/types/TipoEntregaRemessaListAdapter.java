/*
 * Copies the two delivery schedule entries into a new ArrayList at construction, so this list can
 * be edited or replaced without touching the static source.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoEntregaRemessaListAdapter {
	
	private List _tipoEntrega = new ArrayList();
	
	public TipoEntregaRemessaListAdapter() {
		_tipoEntrega.addAll(TipoEntregaRemessaList.listaEntrega());
	}

	public void setTipoEntrega(List tipoEntrega) {
		this._tipoEntrega = tipoEntrega;
	}

	public List getTipoEntrega() {
		return _tipoEntrega;
	}	

}
