/*
 * Coded classification whose subClassificacao can nest another instance of itself.
 */
package br.gov.rs.tce.pad.beans.remessa;

public class CNAEFiscal {
	
	private int codigo;
	
	private String descricao;
	
	private CNAEFiscal subClassificacao;
	
	public boolean existeSubClassificacao(){
		return false;
	}
}
