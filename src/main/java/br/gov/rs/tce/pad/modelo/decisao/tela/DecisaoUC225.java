package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

/**
 * Always returns the empty string. getRemessa is still called, so a binding that holds no remessa
 * can raise DecisaoTelaException here.
 */
public class DecisaoUC225 extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * @param binding Fonte de dados 
     * <p>
     * 
     * @return "" 
     * 
     * @throws DecisaoTelaException Caso remessa esteja inválida
     * 
     */
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        // The remessa is fetched only for that validation; the value returned is ignored.
        getRemessa(binding);
        String retorno = "";

        return retorno;
    }
    
}
