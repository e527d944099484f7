package br.gov.rs.tce.pad.modelo.action.quadros;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.modelo.action.ActionModeloEvent;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementação de carregamento de dados de um quadro de contas para a remessa.
 * Este código tem como objetivo de realizar a carga das contas necessárias para o preenchimento
 * das planilhas, realizadas através de consultas nas tabelas dos módulos auxiliares. <br><br>
 *  Esta implementação permite a extensão através do preenchimento de cláusulas de inserção diferentes para cada quadro de contas.
 */
public class ActionCarregaDadosQuadro {


  private static Log log = LogFactory.getLog(ActionCarregaDadosQuadro.class);

  public ActionCarregaDadosQuadro() {
    super();
  }

  /**
   * Processo completo, template pattern, para a carga de dados de um quadro de contas.
   * @param binding
   * @param contasModule
   * @param listener
   */
  public final void carregaDadosQuadro(String codigoTela, Remessa remessa,
                                       TipoBancoDados tpBanco,
                                       QuadroContas quadro,
                                       IdentificadorConta identificadorConta,
                                       BindingContext binding,
                                       ContasModule contasModule,
                                       ActionModeloListener listener) {
    String sqlInsercao = null;
    Integer[] paramsTipoContas = null;
    ConsultaSQL consultaSQL = null;

    try {
      // A configuration failure is rethrown with the board name and screen code added so the
      // failing board can be identified.
      consultaSQL = recuperaConsultaSQL(quadro, tpBanco, remessa);
    } catch (ConfiguracaoException ce) {

      throw new ConfiguracaoException("Erro ao recuperar consulta do quadro " + quadro.getNome() +
                " da tela: " + codigoTela, ce);
    }

    // A null query, as returned by the UC085 subclass, leaves sqlInsercao and paramsTipoContas
    // null, and those nulls are passed on to insereDadosTabela.
    if (consultaSQL != null) {
      sqlInsercao = consultaSQL.getSql();

      log.debug("sqlii: " + sqlInsercao);


        // Falls back to parameters computed from the remessa and database type only when the query
        // has no fixed values.
        Object[] params = consultaSQL.getValoresParametros();
          if(params.length==0){
            params = consultaSQL.getValoresParametros(remessa, tpBanco);
          }
          // The copy into Integer[] throws ArrayStoreException if any parameter is not an Integer.
          paramsTipoContas = new Integer[params.length];
            System.arraycopy(params, 0, paramsTipoContas, 0, params.length);
      }

    //caso já existam dados carregados não é realizada nova consulta, aproveitando-se os dados já existentes.
    if (verificaNecessidadeCargaDados(contasModule, quadro.getTipoConta())) {
      // Progress events use code 17 both when loading and when skipping.
      listener.trataEvento(new ActionModeloEvent(this,
                                                 17,
                                                 "Preparando dados de contas (" +
                                                 quadro.getTipoConta() +
                                                 ")..."));
      //O procedimento de inserção pode ser alterado para o fluxo de inserções
      //de contrapartida.
      insereDadosTabela(sqlInsercao, paramsTipoContas, remessa,
                        quadro.getTipoConta(), quadro.getCodigoPlanilha(),
                        identificadorConta, contasModule, listener);
    } else {
    	listener.trataEvento(new ActionModeloEvent(this, 17, "Não há necessidade de inserção (" +
					quadro.getTipoConta() + ")."));
      }

  }
  
    /**
     * Busca a consulta SQL no quadro de contas
     * @param quadro
     * @param tpBanco
     * @return consulta recuperada.
     */
    protected ConsultaSQL recuperaConsultaSQL(QuadroContas quadro,
                                              TipoBancoDados tpBanco, Remessa remessa) {
      ConsultaSQL consultaSQL = quadro.recuperaSQLInsereContasRemessa(remessa, tpBanco);
      return consultaSQL;
    }

    /**
     * Método com possibilidade de extensão pois não há a necessidade de carga de dados para algumas telas.
     * Normalmente é verdadeiro, e retorna a condição inversa.
     * @param contasModule
     * @param tipoConta
     * @return
     */
  protected boolean verificaNecessidadeCargaDados(ContasModule contasModule,
                                                  Integer tipoConta) {
    // Loads only when the module reports no accounts of this type in the remessa yet, so a second
    // call does not duplicate them.
    return !contasModule.verificaTipoContasRemessa(tipoConta);
  }

    /**
     * Método com possibilidade de extensão para verificar qual modo de inserção das contas de contrapartida para o modelo de quadros
     * @param sqlOrigemInsercao sql para inserção das contas.
     * @param paramsTipoContas parâmetros deste quadro de contas.
     * @param remessa
     * @param tipoContaQuadro
     * @param cdPlanilha
     * @param identificadorConta seleção do identificador de contas utilizado na tela.
     * @param contasModule
     * @param listener
     */
    protected void insereDadosTabela(String sqlOrigemInsercao,
                                     Integer[] paramsTipoContas,
                                     Remessa remessa, Integer tipoContaQuadro,
                                     Integer cdPlanilha,
                                     IdentificadorConta identificadorConta,
                                     ContasModule contasModule,
                                     ActionModeloListener listener) {
      contasModule.insereContasSelecao(sqlOrigemInsercao, paramsTipoContas,
                                       remessa, tipoContaQuadro, cdPlanilha,
                                       identificadorConta,
                                       listener);

    }

}
