/*
 * Part of the local stand-ins for the remote services (see ServicosLocais): reads the small data
 * files in stubs/dados that the stand-ins answer from. Not part of the program.
 */
package br.gov.rs.tce.stubs.ws;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Arquivo de texto com uma linha de cabeçalho (nomes das colunas) e uma linha por registro,
 * colunas separadas pelo separador dado. Linhas vazias são ignoradas; as iniciadas por '#' são
 * comentários.
 */
public class TabelaDados {

    static final String FORMATO_DATA = "dd/MM/yyyy";

    final List<String> colunas;
    final List<String[]> linhas = new ArrayList<String[]>();
    final List<String> comentarios = new ArrayList<String>();

    public TabelaDados(File arquivo, String separador) throws IOException {
        List<String> colunasLidas = null;
        for (String linha : Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8)) {
            if (linha.startsWith("#")) {
                comentarios.add(linha.substring(1).trim());
                continue;
            }
            if (linha.trim().length() == 0) {
                continue;
            }
            String[] valores = linha.split(Pattern.quote(separador), -1);
            if (colunasLidas == null) {
                colunasLidas = Arrays.asList(valores);
            } else {
                linhas.add(valores);
            }
        }
        if (colunasLidas == null) {
            throw new IOException("Arquivo sem cabeçalho: " + arquivo);
        }
        colunas = colunasLidas;
    }

    /**
     * Valor da coluna na linha; null quando a coluna não existe ou o valor é vazio.
     */
    public String valor(String[] linha, String coluna) {
        int idx = colunas.indexOf(coluna);
        if (idx < 0 || idx >= linha.length || linha[idx].length() == 0) {
            return null;
        }
        return linha[idx];
    }

    public Long valorLong(String[] linha, String coluna) {
        String valor = valor(linha, coluna);
        return valor == null ? null : Long.valueOf(valor);
    }

    public Integer valorInteger(String[] linha, String coluna) {
        String valor = valor(linha, coluna);
        return valor == null ? null : Integer.valueOf(valor);
    }

    /**
     * Data no formato dd/MM/yyyy; null quando vazia.
     */
    public static Date data(String valor) {
        if (valor == null) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMATO_DATA);
            sdf.setLenient(false);
            return sdf.parse(valor);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Data inválida (esperado " + FORMATO_DATA + "): " + valor);
        }
    }
}
