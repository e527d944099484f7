/*
 * Stand-in for the TCE-RS remittance reception SOAP service (RecepcaoWS, "ws-recepcao"/pcdi2),
 * published on this machine by ServicosLocais at conf/pad.properties wsrecepcao.url. It stores
 * every file it receives and answers with a receipt computed from it; at recibos.url it serves
 * the page of reports and receipts that the final screen opens, a list of what it has received.
 * Not the real service.
 */
package br.gov.rs.tce.stubs.ws;

import br.gov.rs.tce.pad.util.EnviaArquivosHttp;
import br.gov.rs.tce.pcdi.ws.soap.webservice.BusinessFault;
import br.gov.rs.tce.pcdi.ws.soap.webservice.RecepcaoWS;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.jws.WebService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cada remessa recebida é gravada em recepcao/NNNNNN-remessa.dat, com as informações da remessa
 * em recepcao/NNNNNN-remessa_info.xml, sendo NNNNNN o número de protocolo. O recibo (código 200)
 * traz o protocolo, o tipo de envio, o tamanho e o SHA-256 do arquivo gravado; um tamanho
 * diferente do informado é respondido com o código EnviaArquivosHttp.CONTENT_ERROR.
 */
@WebService(endpointInterface = "br.gov.rs.tce.pcdi.ws.soap.webservice.RecepcaoWS",
            serviceName = "recepcao", portName = "RecepcaoWSImplPort",
            targetNamespace = "http://impl.webservice.soap.ws.pcdi.tce.rs.gov.br/")
public class RecepcaoWSLocal implements RecepcaoWS {

    private static final Log log = LogFactory.getLog(RecepcaoWSLocal.class);

    private final File dirRecepcao;

    public RecepcaoWSLocal(File dirRecebidos) {
        this.dirRecepcao = new File(dirRecebidos, "recepcao");
    }

    @Override
    public Response receberComplementar(DataHandler arquivo, String remessaInfo, Long tamanhoArquivo) throws BusinessFault {
        return recebe("complementar", arquivo, remessaInfo, tamanhoArquivo);
    }

    @Override
    public Response receberNormal(DataHandler arquivo, String remessaInfo, Long tamanhoArquivo) throws BusinessFault {
        return recebe("normal", arquivo, remessaInfo, tamanhoArquivo);
    }

    private synchronized Response recebe(String tipo, DataHandler arquivo, String remessaInfo, Long tamanhoArquivo)
        throws BusinessFault {
        if (arquivo == null || remessaInfo == null || remessaInfo.trim().length() == 0) {
            throw new BusinessFault("Arquivo e informações da remessa são obrigatórios", "remessa incompleta");
        }
        try {
            dirRecepcao.mkdirs();
            String protocolo = String.format("%06d", dirRecepcao.list().length / 2 + 1);
            File destino = new File(dirRecepcao, protocolo + "-remessa.dat");
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            long recebidos;
            try (InputStream is = arquivo.getInputStream();
                 OutputStream os = new DigestOutputStream(Files.newOutputStream(destino.toPath()), md)) {
                recebidos = is.transferTo(os);
            }
            Files.write(new File(dirRecepcao, protocolo + "-remessa_info.xml").toPath(),
                        remessaInfo.getBytes(StandardCharsets.UTF_8));
            log.info("remessa " + tipo + " recebida: " + destino + " (" + recebidos + " bytes)");

            Response response = new Response();
            if (tamanhoArquivo == null || tamanhoArquivo.longValue() != recebidos) {
                response.setCodigo(EnviaArquivosHttp.CONTENT_ERROR);
                response.setMensagem("Tamanho recebido (" + recebidos + " bytes) difere do informado ("
                                     + tamanhoArquivo + " bytes)");
            } else {
                response.setCodigo(EnviaArquivosHttp.OK);
                response.setMensagem("Remessa recebida. Protocolo " + protocolo + ", envio " + tipo + ", "
                                     + recebidos + " bytes, SHA-256 " + hex(md.digest()));
            }
            return response;
        } catch (IOException e) {
            throw new BusinessFault("Falha ao gravar a remessa: " + e.getMessage(), e.toString(), e);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Página de relatórios e recibos de envio (recibos.url?cdOrgao=...&amp;ano=...): uma tabela HTML
     * das remessas gravadas, só as da entidade (codigo-entidade) e do exercício (ano-exercicio) do
     * parâmetro que é um número.
     */
    synchronized void recibos(HttpExchange troca) throws IOException {
        String query = String.valueOf(troca.getRequestURI().getQuery());
        String orgao = valor(query, "(?:^|&)cdOrgao=(\\d+)(?:&|$)"), ano = valor(query, "(?:^|&)ano=(\\d+)(?:&|$)");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Relatórios e Recibos de Envio"
            + "</title></head><body><h2>Remessas recebidas</h2>\n<table border=\"1\"><tr><th>Protocolo</th><th>Recebida em"
            + "</th><th>Entidade</th><th>Exercício</th><th>Período</th><th>Bytes</th><th>SHA-256</th></tr>\n");
        dirRecepcao.mkdirs();
        String[] infos = dirRecepcao.list((d, n) -> n.endsWith("-remessa_info.xml"));
        Arrays.sort(infos);
        for (String nome : infos) {
            String info = new String(Files.readAllBytes(new File(dirRecepcao, nome).toPath()), StandardCharsets.UTF_8);
            String entidade = valor(info, "<codigo-entidade>([^<]*)<"), exercicio = valor(info, "<ano-exercicio>([^<]*)<");
            if ((orgao != null && !orgao.equals(entidade)) || (ano != null && !ano.equals(exercicio))) {
                continue;
            }
            File dat = new File(dirRecepcao, nome.substring(0, 6) + "-remessa.dat");
            try {
                html.append("<tr><td>" + nome.substring(0, 6) + "</td><td>" + new Date(dat.lastModified()) + "</td><td>"
                            + entidade + "</td><td>" + exercicio + "</td><td>" + valor(info, "<periodo-informacoes>([^<]*)<")
                            + "</td><td>" + dat.length() + "</td><td>"
                            + hex(MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(dat.toPath()))) + "</td></tr>\n");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        byte[] corpo = html.append("</table></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        troca.sendResponseHeaders(HttpURLConnection.HTTP_OK, corpo.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(corpo);
        }
    }

    private static String valor(String texto, String padrao) {
        Matcher m = Pattern.compile(padrao).matcher(texto);
        return m.find() ? m.group(1) : null;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
