/*
 * Chooses the next screen unconditionally. escolheProximaTela ignores both of its arguments and
 * always returns UC048.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC047 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        // Changing this literal redirects the flow for every remessa.
        retorno = "UC048";
        
        return retorno;
    }
}
