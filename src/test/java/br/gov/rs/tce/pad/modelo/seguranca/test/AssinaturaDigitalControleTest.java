/*
 * Creates an RSA key pair in a PKCS#12 store once per class by running the JDK keytool, then signs
 * with AssinaturaDigitalControle in two ways. The first way passes a digest through Base64, as the
 * applet path does. The second way signs a file on disk. Each signature must validate against the
 * certificate's public key or against the returned certification chain. A changed digest must fail
 * validation, and a wrong store password must raise AssinaturaDigitalException.
 */
package br.gov.rs.tce.pad.modelo.seguranca.test;

import br.gov.rs.tce.assdigital.excecao.AssinaturaDigitalException;
import br.gov.rs.tce.assdigital.modelo.seguranca.AssinaturaDigitalControle;
import br.gov.rs.tce.assdigital.util.Base64Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.security.PublicKey;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Assinatura digital com um certificado PKCS#12 gerado pelo keytool para o teste.
 */
public class AssinaturaDigitalControleTest {

    /**
     * One password protects both the store and the key; the wrong-password test depends on its own
     * password differing from this one.
     */
    private static final String SENHA = "senha-do-teste";

    /**
     * As a ClassRule the folder lasts across all tests of the class, so the certificate made in
     * geraCertificado is shared by them.
     */
    @ClassRule
    public static TemporaryFolder pasta = new TemporaryFolder();

    private static File certificado;

    @BeforeClass
    public static void geraCertificado() throws Exception {
        certificado = new File(pasta.getRoot(), "teste.p12");
        // keytool is taken from the running JRE's bin folder, so the test does not depend on the
        // PATH.
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        // inheritIO sends keytool's output to the test log; a validity of 2 days is enough for one
        // run.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "teste", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=Teste PAD", "-validity", "2", "-storetype", "PKCS12", "-keystore", certificado.getPath(),
                "-storepass", SENHA, "-keypass", SENHA).inheritIO().start();
        // A nonzero exit code means no keystore was written, and every test below would then fail.
        Assert.assertEquals(0, p.waitFor());
    }

    /**
     * O caminho do applet: o digest chega em Base64, é assinado com o certificado, e a assinatura
     * confere com a chave pública do certificado e com a cadeia devolvida.
     */
    @Test
    public void assinaDigestEmBase64() throws Exception {
        byte[] dados = "conteudo da remessa".getBytes("UTF-8");
        // Encoding here and decoding on the next line repeats the Base64 round trip the digest
        // takes on the applet path.
        String hash = Base64Utils.base64Encode(AssinaturaDigitalControle.calculaDigest(dados));

        byte[] digest = Base64Utils.base64Decode(hash);
        AssinaturaDigitalControle.CertificationChainAndSignature cc =
            AssinaturaDigitalControle.assinaDigitalmenteArquivo(digest, certificado, SENHA);
        byte[] assinatura = Base64Utils.base64Decode(cc.getSignature());

        PublicKey chave = AssinaturaDigitalControle.chavePublica(certificado, SENHA);
        Assert.assertTrue(AssinaturaDigitalControle.validaAssinaturaDigital(digest, chave, assinatura));
        // The same signature must also validate against the chain returned with it, not only
        // against the key read from the store.
        Assert.assertTrue(AssinaturaDigitalControle.validaAssinaturaDigital(digest, cc.getCertificationChain(), assinatura));
        // Changing a single byte of the digest must make the same signature fail.
        digest[0]++;
        Assert.assertFalse(AssinaturaDigitalControle.validaAssinaturaDigital(digest, chave, assinatura));
    }

    /** O caminho da remessa: o arquivo é assinado e conferido pela cadeia de certificação. */
    @Test
    public void assinaArquivo() throws Exception {
        File arquivo = pasta.newFile("remessa.dat");
        FileOutputStream out = new FileOutputStream(arquivo);
        // The file is 5000 zero bytes; only the fact that signing and validation read the same
        // file matters.
        out.write(new byte[5000]);
        out.close();

        AssinaturaDigitalControle.CertificationChainAndSignature cc =
            AssinaturaDigitalControle.assinaDigitalmenteArquivo(arquivo, certificado, SENHA);
        byte[] assinatura = Base64Utils.base64Decode(cc.getSignature());
        Assert.assertTrue(AssinaturaDigitalControle.validaAssinaturaDigital(arquivo, cc.getCertificationChain(), assinatura));
    }

    @Test(expected = AssinaturaDigitalException.class)
    public void senhaErradaRecusada() throws Exception {
        // The store cannot be opened with this password, so the digest content plays no part.
        AssinaturaDigitalControle.assinaDigitalmenteArquivo(new byte[20], certificado, "senha errada");
    }
}
