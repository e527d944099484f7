package br.gov.rs.tce.pad.util;

/**
 * Representa uma classe que calcule progresso
 */
public interface IndicadorProgresso {
    /**
     * Recupera a situação do progresso
     * @return
     */
    public String getSituacao();

    /**
     * This returns the current progress value, paired with getSituacao.
     */
    public int getProgresso();
}
