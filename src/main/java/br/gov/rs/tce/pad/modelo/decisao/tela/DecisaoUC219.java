package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

/**
 * Operation type 6 sends the flow to PreUC081 before the sector is looked at. Otherwise
 * consolidating entities go to UC202, sector C to UC202B, and everything else to PreUC081.
 */
public class DecisaoUC219 extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
 * @return Código de identificação da próxima tela em fluxo principal:
     *         Se tipo de operação for 6: "PreUC081"
     *         Se remessa possuir tipoSetor
     *             entidade pública que consolida:"UC202"
     *             C: "UC202B"
     *             demais tipo de órgão: "PreUC081"
     *  
     * @throws DecisaoTelaException Caso tipo de setor seja inválido
     * 
     */
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        if (remessa.getTipoOperacao() == 6){
            retorno = "PreUC081";
        } else if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
            retorno = "UC202";
        } else if (remessa.getTipoSetor().equals("C")) {
            retorno = "UC202B";
        } else {
            retorno = "PreUC081";
        }
        return retorno;
    }
}
