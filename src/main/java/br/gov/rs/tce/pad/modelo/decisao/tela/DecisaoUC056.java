/*
 * Decides the screen after this step from two facts: whether the article-29 councillor-pay models
 * changed for the remessa, and whether its month allows an LRF delivery. A change goes to UC057A
 * regardless of the month; otherwise the month picks PreUC081 or PreUC058.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC056 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29, IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_ARTIGO29, remessa)) {
            retorno = "UC057A";

        } else if (!RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
            retorno = "PreUC081";

        } else {
            retorno = "PreUC058";

        }
        
        return retorno;
    }
}
