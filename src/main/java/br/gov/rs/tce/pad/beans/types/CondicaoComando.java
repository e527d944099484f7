package br.gov.rs.tce.pad.beans.types;

/**
 * Momento em que as regras associadas a um evento de importação são executadas: antes ou depois
 * do comando. O nome (toString) é o texto gravado no atributo "condicao" de RegraEvento.
 */
public enum CondicaoComando {
    /**
     * Renaming a constant changes the text stored in condicao. Stored rows with the old name would
     * then match no constant.
     */
    ANTES,
    APOS
}
