/*
 * Screen-decision step that loads the remessa from the binding and returns an empty next-screen
 * code, whatever the current screen code is.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC225A extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * <p>
     * 
     * @return "" 
     * 
     *         
     * @throws DecisaoTelaException
     * 
     */
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        // The result is discarded; the call runs only for its effects, so any exception it raises
        // still ends this decision before a code is returned.
        getRemessa(binding);
        String retorno = "";
        return retorno;

    }
}
