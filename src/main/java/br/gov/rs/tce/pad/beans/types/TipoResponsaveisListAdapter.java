/*
 * Copies the one entry from TipoResponsaveisList into a new ArrayList at construction, giving an
 * editable list. The setter replaces that list with the caller's reference.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoResponsaveisListAdapter {
	
	private List _listaResponsaveis = new ArrayList();
	
	public TipoResponsaveisListAdapter() {
		_listaResponsaveis.addAll(TipoResponsaveisList.listaResponsaveis());
	}
	
	public void setListaResponsaveis(List listaResponsaveis) {
		_listaResponsaveis = listaResponsaveis;
	}
	
	public List getListaResponsaveis() {
		return _listaResponsaveis;
	}
	
}
