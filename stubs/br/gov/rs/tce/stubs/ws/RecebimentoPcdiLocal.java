/*
 * Stand-in for the TCE-RS PCDI HTTP upload endpoint that EnviaArquivosHttp posts to
 * (multipart/form-data), served on this machine by ServicosLocais at conf/pad.properties
 * pcdi.url. It stores the fields and files it receives and answers with an HTTP code of
 * EnviaArquivosHttp and a receipt. Not the real service.
 */
package br.gov.rs.tce.stubs.ws;

import br.gov.rs.tce.pad.util.EnviaArquivosHttp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cada envio recebe um número NNNNNN; os arquivos vão para pcdi/NNNNNN-NOMEARQUIVO e os campos
 * para pcdi/NNNNNN-campos.txt (nome=valor). Responde 200 (EnviaArquivosHttp.OK) com uma linha de
 * recibo por arquivo (identificador, nome, tamanho, SHA-256), ou EnviaArquivosHttp.CONTENT_ERROR
 * quando o corpo não é multipart/form-data ou não traz arquivo.
 */
public class RecebimentoPcdiLocal implements HttpHandler {

    private static final Log log = LogFactory.getLog(RecebimentoPcdiLocal.class);

    private static final Pattern NOME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern NOME_ARQUIVO = Pattern.compile("\\bfilename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";,]+)");

    private final File dirPcdi;

    public RecebimentoPcdiLocal(File dirRecebidos) {
        this.dirPcdi = new File(dirRecebidos, "pcdi");
    }

    @Override
    public synchronized void handle(HttpExchange troca) throws IOException {
        byte[] corpo;
        try (InputStream is = troca.getRequestBody()) {
            corpo = is.readAllBytes();
        }
        String tipo = troca.getRequestHeaders().getFirst("Content-Type");
        Matcher mb = BOUNDARY.matcher(tipo == null ? "" : tipo);
        if (!"POST".equals(troca.getRequestMethod()) || tipo == null || !tipo.startsWith("multipart/form-data")
            || !mb.find()) {
            SiapcLicitaconLocal.responde(troca, EnviaArquivosHttp.CONTENT_ERROR, "esperado POST multipart/form-data");
            return;
        }
        dirPcdi.mkdirs();
        String numero = String.format("%06d", dirPcdi.list((d, n) -> n.endsWith("-campos.txt")).length + 1);
        StringBuilder campos = new StringBuilder();
        StringBuilder recibo = new StringBuilder();

        byte[] delimitador = ("--" + mb.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] fimCabecalho = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indice(corpo, delimitador, 0);
        // cada parte: delimitador, CRLF, cabeçalhos, linha vazia, conteúdo, CRLF + delimitador
        while (pos >= 0 && pos + delimitador.length + 2 <= corpo.length
               && !(corpo[pos + delimitador.length] == '-' && corpo[pos + delimitador.length + 1] == '-')) {
            int inicioCabecalho = pos + delimitador.length + 2;
            int fim = indice(corpo, fimCabecalho, inicioCabecalho);
            if (fim < 0) {
                break;
            }
            String cabecalho = new String(corpo, inicioCabecalho, fim - inicioCabecalho, StandardCharsets.UTF_8);
            int inicioConteudo = fim + fimCabecalho.length;
            int proximo = indice(corpo, concatena("\r\n".getBytes(StandardCharsets.ISO_8859_1), delimitador), inicioConteudo);
            if (proximo < 0) {
                break;
            }
            byte[] conteudo = Arrays.copyOfRange(corpo, inicioConteudo, proximo);
            Matcher mn = NOME.matcher(cabecalho);
            Matcher ma = NOME_ARQUIVO.matcher(cabecalho);
            String nome = mn.find() ? mn.group(1) : "";
            boolean temArquivo = ma.find();
            if (temArquivo && ma.group(1).length() > 0) {
                String nomeArquivo = new File(ma.group(1)).getName();
                Files.write(new File(dirPcdi, numero + "-" + nomeArquivo).toPath(), conteudo);
                recibo.append(nome).append(": ").append(nomeArquivo).append(", ").append(conteudo.length)
                      .append(" bytes, SHA-256 ").append(sha256(conteudo)).append("\n");
            } else if (!temArquivo) {
                campos.append(nome).append("=").append(new String(conteudo, StandardCharsets.UTF_8)).append("\n");
            }
            pos = proximo + 2;
        }
        Files.write(new File(dirPcdi, numero + "-campos.txt").toPath(), campos.toString().getBytes(StandardCharsets.UTF_8));
        log.info("envio " + numero + " recebido: " + recibo);

        if (recibo.length() == 0) {
            SiapcLicitaconLocal.responde(troca, EnviaArquivosHttp.CONTENT_ERROR, "Nenhum arquivo recebido");
        } else {
            SiapcLicitaconLocal.responde(troca, EnviaArquivosHttp.OK, "Envio " + numero + " recebido\n" + recibo);
        }
    }

    private static int indice(byte[] dados, byte[] procurado, int de) {
        for (int i = de; i <= dados.length - procurado.length; i++) {
            int j = 0;
            while (j < procurado.length && dados[i + j] == procurado[j]) {
                j++;
            }
            if (j == procurado.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] concatena(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static String sha256(byte[] dados) {
        try {
            return RecepcaoWSLocal.hex(MessageDigest.getInstance("SHA-256").digest(dados));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
