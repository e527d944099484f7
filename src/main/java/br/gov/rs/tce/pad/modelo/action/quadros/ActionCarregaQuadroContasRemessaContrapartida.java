package br.gov.rs.tce.pad.modelo.action.quadros;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

/**
 * Implementação de carregamento de dados de um quadro de contas contrapartida para a instância de remessa.
 * Este código tem como objetivo de realizar a carga das contas necessárias para o preenchimento
 * das planilhas, realizadas através de consultas nas tabelas dos módulos auxiliares. <br><br>
 * Esta implementação permite a extensão através do preenchimento de cláusulas de inserção diferentes para cada quadro de contas.
 */
public class ActionCarregaQuadroContasRemessaContrapartida extends ActionCarregaDadosQuadro {
  public ActionCarregaQuadroContasRemessaContrapartida() {
    super();
  }

    /**
     * Método para verificar a necessidade de carregar as contas de contrapartida.
     * @param contasModule
     * @param tipoConta
     * @return
     */
  protected boolean verificaNecessidadeCargaDados(ContasModule contasModule,
                                                  Integer tipoConta) {
    // Loads only when the module reports that the counterpart accounts for this type have not been
    // loaded yet.
    return !contasModule.verificaCargaContrapartida(tipoConta);
  }

    /**
     * Método para a inserção das contas contrapartidas.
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
    
    // Sends the rows to the counterpart insertion instead of the plain selection insertion.
    contasModule.insereContrapartida(sqlOrigemInsercao, paramsTipoContas,
                                     remessa, tipoContaQuadro, cdPlanilha, identificadorConta,
                                     listener);
  }

}
