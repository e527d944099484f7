package br.gov.rs.tce.ws.recepcao.client;

import br.gov.rs.tce.pad.excecao.TransferenciaException;
import br.gov.rs.tce.pad.util.EnviaArquivosHttp;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;
import br.gov.rs.tce.stubs.ws.ServicosLocais;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import junit.framework.TestCase;

/**
 * Sending a remittance through the reception service client (conf/pad.properties
 * wsrecepcao.url) to the local service, and the check of its answer by
 * EnviaArquivosHttp.analisaResponse, as ActionAvancarUC088 does.
 */
public class RecepcaoWSClientTest extends TestCase {

    private ServicosLocais servicos;
    private File remessa;

    @Override
    protected void setUp() throws Exception {
        servicos = ServicosLocais.inicia(new File("stubs/dados"), Files.createTempDirectory("recebidos").toFile());
        RecepcaoWSClient.initalize();
        remessa = File.createTempFile("remessa", ".dat");
        byte[] dados = new byte[5000];
        for (int i = 0; i < dados.length; i++) {
            // The value i * 31 is cut to a byte, which gives a varied pattern. For example, i = 9
            // gives 279, stored as 23.
            dados[i] = (byte) (i * 31);
        }
        Files.write(remessa.toPath(), dados);
    }

    @Override
    protected void tearDown() {
        servicos.encerra();
        remessa.delete();
    }

    public void testReceberNormalDevolveReciboDoArquivo() throws Exception {
        Response response = RecepcaoWSClient.receberNormal(new DataHandler(new FileDataSource(remessa)),
                                                           "<remessa-info/>", remessa.length());

        // analisaResponse throws on a refused answer, as the second test shows, so reaching the
        // next line means the file was accepted.
        EnviaArquivosHttp.analisaResponse(response);
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(remessa.toPath()))) {
            // Lowercase hex with two digits per byte gives 64 characters, and it must match the
            // receipt text exactly.
            sha.append(String.format("%02x", b));
        }
        assertTrue(response.getMensagem(), response.getMensagem().contains("5000 bytes, SHA-256 " + sha));
    }

    public void testTamanhoDivergenteEhRecusado() throws Exception {
        Response response = RecepcaoWSClient.receberComplementar(new DataHandler(new FileDataSource(remessa)),
                                                                 "<remessa-info/>", 4999L);
        try {
            EnviaArquivosHttp.analisaResponse(response);
            fail("tamanho divergente aceito");
        } catch (TransferenciaException e) {
            // The refusal must surface as a TransferenciaException whose message ends with the
            // CONTENT_ERROR code.
            assertTrue(e.getMessage(), e.getMessage().endsWith("[code=" + EnviaArquivosHttp.CONTENT_ERROR + "]"));
        }
    }
}
