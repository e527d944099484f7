/*
 * Stand-in for the TCE-RS remittance reception SOAP service (RecepcaoWS, "ws-recepcao"/pcdi2),
 * published on this machine by ServicosLocais at conf/pad.properties wsrecepcao.url. It stores
 * every file it receives and answers with a receipt computed from it. Not the real service.
 */
package br.gov.rs.tce.stubs.ws;

import br.gov.rs.tce.pad.util.EnviaArquivosHttp;
import br.gov.rs.tce.pcdi.ws.soap.webservice.BusinessFault;
import br.gov.rs.tce.pcdi.ws.soap.webservice.RecepcaoWS;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
