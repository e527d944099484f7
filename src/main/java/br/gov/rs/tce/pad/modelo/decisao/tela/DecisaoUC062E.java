/*
 * Leads from this step to UC062K for any non-null remessa. The remessa is loaded only so its
 * presence can be checked.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC062E extends DecisaoProximaTelaAbstrata {
    
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        
        Remessa remessa = super.getRemessa(binding);
        
        // A null result from getRemessa throws IllegalArgumentException instead of returning a
        // screen.
        if (remessa == null) throw new IllegalArgumentException("Remessa não pode ser nula.");
        
        return "UC062K";
    }
    
}
