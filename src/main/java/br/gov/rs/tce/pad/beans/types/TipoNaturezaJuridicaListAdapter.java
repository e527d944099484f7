/*
 * Copies the four legal-nature entries into a new ArrayList at construction. setNaturezas replaces
 * that list with the caller's reference as given.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoNaturezaJuridicaListAdapter {

	private List _naturezas = new ArrayList();

	public TipoNaturezaJuridicaListAdapter() {
		_naturezas.addAll(TipoNaturezaJuridicaList.listaNaturezas());
	}

	public void setNaturezas(List naturezas) {
		_naturezas = naturezas;
	}

	public List getNaturezas() {
		return _naturezas;
	}
}
