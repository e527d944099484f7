/*
 * Discards every import event, for tests that must pass a listener but ignore progress.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;

public class ImportacaoListenerImpl implements ImportacaoListener {

	@Override
	public void trataEvento(ImportacaoEvento evento) {
		// Não faz nada
	}

}
