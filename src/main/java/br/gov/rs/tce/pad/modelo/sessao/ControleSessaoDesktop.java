/*
 * Implements the session contract with empty bodies: starting and saving do nothing, and every
 * lookup returns null for any name.
 */
package br.gov.rs.tce.pad.modelo.sessao;

public class ControleSessaoDesktop implements ControleSessao {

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
