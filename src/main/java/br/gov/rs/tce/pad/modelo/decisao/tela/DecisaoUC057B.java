/*
 * Unconditional transition that returns UC057A for every input after loading the remessa from the
 * binding, so the zero-total path from DecisaoUC057 rejoins the change path.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC057B extends DecisaoProximaTelaAbstrata {

    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        getRemessa(binding);
        retorno = "UC057A";
        
        return retorno;
    }
}
