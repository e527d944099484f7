/*
 * Chooses the screen after this step from the adjusted total of the UC057 model, three
 * councillor-pay change checks and the remessa month. Every branch except the zero-total one
 * removes the remessa's stored answer keyed "54" through ServicoPAD before returning, so that
 * answer is kept only when the flow goes to UC057B.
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

import java.math.BigDecimal;

import oracle.adf.model.BindingContext;

public class DecisaoUC057 extends DecisaoProximaTelaAbstrata {

    @Override
    public String escolheProximaTela(String codigoTelaAtual, BindingContext binding) throws DecisaoTelaException {
        String retorno = "";
        Remessa remessa = getRemessa(binding);
        ServicoPAD ap = DatacontrolHelper.getServicoPADAppModule(binding);
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        // The total is read by the fixed key "UC057-TOTAL". Its double value is compared, so 0 and
        // 0.00 both count as zero; for example, a total of 0.00 yields UC057B without any change
        // check being made.
        BigDecimal vlr_ajustado = contasMod.recuperaTotalModelo("UC057-TOTAL");
        
        if(vlr_ajustado.doubleValue() == 0) {
            retorno = "UC057B";
        } else if (contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_ARTIGO29, IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_ARTIGO29, remessa) |
        contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_DESPESA, IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_DESPESA, remessa) |
        contasMod.houveAlteracoesModelos(TipoJustificativa.JUSTIFICA_REMUNERACAO_VEREADORES_RP, IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_RP, remessa)) {
            // Reached when any of the three change checks is true. The single | operator makes all
            // three houveAlteracoesModelos calls run, even after one has returned true.
            ap.removeRespostaRemessa(remessa, Integer.toString(54));
            retorno = "UC057A";

        } else if (!RemessaUtil.ehMesQuePodeHaverEntregaLRF(remessa.getMes())) {
            // Only months accepted by ehMesQuePodeHaverEntregaLRF reach PreUC058; all other months
            // go to PreUC081.
            ap.removeRespostaRemessa(remessa, Integer.toString(54));
            retorno = "PreUC081";

        } else {
            ap.removeRespostaRemessa(remessa, Integer.toString(54));
            retorno = "PreUC058";
        }
        
        return retorno;
    }
}
