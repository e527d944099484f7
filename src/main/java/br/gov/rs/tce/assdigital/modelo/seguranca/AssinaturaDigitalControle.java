package br.gov.rs.tce.assdigital.modelo.seguranca;

import br.gov.rs.tce.assdigital.excecao.AssinaturaDigitalException;
import br.gov.rs.tce.assdigital.util.Base64Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Static helpers for SHA1withRSA signing from a PKCS12 file, verification against a PkiPath chain,
 * RSA encryption and digests. Wherever a keystore is read, only the first alias is used.
 */
public class AssinaturaDigitalControle {
	// Arquivo PFX padrao, usado quando nenhum keystore eh informado
	public static final String CERTIFICADO_PROVISORIO_REMESSA = "remessa" + File.separator + "tcenet-bdl.200.0A7D.pfx";
	
	// KeyStore do Java
	private static final String PKCS12_KEYSTORE_TYPE = "PKCS12";
	
	// Certificado
	private static final String X509_CERTIFICATE_TYPE = "X.509";
	
	// Formato de codificacao do certpath
	private static final String CODIFICACAO_CADEIA_CERTIFICACAO = "PkiPath";
	
	// Algoritmo de assinatura ("with" eh o encadeamento, e nao o objetivo)
	private static final String ALGORITMO_ASSINATURA_DIGITAL = "SHA1withRSA"; 
	
	// Algoritmo padrao de digest
	public static final String ALGORITMO_DIGEST_PADRAO = "SHA1";
	
	// Algoritmo e provedor de criptografia assimetrica
	private static final String[] ALGORITMO_CRIPTOGRAFIA_ASSIMETRICA = new String[] {"RSA", "BC"};
	
	/**
	 * Carrega Java Key Store de um aquivo PFX para obter chave privada.
	 * @param aFileName Arquivo PFX; se nulo, usa o certificado provisorio de remessa.
	 * @param aKeyStorePassword Senha da keyStore.
	 * @return Java key Store.
	 */
	private static KeyStore loadKeyStoreFromPFXFile(File aFileName, String aKeyStorePassword) throws GeneralSecurityException, IOException {
		InputStream keyStoreStream = null;
		// A null file falls back to the relative path CERTIFICADO_PROVISORIO_REMESSA, which is
		// resolved against the process working directory.
		if (aFileName == null) {
			aFileName = new File(CERTIFICADO_PROVISORIO_REMESSA);
		}
		keyStoreStream = new FileInputStream(aFileName);
		KeyStore keyStore = KeyStore.getInstance(PKCS12_KEYSTORE_TYPE);
		// A null password throws NullPointerException here. There is no path that loads a keystore
		// without a password.
		char[] password = aKeyStorePassword.toCharArray();
		keyStore.load(keyStoreStream, password);
		return keyStore;
	}
	
	/**
	 * Obtem a chave de um arquivo PFX.
	 * Obtem a chave de assinatura digital de um arquivo de key store PFX.
	 * Somente o primeiro certificado do arquivo eh utilizado.
	 * @param aKeyStore KeyStore ja carregado. 
	 * @param aKeyPassword Senha da chave privada da keyStore.
	 * @return KeyAndCertificationChain PrivateKey e CertificationChain.
	 * @throws GeneralSecurityException 
	 */
	private static PrivateKeyAndCertificationChain getPrivateKeyAndCertChain(KeyStore aKeyStore, String aKeyPassword) throws GeneralSecurityException {
		// Callers pass the keystore password here, so the PFX must protect its private key with
		// that same password.
		char[] password = aKeyPassword.toCharArray();
		
		// Lista de aliases, deve ser tratado pois para a abstracao funcionar,
		// deve-se usar somente o primeiro certificado e chave do pfx
		Enumeration aliasesEnum = aKeyStore.aliases();
		
		// Only the first alias is used. Its position comes from the KeyStore implementation's
		// enumeration order, so a PFX should hold a single entry.
		if (aliasesEnum.hasMoreElements()) {
			String alias = (String)aliasesEnum.nextElement();
			
			// Obter a cadeia de certificacao
			Certificate[] certificationChain = aKeyStore.getCertificateChain(alias);

			// Obter chave privada
			PrivateKey privateKey = (PrivateKey)aKeyStore.getKey(alias, password);
			
			// Cria objeto resultado
			PrivateKeyAndCertificationChain result = new PrivateKeyAndCertificationChain();
			// mPrivateKey is null when the first alias holds only a certificate. Signing then
			// fails later, not here.
			result.mPrivateKey = privateKey;
			result.mCertificationChain = certificationChain;
			
			return result;
		}
		else {
			// Callers dereference the result without checking. An empty keystore therefore
			// surfaces as NullPointerException rather than AssinaturaDigitalException.
			return null;
		}
	}
	
	/**
	 * Reloads the given KeyStore from cert, replacing whatever it held, so its type must match the
	 * file. The getKey result is discarded, but the call can still throw if the password does not
	 * unlock that alias. A missing alias leaves c null.
	 */
	public static PublicKey getPublicKeyFromFile(File cert, String alias, String password, KeyStore ks) throws Exception { 
		char[] pwd = password.toCharArray(); 
		InputStream is = new FileInputStream(cert); 
		ks.load(is,pwd); 
		ks.getKey(alias, pwd); 
		Certificate c = ks.getCertificate(alias); 
		PublicKey p = c.getPublicKey(); 
		return p; 
	}
	
	/**
	 * Returns the public key from the first alias's certificate. It returns null on an empty
	 * keystore or on any I/O or security failure, after printing the stack trace. A null file uses
	 * the default PFX.
	 */
	public static PublicKey chavePublica(File keyStoreFile, String keyStorePassword){
		
		String result = "";
		try {
			// Carrega keystore
			KeyStore keyStore = loadKeyStoreFromPFXFile(keyStoreFile, keyStorePassword);
			
			keyStorePassword.toCharArray();
			
					// Lista de aliases, deve ser tratado pois para a abstracao funcionar,
					// deve-se usar somente o primeiro certificado e chave do pfx
					Enumeration aliasesEnum = keyStore.aliases();
					
					if (aliasesEnum.hasMoreElements()) {
						String alias = (String)aliasesEnum.nextElement();
						
						// getCertificate returns null for an entry without a certificate, and the
						// next line would then throw NullPointerException.
						Certificate certificado = keyStore.getCertificate(alias);
						 PublicKey publicKey = certificado.getPublicKey();
						 return publicKey;
						
					}
					else {
						return null;
					}
		
		}
		catch (IOException e) {
		// Stack trace
		e.printStackTrace();
		return null;
			
		}
		catch (GeneralSecurityException e) {
		// Stack trace
		e.printStackTrace();
		return null;
			
		}
			
	}
	
	/**
	 * Codificacao da cadeia de certificado para Base64.
	 * @param aCertificationChain Cadeia de certificado
	 * @return String da cadeia de certificado codificada em Base64.
	 */
	private static String encodeX509CertChainToBase64(Certificate[] aCertificationChain)  throws CertificateException
	{
		List certList = Arrays.asList(aCertificationChain);
		CertificateFactory certFactory = CertificateFactory.getInstance(X509_CERTIFICATE_TYPE);
		// The list keeps the keystore's chain order, which puts the user's certificate first.
		// validaAssinaturaDigital relies on that when it takes index 0 as the signer.
		CertPath certPath = certFactory.generateCertPath(certList);
		// The format written here must be the format decodeX509CertChainFromBase64 reads back.
		byte[] certPathEncoded = certPath.getEncoded(CODIFICACAO_CADEIA_CERTIFICACAO);
		String base64encodedCertChain = Base64Utils.base64Encode(certPathEncoded);
		return base64encodedCertChain;
	}

	/**
	 * Decodificacao da cadeia de certificado de Base64
	 * @param aCertificationChainBase64 Certification Chain codificada em Base64.
	 * @return CertificationPath.
	 */
	private static CertPath decodeX509CertChainFromBase64(String aCertificationChainBase64) throws CertificateException
	{
		byte[] certPathEncoded = Base64Utils.base64Decode(aCertificationChainBase64);
		InputStream presStream = new ByteArrayInputStream(certPathEncoded);
		CertificateFactory certFactory = CertificateFactory.getInstance(X509_CERTIFICATE_TYPE);
		// generateCertPath(InputStream) reads the factory's default encoding. That default must
		// match the PkiPath bytes written by encodeX509CertChainToBase64.
		CertPath certPath = certFactory.generateCertPath(presStream);
		return certPath;
	}
	
	
	
	/**
	 * Informacao da chave privada de assinatura digital e cadeia de certificacao.
	 */
	static class PrivateKeyAndCertificationChain 
	{
		public PrivateKey mPrivateKey;
		public Certificate[] mCertificationChain;
	}
	
	/**
	 * Interface que representa Cadeia de certificacao e assinatura digital codificadas em Base64.
	 */
	public interface CertificationChainAndSignature 
	{
		/**
		 * Both values are Base64. The chain is in PkiPath encoding and the signature holds the raw
		 * SHA1withRSA bytes.
		 */
		public abstract String getCertificationChain();
		public abstract String getSignature();
	}
	/**
	 * Implementacao da interface Cadeia de certificacao e assinatura digital codificadas em Base64.
	 */	
	private static class CertificationChainAndSignatureBase64Encoded implements CertificationChainAndSignature
	{
		/**
		 * Cadeia de certificados codificada em Base64.
		 */
		private String mCertificationChain = null;
		
		/**
		 * Assinatura digital codificada em Base64.
		 */
		private String mSignature = null;

		/**
		 * {@inheritDoc}
		 */
		public String getCertificationChain() {
			return mCertificationChain;
		}

		/**
		 * {@inheritDoc}
		 */
		public String getSignature() {
			return mSignature;
		}
		
	}
	
	/**
	 * Obtem arquivo PFX e devolve Assinatura digital e Cadeia de Certificacao
	 * 
	 * @param arquivo
	 * @param keyStoreFile
	 * @param keyStorePassword
	 * @return CertificationChainAndSignature
	 * @throws AssinaturaDigitalException 
	 */
	public static CertificationChainAndSignature assinaDigitalmenteArquivo(byte[] arquivo, 
																		   File keyStoreFile, 
																		   String keyStorePassword) throws Exception  
	{
		// Not synchronized and declared as throws Exception, unlike the File overload. I/O and
		// security failures are still wrapped in AssinaturaDigitalException.
		CertificationChainAndSignatureBase64Encoded result = new CertificationChainAndSignatureBase64Encoded();
		try {
			// Carrega keystore
			KeyStore keyStore = loadKeyStoreFromPFXFile(keyStoreFile, keyStorePassword);
			
			
			// Obtem chave privada e cadeia de certificacao do keystore
			PrivateKeyAndCertificationChain prvKeyChain = getPrivateKeyAndCertChain(keyStore, keyStorePassword);
			
			// Assinatura digital do arquivo
			byte[] signature = assinaDigitalmente(arquivo, prvKeyChain.mPrivateKey);
			System.out.println("AssinaturaDigitalControle: assinatura " + Base64Utils.base64Encode(signature));
			// Encoda informacoes
			result.mSignature = Base64Utils.base64Encode(signature);
			result.mCertificationChain = encodeX509CertChainToBase64(prvKeyChain.mCertificationChain);
		}
		catch (IOException e) {
			// Encapsula IOException
			throw new AssinaturaDigitalException("Erro ao ler/gravar bytes do arquivo durante a assinatura digital.",  e);
			
		}
		catch (GeneralSecurityException e) {
			// Encapsula GeneralSecurityException
			throw new AssinaturaDigitalException("Erro de seguran\u00e7a durante a assinatura digital.", e);
		}
		
		return result;
	}
	
	/**
	 * Static synchronized locks the class, so file signatures run one at a time. The byte[]
	 * overload does not take this lock.
	 */
	public static synchronized CertificationChainAndSignature assinaDigitalmenteArquivo(File arquivo, 
			   																			File keyStoreFile, 
			   																			String keyStorePassword) throws AssinaturaDigitalException  
	{
		CertificationChainAndSignatureBase64Encoded result = new CertificationChainAndSignatureBase64Encoded();
		try {
			// Carrega keystore
			KeyStore keyStore = loadKeyStoreFromPFXFile(keyStoreFile, keyStorePassword);
			
			// Obtem chave privada e cadeia de certificacao do keystore
			PrivateKeyAndCertificationChain prvKeyChain = getPrivateKeyAndCertChain(keyStore, keyStorePassword);
			
			// Assinatura digital do arquivo
			byte[] signature = assinaDigitalmente(arquivo, prvKeyChain.mPrivateKey);
			
			// Encoda informacoes
			result.mSignature = Base64Utils.base64Encode(signature);
			result.mCertificationChain = encodeX509CertChainToBase64(prvKeyChain.mCertificationChain);
			return result;
		}
		catch (IOException e) {
			// Encapsula IOException
			throw new AssinaturaDigitalException("Erro ao ler/gravar arquivo durante a assinatura digital.",  e);
		}
		catch (GeneralSecurityException e) {
			// Encapsula GeneralSecurityException
			throw new AssinaturaDigitalException("Erro de seguran\u00e7a durante a assinatura digital.", e);
		}
		
	}
	
	/**
	 * Assina digitalmente um arquivo utilizando o algoritmo de assinatura definido
	 * @param arquivo Arquivo a ser assinado.
	 * @param key Chave privada para assinatura.
	 * @return Array de bytes com o resultado da assinatura.
	 */
	private static byte[] assinaDigitalmente(File arquivo, PrivateKey key)  throws AssinaturaDigitalException {
		byte[] signature = new byte[0];
		try {
			
			Signature sign = Signature.getInstance(ALGORITMO_ASSINATURA_DIGITAL);
			sign.initSign(key);
			
			// matriz de byte para leitura do arquivo em janelas de bytes
			InputStream fis = new BufferedInputStream(new FileInputStream(arquivo));
			// Reads 2048 bytes at a time, so large files are never held whole in memory.
			byte[] data = new byte[2048];
			
			// Le o stream do arquivo para assinar
			// Leitura do arquivo em janelas de bytes
	
			int read = 0;
			// read with a non-empty buffer never returns 0. So "> 0" stops only at end of stream,
			// the same as "!= -1" in the verify loop.
			while((read = fis.read(data)) > 0) {
				sign.update(data, 0, read);
			}
			
			// Assina o arquivo
			signature = sign.sign();
			
		}
		catch(SignatureException se){
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro na assinatura.", se); 
		}
		catch(InvalidKeyException ike) 	{
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro de chave invalida.", ike); 
		}
		catch(NoSuchAlgorithmException nsae) {
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro no algoritmo de assinatura.", nsae); 
		}
		catch(IOException ioe) {
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro ao ler/gravar arquivo na assinatura.", ioe); 
		}
		
		return signature;
	}
	private static byte[] assinaDigitalmente(byte[] arquivo, PrivateKey key)  throws AssinaturaDigitalException {
		byte[] signature = new byte[0];
		try {
			
			Signature sign = Signature.getInstance(ALGORITMO_ASSINATURA_DIGITAL);
			sign.initSign(key);
			
			// Hashes the whole array in one update. The result equals the File overload's for the
			// same bytes, so either form verifies the other's output.
			sign.update(arquivo);
			// Assina o arquivo
			signature = sign.sign();
			
		}
		catch(SignatureException se){
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro na assinatura.", se); 
		}
		catch(InvalidKeyException ike) 	{
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro de chave invalida.", ike); 
		}
		catch(NoSuchAlgorithmException nsae) {
			// encapsula a excecao
			throw new AssinaturaDigitalException("Erro no algoritmo de assinatura.", nsae); 
		}
		
		
		return signature;
	}
	
	/**
	 * Valida assinatura digital de um arquivo.
	 * @param arquivo Arquivo
	 * @param encodedCertPath Cadeia de certificados codificada.
	 * @param signature Assinatura digital
	 * @return boolean
	 * @throws AssinaturaDigitalException
	 */
	public static boolean validaAssinaturaDigital(byte[] arquivo, String encodedCertPath, byte[] signature) throws AssinaturaDigitalException { 
		CertPath certPath = null;
		try {
			certPath = decodeX509CertChainFromBase64(encodedCertPath);
		}
		catch (CertificateException e) {
			throw new AssinaturaDigitalException("Erro no certificado utilizado.", e);
		}
		return validaAssinaturaDigital(arquivo, certPath, signature);
	}
	
	/**
	 * Valida assinatura digital de um arquivo.
	 * @param arquivo Arquivo
	 * @param encodedCertPath Cadeia de certificados codificada.
	 * @param signature Assinatura digital
	 * @return boolean
	 * @throws AssinaturaDigitalException
	 */
	public static boolean validaAssinaturaDigital(File arquivo, String encodedCertPath, byte[] signature) throws AssinaturaDigitalException  
	{
		CertPath certPath = null;
		try {
			certPath = decodeX509CertChainFromBase64(encodedCertPath);
		}
		catch (CertificateException e) {
			throw new AssinaturaDigitalException("Erro no certificado utilizado.", e);
		}
		return validaAssinaturaDigital(arquivo, certPath, signature);
	}
	
	/**
	 * Valida assinatura digital de um arquivo.
	 * @param arquivo Arquivo
	 * @param certPath Cadeia de certificados.
	 * @param signature Assinatura digital
	 * @return boolean
	 * @throws AssinaturaDigitalException
	 */
	public static boolean validaAssinaturaDigital(byte[] arquivo, CertPath certPath, byte[] signature) throws AssinaturaDigitalException {
		
		// Primeiro certificado da cadeia (o do assinante)
		int ultimoCert = 0;
		
		// Index 0 is the signer because the chain was encoded signer-first. Only that public key
		// is checked; the rest of the chain is not validated here. An empty path throws
		// IndexOutOfBoundsException.
		Certificate clientCert = (Certificate)certPath.getCertificates().get(ultimoCert);
		return validaAssinaturaDigital(arquivo, clientCert.getPublicKey(), signature);
	}
	
	/**
	 * Valida assinatura digital de um arquivo.
	 * @param arquivo Arquivo
	 * @param certPath Cadeia de certificados.
	 * @param signature Assinatura digital
	 * @return boolean
	 * @throws AssinaturaDigitalException
	 */
	public static boolean validaAssinaturaDigital(File arquivo, CertPath certPath, byte[] signature) throws AssinaturaDigitalException {
		
		// Primeiro certificado da cadeia (o do assinante)
		int ultimoCert = 0;
		
		Certificate clientCert = (Certificate)certPath.getCertificates().get(ultimoCert);
		return validaAssinaturaDigital(arquivo, clientCert.getPublicKey(), signature);
	}
	
	/**
	 * Verifica assinatura digital de um arquivo
	 * @param arquivo
	 * @param key
	 * @param signature
	 * @return boolean 
	 */
	public static boolean validaAssinaturaDigital(File arquivo, PublicKey key, byte[] signature) throws AssinaturaDigitalException {   
	    boolean isValid = false;
	    // A mismatched signature yields false. A malformed or wrong-length signature makes verify
	    // throw SignatureException, which is wrapped below.
	    try {  	    
	    	Signature sign = Signature.getInstance(ALGORITMO_ASSINATURA_DIGITAL);
			sign.initVerify(key);
			
			// matriz de byte para leitura do arquivo em janelas de bytes
			InputStream fis = new BufferedInputStream(new FileInputStream(arquivo));
			byte[] data = new byte[2048];
	
			int read = 0;
			// Reads in 2048-byte windows so the file is streamed rather than loaded. Every byte
			// read goes into the verifier.
			while((read = fis.read(data)) != -1){
				sign.update(data, 0, read);
			}
			
			// Valida a assinatura
			isValid = sign.verify(signature);
			
	    } catch(SignatureException se){
	    	throw new AssinaturaDigitalException("Erro na assinatura.", se);
	    } catch(InvalidKeyException ike){
	    	throw new AssinaturaDigitalException("Erro de chave invalida.", ike);
	    } catch(NoSuchAlgorithmException nsae){
	    	throw new AssinaturaDigitalException("Erro no algoritmo de assinatura.", nsae);
	    } catch(IOException ioe) {
	    	throw new AssinaturaDigitalException("Erro ao ler/gravar arquivo na assinatura.", ioe);
	    }
		
		return isValid;
	}
	
	/**
	 * Verifica assinatura digital de um arquivo
	 * @param arquivo
	 * @param key
	 * @param signature
	 * @return boolean 
	 */
	public static boolean validaAssinaturaDigital(byte[] arquivo, PublicKey key, byte[] signature) throws AssinaturaDigitalException {   
	    boolean isValid = false;
	    
	    try {  	    
	    	Signature sign = Signature.getInstance(ALGORITMO_ASSINATURA_DIGITAL);
			sign.initVerify(key);
			
			// Must see exactly the bytes that were signed. Any change in content or encoding makes
			// verify return false.
			sign.update(arquivo);
			
			// Valida a assinatura
			isValid = sign.verify(signature);
			
	    } catch(SignatureException se){
	    	throw new AssinaturaDigitalException("Erro na assinatura.", se);
	    } catch(InvalidKeyException ike){
	    	throw new AssinaturaDigitalException("Erro de chave invalida.", ike);
	    } catch(NoSuchAlgorithmException nsae){
	    	throw new AssinaturaDigitalException("Erro no algoritmo de assinatura.", nsae);
	    } 
		
		return isValid;
	}
	
	/**
	 * Descriptografa um array de bytes utilizando a chave informada.
	 * @param inputData dados de entrada para descriptografia
	 * @param key chave de descriptografia
	 */
	public static byte[] descriptAssymetric(byte[] inputData, Key key) throws Exception {
		// algoritmo de criptografia assimetrica e provedor
				
		Cipher cipher = Cipher.getInstance(ALGORITMO_CRIPTOGRAFIA_ASSIMETRICA[0], 
				ALGORITMO_CRIPTOGRAFIA_ASSIMETRICA[1]);
		
		// Uses cipher "RSA" from the provider named "BC". That provider must be registered with
		// java.security.Security, or getInstance throws NoSuchProviderException. With no mode or
		// padding given, the provider's defaults apply, and criptAssymetric gets the same ones.
		return descriptAssymetric(cipher, inputData, key);
	}
	
	/**
	 * Descriptografa um array de bytes utilizando a chave e cipher informados
	 * @param cipher objeto de criptografia configurado
	 * @param inputData dados de entrada para descriptografia
	 * @param key chave de descriptografia
	 */
	public static byte[] descriptAssymetric(Cipher cipher, byte[] inputData, Key key) 
			throws Exception {
		
		// Configura modo do cipher para descriptografar
		cipher.init(Cipher.DECRYPT_MODE, key);
		
		// resultado descriptografado
		return cipher.doFinal(inputData);			
	}
	
	/**
	 * Criptografa array de bytes com chave informada.
	 * @param inputData Dados para criptografar
	 * @param key chave de criptografia
	 * @return byte array com dados criptografados. 
	 */
	public static byte[] criptAssymetric(byte[] inputData, Key key) throws AssinaturaDigitalException {
		byte[] criptData = new byte[0];
		try {
			// algoritmo de criptografia assimetrica e provedor
					
			Cipher cipher = Cipher.getInstance(ALGORITMO_CRIPTOGRAFIA_ASSIMETRICA[0], 
					ALGORITMO_CRIPTOGRAFIA_ASSIMETRICA[1]);
			
			// Built exactly like the cipher in descriptAssymetric. Data encrypted here can be read
			// back there only with the other key of the same pair.
			criptData = criptAssymetric(cipher, inputData, key);
            
		}
		catch (NoSuchProviderException e) {
            throw new AssinaturaDigitalException("Provedor de criptografia nao encontrado.", e);	
		}
		catch (NoSuchPaddingException e) {
            throw new AssinaturaDigitalException("Mecanismo de padding nao encontrado.", e);
        }
		catch (NoSuchAlgorithmException nsae) {
            throw new AssinaturaDigitalException("Algoritmo de criptografia n\u00e3o encontrado.", nsae);
        }
			
		return criptData;
	}
	
	/**
	 * Criptografa array de bytes com chave informada.
	 * @param cipher cipher previamente configurado
	 * @param inputData Dados para criptografar
	 * @param key chave de criptografia
	 * @return byte array com dados criptografados.
	 * @throws AssinaturaDigitalException 
	 */
	public static byte[] criptAssymetric(Cipher cipher, byte[] inputData, Key key) throws AssinaturaDigitalException {
		byte[] encripted = new byte[0];		
		// A single doFinal handles one RSA block, whose size is bounded by the key length. Longer
		// input is rejected rather than split into blocks.
		try {
	        // inicializar o cifrador para criptografar
	        cipher.init(Cipher.ENCRYPT_MODE, key);
	        
	        // criptografando
	        encripted = cipher.doFinal(inputData);
	        
            
		}
		catch (InvalidKeyException e) {
            throw new AssinaturaDigitalException("Chave de criptografia invalida.", e);	
		}
		catch (BadPaddingException e) {
            throw new AssinaturaDigitalException("Mecanismo de padding invalido.", e);	
		}
		catch (IllegalBlockSizeException e) {
            throw new AssinaturaDigitalException("Tamanho do bloco invalido.", e);	
		}
			
		return encripted;
	}
	
	/**
	 * Calcula o digest do arquivo
	 * @param file Arquivo
	 * @return Array de bytes com o digest do arquivo.
	 * @throws AssinaturaDigitalException
	 */
	public static byte[] calculaDigest(File file) throws AssinaturaDigitalException {
		// Uses ALGORITMO_DIGEST_PADRAO, so the result matches createDigest() with no arguments.
		return calculaDigest(file, ALGORITMO_DIGEST_PADRAO);
	}
	
	/**
	 * Calcula o digest do arquivo
	 * @param file Arquivo
	 * @param algoritmo Algoritmo para o calculo do digest
	 * @return Array de bytes com o digest do arquivo.
	 * @throws AssinaturaDigitalException
	 */
	public static byte[] calculaDigest(File file, String algoritmo) throws AssinaturaDigitalException {
		MessageDigest digester = createDigest(algoritmo);
		return calculaDigest(file, digester);
	}
	
	/**
	 * Calcula o digest dos dados
	 * @param dados
	 * @param algoritmoDigest
	 * @return Array de bytes com o digest do arquivo.
	 * @throws AssinaturaDigitalException
	 */
	public static byte[] calculaDigest(byte[] dados, String algoritmoDigest) throws AssinaturaDigitalException {
		return calculaDigest(dados, createDigest(algoritmoDigest));
	}
	
	/**
	 * Calcula o digest dos dados
	 * @param dados
	 * @return Array de bytes com o digest do arquivo.
	 * @throws AssinaturaDigitalException
	 */
	public static byte[] calculaDigest(byte[] dados) throws AssinaturaDigitalException {
		return calculaDigest(dados, createDigest());
	}
		
	/**
	 * Calcula o digest dos dados
	 * @param dados
	 * @param digester
	 * @return Array de bytes com o digest do arquivo.
	 */
	public static byte[] calculaDigest(byte[] dados, MessageDigest digester) {
		
		// erro na obtencao do digester
		if (digester == null) {
			// A null digester is a programming error. That is why it throws an unchecked exception
			// rather than AssinaturaDigitalException.
			throw new IllegalArgumentException("Digester n\u00e3o pode ser nulo");
		}
		
		// digest() also resets the digester, so the caller can reuse the same instance for further
		// data.
		return digester.digest(dados);
	}
	
	/**
	 * Calcula o digest do arquivo
	 * @param file Arquivo
	 * @param digester
	 * @return Array de bytes com o digest do arquivo.
	 * @throws AssinaturaDigitalException
	 */
	public static byte[] calculaDigest(File file, MessageDigest digester) throws AssinaturaDigitalException {
		
		// erro na obtencao do digester
		if (digester == null) {
			throw new IllegalArgumentException("Digester n\u00e3o pode ser nulo");
		}
		
		// Obtem stream de dados do arquivo e aplica o digester
		InputStream fis = null;
		try {
			// Faz stream de dados do arquivo com digest
			fis = new BufferedInputStream(new DigestInputStream(new FileInputStream(file), digester));
			
			// calculo do digest do arquivo em janelas de bytes
			byte[] data = new byte[2048];
			
			// Le o arquivo; o DigestInputStream atualiza o digester a cada leitura
			int read = 0;
			// The empty body is intended: reading to end of stream is what feeds the digester.
			while((read = fis.read(data)) != -1) {
			}
		}
		catch (IOException e) {
			// Encapsula IOException
			throw new AssinaturaDigitalException("Erro ao ler/gravar arquivo para calculo do digest.",  e);
		}
		finally {
			// Fecha stream, se aberto
			if (fis != null) {
				try {
					// A close failure is ignored because every byte has already passed through the
					// digester by this point.
					fis.close();
				}
				catch (IOException e) {
				}
			}
		}
		
		// Faz o digest do arquivo
		byte[] digest = digester.digest();
		// With the default SHA1 the result is 20 bytes, which is 40 hex digits.
		return digest;
	}
	
	/**
	 * Cria um MessageDigest para o algoritmo de digest padrao (SHA1)
	 * @return MessageDigest 
	 * @throws AssinaturaDigitalException
	 */
	public static MessageDigest createDigest() throws AssinaturaDigitalException {
		return createDigest(ALGORITMO_DIGEST_PADRAO);
	}
	
	/**
	 * Cria um MessageDigest 
	 * @param algoritmo Algoritmo para o digest
	 * @return MessageDigest 
	 * @throws AssinaturaDigitalException
	 */
	public static MessageDigest createDigest(String algoritmo) throws AssinaturaDigitalException {
		
		MessageDigest digest = null;
		try	{
			// Each call returns a new instance. MessageDigest keeps state between updates, so one
			// instance must not be shared across threads.
			digest = MessageDigest.getInstance(algoritmo);
		}
		catch (NoSuchAlgorithmException e) {
			throw new AssinaturaDigitalException("Algoritmo de digest nao encontrado.", e);
		}
	
		return digest;
	}
	
}
