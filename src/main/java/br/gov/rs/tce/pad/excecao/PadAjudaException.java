/*
 * Help-display error; the error text fills {0} of ERRO_AJUDA, and the second constructor also
 * nests the causing exception.
 */
package br.gov.rs.tce.pad.excecao;

public class PadAjudaException extends PADRuntimeException {

    public PadAjudaException(String erro) {

        super(MensagensPAD.class, 
                MensagensPAD.ERRO_AJUDA,
                new Object[] {erro});

    }
    
    public PadAjudaException(String erro, Exception nested) {

        super(MensagensPAD.class, 
                MensagensPAD.ERRO_AJUDA,
                new Object[] {erro},
                new Exception[] {nested});

    }
}
