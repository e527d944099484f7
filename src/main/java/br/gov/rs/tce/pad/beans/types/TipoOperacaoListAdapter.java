/*
 * Copies the six operation entries into a new ArrayList at construction, so the list can be
 * filtered or replaced without altering the static source.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoOperacaoListAdapter {

	private List _listaOperacoes = new ArrayList();
	
	public TipoOperacaoListAdapter() {
		_listaOperacoes.addAll(TipoOperacaoList.listaOperacoes());
		
	}

	public void setListaOperacoes(List listaOperacoes) {
		_listaOperacoes = listaOperacoes;
	}

	public List getListaOperacoes() {
		return _listaOperacoes;
	}

}
