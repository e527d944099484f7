/*
 * Checked exception that JAX-WS maps to the BusinessFault SOAP fault. Besides the usual message
 * and cause, it carries an optional string detail.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.xml.ws.WebFault;

/** Fault */
@WebFault(name = "BusinessFault", targetNamespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br")
public class BusinessFault extends Exception {

    /**
     * Detail returned by getFaultInfo. It is null unless one of the constructors that take a
     * businessFault argument set it.
     */
    private String faultInfo;

    public BusinessFault() {
    }

    public BusinessFault(String message) {
        super(message);
    }

    public BusinessFault(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessFault(String message, String businessFault) {
        super(message);
        this.faultInfo = businessFault;
    }

    public BusinessFault(String message, String businessFault, Throwable cause) {
        super(message, cause);
        this.faultInfo = businessFault;
    }



    /**
     * Java type that goes as soapenv:Fault detail element.
     * @return 
     *       returns String
     */
    public String getFaultInfo() {
        return faultInfo;
    }

}
