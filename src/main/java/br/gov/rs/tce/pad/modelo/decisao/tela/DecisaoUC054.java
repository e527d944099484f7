/*
 * Picks the screen after this step by asking the contas application module whether the
 * account-selection models were changed for the current remessa. A change sends the user to UC080,
 * and otherwise the flow continues at UC055.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class DecisaoUC054 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        // The remessa from the binding is passed so the check covers only that submission. A true
        // result takes precedence over the default path.
        if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_SELECAO_CONTAS, IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO, remessa)) {
            retorno = "UC080";

        } else {
            retorno = "UC055";
        }
        return retorno;
    }
}
