/*
 * Splits the flow by month. A remessa whose month passes RemessaUtil.ehDezembro goes to UC062H,
 * and every other month goes to UC062F.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC062C extends DecisaoProximaTelaAbstrata {
    
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        
        Remessa remessa = super.getRemessa(binding);
        
        // A null remessa from getRemessa is rejected with IllegalArgumentException before the
        // month is read.
        if (remessa == null) throw new IllegalArgumentException("Remessa não pode ser nula.");
        
        if (RemessaUtil.ehDezembro(remessa.getMes())) return "UC062H";
        
        return "UC062F";
    }
    
}
