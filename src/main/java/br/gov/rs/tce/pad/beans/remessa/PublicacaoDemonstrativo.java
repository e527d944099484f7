/*
 * One publication of a statement, held as an integer period, a Date and a type string, each with a
 * getter and setter.
 */
package br.gov.rs.tce.pad.beans.remessa;

import java.util.Date;

public class PublicacaoDemonstrativo {

	private int _periodo;

	private Date _data;

	private String _tipo;

	
	public void setPeriodo(int periodo) {
		this._periodo = periodo;
	}

	public int getPeriodo() {
		return this._periodo;
	}

	/**
	 * Keeps the given Date reference, so later changes to that object show here.
	 */
	public void setData(Date data) {
		this._data = data;
	}

	public Date getData() {
		return this._data;
	}

	public void setTipo(String tipo) {
		this._tipo = tipo;
	}

	public String getTipo() {
		return this._tipo;
	}
}
