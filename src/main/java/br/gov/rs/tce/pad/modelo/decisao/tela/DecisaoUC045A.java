/*
 * Fixed step in the screen-decision chain. Whatever the current screen code or binding holds, the
 * next screen chosen is UC048.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC045A extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        // No remessa or module data is read, so every call returns the same screen.
        retorno = "UC048";
       
        return retorno;
    }
}
