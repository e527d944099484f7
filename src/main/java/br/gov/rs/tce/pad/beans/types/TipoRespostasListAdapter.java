/*
 * Copies both answer lists from TipoRespostasList into separate ArrayLists at construction.
 * _respostas gets the two letter-coded entries and _rppsList the three Integer-coded ones. Each
 * setter replaces its list with the caller's reference.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoRespostasListAdapter {

	private List _respostas = new ArrayList();
	private List _rppsList;
	
	public TipoRespostasListAdapter() {
		_respostas.addAll(TipoRespostasList.listaRespostas());
		_rppsList = new ArrayList();
		_rppsList.addAll(TipoRespostasList.listaRpps());
	}

	public void setRespostas(List respostas) {
		_respostas = respostas;
	}

	public List getRespostas() {
		return _respostas;
	}

	public void setRppsList(List rppsList) {
		_rppsList = rppsList;
	}

	public List getRppsList() {
		return _rppsList;
	}

}
