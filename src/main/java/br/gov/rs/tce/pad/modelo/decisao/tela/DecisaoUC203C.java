package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

/**
 * Picks the screen that follows UC203C. Entities that consolidate go on to UC203E, UC203D or
 * UC204, depending on how houveAlteracoesModelos answers; every other sector goes to PreUC081.
 */
public class DecisaoUC203C extends DecisaoProximaTelaAbstrata {

    @Override
    public String escolheProximaTela(String codigoTelaAtual,
            BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())){
            ServicoPAD servico = DatacontrolHelper .getServicoPADAppModule(binding );
            ContasModule contasMod =DatacontrolHelper .getContasModuleAppModule(binding );
            // This call comes first and decides the branch. A true result sends the flow to UC203E
            // and leaves the answer to question 59 in place.
            if (contasMod.houveAlteracoesModelos( TipoJustificativa.JUSTIFICA_MODELOS_203C_NEGATIVA, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO , remessa)) {
//Foi identificado que houve alteração de modelos na pergunta 59. Seguirá para a tela Sem esclarecimentos - Pergunta 59
                contasMod .houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO,IdentificadorConta.IDENTIFICADOR_CONTA_MODELO ,remessa);

                // The credit-operations check above runs only for its side effects; its result is
                // thrown away and the route is always UC203E.
                retorno = "UC203E";
            } else {
                // The answer to question 59 is removed before the credit-operations check runs, so
                // it is gone whether the flow goes to UC203D or UC204.
                servico .removeRespostaRemessa (remessa, "59" );
//houveAlteracoesModelos para o tipo JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO: para verificar a existência das contas 2.2.2.1.1.04.00 OPERAÇÕES DE CRÉDITO - CONTRAÍDAS - DE MÉDIO E LONGO PRAZO - À RECEBER E 2.2.2.1.1.05.00 OPERAÇÕES DE CRÉDITO - CONTRAÍDAS - REFINANCIAMENTO DA DÍVIDA PÚBLICA MOBILIÁRIA - À RECEBER
                if (contasMod.houveAlteracoesModelos( TipoJustificativa.JUSTIFICA_ADICAO_203C_OPERACOES_CREDITO, IdentificadorConta .IDENTIFICADOR_CONTA_MODELO , remessa)){
                    retorno = "UC203D";
                } else {
                    retorno = "UC204";
                }
            }
        }else {
                retorno = "PreUC081";    
            }
        return retorno;
    }
}
