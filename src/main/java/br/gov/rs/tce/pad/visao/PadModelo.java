package br.gov.rs.tce.pad.visao;

import oracle.adf.model.BindingContext;

public interface PadModelo
{
    /**
     * Método para execução dos procedimentos necessários à inicialização de uma tela
     */
    public void preparaTela();
    
    /**
     * Método para execução dos procedimentos necessários à finalização de uma tela
     */
    public void finalizaTela();
    
    /**
     * Método para validar a tela
     * @return Retorna {@code true} para um retorno positivo e {@code false} para um retorno negativo
     */
    public boolean validaTela();

    /**
     * Receives the context built at startup; PadDesktop calls this on the main form before showing
     * it.
     */
    public void setBindingContext(BindingContext ctx);
}
