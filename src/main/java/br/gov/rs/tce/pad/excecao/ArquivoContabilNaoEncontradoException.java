/*
 * Missing accounting file error; the file name fills {0} of ARQUIVO_NAO_ENCONTRADO.
 */
package br.gov.rs.tce.pad.excecao;

public class ArquivoContabilNaoEncontradoException extends ImportacaoException {
	
	public ArquivoContabilNaoEncontradoException(String nomeArquivo) {
		super(MensagensPAD.ARQUIVO_NAO_ENCONTRADO, new Object[] {nomeArquivo}, null);
	}
}
