package br.gov.rs.tce.pad.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Leitor de linhas com buffer que devolve cada linha num StringBuilder, sem criar a String
 * intermediária do BufferedReader. As linhas terminam em "\n", "\r" ou "\r\n", que não fazem
 * parte do texto devolvido.
 */
public class FasterBufferedReader {

    private final Reader in;

    private final char[] buffer;

    /**
     * The unread characters are buffer[posicao..limite); both values are reset on every refill.
     */
    private int posicao = 0;

    private int limite = 0;

    /**
     * Indica que a última linha terminou em '\r', para descartar um '\n' logo a seguir.
     */
    private boolean ignoraLF = false;

    public FasterBufferedReader(Reader in, int tamanhoBuffer) {
        if (tamanhoBuffer <= 0) {
            throw new IllegalArgumentException("Tamanho do buffer deve ser maior que zero");
        }
        this.in = in;
        this.buffer = new char[tamanhoBuffer];
    }

    /**
     * @return a próxima linha, ou null no fim do arquivo.
     */
    public StringBuilder readLine() throws IOException {
        StringBuilder linha = null;
        while (true) {
            if (posicao >= limite) {
                limite = in.read(buffer, 0, buffer.length);
                posicao = 0;
                // At end of stream a pending partial line is returned first. Null comes only when
                // nothing is left, so "a\nb" gives "a", then "b", then null.
                if (limite <= 0) {
                    limite = 0;
                    return linha;
                }
            }
            // This check runs after any refill, so a "\r\n" split across two fills still ends only
            // one line.
            if (ignoraLF) {
                ignoraLF = false;
                if (buffer[posicao] == '\n') {
                    posicao++;
                    continue;
                }
            }
            // Created lazily so that an empty line yields an empty builder, while end of stream
            // yields null.
            if (linha == null) {
                linha = new StringBuilder();
            }
            int inicio = posicao;
            while (posicao < limite) {
                char c = buffer[posicao];
                if (c == '\n' || c == '\r') {
                    linha.append(buffer, inicio, posicao - inicio);
                    posicao++;
                    ignoraLF = (c == '\r');
                    return linha;
                }
                posicao++;
            }
            // The buffer ran out mid-line. The partial text is kept and the loop refills, so a
            // line may span several fills.
            linha.append(buffer, inicio, posicao - inicio);
        }
    }

    public void close() throws IOException {
        in.close();
    }
}
