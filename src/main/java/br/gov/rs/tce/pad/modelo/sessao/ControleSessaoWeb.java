/*
 * Provides the session contract with no behaviour: initialization and storing are no-ops, and
 * retrieval always yields null whatever the name.
 */
package br.gov.rs.tce.pad.modelo.sessao;

public class ControleSessaoWeb implements ControleSessao {

	/**
	 * {@inheritDoc}
	 */
	public void iniciaControleSessao(Object raizPersistencia)
			throws IllegalArgumentException {

	}

	/**
	 * {@inheritDoc}
	 */
	public void salvaAtributo(String nomeAtrib, Object objeto) {

	}

	/**
	 * {@inheritDoc}
	 */
	public Object recuperaAtributo(String nomeAtrib) {
		return null;
	}

}
