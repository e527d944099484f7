/*
 * The checked base exception for the responsible-party faults. It carries only a message.
 */
package br.gov.rs.tce.siapc.exception;

public class ResponsaveisFault extends Exception {

    public ResponsaveisFault(String message){
        super(message);
    }

}
