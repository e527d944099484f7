package br.gov.rs.tce.pad.beans;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ConsultasQuadrosList implements Serializable {

	private static final long serialVersionUID = 1L;

	// -------------------------------------------------------------------------
	/**
	 * Map de consultas
	 * 
	 */
	private Map<String, ConsultaSQL> _consultas = new HashMap<String, ConsultaSQL>(40);

	// -------------------------------------------------------------------------
	/**
	 * Método utilizado para adicionar uma conuslta no Map de consultas
	 * 
	 * @param consulta
	 *            consulta a ser adicionda ao Map.
	 */
	public void addConsulta(final ConsultaSQL consulta) {
		// Keyed by getCodigo(), so adding a second query with the same code replaces the first.
		// The HashMap keeps no insertion order.
		this._consultas.put(consulta.getCodigo(), consulta);
	}

	// -------------------------------------------------------------------------
	/**
	 * Método utilizado para recuperar uma consulta do list através do código
	 * 
	 * @param codigoConsulta
	 *            código da consulta a ser pesquisada.
	 * @return consulta associada ao código.
	 */
	public ConsultaSQL getConsultaPorCodigo(final String codigoConsulta) {
		// Returns null when no query is registered under the code; no exception is thrown.
		return this._consultas.get(codigoConsulta);
	}

	// -------------------------------------------------------------------------
	/**
	 * Sempre retorna null.
	 */
	public ConsultaSQL getConsulta() {
		return null;
	}

	// -------------------------------------------------------------------------
	/**
	 * Método utilizado para retornar a quantidade de consultas do Map
	 * 
	 * @return quantidade de consultas.
	 */
	public int getTotalConsultas() {
		return this._consultas.size();
	}

	// -------------------------------------------------------------------------
	/**
	 * Retorna uma Collection de consultas.
	 * 
	 * @return collection com as consultas existentes.
	 */
	public Collection<ConsultaSQL> getConsultasCollection() {
		// This is a live view of the map values, not a copy. Removing through it removes from the
		// map, and its iteration order is unspecified.
		return this._consultas.values();
	}

}
