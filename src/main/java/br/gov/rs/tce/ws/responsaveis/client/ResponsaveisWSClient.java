/*
 * Static client for a web service that looks up an entity's data, the people responsible for it
 * over a period, and a list of updated entities. initalize must run before any lookup. It prepares
 * SSL and proxy settings, reads the endpoint URL once, builds the shared port, and sets its
 * endpoint and short timeouts. The four lookup methods only forward their arguments to that port,
 * so they fail with a NullPointerException if initalize never completed.
 */
package br.gov.rs.tce.ws.responsaveis.client;

import br.gov.rs.tce.ssl.util.SSLFactoryUtils;
import br.gov.rs.tce.util.ProxyBean;
import br.gov.rs.tce.ws.responsaveis.webservice.impl.Wsresponsaveis;

import https.wsresponsaveis_tce_rs_gov.EntidadeSatbWSPojo;
import https.wsresponsaveis_tce_rs_gov.EntidadeWSPojo;
import https.wsresponsaveis_tce_rs_gov.ResponsaveisWSPojo;
import https.wsresponsaveis_tce_rs_gov_br.ResponsaveisWebService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

public class ResponsaveisWSClient {

    /**
     * Shared static port, written only by initalize and read by every lookup method.
     */
    private static ResponsaveisWebService responsaveisWS;

    private static final String ARQUIVO_PROPERTIES = "conf/pad.properties";
    private static final String ARQUIVO_PROXY_PROPERTIES = "remessa/proxy.properties";

    public static void initalize() throws WebServiceException {

        try {
            try {
                // A key-management or algorithm failure is printed and ignored, and the proxy and
                // port are still set up.
                SSLFactoryUtils.initSSLSocketFactory();
            } catch (KeyManagementException ex) {
                ex.printStackTrace();
            } catch (NoSuchAlgorithmException ex) {                
                ex.printStackTrace();
            }

            ProxyBean proxyBean = new ProxyBean(ARQUIVO_PROXY_PROPERTIES);
            proxyBean.carregaDadosAutenticacao();
            ProxyBean.debug();

            // The URL is read once and reused for both the service location and the endpoint
            // address, so the two always match.
            final String url = carregaConfigUrl();
            System.out.println("PAD-Modelo URL: " + url);
            
            Wsresponsaveis wsresp = new Wsresponsaveis(new URL(url));
            responsaveisWS = wsresp.getResponsaveisWebServiceImplPort();
            
            
            BindingProvider bindingProvider = (BindingProvider) responsaveisWS;
            Map<String, Object> valores = bindingProvider.getRequestContext();
            valores.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, url);
            // The values are milliseconds: 1 second to connect and 5 seconds per request, so a
            // slow server makes a lookup fail rather than wait.
            valores.put("com.sun.xml.internal.ws.connect.timeout", 1000);
            valores.put("com.sun.xml.internal.ws.request.timeout", 5000);

        }
        catch (MalformedURLException ex) {
            ex.printStackTrace();
        }
        catch (Error e){
            e.printStackTrace();
            throw e;
        }
    }
    
    public static EntidadeWSPojo buscarDadosEntidade(Long codigoOrgao) throws Exception {
        return responsaveisWS.buscarDadosEntidade(codigoOrgao);
    }

    public static ResponsaveisWSPojo buscarResponsaveis(Long codigoOrgao, String periodoInicio, String periodoFim) throws Exception {
        return responsaveisWS.buscarResponsaveis(codigoOrgao, periodoInicio, periodoFim);
    }
    
    public static ResponsaveisWSPojo buscarResponsaveisComplementares(Long codigoOrgao, String periodoInicio, String periodoFim) throws Exception{
        return responsaveisWS.buscarResponsaveisComplementares(codigoOrgao, periodoInicio, periodoFim);
    }
    
    public static List<EntidadeSatbWSPojo> listaEntidadesAtualizadas(Integer nrAnos) throws Exception{
        return responsaveisWS.listaEntidadesAtualizadas(nrAnos);
    }

   //Retorna a String contendo a url obtida no arquivo de configuração
    private static String carregaConfigUrl() {
        // Stays null if conf/pad.properties, resolved against the working directory, can't be read
        // or has no wsresponsaveis.url key; errors are printed, not thrown.
        String resultado = null;

        try {
            File file = new File(ARQUIVO_PROPERTIES);

            InputStream is = new FileInputStream(file);

            Properties props = new Properties();
            props.load(is);

            resultado = props.getProperty("wsresponsaveis.url");

            is.close();
            props.clear();

        } catch (Exception ex) {            
            ex.printStackTrace();
        }
        return resultado;
    }
}
