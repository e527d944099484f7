/*
 * Holds a rule name, an event and a condition as three strings with plain getters and setters;
 * values are stored as given, without checks.
 */
package br.gov.rs.tce.pad.beans;

import java.io.Serializable;

public final class RegraEvento implements Serializable {

	private String _nomeRegra;

	private String _evento;

	private String _condicao;

	public RegraEvento() {
		super();
	}

	public String getCondicao() {
		return _condicao;
	}

	public String getEvento() {
		return _evento;
	}

	public String getNomeRegra() {
		return _nomeRegra;
	}

	public void setCondicao(String condicao) {
		_condicao = condicao;
	}

	public void setEvento(String evento) {
		_evento = evento;
	}

	public void setNomeRegra(String nomeRegra) {
		_nomeRegra = nomeRegra;
	}

}
