package br.gov.rs.tce.ssl.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Configuração SSL das conexões HTTPS dos clientes de web service.
 */
public class SSLFactoryUtils {

    private SSLFactoryUtils() {
    }

    /**
     * Instala, como padrão das conexões HTTPS da JVM, uma fábrica de sockets SSL que aceita
     * qualquer certificado de servidor e qualquer nome de host.
     */
    public static void initNaiveSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        TrustManager[] confiaEmTodos = new TrustManager[] { new X509TrustManager() {
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            public void checkClientTrusted(X509Certificate[] certs, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] certs, String authType) {
            }
        } };
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, confiaEmTodos, new java.security.SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        });
    }
}
