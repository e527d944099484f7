/*
 * Step of the councillor-pay branch that chooses between the LRF screens and the closing path
 * using the remessa month alone.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC057A extends DecisaoProximaTelaAbstrata  {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        // A month for which ehMesQuePodeHaverEntregaLRF is false goes to PreUC081; any other month
        // continues at PreUC058.
        if (!RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
            retorno = "PreUC081";

        } else {
            retorno = "PreUC058";


        }
        
        return retorno;
    }
}
