/*
 * A fault with a fixed message for a responsible administrator who is not registered. getFaultInfo
 * returns the same text as getMessage.
 */
package br.gov.rs.tce.siapc.exception;

public class ResponsavelNaoEncontradoFault extends ResponsaveisFault {

    public ResponsavelNaoEncontradoFault(){
        super("Administrador Respons\u00e1vel n\u00e3o cadastrado. Fazer o cadastro no SISCAD.");
    }

    public String getFaultInfo(){
        return this.getMessage();
    }

}
