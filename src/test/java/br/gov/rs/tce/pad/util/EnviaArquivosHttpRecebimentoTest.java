/*
 * Starts the local stub services from stubs/dados, which save each upload under a new temporary
 * folder. Then sends a form field and two files through EnviaArquivosHttp to the pcdi.url
 * endpoint. The test compares the saved copies byte for byte and checks the stored field file. A
 * second test expects CONTENT_ERROR when a field is sent with no file.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.stubs.ws.ServicosLocais;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * Multipart upload by EnviaArquivosHttp to the local PCDI endpoint (conf/pad.properties
 * pcdi.url), which keeps what it receives.
 */
public class EnviaArquivosHttpRecebimentoTest extends TestCase {

    private ServicosLocais servicos;
    private File recebidos;

    @Override
    protected void setUp() throws Exception {
        // A new folder in each setUp means every test starts with no received files.
        recebidos = Files.createTempDirectory("recebidos").toFile();
        servicos = ServicosLocais.inicia(new File("stubs/dados"), recebidos);
    }

    @Override
    protected void tearDown() {
        servicos.encerra();
    }

    public void testEnviaCamposEArquivosIntactos() throws Exception {
        File zip = new File("src/test/resources/br/gov/rs/tce/pad/util/test/teste.zip");
        File dat = File.createTempFile("remessa", ".dat");
        byte[] dados = new byte[3000];
        // 3000 newline bytes would show any rewriting of line endings during the transfer.
        Arrays.fill(dados, (byte) '\n');
        Files.write(dat.toPath(), dados);

        EnviaArquivosHttp envio = new EnviaArquivosHttp(new URL(PropertiesUtil.carregaProperty("pcdi.url")));
        envio.adicionaCampoComValor("aplicacao", "pcdi71900I");
        // The two files go under the part names remessa and relatorio.
        envio.adicionaArquivo(EnviaArquivosHttp.criaIdentificadorArquivo("remessa", dat));
        envio.adicionaArquivo(EnviaArquivosHttp.criaIdentificadorArquivo("relatorio", zip));

        assertEquals(EnviaArquivosHttp.OK, envio.enviaArquivos());
        File pcdi = new File(recebidos, "pcdi");
        // Saved copies are named with the prefix 000001- plus the original file name, so this is
        // the first upload into the folder.
        assertTrue(Arrays.equals(dados, Files.readAllBytes(new File(pcdi, "000001-" + dat.getName()).toPath())));
        assertTrue(Arrays.equals(Files.readAllBytes(zip.toPath()),
                                 Files.readAllBytes(new File(pcdi, "000001-teste.zip").toPath())));
        // The fields are stored one per line as name=value.
        assertEquals("aplicacao=pcdi71900I\n",
                     new String(Files.readAllBytes(new File(pcdi, "000001-campos.txt").toPath()), StandardCharsets.UTF_8));
        // The temporary data file is deleted only when every assertion above passes.
        dat.delete();
    }

    public void testEnvioSemArquivoEhRecusado() throws Exception {
        EnviaArquivosHttp envio = new EnviaArquivosHttp(new URL(PropertiesUtil.carregaProperty("pcdi.url")));
        envio.adicionaCampoComValor("aplicacao", "pcdi71900I");

        // A field alone is not an acceptable upload, and the result code is returned rather than
        // thrown.
        assertEquals(EnviaArquivosHttp.CONTENT_ERROR, envio.enviaArquivos());
    }
}
