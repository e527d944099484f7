/*
 * Sends a temporary 5000-byte remittance file through the reception service client to stub
 * services started from stubs/dados, and checks the answer with EnviaArquivosHttp.analisaResponse.
 * One test expects a receipt with the file's size and SHA-256, and another declares a wrong size
 * and expects a TransferenciaException. A third test, skipped when headless, fills in the proxy
 * screen, saves it, and reopens it to read the user name back. setUp starts the services and
 * initializes the client before any call, and tearDown stops them and deletes the file.
 */
package br.gov.rs.tce.ws.recepcao.client;

import br.gov.rs.tce.pad.excecao.TransferenciaException;
import br.gov.rs.tce.pad.util.EnviaArquivosHttp;
import br.gov.rs.tce.pad.visao.panel.TelaUC088A;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;
import br.gov.rs.tce.stubs.ws.ServicosLocais;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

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
        // Each byte is i * 31 cut to its low 8 bits, so the content varies along the file.
        byte[] dados = new byte[5000];
        for (int i = 0; i < dados.length; i++) {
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

        EnviaArquivosHttp.analisaResponse(response);
        StringBuilder sha = new StringBuilder();
        // The digest is written as two lowercase hex digits per byte, to match the receipt text.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(remessa.toPath()))) {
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
            // The exception text has to end with the CONTENT_ERROR code in brackets.
            assertTrue(e.getMessage(), e.getMessage().endsWith("[code=" + EnviaArquivosHttp.CONTENT_ERROR + "]"));
        }
    }

    /** The proxy screen (UC088A) saves a domain user name with its backslash, and reads it back as typed. */
    public void testUsuarioDoProxyComBarraInvertidaVoltaComoDigitado() throws Exception {
        // Returns early because a TestCase has no way to skip a test.
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        File arquivo = new File("remessa/proxy.properties");
        arquivo.getParentFile().mkdirs();
        // Any existing file is saved for the finally block and then deleted, so the screen starts
        // without saved settings.
        byte[] anterior = arquivo.exists() ? Files.readAllBytes(arquivo.toPath()) : null;
        try {
            arquivo.delete();
            TelaUC088A tela = new TelaUC088A();
            campo(tela, "ckProxy", AbstractButton.class).doClick();
            campo(tela, "tfServidor", JTextComponent.class).setText("proxy.local");
            campo(tela, "tfPorta", JTextComponent.class).setText("3128");
            campo(tela, "ckAutenticacao", AbstractButton.class).doClick();
            // The Java literal holds one backslash between the domain and the user.
            campo(tela, "tfUsuario", JTextComponent.class).setText("DOMINIO\\usuario");
            campo(tela, "tfSenha", JTextComponent.class).setText("s3nha");
            campo(tela, "buttonOk", AbstractButton.class).doClick();

            TelaUC088A reaberta = new TelaUC088A();
            assertEquals("DOMINIO\\usuario", campo(reaberta, "tfUsuario", JTextComponent.class).getText());
            reaberta.dispose();
        } finally {
            if (anterior == null) {
                arquivo.delete();
            } else {
                Files.write(arquivo.toPath(), anterior);
            }
        }
    }

    /**
     * Reads a private field of the screen by reflection and casts it to the control type the test
     * needs.
     */
    private static <T> T campo(TelaUC088A tela, String nome, Class<T> tipo) throws Exception {
        Field campo = TelaUC088A.class.getDeclaredField(nome);
        campo.setAccessible(true);
        return tipo.cast(campo.get(tela));
    }
}
