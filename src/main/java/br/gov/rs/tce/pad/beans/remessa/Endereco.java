/*
 * Street address record whose city is a Municipio with name and code.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class Endereco {

	private String _logradouro;

	private int _numero;

	private String _complemento;

	private String _bairro;

	private String _cep;

	private Municipio municipio;

}
