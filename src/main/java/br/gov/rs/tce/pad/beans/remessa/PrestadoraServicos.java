/*
 * Service provider record: name, CNPJ, responsible person's email and telephone.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class PrestadoraServicos {

	private String _nome;
	
	private String _cnpj;
	
	private String _responsavel;
	
	private String _emailResponsavel;
	
	private String _telefone;
	
}
