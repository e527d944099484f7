/*
 * Chooses between two follow-up screens using only the remessa's information period. Period 6
 * leads to UC061A, and every other period, such as 2, 3 or 4, leads to UC061.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC060 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
            String retorno = "";
            Remessa remessa = super.getRemessa(binding);

            if (remessa.getPeriodoInformacoes() == 6) {
                retorno = "UC061A";
            } else {
                retorno = "UC061";
            }
        
        return retorno;
    }
}
