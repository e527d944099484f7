/*
 * Public entity record; prefeitura links to another Entidade, while municipio and endereco give
 * location.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class Entidade {
	
	private String _nome;
	
	private String _cnpj;
	
	private int _codigo;

	private long _habitantes;
	
	private boolean _rpps;

	private Municipio municipio;

	private Entidade prefeitura;
	
	private Endereco _endereco;


}
