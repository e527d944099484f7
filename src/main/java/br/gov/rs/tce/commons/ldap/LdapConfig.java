package br.gov.rs.tce.commons.ldap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuração do servidor LDAP usada pelo LdapConnector, lida uma vez do arquivo
 * ldap.properties do classpath:
 * <ul>
 *  <li><code>ldap.url</code> - endereço do servidor, ex. ldap://localhost:10389</li>
 *  <li><code>ldap.base</code> - DN base; os nomes usados no LdapConnector e o login são relativos a ele</li>
 * </ul>
 */
public class LdapConfig {

    private static Log LOG = LogFactory.getLog(LdapConfig.class);
    private static final String ARQUIVO_CONFIGURACAO = "ldap.properties";
    /**
     * Created on first use by getInstance, under the class lock. The file is read only that once.
     */
    private static LdapConfig instance = null;

    private Properties propriedades = new Properties();

    private LdapConfig() {
        InputStream in = LdapConfig.class.getClassLoader().getResourceAsStream(ARQUIVO_CONFIGURACAO);
        // Without the file the instance still exists, with no properties. After a read error it
        // keeps whatever was loaded, and the file is never read again.
        if (in == null) {
            LOG.warn("Arquivo " + ARQUIVO_CONFIGURACAO + " nao encontrado no classpath");
            return;
        }
        try {
            propriedades.load(in);
            in.close();
        } catch (IOException e) {
            LOG.error("Erro ao ler " + ARQUIVO_CONFIGURACAO + ": " + e.getMessage(), e);
        }
    }

    public static synchronized LdapConfig getInstance() {
        if (instance == null) {
            instance = new LdapConfig();
        }
        return instance;
    }

    /**
     * Monta o ambiente JNDI do contexto base; com usuário e senha nulos o acesso é anônimo,
     * senão o login, relativo ao DN base, é autenticado com a senha.
     */
    public Hashtable getRootEnvironmentProperties(String username, String password) {
        String base = propriedades.getProperty("ldap.base", "");
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, propriedades.getProperty("ldap.url") + "/" + base);
        // Access is anonymous only when both are null; otherwise it is a simple bind.
        if (username == null && password == null) {
            env.put(Context.SECURITY_AUTHENTICATION, "none");
        } else {
            env.put(Context.SECURITY_AUTHENTICATION, "simple");
            // For example, uid=user with base dc=example gives uid=user,dc=example.
            env.put(Context.SECURITY_PRINCIPAL, base.length() == 0 ? username : username + "," + base);
            env.put(Context.SECURITY_CREDENTIALS, password);
        }
        return env;
    }
}
