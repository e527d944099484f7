/*
 * Starts the local stand-ins for the remote TCE-RS services that the program calls (reception
 * SOAP service and its receipts page, responsible-persons SOAP service, SIAPC/Licitacon CSV
 * service, PCDI HTTP upload) on the addresses of conf/pad.properties, which point at this machine.
 * Not part of the program.
 */
package br.gov.rs.tce.stubs.ws;

import br.gov.rs.tce.pad.util.PropertiesUtil;

import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.ws.Endpoint;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Publica os substitutos locais: os serviços SOAP com o JAX-WS (javax.xml.ws.Endpoint) e os
 * serviços HTTP com o servidor HTTP do JDK, um servidor por porta, cada serviço no caminho da
 * sua URL. Os dados vêm de stubs/dados (propriedade stubs.dados) e o que é recebido é gravado em
 * target/stubs-recebidos (propriedade stubs.recebidos).
 */
public class ServicosLocais {

    private static final Log log = LogFactory.getLog(ServicosLocais.class);

    public static final String PROP_WSRECEPCAO = "wsrecepcao.url";
    public static final String PROP_WSRESPONSAVEIS = "wsresponsaveis.url";
    public static final String PROP_WSLICITACON = "ws-siapclicitacon.url";
    public static final String PROP_PCDI = "pcdi.url";
    public static final String PROP_RECIBOS = "recibos.url";

    private final Map<Integer, HttpServer> servidores = new HashMap<Integer, HttpServer>();
    private final List<Endpoint> endpoints = new ArrayList<Endpoint>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Inicia os quatro serviços e a página de recibos nas URLs de conf/pad.properties.
     */
    public static ServicosLocais inicia(File dirDados, File dirRecebidos) throws IOException {
        ServicosLocais servicos = new ServicosLocais();
        try {
            RecepcaoWSLocal recepcao = new RecepcaoWSLocal(dirRecebidos);
            servicos.publicaSoap(PROP_WSRECEPCAO, recepcao);
            servicos.publicaSoap(PROP_WSRESPONSAVEIS, new ResponsaveisWSLocal(dirDados));
            servicos.contexto(PROP_WSLICITACON).setHandler(new SiapcLicitaconLocal(dirDados));
            servicos.contexto(PROP_PCDI).setHandler(new RecebimentoPcdiLocal(dirRecebidos));
            servicos.contexto(PROP_RECIBOS).setHandler(recepcao::recibos);
            for (HttpServer servidor : servicos.servidores.values()) {
                servidor.start();
            }
        } catch (IOException | RuntimeException e) {
            servicos.encerra();
            throw e;
        }
        return servicos;
    }

    private void publicaSoap(String propriedade, Object implementacao) throws IOException {
        Endpoint endpoint = Endpoint.create(implementacao);
        endpoint.publish(contexto(propriedade));
        endpoints.add(endpoint);
    }

    /**
     * Contexto, no servidor da porta da URL configurada, com o caminho da URL.
     */
    private HttpContext contexto(String propriedade) throws IOException {
        String valor = PropertiesUtil.carregaProperty(propriedade);
        if (valor == null || valor.trim().length() == 0) {
            throw new IOException("Propriedade " + propriedade + " ausente em conf/pad.properties");
        }
        URL url = new URL(valor.trim());
        int porta = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
        HttpServer servidor = servidores.get(porta);
        if (servidor == null) {
            servidor = HttpServer.create(new InetSocketAddress(url.getHost(), porta), 0);
            servidor.setExecutor(executor);
            servidores.put(porta, servidor);
        }
        log.info(propriedade + ": " + url);
        return servidor.createContext(url.getPath().length() == 0 ? "/" : url.getPath());
    }

    public void encerra() {
        for (Endpoint endpoint : endpoints) {
            endpoint.stop();
        }
        for (HttpServer servidor : servidores.values()) {
            servidor.stop(0);
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        File dirDados = new File(System.getProperty("stubs.dados", "stubs/dados"));
        File dirRecebidos = new File(System.getProperty("stubs.recebidos", "target/stubs-recebidos"));
        inicia(dirDados, dirRecebidos);
        System.out.println("Serviços locais iniciados (dados: " + dirDados + ", recebidos: " + dirRecebidos
                           + "). Ctrl-C encerra.");
    }
}
