package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

/**
 * Goes to UC228B only when the answer to question 56 is exactly S; any other value, including
 * null, leads to UC043.
 */
public class DecisaoUC228 extends DecisaoProximaTelaAbstrata {

    /**
     *
     * @param codigoTelaAtual Código de identificação da tela atual
     *
     * @param binding Fonte de dados contendo a Remessa
     * 
     * 
     * @return Código de identificação da próxima tela em fluxo principal:
     *         Se resposta da pergunta 56 for S:
     *             "UC228B"
     *         Caso contrário:
     *             "UC043"
     * 
     * @throws DecisaoTelaException
     *
     */
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding)
                                                              throws DecisaoTelaException {
        
        Remessa remessa = getRemessa(binding);

        ServicoPAD servico = DatacontrolHelper.getServicoPADAppModule(binding); 
        // The answer is read through the service module for the current remessa.
        String respP56 = servico.getRespostaPergunta(56, remessa);
            System.out.println("respP56: "+respP56 + " ; " + "S");
            // Putting the literal first means a null answer simply takes the UC043 branch instead
            // of throwing.
            if ("S".equals(respP56)){
                return "UC228B";
            } else {
                return "UC043";                
            }
    }
}
