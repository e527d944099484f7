/*
 * Copies the two legal-person entries from listaQualificacoes into a new ArrayList at
 * construction. setQualificacoes swaps in the caller's list reference as given.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoPessoaJuridicaListAdapter {

	private List _qualificacoes = new ArrayList();
	
	public TipoPessoaJuridicaListAdapter() {
		_qualificacoes.addAll(TipoPessoaJuridicaList.listaQualificacoes());
	}

	public void setQualificacoes(List qualificacoes) {
		_qualificacoes = qualificacoes;
	}

	public List getQualificacoes() {
		return _qualificacoes;
	}

}
