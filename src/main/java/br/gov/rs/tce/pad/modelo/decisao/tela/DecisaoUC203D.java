package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

/**
 * Always routes by sector alone: consolidating entities go to UC204, all others to PreUC081.
 */
public class DecisaoUC203D extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
 * @return Código de identificação da próxima tela em fluxo principal:
     *         Se remessa possuir tipoSetor
     *             entidade pública que consolida:"UC204"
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
        
        // This calls remessa.getTipoSetor() directly, so a remessa with no sector type set fails
        // here.
        if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
            retorno = "UC204";
        }else {
            retorno = "PreUC081";
        }
        
        return retorno;
    }
}
