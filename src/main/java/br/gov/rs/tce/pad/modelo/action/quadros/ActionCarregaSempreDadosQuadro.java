package br.gov.rs.tce.pad.modelo.action.quadros;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementação de carregamento de dados de um quadro de contas para a remessa.
 * Este código tem como objetivo de realizar a carga das contas necessárias para o preenchimento
 * das planilhas, realizadas através de consultas nas tabelas dos módulos auxiliares. <br><br>
 * Esta implementação assume uma carga de dados sempre que a action for invocada. Não requer que seja uma 
 * implementação de conta contrapartida
 */
public class ActionCarregaSempreDadosQuadro extends ActionCarregaDadosQuadro
{     
  private static Log log = LogFactory.getLog(ActionCarregaSempreDadosQuadro.class);
  
  public ActionCarregaSempreDadosQuadro()
  {
    super();
  }  
  
  /**
   * Método para verificar a necessidade de atualizar as contas, sempre, com delete anterior.
   * @param contasModule
   * @param tipoConta
   * @return
   */
  protected boolean verificaNecessidadeCargaDados(ContasModule contasModule, Integer tipoConta)
  {
    // Always true because insereDadosTabela first deletes the accounts of this type, so repeated
    // loads do not duplicate them.
    return true;
  }
  
    /**
     * Remove as contas do tipo do quadro e as insere novamente.
     * @param sqlOrigemInsercao
     * @param paramsTipoContas
     * @param remessa
     * @param tipoContaQuadro
     * @param cdPlanilha
     * @param identificadorConta
     * @param contasModule
     * @param listener
     */
  protected void insereDadosTabela(String sqlOrigemInsercao, Integer[] paramsTipoContas, Remessa remessa, 
                                   Integer tipoContaQuadro, Integer cdPlanilha,
                                   IdentificadorConta identificadorConta,
                                   ContasModule contasModule, ActionModeloListener listener)
  {      
    log.info("insereDadosTabela: limpaContasRemessaPorCdTipo [tipoContaQuadro = "+tipoContaQuadro+"]"); //$NON-NLS-1$ //$NON-NLS-2$
    // The delete must come before the insertion; without it, each call would add another copy of
    // the accounts of this type.
    contasModule.limpaContasRemessaPorCdTipo(tipoContaQuadro);
    
    super.insereDadosTabela(sqlOrigemInsercao, paramsTipoContas, remessa, 
                        tipoContaQuadro, cdPlanilha, identificadorConta, 
                        contasModule, listener);
                                       
  }
       
}
