/*
 * Selects the next screen from the remessa's information period alone. Period 6 goes to UC062B,
 * and any other period goes to UC062.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC061C extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = super.getRemessa(binding);

            // Sector, delivery type and month are not consulted, so all sectors share this split.
            if (remessa.getPeriodoInformacoes() == 6) {
                retorno = "UC062B";
            } else {
                retorno = "UC062";
            }
        
        return retorno;
    }

}
