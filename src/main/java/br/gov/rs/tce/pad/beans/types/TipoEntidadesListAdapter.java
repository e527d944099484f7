/*
 * Holds three editable lists of entity types. The constructor fills each one from the matching
 * static collection in TipoEntidadesList by copying the element references into a new ArrayList.
 * Adding or removing items here leaves the source collections unchanged, but the items themselves
 * stay shared with every other caller.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoEntidadesListAdapter {
	private List _listaEntidadesNormais = new ArrayList();
	private List _listaEntidadesOutros;
	private List _listaEntidadesIndiretas;
	
	public TipoEntidadesListAdapter() {
		_listaEntidadesNormais.addAll(TipoEntidadesList.listaEntidades());
		_listaEntidadesOutros = new ArrayList();
		_listaEntidadesOutros.addAll(TipoEntidadesList.listaEntidadesOutros());
		_listaEntidadesIndiretas = new ArrayList();
		_listaEntidadesIndiretas.addAll(TipoEntidadesList.listaEntidadesIndiretas());
	}
	
	/**
	 * Stores the caller's list reference as given. Later changes the caller makes to that list
	 * show through the getter.
	 */
	public void setListaEntidadesNormais(List lista) {
		_listaEntidadesNormais = lista;
	}
	
	public List getListaEntidadesNormais() {
		return _listaEntidadesNormais;
	}

	public void setListaEntidadesOutros(List listaEntidadesOutros) {
		this._listaEntidadesOutros = listaEntidadesOutros;
	}

	public List getListaEntidadesOutros() {
		return _listaEntidadesOutros;
	}

	public void setListaEntidadesIndiretas(List listaEntidadesIndiretas) {
		this._listaEntidadesIndiretas = listaEntidadesIndiretas;
	}

	public List getListaEntidadesIndiretas() {
		return _listaEntidadesIndiretas;
	}	
	

}
