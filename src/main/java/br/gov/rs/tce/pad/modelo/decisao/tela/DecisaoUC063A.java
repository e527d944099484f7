/*
 * Unconditional transition to UC068AD. Neither the current screen code nor the binding is read, so
 * every remessa takes this path.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC063A extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        retorno = "UC068AD";
       
        return retorno;
    }
}
