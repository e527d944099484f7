package br.gov.rs.tce.ssl.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Configuração SSL das conexões HTTPS dos clientes de web service.
 */
public class SSLFactoryUtils {

    private SSLFactoryUtils() {
    }

    /**
     * Instala, como padrão das conexões HTTPS da JVM, uma fábrica de sockets SSL que valida
     * o certificado do servidor pelos emissores confiáveis padrão; o nome de host fica com a
     * verificação padrão da JVM.
     */
    public static void initSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null key and trust managers make the context take the defaults of the installed
        // providers.
        sc.init(null, null, new java.security.SecureRandom());
        // This affects every HttpsURLConnection opened afterwards in the JVM.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }
}
