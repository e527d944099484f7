/*
 * A city as a name and an integer code, with getters and setters that store values unchanged.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class Municipio {

	private String _nome;

	private int _codigo;

	
	public void setNome(String a_nome) {
		this._nome = a_nome;
	}

	public String getNome() {
		return this._nome;
	}

	public void setCodigo(int a_codigo) {
		this._codigo = a_codigo;
	}

	public int getCodigo() {
		return this._codigo;
	}

}
