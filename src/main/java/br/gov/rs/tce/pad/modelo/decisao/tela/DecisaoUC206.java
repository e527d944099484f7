package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

/**
 * Always returns UC029 and never reads the binding.
 */
public class DecisaoUC206 extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * @param binding Fonte de dados 
     * <p>
     * 
     * @return "UC029" 
     * 
     * @throws DecisaoTelaException Caso remessa esteja inválida
     * 
     */
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        // The empty-string initial value is overwritten right away, so only UC029 is ever
        // returned.
        String retorno = "";
        retorno = "UC029";
        return retorno;
    }
}
