/*
 * Routes from this step through an ordered chain of checks on the remessa. The first test that
 * holds decides the screen, and the final else falls back to PreUC081.
 */
package br.gov.rs.tce.pad.modelo.decisao.tela;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.DecisaoTelaException;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoProximaTelaAbstrata;
import br.gov.rs.tce.pad.util.RemessaUtil;

import oracle.adf.model.BindingContext;

public class DecisaoUC055 extends DecisaoProximaTelaAbstrata {
    @Override
    public String escolheProximaTela(String codigoTelaAtual,
                                     BindingContext binding) throws DecisaoTelaException {
        String retorno = "";

        Remessa remessa = super.getRemessa(binding);

        // A pending validation-rule justification outranks every other rule, so even a remessa
        // with operation type 6 goes to UC219 if it still needs one.
        if (remessa.isExibeTelaJustificativa(TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO)) {
            retorno = "UC219";
        } else if (remessa.getTipoOperacao() == 6) {
            retorno = "PreUC081";
        } else if (RemessaUtil.ehEntidadePublicaQueConsolida(remessa.getTipoSetor())) {
            retorno = "UC202";
        } else if (remessa.getTipoSetor().equals("C")) {
            retorno = "UC202B";
        } else {
            retorno = "PreUC081";
        }

        return retorno;
    }
}
