/*
 * Loads the account board for this screen from the contas_uc085 table instead of from a configured
 * SQL insert. recuperaConsultaSQL returns null, so the base carregaDadosQuadro skips the SQL and
 * parameter setup and, when loading is needed, calls insereDadosTabela here. That method reads the
 * accounts through a temporary view object into ContasRemessaBean objects, hands them to
 * insereContasRemessa and commits, rolling back on a persistence failure.
 */
package br.gov.rs.tce.pad.modelo.action.quadros;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.action.ActionModeloListener;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Action respons?vel por carregar o quadro de identificadores para a tela.
 * Cada conta lida da tabela contas_uc085 ? inserida na remessa, com o m?s informado quando houver.
 */
public class ActionCarregaQuadroTelaUC085 extends ActionCarregaDadosQuadro {

    private static final String CARREGA_CONTAS_VO = "CarregaContasVO"; //$NON-NLS-1$
    /**
     * The two placeholders are bound by position: index 0 takes the account type and index 1 the
     * anobi value from the module; the getAttribute indexes 0 to 3 below follow this column order.
     */
    private static final String CARREGA_CONTAS = "select cd_conta as CdConta, ds_conta as DsContas, periodos as Periodos, aux_chave as AuxChave from contas_uc085 where cd_tipo = ? and anobi = ?";  //$NON-NLS-1$

    public ActionCarregaQuadroTelaUC085() {
        super();
    }


    /**
     * Realiza a inser??o atrav?s da cria??o in mem?ria do datacontrol.
     * @param sqlOrigemInsercao
     * @param paramsTipoContas
     * @param remessa
     * @param tipoContaQuadro
     * @param cdPlanilha
     * @param identificadorConta
     * @param contasModule
     * @param listener
     */
    @Override
    protected void insereDadosTabela(String sqlOrigemInsercao,
                                     Integer[] paramsTipoContas, Remessa remessa,
                                     Integer tipoContaQuadro,
                                     Integer cdPlanilha,
                                     IdentificadorConta identificadorConta,
                                     ContasModule contasModule,
                                     ActionModeloListener listener) {
        List<ContasRemessaBean> listaContas = null;
        listaContas = criaListaContasVO(remessa, contasModule, tipoContaQuadro, cdPlanilha);
        try {
          contasModule.insereContasRemessa(remessa, listaContas, identificadorConta);
          // The commit covers the inserts just made; a PersistenciaException rolls them back and
          // is rethrown to the caller.
          contasModule.getTransaction().commit();
        } catch (PersistenciaException pe) {
          contasModule.getTransaction().rollback();
          throw pe;
        }
    }

  /**
   * Cria uma lista de contas para remessas com base no resultado de uma consulta DB.
   * @param contasModule
   * @return
   */
  private List<ContasRemessaBean> criaListaContasVO(Remessa remessa, ContasModule contasModule,
                                                    Integer tipoContaQuadro, Integer cdPlanilha) {

    List<ContasRemessaBean> listacontas = new ArrayList<ContasRemessaBean>();
    ViewObject arrayContasVO = null;

    try {
      // A fresh view object is created on each call; the finally block removes it, so the name is
      // free again for the next call even when the query fails.
      arrayContasVO =
          contasModule.createViewObjectFromQueryStmt(CARREGA_CONTAS_VO, CARREGA_CONTAS);

      arrayContasVO.setWhereClauseParam(0, tipoContaQuadro);
      arrayContasVO.setWhereClauseParam(1, contasModule.getAnoBiContasUC085());

      arrayContasVO.executeQuery();

      // first then previous leaves the cursor before the first row, so the loop's first next
      // returns row one; an empty result skips the loop and returns an empty list.
      arrayContasVO.first();
      arrayContasVO.previous();

      Row r = null;
      while (arrayContasVO.hasNext()) {
          r = arrayContasVO.next();

          boolean considerar = true;
          // Only type 1105 filters by period: a row is kept when its Periodos text contains the
          // remittance period as a substring, e.g. period 3 with Periodos "3,6" keeps the row. The
          // comparison unboxes tipoContaQuadro, so a null type throws.
          if (tipoContaQuadro == 1105) {
              considerar = false;
              System.out.println("r.getAttribute[1105]: " + (String)r.getAttribute(2)); //$NON-NLS-1$
              if (((String)r.getAttribute(2)).indexOf(String.valueOf(remessa.getPeriodoInformacoes())) != -1) {
                considerar = true;
              }
          }

                if (considerar) {

                  ContasRemessaBean crBean = new ContasRemessaBean();


                  crBean.setConta((BigDecimal)r.getAttribute(0));
                  crBean.setDescricao((String)r.getAttribute(1));
                  crBean.setAutomatica("S"); //$NON-NLS-1$
                  crBean.setCdPlanilha(cdPlanilha);
                  crBean.setStatus("S"); //$NON-NLS-1$
                  crBean.setTipo(tipoContaQuadro);


                  // A zero AuxChave leaves the month unset on the bean; any other value, e.g. 4,
                  // becomes month 4.
                  if (((BigDecimal)r.getAttribute(3)).intValue() != 00) {
                    crBean.setMes(((BigDecimal)r.getAttribute(3)).intValue());
                  }

                  listacontas.add(crBean);
                }
        }

    } catch (JboException e) {
      // ADF errors surface as a PersistenciaException with code 10030 that carries the original
      // message.
      throw new PersistenciaException("10030",
                                      new Object[] { e.getMessage() }, e);
    } finally {

      if (arrayContasVO != null) {
        arrayContasVO.remove();
      }
    }
    return listacontas;
  }

  /**
   * Sobrescrevendo m?todo, pois para este quadro, n?o existem dados SQL
   * @param quadro
   * @param tpBanco
   * @return
   */
    @Override
    protected ConsultaSQL recuperaConsultaSQL(QuadroContas quadro,
                                              TipoBancoDados tpBanco, Remessa remessa) {
      return null;
    }
}
