/*
 * Wraps another PADRuntimeException, putting its message into the fixed template's {0} placeholder
 * and keeping it as the nested exception.
 */
package br.gov.rs.tce.pad.excecao;

public class TelaNaoEncontradaException extends PADRuntimeException {

    static final String msg = "Ocorreu uma exceção no módulo de configuração das telas: {0}";

    public TelaNaoEncontradaException(PADRuntimeException padEx) {
        super(msg, new Object[]{padEx.getMessage()}, new PADRuntimeException[]{padEx});
    }
}
