/*
 * A JAX-WS client for the recepcao service that hands out RecepcaoWS proxies for the
 * RecepcaoWSImplPort port. The static initializer builds the default WSDL URL once. The
 * constructors without a URL use that default with the SERVICE name, and the others let the caller
 * supply the WSDL location, the service name or WebServiceFeatures. Callers build an instance and
 * then call getRecepcaoWSImplPort, which Service.getPort turns into a typed proxy.
 */
package br.gov.rs.tce.pcdi.ws.soap.webservice.impl;

import br.gov.rs.tce.pcdi.ws.soap.webservice.RecepcaoWS;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;


/**
 *
 * @weblogic:url wsdl-url="file:/u00/app/jenkins/workspace/pad/PAD-WsRecepcaoClient/src/main/resources/wsrecepcao.wsdl"
 * 
 */
@WebServiceClient(name = "recepcao", targetNamespace = "http://impl.webservice.soap.ws.pcdi.tce.rs.gov.br/", wsdlLocation = "file:/u00/app/jenkins/workspace/pad/PAD-WsRecepcaoClient/src/main/resources/wsrecepcao.wsdl")
public class Recepcao
    extends Service
{

    /**
     * The default WSDL location. It holds null when the URL in the static block cannot be parsed,
     * and the no-argument and features-only constructors then pass that null on to Service.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://impl.webservice.soap.ws.pcdi.tce.rs.gov.br/", "recepcao");
    public final static QName RecepcaoWSImplPort = new QName("http://impl.webservice.soap.ws.pcdi.tce.rs.gov.br/", "RecepcaoWSImplPort");
    static {
        URL url = null;
        try {
            url = new URL("file:/u00/app/jenkins/workspace/pad/PAD-WsRecepcaoClient/src/main/resources/wsrecepcao.wsdl");
        } catch (MalformedURLException e) {
            // The parse failure is only logged at INFO level, so class loading still succeeds.
            Logger.getLogger(Recepcao.class.getName()).log(Level.INFO,
        			"Can not initialize the default wsdl from {0}", "file:/u00/app/jenkins/workspace/pad/PAD-WsRecepcaoClient/src/main/resources/wsrecepcao.wsdl");
        }
        // Assigned after the try so that the final field gets exactly one value, either the parsed
        // URL or null.
        WSDL_LOCATION = url;
    }

    public Recepcao(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Recepcao(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Recepcao() {
        super(WSDL_LOCATION, SERVICE);
    }

    /**
     * Uses the default WSDL location and service name, with the caller's features applied.
     */
    public Recepcao(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Recepcao(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Recepcao(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns RecepcaoWS
     */
    @WebEndpoint(name = "RecepcaoWSImplPort")
    public RecepcaoWS getRecepcaoWSImplPort() {
        // Each call asks the Service for a proxy bound to the RecepcaoWSImplPort port name and the
        // RecepcaoWS interface.
        return super.getPort(RecepcaoWSImplPort, RecepcaoWS.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns RecepcaoWS
     */
    @WebEndpoint(name = "RecepcaoWSImplPort")
    public RecepcaoWS getRecepcaoWSImplPort(WebServiceFeature... features) {
        // Works like the no-argument version, but the given features configure the returned proxy.
        return super.getPort(RecepcaoWSImplPort, RecepcaoWS.class, features);
    }

}
