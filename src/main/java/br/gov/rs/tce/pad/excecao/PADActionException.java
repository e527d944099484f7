/*
 * Error from a screen action; one constructor formats CLASSE_ACTION_COM_ERRO with the screen, the
 * class and the cause type, and the other takes a message key.
 */
package br.gov.rs.tce.pad.excecao;

public class PADActionException extends PADRuntimeException {

    public PADActionException(String tela, String classe, Exception e) {

        super(MensagensPAD.CLASSE_ACTION_COM_ERRO,
                new Object[] {tela, classe, e.getClass().toString()},
                new Exception[] {e});

    }
    
    public PADActionException(String mensagem, Exception e) {

        super(mensagem, new Exception[] { e });

    }
}
