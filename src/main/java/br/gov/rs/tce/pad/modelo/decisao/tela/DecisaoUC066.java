/*
 * Decides the screen after this step from the main remessa held by ServicoPAD, its sector and
 * information period, and whether model accounts were changed. Consolidating public entities are
 * routed by period alone. Other entities go to UC089 when model additions, exclusions or manual
 * selections changed, and otherwise to PreUC081.
 */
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

public class DecisaoUC066 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
    
        String retorno = "";

        ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
        
        // The remessa comes from ServicoPAD.getRemessaPrincipal rather than from
        // getRemessa(binding).
        Remessa remessa = ap.getRemessaPrincipal();
        

        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);

        // The combined test must come first. A consolidating entity with period 6 gets UC067,
        // while the same entity with period 4 falls to the next branch and gets UC069.
        if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor()) && remessa.getPeriodoInformacoes() == 6) {
            retorno = "UC067";
        } else if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())) {
            retorno = "UC069";
        } else if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_ADICAO_EXCLUSAO, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa) |
                   contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_MODELOS_SELECAO_MANUAL, IdentificadorConta.IDENTIFICADOR_CONTA_MODELO, remessa)) {
            // Reached when either change check is true. The single | operator evaluates both
            // houveAlteracoesModelos calls.
            retorno = "UC089";
        } else {
            retorno = "PreUC081";
        }

        return retorno;
    }
}
