package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

/**
 * Routes to UC228 only when the sector is P and the month is December; in every other case,
 * including sector P in other months, it goes to UC043.
 */
public class DecisaoUC208 extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     *                        Pode ser uma das seguintes opções:
     *                          UC208
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
 * @return Código de identificação da próxima tela em fluxo principal:
     *         Se remessa possuir tipoSetor P e informativos de dezembro
     *             "UC228"
     *         demais tipo de órgão e informativos: 
     *             "UC043"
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
        String tpSetor = remessa.getTipoSetor();
        int mesInformacoes = remessa.getMes();
        
        // This calls equals on tpSetor, so a null sector type throws here before the month is
        // looked at.
        if(tpSetor.equals("P") && RemessaUtil.ehDezembro(mesInformacoes)){
            retorno = "UC228";
        }else {
            retorno = "UC043";
        }
        
        return retorno;
    }
}
