package br.gov.rs.tce.pad.modelo.importacao;

/**
 * Listener dos eventos (@see ImportacaoEvento) ocorridos no processo ETL(Extração, Transformação [e Carga]) de importação.
 * 
 * @see #trataEvento(ImportacaoEvento)
 */
public interface ImportacaoListener {

    /**
     * Recebe a requisição da notificação de um evento
     * 
     * @param evento
     */
    public void trataEvento(ImportacaoEvento evento);

}
