/*
 * Copies the consolidação, gravação and envio collections from TipoEnvioRemessaList into three
 * separate ArrayLists at construction, one per getter and setter pair. Each list can then be
 * edited or replaced on its own, while its items remain the shared static instances.
 */
package br.gov.rs.tce.pad.beans.types;

import java.util.ArrayList;
import java.util.List;

public class TipoEnvioRemessaListAdapter {

	private List consolidacoes = new ArrayList();
	private List gravacoes;
	private List envios;

	public TipoEnvioRemessaListAdapter() {
		consolidacoes.addAll(TipoEnvioRemessaList.listaConsolidacoes());
		gravacoes = new ArrayList();
		gravacoes.addAll(TipoEnvioRemessaList.listaGravacoes());
		envios = new ArrayList();
		envios.addAll(TipoEnvioRemessaList.listaEnvios());
	}

	public void setConsolidacoes(List consolidacoes) {
		this.consolidacoes = consolidacoes;
	}

	public List getConsolidacoes() {
		return consolidacoes;
	}

	public void setGravacoes(List gravacoes) {
		this.gravacoes = gravacoes;
	}

	public List getGravacoes() {
		return gravacoes;
	}

	public void setEnvios(List envios) {
		this.envios = envios;
	}

	public List getEnvios() {
		return envios;
	}

}
