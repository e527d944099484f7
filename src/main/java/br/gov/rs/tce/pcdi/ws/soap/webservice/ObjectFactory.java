/*
 * JAXB registry for the service namespace. The no-argument factories create empty request
 * wrappers, response wrappers and Response beans. Each method annotated with XmlElementDecl wraps
 * a value in a JAXBElement under its matching qualified name, so JAXB can marshal or unmarshal the
 * value as a named global element. The BusinessFault element is declared with a plain String
 * value, the same type that BusinessFault.getFaultInfo returns.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName repeats the namespace and local name of the XmlElementDecl on the method that
     * uses it. The two must stay equal for marshalling and unmarshalling to agree.
     */
    private final static QName _ReceberComplementar_QNAME = new QName("http://webservice.soap.ws.pcdi.tce.rs.gov.br", "receberComplementar");
    private final static QName _ReceberComplementarResponse_QNAME = new QName("http://webservice.soap.ws.pcdi.tce.rs.gov.br", "receberComplementarResponse");
    private final static QName _ReceberNormal_QNAME = new QName("http://webservice.soap.ws.pcdi.tce.rs.gov.br", "receberNormal");
    private final static QName _ReceberNormalResponse_QNAME = new QName("http://webservice.soap.ws.pcdi.tce.rs.gov.br", "receberNormalResponse");
    private final static QName _BusinessFault_QNAME = new QName("http://webservice.soap.ws.pcdi.tce.rs.gov.br", "BusinessFault");

    public ReceberComplementar createReceberComplementar() {
        return new ReceberComplementar();
    }

    public ReceberComplementarResponse createReceberComplementarResponse() {
        return new ReceberComplementarResponse();
    }


    public ReceberNormal createReceberNormal() {
        return new ReceberNormal();
    }

    public ReceberNormalResponse createReceberNormalResponse() {
        return new ReceberNormalResponse();
    }

    /**
     * Response has no element declaration here. It appears as the recepcao field of both response
     * wrappers and as the return type of the service operations.
     */
    public Response createResponse() {
        return new Response();
    }

    @XmlElementDecl(namespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", name = "receberComplementar")
    public JAXBElement<ReceberComplementar> createReceberComplementar(ReceberComplementar value) {
        // A null scope makes this a global element, not one local to a class.
        return new JAXBElement<ReceberComplementar>(_ReceberComplementar_QNAME, ReceberComplementar.class, null, value);
    }

    @XmlElementDecl(namespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", name = "receberComplementarResponse")
    public JAXBElement<ReceberComplementarResponse> createReceberComplementarResponse(ReceberComplementarResponse value) {
        return new JAXBElement<ReceberComplementarResponse>(_ReceberComplementarResponse_QNAME, ReceberComplementarResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", name = "receberNormal")
    public JAXBElement<ReceberNormal> createReceberNormal(ReceberNormal value) {
        return new JAXBElement<ReceberNormal>(_ReceberNormal_QNAME, ReceberNormal.class, null, value);
    }

    @XmlElementDecl(namespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", name = "receberNormalResponse")
    public JAXBElement<ReceberNormalResponse> createReceberNormalResponse(ReceberNormalResponse value) {
        return new JAXBElement<ReceberNormalResponse>(_ReceberNormalResponse_QNAME, ReceberNormalResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", name = "BusinessFault")
    public JAXBElement<String> createBusinessFault(String value) {
        // Only the fault's text is wrapped under the BusinessFault element name.
        return new JAXBElement<String>(_BusinessFault_QNAME, String.class, null, value);
    }

}
