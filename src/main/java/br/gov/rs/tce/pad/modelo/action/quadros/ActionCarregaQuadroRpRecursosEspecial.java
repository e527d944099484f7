package br.gov.rs.tce.pad.modelo.action.quadros;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

/**
 * Variant of the restos a pagar by recursos load that runs the special insertion on every call.
 */
public class ActionCarregaQuadroRpRecursosEspecial extends ActionCarregaDadosQuadro {
    public ActionCarregaQuadroRpRecursosEspecial() {
        super();
      }


        /**
         * Método para verificar a necessidade de atualizar as contas, sempre!
         * @param contasModule
         * @param tipoConta
         * @return
         */
      protected boolean verificaNecessidadeCargaDados(ContasModule contasModule,
                                                      Integer tipoConta) {
        // Always true, so the special insertion runs again on every call without any deletion
        // beforehand.
        return true;
      }

        /**
         * Método para a inserção das contas de restos a pagar por recursos, modo especial.
         * @param sqlOrigemInsercao
         * @param paramsTipoContas
         * @param remessa
         * @param tipoContaQuadro
         * @param cdPlanilha
         * @param identificadorConta
         * @param contasModule
         * @param listener
         */
      protected void insereDadosTabela(String sqlOrigemInsercao,
                                       Integer[] paramsTipoContas, Remessa remessa,
                                       Integer tipoContaQuadro,
                                       Integer cdPlanilha,
                                       IdentificadorConta identificadorConta,
                                       ContasModule contasModule,
                                       ActionModeloListener listener) {

        // identificadorConta is not used by this insertion either.
        contasModule.insereRestosPagarRecursosEspecial(sqlOrigemInsercao, paramsTipoContas,
                                               remessa, tipoContaQuadro, cdPlanilha, listener);

      }



}
