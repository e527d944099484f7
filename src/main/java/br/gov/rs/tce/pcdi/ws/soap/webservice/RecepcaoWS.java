/*
 * JAX-WS endpoint interface with two operations, receberComplementar and receberNormal. Both take
 * a file, its remessa info and its size, and return a Response. The RequestWrapper and
 * ResponseWrapper annotations bind each call to its wrapper classes by fully qualified class name.
 * XmlSeeAlso brings in ObjectFactory, so JAXB also knows those types and the BusinessFault
 * element. A business failure is reported by throwing BusinessFault, which reaches the client as a
 * SOAP fault.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The parameters and the recepcao result use an empty targetNamespace, so they are unqualified
 * elements. The operation wrappers themselves sit in the service namespace.
 */
@WebService(targetNamespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", name = "RecepcaoWS")
@XmlSeeAlso({
    ObjectFactory.class
})
public interface RecepcaoWS {

    /**
     * Envia um arquivo do tipo complementar
     * @throws BusinessFault
     */
    @WebMethod
    @WebResult(name = "recepcao", targetNamespace = "")
    @RequestWrapper(localName = "receberComplementar", targetNamespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", className = "br.gov.rs.tce.pcdi.ws.soap.webservice.ReceberComplementar")
    @ResponseWrapper(localName = "receberComplementarResponse", targetNamespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", className = "br.gov.rs.tce.pcdi.ws.soap.webservice.ReceberComplementarResponse")
    public Response receberComplementar(
        @WebParam(name = "arquivo", targetNamespace = "")
        DataHandler arquivo,
        @WebParam(name = "remessaInfo", targetNamespace = "")
        String remessaInfo,
        @WebParam(name = "tamanhoArquivo", targetNamespace = "")
        Long tamanhoArquivo)
        throws BusinessFault
    ;

    /**
     * Envia um arquivo do tipo normal
     * @throws BusinessFault
     */
    @WebMethod
    @WebResult(name = "recepcao", targetNamespace = "")
    @RequestWrapper(localName = "receberNormal", targetNamespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", className = "br.gov.rs.tce.pcdi.ws.soap.webservice.ReceberNormal")
    @ResponseWrapper(localName = "receberNormalResponse", targetNamespace = "http://webservice.soap.ws.pcdi.tce.rs.gov.br", className = "br.gov.rs.tce.pcdi.ws.soap.webservice.ReceberNormalResponse")
    public Response receberNormal(
        @WebParam(name = "arquivo", targetNamespace = "")
        DataHandler arquivo,
        @WebParam(name = "remessaInfo", targetNamespace = "")
        String remessaInfo,
        @WebParam(name = "tamanhoArquivo", targetNamespace = "")
        Long tamanhoArquivo)
        throws BusinessFault
    ;

}
