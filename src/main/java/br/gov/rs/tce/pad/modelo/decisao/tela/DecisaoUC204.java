package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

/**
 * Always returns UC204A. Before that it runs the model-change check for four justification types,
 * one after another.
 */
public class DecisaoUC204 extends DecisaoProximaTelaAbstrata {
    
    /**
     * 
     * @param codigoTelaAtual Código de identificação da tela atual  
     * <p>
     * 
     * @param binding Fonte de dados contendo a Remessa 
     * 
 * @return Código de identificação da próxima tela em fluxo principal: "UC204A"
     *  
     * @throws DecisaoTelaException Caso tipo de setor seja inválido
     * 
     */
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException
    {
        String retorno = null;
        Remessa remessa = getRemessa(binding);

        // The service module returned here is not kept; only the contas module obtained next is
        // used.
        DatacontrolHelper.getServicoPADAppModule(binding); 
        ContasModule contasMod =DatacontrolHelper.getContasModuleAppModule(binding);
        // All four houveAlteracoesModelos results are discarded, so these calls are made only for
        // their side effects and never change the route. They run in the order shown, every time.
        contasMod.houveAlteracoesModelos( TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO , remessa);
        contasMod.houveAlteracoesModelos( TipoJustificativa.JUSTIFICA_SELECAO_MANUAL, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO , remessa);
        contasMod.houveAlteracoesModelos( TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO , remessa);
        contasMod.houveAlteracoesModelos( TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO , remessa);
        
        retorno = "UC204A";
        return retorno;
    }    
}
