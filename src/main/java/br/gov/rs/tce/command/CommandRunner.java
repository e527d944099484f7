package br.gov.rs.tce.command;

import br.gov.rs.tce.comuns.excecao.TCEException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executa um comando do sistema operacional. A linha de comando é separada nos espaços; um trecho
 * entre aspas duplas forma um só argumento, sem as aspas. Uma falha ao iniciar o comando é lançada
 * como TCEException.
 */
public class CommandRunner {

    private static final Log log = LogFactory.getLog(CommandRunner.class);

    /**
     * @param aguarda se true, espera o fim do comando e devolve o código de saída; se false,
     *   devolve 0 assim que o comando é iniciado.
     */
    public int execute(String comando, boolean aguarda) {
        return executa(comando, null, aguarda);
    }

    /**
     * Espera o fim do comando, copiando para saida o que ele escreve (saída padrão e de erro).
     *
     * @return o código de saída do comando.
     */
    public int execute(String comando, Writer saida) {
        return executa(comando, saida, true);
    }

    /**
     * Executa o comando em outra thread, esperando o seu fim; se o código de saída não for 0 ou o
     * comando não puder ser executado, avisa o callback.
     *
     * @param saida recebe o que o comando escreve; pode ser null.
     */
    public void executeInThread(final String comando, final Writer saida,
                                final CommandCallback callback) {
        // The thread is not marked daemon.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Object notificacao = null;
                try {
                    int retorno = executa(comando, saida, true);
                    if (retorno != 0) {
                        notificacao = Integer.valueOf(retorno);
                    }
                } catch (RuntimeException e) {
                    // Also catches the TCEException that executa throws for start or I/O failures.
                    log.error("Erro ao executar o comando: " + comando, e);
                    notificacao = e;
                }
                if (notificacao != null && callback != null) {
                    callback.callback(notificacao);
                }
            }
        }, "CommandRunner");
        thread.start();
    }

    private int executa(String comando, Writer saida, boolean aguarda) {
        // Arguments go straight to the process with no shell, so pipes, redirection and variables
        // in the command are taken literally.
        ProcessBuilder pb = new ProcessBuilder(separaArgumentos(comando));
        // Error output is merged into standard output, so one reader drains both pipes.
        pb.redirectErrorStream(true);
        if (saida == null) {
            // With no writer, output is discarded so the process cannot stall on a full, unread
            // pipe.
            pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        }
        try {
            Process processo = pb.start();
            if (!aguarda) {
                // The process keeps running and its exit code is never read.
                return 0;
            }
            if (saida != null) {
                // Decodes with the platform default charset.
                Reader in = new InputStreamReader(processo.getInputStream());
                char[] buffer = new char[4096];
                int lidos;
                while ((lidos = in.read(buffer)) > 0) {
                    saida.write(buffer, 0, lidos);
                }
                in.close();
                saida.flush();
            }
            // Called only after the output has been read to its end.
            return processo.waitFor();
        } catch (IOException e) {
            throw new TCEException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that waitFor cleared.
            Thread.currentThread().interrupt();
            throw new TCEException(e);
        }
    }

    /**
     * For example, a "b c" "" gives [a, b c, ""]. Empty quotes give an empty argument, and x"y z"
     * gives xy z. A blank command gives an empty list, which ProcessBuilder.start refuses with
     * IndexOutOfBoundsException.
     */
    private static List<String> separaArgumentos(String comando) {
        List<String> argumentos = new ArrayList<String>();
        StringBuilder atual = new StringBuilder();
        boolean entreAspas = false;
        boolean temArgumento = false;
        for (int i = 0; i < comando.length(); i++) {
            char c = comando.charAt(i);
            if (c == '"') {
                entreAspas = !entreAspas;
                temArgumento = true;
            } else if (Character.isWhitespace(c) && !entreAspas) {
                if (temArgumento) {
                    argumentos.add(atual.toString());
                    atual.setLength(0);
                    temArgumento = false;
                }
            } else {
                atual.append(c);
                temArgumento = true;
            }
        }
        if (temArgumento) {
            argumentos.add(atual.toString());
        }
        return argumentos;
    }
}
