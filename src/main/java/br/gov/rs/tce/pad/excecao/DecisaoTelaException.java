/*
 * Error from the internal decision class; the description fills {0} of ERRO_DECISAO_INVALIDA, with
 * an optional nested cause.
 */
package br.gov.rs.tce.pad.excecao;

public class DecisaoTelaException extends PADRuntimeException {
	 
    public DecisaoTelaException(String mensagem, Exception e) { 
        super(MensagensPAD.ERRO_DECISAO_INVALIDA, 
                new Object[] {mensagem}, new Exception[] {e});
    }

    public DecisaoTelaException(String descricao) {
        super(MensagensPAD.ERRO_DECISAO_INVALIDA, new Object[] {descricao});
    }
}
