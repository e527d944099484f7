package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC204A extends DecisaoProximaTelaAbstrata {
    /**
     * This is a public static mutable field, so a single value is shared by every instance and
     * every session. When it is true, both the sector P branch and the consolidating branch end in
     * PreUC081.
     */
    public static boolean devePularEducacaoESaude = false;

    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
     * @return Código de identificação da próxima tela em fluxo principal:
     *         Se remessa possuir tipoSetor
     *             P: "UC071X"
     *             entidade pública que consolida:
     *                 com recurso de educação ou saúde em dezembro: "UC071K"
     *                 com recurso de educação: "UC071A"
     *                 com recurso de saúde: "UC072A"
     *                 em mês que pode haver entrega LRF: "PreUC058"
     *                 demais casos: "PreUC081"
     *             demais tipos: "PreUC081"
     *         Se devePularEducacaoESaude estiver ativo: "PreUC081"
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
        
        // This calls equals on the sector value, so a null tipoSetor throws here. Sector P is
        // tested before the consolidation check, so P never reaches the branches below.
        if (remessa.getTipoSetor().equals("P")){
            retorno = "UC071X";
            if (devePularEducacaoESaude) {
               retorno = "PreUC081";
            }

        } else if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
            // Education resources are checked before health. In December either kind leads to
            // UC071K; in other months education leads to UC071A and health to UC072A.
            if (remessa.isPossuiRecursoEducacao() ){
                if (RemessaUtil.ehDezembro(remessa.getMes())){
                    retorno = "UC071K";
                } else {
                    retorno = "UC071A";
                }
            } else {
                if (remessa.isPossuiRecursoSaude()){
                    if (RemessaUtil.ehDezembro(remessa.getMes())){
                        retorno = "UC071K";
                    } else {
                        retorno = "UC072A";
                    }                
        
                } else {
                    if (RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
                        retorno = "PreUC058";
                    }else {
                        retorno = "PreUC081";
                    }
                }
            }
            
            // This override is applied last, after the whole education, health and LRF choice has
            // been made, so it wins over every result of that branch.
            if (devePularEducacaoESaude) {
                retorno = "PreUC081";
            }
        } else {
            retorno = "PreUC081";
        }
        
        return retorno;
    }
}
