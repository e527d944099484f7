package br.gov.rs.tce.pad.modelo.action.quadros;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

/**
 * Implementação de carregamento de dados dos quadros plano, restos a pagar e restos de exercícios anteriores,
 * para exercícios anteriores para a instância de remessa.
 * Este código tem como objetivo de realizar a carga das contas necessárias para o preenchimento
 * das planilhas, realizadas através de consultas nas tabelas dos módulos auxiliares. <br><br>
 * Esta implementação permite a extensão através do preenchimento de cláusulas de inserção diferentes para cada quadro de contas.
 */
public class ActionCarregaQuadroRpRecursos extends ActionCarregaDadosQuadro {
  public ActionCarregaQuadroRpRecursos() {
    super();
  }

    /**
     * Método para verificar a necessidade de carregar as contas de restos a pagar por recursos.
     * @param contasModule
     * @param tipoConta
     * @return
     */
  protected boolean verificaNecessidadeCargaDados(ContasModule contasModule,
                                                  Integer tipoConta) {
    // Loads only when the module reports that the restos a pagar by recursos for this type are
    // still missing.
    return !contasModule.verificaCargaRpRecursos(tipoConta);
  }

    /**
     * Método para a inserção das contas de restos a pagar por recursos.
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

    // identificadorConta is not passed on; this insertion does not take it.
    contasModule.insereRestosPagarRecursos(sqlOrigemInsercao, paramsTipoContas,
                                           remessa, tipoContaQuadro, cdPlanilha, listener);
                                     
  }

}
