/*
 * Fixed transition: whatever the current screen code or binding holds, the next screen after this
 * step is UC063B, and no remessa data is read.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC063 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        retorno = "UC063B";
            
        return retorno;
    }
}
