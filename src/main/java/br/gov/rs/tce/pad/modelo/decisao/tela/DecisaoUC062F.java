/*
 * Chooses between UC063 and UC064 by the remessa's information period. Period 6 returns UC063, and
 * any other period returns UC064.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC062F extends DecisaoProximaTelaAbstrata {
    
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        
        Remessa remessa = super.getRemessa(binding);
        
        // Both the remessa and its delivery type must be non-null. If either is missing,
        // IllegalArgumentException is thrown before the period is checked, even though the
        // delivery type plays no part in the choice.
        if (remessa == null) throw new IllegalArgumentException("Remessa não pode ser nula.");
        
        String tpEntrega = remessa.getTipoEntrega();
        
        if (tpEntrega == null) throw new IllegalArgumentException("Tipo de entrega não pode ser nulo.");
        
        if (remessa.getPeriodoInformacoes() == 6) return "UC063";
        
        return "UC064";
    }
    
}
