/*
 * Stand-in for the TCE-RS SIAPC/Licitacon HTTP service that answers reference data as CSV
 * (SiapcLicitaconClient), served on this machine by ServicosLocais at conf/pad.properties
 * ws-siapclicitacon.url. It builds each answer from the data files in stubs/dados/siapc.
 * Not the real service.
 */
package br.gov.rs.tce.stubs.ws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Atende GET {url}q/NOME[/V1[/V2...]].csv[?coluna=valor&amp;...] com o arquivo siapc/NOME.csv
 * (separador ','): o cabeçalho e as linhas que atendem aos filtros. Os segmentos V1, V2... filtram
 * as colunas listadas no comentário "# caminho: COLUNA1,COLUNA2<=" do arquivo (igualdade, ou
 * valor da coluna menor ou igual ao segmento quando o nome termina em "<="); cada parâmetro cujo
 * nome, em maiúsculas, é uma coluna filtra por igualdade. Os demais parâmetros são ignorados,
 * salvo limit=N: as N últimas linhas, da mais recente para a mais antiga (os arquivos são
 * mantidos em ordem cronológica). Um conjunto desconhecido é respondido com 404.
 */
public class SiapcLicitaconLocal implements HttpHandler {

    private static final Log log = LogFactory.getLog(SiapcLicitaconLocal.class);

    private final File dirDados;

    public SiapcLicitaconLocal(File dirDados) {
        this.dirDados = new File(dirDados, "siapc");
    }

    @Override
    public void handle(HttpExchange troca) throws IOException {
        try {
            String caminho = troca.getRequestURI().getPath().substring(troca.getHttpContext().getPath().length());
            log.info("consulta: " + troca.getRequestURI());
            if (caminho.startsWith("/")) {
                caminho = caminho.substring(1);
            }
            if (!"GET".equals(troca.getRequestMethod()) || !caminho.startsWith("q/") || !caminho.endsWith(".csv")) {
                responde(troca, HttpURLConnection.HTTP_NOT_FOUND, "consulta desconhecida: " + caminho);
                return;
            }
            String[] partes = caminho.substring(2, caminho.length() - 4).split("/");
            File arquivo = new File(dirDados, partes[0] + ".csv");
            if (partes[0].length() == 0 || !arquivo.isFile()) {
                responde(troca, HttpURLConnection.HTTP_NOT_FOUND, "consulta desconhecida: " + partes[0]);
                return;
            }
            TabelaDados tabela = new TabelaDados(arquivo, ",");

            // filtros: segmentos do caminho pelas colunas do comentário "caminho:", parâmetros pelo nome
            List<String> colunasFiltro = new ArrayList<String>();
            List<String> valoresFiltro = new ArrayList<String>();
            for (String comentario : tabela.comentarios) {
                if (comentario.startsWith("caminho:")) {
                    String[] colunas = comentario.substring("caminho:".length()).trim().split(",");
                    for (int i = 1; i < partes.length && i <= colunas.length; i++) {
                        colunasFiltro.add(colunas[i - 1].trim());
                        valoresFiltro.add(partes[i]);
                    }
                }
            }
            Integer limite = null;
            String query = troca.getRequestURI().getRawQuery();
            if (query != null) {
                for (String parametro : query.split("&")) {
                    int igual = parametro.indexOf('=');
                    if (igual < 0) {
                        continue;
                    }
                    String nome = URLDecoder.decode(parametro.substring(0, igual), "UTF-8").toUpperCase();
                    String valor = URLDecoder.decode(parametro.substring(igual + 1), "UTF-8");
                    if ("LIMIT".equals(nome)) {
                        limite = Integer.valueOf(valor);
                    } else if (tabela.colunas.contains(nome)) {
                        colunasFiltro.add(nome);
                        valoresFiltro.add(valor);
                    }
                }
            }

            List<String[]> linhas = new ArrayList<String[]>();
            for (String[] linha : tabela.linhas) {
                boolean atende = true;
                for (int i = 0; i < colunasFiltro.size(); i++) {
                    String coluna = colunasFiltro.get(i);
                    if (coluna.endsWith("<=")) {
                        String valor = tabela.valor(linha, coluna.substring(0, coluna.length() - 2));
                        atende &= valor != null && Long.parseLong(valor) <= Long.parseLong(valoresFiltro.get(i));
                    } else {
                        atende &= valoresFiltro.get(i).equals(tabela.valor(linha, coluna));
                    }
                }
                if (atende) {
                    linhas.add(linha);
                }
            }
            if (limite != null) {
                Collections.reverse(linhas);
                linhas = linhas.subList(0, Math.min(limite.intValue(), linhas.size()));
            }

            StringBuilder csv = new StringBuilder(String.join(",", tabela.colunas)).append("\n");
            for (String[] linha : linhas) {
                csv.append(String.join(",", linha)).append("\n");
            }
            responde(troca, HttpURLConnection.HTTP_OK, csv.toString());
        } catch (RuntimeException e) {
            log.warn("consulta " + troca.getRequestURI(), e);
            responde(troca, HttpURLConnection.HTTP_BAD_REQUEST, String.valueOf(e.getMessage()));
        }
    }

    static void responde(HttpExchange troca, int codigo, String texto) throws IOException {
        byte[] corpo = texto.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        troca.sendResponseHeaders(codigo, corpo.length);
        try (OutputStream os = troca.getResponseBody()) {
            os.write(corpo);
        }
    }
}
