package br.gov.rs.tce.pad.modelo.action;

/**
 * Receiver of ActionModeloEvent notifications.
 */
public interface ActionModeloListener {
    /**
     * Trata o evento disparado.
     * @param evento O evento disparado
     */
    void trataEvento(ActionModeloEvent evento);
}
