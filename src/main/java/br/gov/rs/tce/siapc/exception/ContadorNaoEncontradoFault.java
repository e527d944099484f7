/*
 * A fault with a fixed message, raised when no accountant (contador) is registered. getFaultInfo
 * returns that message unchanged.
 */
package br.gov.rs.tce.siapc.exception;

public class ContadorNaoEncontradoFault extends ResponsaveisFault {
    
    public ContadorNaoEncontradoFault(){
        super("N\u00e3o existe contador(es) cadastrados para este org\u00e3o. Favor atualizar informa\u00e7\u00f5es no SISCAD.");
    }

    public String getFaultInfo(){
        return this.getMessage();
    }

}
