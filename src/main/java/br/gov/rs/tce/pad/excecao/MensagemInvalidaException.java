/*
 * Raised when a message cannot be shown; keeps the message code, which the second constructor also
 * uses to fill {0} of MENSAGEM_INVALIDA.
 */
package br.gov.rs.tce.pad.excecao;

public final class MensagemInvalidaException extends PADRuntimeException {
    private String _codigoMensagem;

    public MensagemInvalidaException(Throwable t, String codigo) {
        super(t);
        _codigoMensagem = codigo;
    }

    public MensagemInvalidaException(String codigo) {
        super(MensagensPAD.class, MensagensPAD.MENSAGEM_INVALIDA, new Object[] {codigo});
        _codigoMensagem = codigo;
    }
}
