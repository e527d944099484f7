/*
 * Reads proxy settings from a properties file, applies them as JVM-wide system properties, builds
 * a java.net.Proxy and supplies credentials through an Authenticator. carregaDadosAutenticacao
 * loads the server, port, user and password. getIsProxy reads the file again and sets isProxy when
 * the server is non-empty. getProxy relies on isProxy and on the porta field, so both methods must
 * run before it. The authenticator reads usuario and senha from the enclosing instance each time
 * credentials are requested.
 */
package br.gov.rs.tce.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProxyBean {
	
	private static Log log = LogFactory.getLog(ProxyBean.class);
	
	/**
	 * The property names that debug() logs. This class itself writes only the http and https host
	 * and port entries.
	 */
	static final String[] PROXY_SYSPROPS = new String[] {
		"http.proxyHost", "http.proxyPort", "http.nonProxyHosts",
		"https.proxyHost", "https.proxyPort",
		"socksProxyHost", "socksProxyPort", "socksProxyVersion",
		"java.net.useSystemProxies"
	}; 
	
	final String arquivoProperties;
	
	String usuario;
	String senha;
	String servidor;
	String porta;
	/**
	 * getIsProxy only ever sets this to true, so once it is true it stays true through later
	 * getIsProxy calls.
	 */
	boolean isProxy;
	
	public ProxyBean(String arquivoProperties) {
		this.arquivoProperties = arquivoProperties;
	}

	public void carregaDadosAutenticacao() {
		try {
			File file = new File(arquivoProperties);
			InputStream is = null;
			Properties props = null;
			if (file.exists()) {
				is = new FileInputStream(file);
				props = new Properties();
				props.load(is);
				servidor = props.getProperty("proxy.servidor");
				porta = props.getProperty("proxy.porta");
				usuario = props.getProperty("proxy.usuario");
				senha = props.getProperty("proxy.senha");
				// proxySet becomes true only for a non-null, non-empty server name.
				if(servidor!=null && !servidor.equals(""))
					System.setProperty("proxySet", "true");
				else
					System.setProperty("proxySet", "false");
				// Empty entries, as the proxy screen writes them when no proxy is used, clear the
				// proxy; a file without proxy.servidor or proxy.porta leaves the properties as
				// they are.
				if(servidor!=null && porta!=null) {
					System.setProperty("http.proxyHost", servidor);
					System.setProperty("http.proxyPort", porta);
					System.setProperty("https.proxyHost", servidor);
					System.setProperty("https.proxyPort", porta);
				}
				// The isProxy value logged here reflects only an earlier getIsProxy call, because
				// this method does not change it.
				log.info("carregaDadosAutenticacao: isProxy="+isProxy+" ; proxy="+servidor+":"+porta);
				System.out.println("carregaDadosAutenticacao: isProxy="+isProxy+" ; proxy="+servidor+":"+porta);
				is.close();
			} else {
				log.info("carregaDadosAutenticacao: arquivo " + arquivoProperties + " n\u00e3o existente");
				System.out.println("carregaDadosAutenticacao: arquivo " + arquivoProperties + " n\u00e3o existente");
			}
		} catch (IOException e) {
			// IO errors are printed and swallowed, which can leave the fields only partly loaded.
			e.printStackTrace();
		}
	}	
	
	public boolean getIsProxy() {
		try {
			File file = new File(arquivoProperties);
			InputStream is = null;
			Properties props = null;
			if(file.exists()) {
				is = new FileInputStream(file);
				props = new Properties();
				props.load(is);
				servidor = props.getProperty("proxy.servidor");
				if( !( servidor==null || "".equals(servidor) ) ) {
					setIsProxy(true);
				}
				is.close();
			}
			log.info("getIsProxy: proxy = "+servidor+":"+porta+" [isProxy="+isProxy+"]");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isProxy;
	}
	
	void setIsProxy(boolean proxy) {
		this.isProxy = proxy;
	}
	
	public Proxy getProxy() {
		if(isProxy) {
			// porta must hold a decimal port such as 8080. A null or non-numeric value makes
			// Integer.valueOf throw NumberFormatException.
			return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(this.servidor, Integer.valueOf(this.porta).intValue()));
		} else {
			return Proxy.NO_PROXY;			
		}
	}

	/**
	 * Logs the current value of each property in PROXY_SYSPROPS at debug level.
	 */
	public static void debug() {
		for (String s : PROXY_SYSPROPS) {
			log.debug("sysprop: " + s + "=" + System.getProperty(s));
		}
	}
	
	/**
	 * The authenticator is not installed here. The caller must pass it to Authenticator.setDefault
	 * before it takes effect.
	 */
	public Authenticator newProxyAuthenticator() {
		Authenticator auth = new ProxyAuthenticator();
		log.info("newProxyAuthenticator: proxy = "+servidor+":"+porta+" ["+isProxy+"]");
		return auth;
	}
	
	public class ProxyAuthenticator extends Authenticator {
		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
			String username = usuario;
			String password = senha;
			// senha must be non-null when credentials are requested, because toCharArray is called
			// on it.
			return new PasswordAuthentication(username, password.toCharArray());
		}
	}
}
