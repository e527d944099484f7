/*
 * Runs each test against an in-memory UnboundID LDAP server that is rebuilt before every test and
 * shut down after it. The server listens on the port taken from the ldap.url property and is
 * loaded from the LDIF file, so no test sees another test's writes. The tests cover reads and
 * writes that map entry attributes to BeanTest properties through LdapConnector mappings, deleting
 * an entry by writing null, and binding with a user's password. One test checks the changes that
 * constructing TesteLdap makes to entry 40601.
 */
package br.gov.rs.tce.commons.ldap.test;

import br.gov.rs.tce.commons.ldap.LdapAutenticationException;
import br.gov.rs.tce.commons.ldap.LdapConnector;
import br.gov.rs.tce.commons.ldap.Mapping;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Entry;

import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * LdapConnector, TesteLdap e BeanTest contra um servidor LDAP em memória, iniciado na porta de
 * ldap.properties com o diretório ldap/diretorio.ldif.
 */
public class LdapConnectorTest {

    private static final String BASE = "dc=tce,dc=rs,dc=gov,dc=br";
    private InMemoryDirectoryServer servidor;

    @Before
    public void iniciaServidor() throws Exception {
        // The URL's port is the only setting used here, so the in-memory listener opens wherever
        // the code under test will connect.
        Properties config = new Properties();
        InputStream in = getClass().getClassLoader().getResourceAsStream("ldap.properties");
        config.load(in);
        in.close();
        int porta = new URI(config.getProperty("ldap.url")).getPort();

        InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig(BASE);
        // A null schema turns off schema checking, so the LDIF entries and later writes may carry
        // any attribute or object class.
        cfg.setSchema(null);
        // Without generated operational attributes, entries hold only what the LDIF and the tests
        // write, which keeps attribute counts such as objectClass predictable.
        cfg.setGenerateOperationalAttributes(false);
        cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", porta));
        servidor = new InMemoryDirectoryServer(cfg);
        // The true flag clears any existing entries before the import, so each test starts from
        // the same directory content.
        servidor.importFromLDIF(true, getClass().getClassLoader().getResource("ldap/diretorio.ldif").getFile());
        servidor.startListening();
    }

    @After
    public void paraServidor() {
        // The true flag also closes client connections still open, including one left by a test
        // that failed before closeConnection.
        servidor.shutDown(true);
    }

    /**
     * Every connector returned here maps givenname to nomeEntidade. The tests rely on that
     * mapping: without it, reading an entry that has givenname fails, as
     * atributoSemPropriedadeNoBeanFalha shows.
     */
    private LdapConnector conecta() throws Exception {
        LdapConnector ldap = new LdapConnector();
        ldap.setBeanClass(BeanTest.class);
        ldap.getMappings().add(new Mapping("givenname", "nomeEntidade"));
        ldap.getMappings().add(new Mapping("cn", "cn", false, true));
        ldap.getMappings().add(new Mapping(null, "usercertificateX509", true, true));
        return ldap;
    }

    @Test
    public void revogaCertificadoPeloTesteLdap() throws Exception {
        // The constructor alone is expected to act on entry 40601: it disables it and removes both
        // certificate attributes, while givenname is left unchanged.
        new TesteLdap();

        Entry entidade = servidor.getEntry("cn=40601," + BASE);
        Assert.assertEquals("DISABLED", entidade.getAttributeValue("orclisenabled"));
        Assert.assertFalse(entidade.hasAttribute("userpkcs12"));
        Assert.assertFalse(entidade.hasAttribute("usercertificate"));
        Assert.assertEquals("Entidade 40601", entidade.getAttributeValue("givenname"));
    }

    @Test
    public void gravaBuscaERemoveBean() throws Exception {
        LdapConnector ldap = conecta();
        // A DN with no entry gives null rather than an exception.
        Assert.assertNull(ldap.get("cn=999999"));

        BeanTest bean = (BeanTest) ldap.get("cn=50000");
        Assert.assertEquals("Entidade 50000", bean.getNomeEntidade());
        // The entry in the LDIF has three objectClass values, and all of them reach the bean as an
        // array.
        Assert.assertEquals(3, bean.getObjectClass().length);
        bean.setCn("teste2");
        bean.setNomeEntidade("Entidade teste2");
        ldap.set("cn=teste2", bean);

        List beans = ldap.getByQuery("(givenname=Entidade teste2)");
        Assert.assertEquals(1, beans.size());
        Assert.assertEquals("teste2", ((BeanTest) beans.get(0)).getCn());

        // Writing null for a DN deletes the entry and returns true. The following get confirms it
        // is gone.
        Assert.assertTrue(ldap.set("cn=teste2", null));
        Assert.assertNull(ldap.get("cn=teste2"));
        ldap.closeConnection();
    }

    @Test
    public void gravaBeanNovoInformaSucesso() throws Exception {
        LdapConnector ldap = conecta();
        BeanTest bean = (BeanTest) ldap.get("cn=50000");
        bean.setCn("teste3");
        Assert.assertTrue(ldap.set("cn=teste3", bean));
        ldap.closeConnection();
    }

    @Test
    public void atributoSemPropriedadeNoBeanFalha() throws Exception {
        LdapConnector ldap = new LdapConnector();
        ldap.setBeanClass(BeanTest.class);
        try {
            ldap.get("cn=50000");
            Assert.fail("givenname sem mapeamento nao tem propriedade em BeanTest");
        } catch (IllegalArgumentException e) {
            Assert.assertTrue(e.getMessage().indexOf("givenname") >= 0);
        }
        ldap.closeConnection();
    }

    @Test
    public void autenticaUsuario() throws Exception {
        // The two-argument constructor binds as that DN. A bad password fails at construction with
        // LdapAutenticationException, and the exception keeps the underlying LDAP error as its
        // cause.
        LdapConnector ldap = new LdapConnector("cn=50000", "teste50000");
        ldap.setBeanClass(BeanTest.class);
        ldap.getMappings().add(new Mapping("givenname", "nomeEntidade"));
        Assert.assertEquals("Entidade 50000", ((BeanTest) ldap.get("cn=50000")).getNomeEntidade());
        ldap.closeConnection();

        try {
            new LdapConnector("cn=50000", "errada");
            Assert.fail("senha errada aceita");
        } catch (LdapAutenticationException e) {
            Assert.assertNotNull(e.getCause());
        }
    }
}
