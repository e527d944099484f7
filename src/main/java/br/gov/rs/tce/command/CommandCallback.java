package br.gov.rs.tce.command;

/**
 * Avisado por CommandRunner.executeInThread quando o comando executado em outra thread falha; a
 * notificação é o código de saída (Integer) ou a exceção que impediu a execução.
 */
public interface CommandCallback {

    /**
     * Runs on the runner's own thread. It is not called when the exit code is 0.
     */
    void callback(Object notification);
}
