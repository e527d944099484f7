/*
 * Routes from this step by sector and information period. Sector P follows the period rule used
 * elsewhere, sending period 6 to UC061A and other periods to UC061, while every other sector goes
 * to UC085.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

public class DecisaoUC060C extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = super.getRemessa(binding);

        // The sector comparison is exact and case-sensitive, so only the value P enters the period
        // test.
        if (remessa.getTipoSetor().equals("P")) 
        {
            if (remessa.getPeriodoInformacoes() == 6) 
            {
                retorno = "UC061A";
            } 
            else 
            {
                retorno = "UC061";
            }
        }
        else
        {
            retorno = "UC085";
        }
        
        return retorno;
    }
}
