/*
 * Holds one shared static web-service port for sending remittance files and offers two static
 * calls that forward to it. initalize must run first. It sets up SSL and proxy settings, reads the
 * service URL from a properties file, builds the port from that URL, and sets the endpoint and
 * timeouts on the port's request context. Both send methods use that port as it is, so calling
 * them before initalize has ever completed fails with a NullPointerException.
 */
package br.gov.rs.tce.ws.recepcao.client;

import br.gov.rs.tce.pcdi.ws.soap.webservice.RecepcaoWS;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;
import br.gov.rs.tce.pcdi.ws.soap.webservice.impl.Recepcao;
import br.gov.rs.tce.ssl.util.SSLFactoryUtils;
import br.gov.rs.tce.util.ProxyBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

/**
 * Classe para gerenciar a conexão e disponibilizar as funcionalidades de envio de remessas para a Recepção Eletrônica
 * Centralizada (Recepção Web).
 *
 */
public class RecepcaoWSClient {

    /**
     * Written only by initalize and shared by every caller of this class; a later initalize
     * replaces it.
     */
    private static RecepcaoWS recepcaoWS;

    private static final String ARQUIVO_PROPERTIES = "conf/pad.properties";
    private static final String ARQUIVO_PROXY_PROPERTIES = "remessa/proxy.properties";

    public static void initalize() throws WebServiceException {

        try {
            try {
                // A key-management or algorithm failure is only printed, and setup still goes on
                // to the proxy and the port.
                SSLFactoryUtils.initSSLSocketFactory();
            } catch (KeyManagementException ex) {            
                ex.printStackTrace();             
            } catch (NoSuchAlgorithmException ex) {                
                ex.printStackTrace();
            }

            ProxyBean proxyBean = new ProxyBean(ARQUIVO_PROXY_PROPERTIES);
            proxyBean.carregaDadosAutenticacao();
            ProxyBean.debug();

            System.out.println("PAD-Modelo URL: " + carregaConfigUrl());

            // Each carregaConfigUrl call reads the properties file again, so the printed URL, the
            // service location and the endpoint below come from three separate reads.
            Recepcao wsService = new Recepcao(new URL(carregaConfigUrl()));
            recepcaoWS = wsService.getRecepcaoWSImplPort();

            BindingProvider bindingProvider = (BindingProvider) recepcaoWS;            
            Map<String, Object> valores = bindingProvider.getRequestContext();
            valores.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, carregaConfigUrl());
            // The values are milliseconds: 1000000 is about 16.7 minutes to connect, and 5000000
            // is about 83 minutes per request.
            valores.put("com.sun.xml.internal.ws.connect.timeout", 1000000);
            valores.put("com.sun.xml.internal.ws.request.timeout", 5000000);

        } 
        catch (MalformedURLException ex) {
            ex.printStackTrace();           
        }
    }

   //Retorna a String contendo a url obtida no arquivo de configuração
    private static String carregaConfigUrl() {
        // Stays null if conf/pad.properties, resolved against the working directory, can't be read
        // or has no wsrecepcao.url key; the exception is printed, not thrown.
        String resultado = null;

        try {
            File file = new File(ARQUIVO_PROPERTIES);

            InputStream is = new FileInputStream(file);

            Properties props = new Properties();
            props.load(is);

            resultado = props.getProperty("wsrecepcao.url");

            is.close();
            props.clear();

        } catch (Exception ex) {            
            ex.printStackTrace();
        }
        return resultado;
    }

    public static Response receberComplementar(DataHandler arquivo, String remessaInfo, Long tamanhoArquivo) throws Exception {
        return recepcaoWS.receberComplementar(arquivo, remessaInfo, tamanhoArquivo);

    }

    public static Response receberNormal(DataHandler arquivo, String remessaInfo, Long tamanhoArquivo) throws Exception {
        return recepcaoWS.receberNormal(arquivo, remessaInfo, tamanhoArquivo);
    }
}
