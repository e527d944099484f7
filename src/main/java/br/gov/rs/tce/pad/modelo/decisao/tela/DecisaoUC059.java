/*
 * Picks the screen after this step from the remessa's operation type. Type 6 skips ahead to
 * PreUC081, and any other type continues at UC060.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC059 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        // The int comparison means only exactly 6 takes the shortcut.
        if (remessa.getTipoOperacao() == 6) {
            retorno = "PreUC081";
        } else {
            retorno = "UC060";
        }

        return retorno;
    }
}
