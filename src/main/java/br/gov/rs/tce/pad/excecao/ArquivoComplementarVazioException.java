/*
 * Import error for an empty complementary file that keeps the file name, returned by getLinha.
 */
package br.gov.rs.tce.pad.excecao;

public class ArquivoComplementarVazioException extends ImportacaoException{
	
	private String nomeArquivo;

	public ArquivoComplementarVazioException (String nomeArquivo){
		super(new Exception("Arquivo Complementar Vazio!"));
		this.nomeArquivo = nomeArquivo;
	}

	public String getLinha() {
		return nomeArquivo;
	}
}
