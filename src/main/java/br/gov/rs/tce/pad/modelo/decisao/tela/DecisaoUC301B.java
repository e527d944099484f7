package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;

import oracle.adf.model.BindingContext;

/**
 * UC301C is the default result. It is replaced by PreUC301D only when the sector is C.
 */
public class DecisaoUC301B extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
     * @return Código de identificação da próxima tela em fluxo principal:
     *         Se remessa possuir tipoSetor C "PreUC301D"
     *         Senao "UC301C"  
     *  
     * @throws DecisaoTelaException Caso dados de entrada estejam incorretos 
     * 
     */
     
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        String retorno ="UC301C";        
        Remessa remessa = getRemessa(binding);
        // This calls equals on the sector value, so a null tipoSetor throws here instead of
        // falling back to the default.
        if (remessa.getTipoSetor().equals("C")){
            retorno = "PreUC301D";
        } 
        return retorno;                   
    }
     
}
