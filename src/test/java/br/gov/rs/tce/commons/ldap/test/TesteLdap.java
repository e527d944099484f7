package br.gov.rs.tce.commons.ldap.test;

import br.gov.rs.tce.commons.ldap.BeanUtils;
import br.gov.rs.tce.commons.ldap.LdapAutenticationException;
import br.gov.rs.tce.commons.ldap.LdapConnector;
import br.gov.rs.tce.commons.ldap.LdapException;
import br.gov.rs.tce.commons.ldap.Mapping;
import br.gov.rs.tce.util.Encoding;
import br.gov.rs.tce.util.exception.EncodingException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Testes manuais do acesso ao LDAP, um por método
 */
public class TesteLdap {

	/**
	 * Only testeRevogaCertificado runs. The other tests are private and run only when called from
	 * here. Each one opens its own LdapConnector and may change live entries.
	 */
	public TesteLdap() throws Exception {
		testeRevogaCertificado();
	}

	/**
	 * Desativa o certificado definindo orclisenabled para DISABLED e apagando
	 * userPKCS12 e usercertificate
	 * 
	 */
	private void testeRevogaCertificado() {
		// Writes to entry cn=40601: it disables the entry and clears both certificate attributes,
		// then reads the entry back to show what the directory now holds.
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());

			String entidade = "cn=40601";
			
			
			BeanTest bean = (BeanTest) ldap.get(entidade);
			System.out.println("Nome no OID: " + bean.getNomeEntidade());
			
			//REVOGA AQUI
			bean.setOrclisenabled("DISABLED");
			bean.setUserPKCS12(null);
			bean.setUsercertificate(null);

			// SETANDO VALOR NO OID
			ldap.set(entidade, bean);
			// Dropping the local bean makes the values printed below come from the second get, not
			// from the object just written.
			bean = null;
			// BUSCANDO VALOR DO OID
			bean = (BeanTest) ldap.get(entidade);
			if (bean != null) {
				System.out.println("\n\nSETOU NO OID\n\n\n");
				System.out.println("Nome no OID: " + bean.getNomeEntidade());
				System.out.println("Is enabled? " + bean.getOrclisenabled());
				System.out.println("Certificado privado (userPKCS12):"
						+ bean.getUserPKCS12());
				System.out.println("Certificado publico (usercertificate):"
						+ bean.getUsercertificate());
			}

			ldap.closeConnection();
		} catch (LdapException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Apenas verifica se a conexao e fechada normalmente
	 */
	private void testeConexao() {
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.closeConnection();
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Testa a passagem de um Bean de classe invalida
	 */
	private void testeBeanClasseInvalida() {
		try {
			LdapConnector ldap = new LdapConnector();
			// Passa uma classe correta mas não mapeada
			ldap.setBeanClass("br.gov.rs.tce.commons.ldap.test.InvalidBeanTest");
			ldap.closeConnection();
		} catch (IllegalArgumentException e) {
			System.out.println(e.getMessage());
			System.out.println("Funcionou como esperado ao usar uma classe invalida");
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Modifica as propriedades da classe instanciada
	 */
	private void testePropriedades() {
		BeanUtils beanUtil = new BeanUtils();
		BeanTest bean = new BeanTest();
		System.out.println("ANTES DE ALTERAR ATRIBUTOS");
		bean.setNomeEntidade("Atributo nome da entidade");
		bean.setCn("Atributo CN");
		bean.setAuthpasswordOid("Atributo AuthpasswordOid");
		// Pega todos os atributos do bean
		Map<String, Object> propriedades = beanUtil.getBeanAttributes(bean);
		Iterator it = propriedades.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			System.out.println(pairs.getKey() + "=" + pairs.getValue());
		}

		System.out.println("\n\n\n\nDEPOIS DE ALTERAR ATRIBUTOS");
		// Altera atributos do bean
		beanUtil.setBeanAttribute(bean, "nomeEntidade", "Novo nome da entidade");
		beanUtil.setBeanAttribute(bean, "cn", "Novo atributo CN");
		beanUtil.setBeanAttribute(bean, "authpasswordOid", "Novo atributo AuthpasswordOid");
		propriedades = beanUtil.getBeanAttributes(bean);
		it = propriedades.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			System.out.println(pairs.getKey() + "=" + pairs.getValue());
		}
	}

	/**
	 * Tenta recuperar um objeto qualquer, neste exemplo, a entidade de codigo
	 * 50000
	 */
	private void testeFindBean() {
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			BeanTest bean = (BeanTest) ldap.get("cn=50000");
			ldap.closeConnection();
			System.out.println("\n\nApós buscar objeto!!");
			System.out.println("Nome:" + bean.getNomeEntidade());
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Testa o caso de buscar um objeto que não existe
	 * 
	 * @throws Exception
	 */
	private void testeGetInvalido() throws Exception {
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			BeanTest bean = (BeanTest) ldap.get("cn=999999");
			ldap.closeConnection();
			// Passes only when get returns null for an entry that does not exist. A returned bean
			// fails the test with an exception.
			if (bean != null) {
				throw new Exception("Erro ao executar 'testeGetInvalido'");
			} else {
				System.out.println("testeGetInvalido ok");
			}
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Testa os métodos Get e Set do LDAP. Resumo: Busca por uma entidade,
	 * altera o nome e a grava com outro CN, buscando-a em seguida
	 * 
	 */
	private void testeGetSet() {
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			BeanTest bean = (BeanTest) ldap.get("cn=50000");
			System.out.println("Nome no OID: " + bean.getNomeEntidade());
			bean.setNomeEntidade("Entidade teste2");
			// Writes under a different CN, so cn=50000 keeps its name and a separate cn=teste2
			// entry is written. testeRemove deletes that entry.
			ldap.set("cn=teste2", bean);
			bean = null;
			bean = (BeanTest) ldap.get("cn=teste2");
			if (bean != null) {
				System.out.println("Nome no OID: " + bean.getNomeEntidade());
			}
			ldap.closeConnection();
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Remove o objeto anteriormente inserido por testeGetSet()
	 */
	private void testeRemove() {
		try {
			LdapConnector ldap = new LdapConnector();
			// Passing a null bean is how this test asks for the cn=teste2 entry to be removed.
			ldap.set("cn=teste2", null);
			ldap.closeConnection();
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Da uma query no Ldap. Para a query funcionar, faz-se necessário colocar
	 * os () ao redor da query
	 */
	private void testeGetByQuery() {
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			System.err.println("\n\n");
			// The filter needs its surrounding parentheses.
			List results = ldap.getByQuery("(objectclass=person)");
			Iterator it = results.iterator();
			// Flushing both streams keeps the earlier stderr output ahead of the results on the
			// console.
			System.err.flush();
			System.out.flush();
			System.out.println("\n\nEXIBINDO RESULTADOS\n\n");
			while (it.hasNext()) {
				BeanTest bean = (BeanTest) it.next();
				System.out.println("");
				System.out.println("Nome: " + bean.getNomeEntidade());
				System.out.println("Mail: " + bean.getMail());
				System.out.println("UserCertificate: " + bean.getUsercertificate());
			}
			ldap.closeConnection();
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Busca todos os objetos do LDAP e exibe também a data de modificação
	 */
	private void testeSearch() {
		try {
			LdapConnector ldap = new LdapConnector();
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			System.err.println("\n");
			List results = ldap.getByQuery("(&(objectclass=*))");
			Iterator it = results.iterator();
			System.err.flush();
			System.out.flush();
			System.out.println("\n\nEXIBINDO RESULTADOS\n\n");
			while (it.hasNext()) {
				BeanTest bean = (BeanTest) it.next();
				System.out.println("");
				System.out.println("Nome: " + bean.getNomeEntidade());
				System.out.println("Mail: " + bean.getMail());
				System.out.println("UserCertificate: " + bean.getUsercertificate());
				System.out.println("ModifyTimeStamp:" + bean.getModifytimestamp());
			}
			ldap.closeConnection();
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tenta se autenticar no servidor
	 */
	private void testeAutenticacaoManual() {
		try {
			LdapConnector ldap = new LdapConnector("cn=50000", "<senha>");
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			BeanTest bean = (BeanTest) ldap.get("cn=50000");
			ldap.closeConnection();
			System.out.println("\n\nApós buscar objeto!!");
			System.out.println("Nome:" + bean.getNomeEntidade());
		} catch (LdapAutenticationException e) {
			System.out.println("Não foi possível autenticar o usuario");
		} catch (LdapException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Faz o dowload dos certificados, não foi feita a validação por enquanto.
	 */
	private void testeDownloadCertificado() {
		try {
			LdapConnector ldap = new LdapConnector("cn=50000", "<senha>");
			ldap.setBeanClass(BeanTest.class);
			configurarMappings(ldap.getMappings());
			BeanTest bean = (BeanTest) ldap.get("cn=50000");
			ldap.closeConnection();
			File f = new File("certificado.cer");
			System.out.println("File:" + f.getAbsolutePath());
			// Concatenating a byte array prints its type and identity, not its contents.
			System.out.println("Bytes:" + bean.getUsercertificate());
			putBytesToFile(f, bean.getUsercertificate());

			f = new File("certificado.pfx");
			System.out.println("File:" + f.getAbsolutePath());
			System.out.println("Bytes:" + bean.getUserPKCS12());
			Encoding encoder = new Encoding();
			// The public certificate is written as returned, while the PKCS12 bytes pass through
			// Encoding.encode first.
			putBytesToFile(f, encoder.encode(bean.getUserPKCS12()));
		} catch (LdapAutenticationException e) {
			System.out.println("Não foi possível autenticar o usuario");
		} catch (LdapException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (EncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Neste método são informados todos os mapeamentos dos atributos do LDAP
	 * para os atributos da classe
	 */
	private void configurarMappings(Set<Mapping> mappings) {
		// Informação pessoal
		mappings.add(new Mapping("givenname", "nomeEntidade"));
		// These go into the connector's own mapping set, so every test adds them after
		// setBeanClass and before any get or getByQuery.
		mappings.add(new Mapping("cn", "cn", false, true));
		mappings.add(new Mapping(null, "usercertificateX509", true, true));
		mappings.add(new Mapping("usersmimecertificate", null, true, true));

		// Acesso na rede
		mappings.add(new Mapping("authpassword;orclcommonpwd", "authpasswordorclcommonpwd", true, true));
		// LDAP attribute names come first and bean property names second. Names with a semicolon,
		// such as authpassword;oid, are attribute options and map to separate properties.
		mappings.add(new Mapping("authpassword;oid", "authpasswordOid", true, true));
		mappings.add(new Mapping("orclsamaccountname", "orclsamaccountname", true, true));
		mappings.add(new Mapping("orcldefaultprofilegroup", null, true, true));
		mappings.add(new Mapping("orcltimezone", null, true, true));

		// Certificado
		mappings.add(new Mapping("orclpkcs12hint", null, true, true));

		// Outras informações
		mappings.add(new Mapping("orclmaidenname", null, true, true));
		mappings.add(new Mapping("departmentnumber", null, true, true));
		mappings.add(new Mapping("orclhiredate", null, true, true));
		mappings.add(new Mapping("orcldateofbirth", null, true, true));
		mappings.add(new Mapping("homepostaladdress", null, true, true));
	}

	/**
	 * Cria um arquivo fisico a partir de bytes
	 * 
	 * @param file
	 * @param bytes
	 * @throws IOException
	 */
	public static void putBytesToFile(File file, byte[] bytes) throws IOException {
		// An existing file is deleted first, so the result holds only these bytes.
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		OutputStream os = new FileOutputStream(file);
		os.write(bytes);
		os.close();
	}

	/**
	 * Reads a whole file into memory. The length is cast to int, so files longer than
	 * Integer.MAX_VALUE bytes do not fit one array.
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);

		// Get the size of the file
		long length = file.length();

		// Create the byte array to hold the data
		byte[] bytes = new byte[(int) length];

		// Read in the bytes
		int offset = 0;
		int numRead = 0;
		// read may return fewer bytes than asked for, so the loop continues until the array is
		// full or read returns -1 at end of stream. A 10-byte file may arrive as 6 bytes, then 4.
		while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
			offset += numRead;
		}

		// Ensure all the bytes have been read in
		if (offset < bytes.length) {
			// Ending early means the file held fewer bytes than the length used to size the array.
			throw new IOException("Could not completely read file " + file.getName());
		}

		// Close the input stream and return bytes
		is.close();
		return bytes;
	}

	public static void main(String[] args) {
		try {
			new TesteLdap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Runtime.getRuntime().gc();
	}
}
