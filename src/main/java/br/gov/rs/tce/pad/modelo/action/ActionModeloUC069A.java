/*
 * Before the screen's model is prepared, compares two totals. When they differ, it deletes every
 * row returned by a ContasRemessaView-based view object whose first bind parameter is 82, and
 * commits at once. The totals come from a query whose SQL depends on the database type, run in a
 * temporary view object named Select. Both temporary view objects are removed in finally. Only
 * then does the superclass prepare the model, followed by atualizaVlrIndicesUC069 on the remessa.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC069A extends ActionModeloQuadros {

    @Override
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        super.limpaModelo(proxTela, binding);
    }

    @Override
    public final void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        ViewObject voSelect = null;
        // Created before the try, so the finally block also removes it when the totals query
        // fails.
        ViewObject voInsere = contasMod.createViewObject("ContasAux", "br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaView");
        voInsere.setWhereClauseParam(0, "82");
        Remessa rem = getRemessa(binding);
        ServicoPAD ser = getServicoPADAppModule(binding);

        TipoBancoDados tipoBD = DatabaseHelper.recuperaTipoBancoDados(ser) ;
        try {
            // On Oracle, valor1 sums vl_realizado from bal_receitas_ant for months 1 to 12 of
            // accounts listed under cd_tipo 180, joined with indices_padweb for the year before
            // the main remessa's exercise. Other databases just sum vlr_contabil of cd_tipo 180
            // rows. In both cases valor2 is the vlr_contabil sum of cd_tipo 82 rows.
            if (tipoBD.equals(TipoBancoDados.ORACLE_DB)) {
                voSelect =
                        contasMod.createViewObjectFromQueryStmt("Select",
                                                                  "Select Sum(valor1) valor1 , sum(valor2) valor2 from (" +
                                                                  "  select sum(vl_realizado) valor1 " +
                                                                  "   ,  sum(0) valor2 " +
                                                                  "  from bal_receitas_ant bra, receitas_ant rea, indices_padweb ind, contas_remessa rem, remessas " +
                                                                  " where ind.mes = rea.cd_mes " +
                                                                  "   and ind.ano = remessas.ano_exercicio-1 " +
                                                                  "   and remessas.remessa_principal = 'S' " +
                                                                  "   and bra.cd_conta_rec = rea.cd_conta_rec " +
                                                                  "   and rea.cd_mes between 1 and 12 " +
                                                                  "   and rea.cd_conta_rec = rem.cd_conta " +
                                                                  "   and rem.cd_tipo = 180 " +
                                                                  "   and rem.status = 'S' " +
                                                                  " group by rea.cd_mes, ind.valor_indice" +
                                                                  " UNION" +
                                                                  " Select sum(0) valor1 " +
                                                                  "     , sum(vlr_Contabil) valor2 from contas_Remessa where cd_tipo = 82 and status = 'S') a");
                voSelect.executeQuery();
    
            } else {
                voSelect =
                        contasMod.createViewObjectFromQueryStmt("Select",
                                                                  "Select sum(valor1) valor1 , sum(valor2) valor2 from (select sum(vlr_contabil) valor1 " +
                                                                  "   ,  sum(0) valor2 " +
                                                                  "   from contas_remessa " +
                                                                  "   where cd_tipo = 180 " +
                                                                  "   and status = 'S' " +
                                                                  "   UNION " +
                                                                  "   select sum(0) valor1, sum(vlr_contabil) valor2 " +
                                                                  "   from contas_remessa " +
                                                                  "   where cd_tipo = 82 " +
                                                                  "   and status = 'S') a");
                voSelect.executeQuery();
            }
    
            // Attribute 0 is valor1 and attribute 1 is valor2; a null in either skips the
            // deletion, as do equal totals. Comparing doubleValue treats 100.0 and 100.00 as
            // equal, while 150.00 against 120.00 triggers the deletion.
            Row r = voSelect.first();
            if (r != null) {
                BigDecimal contabilAnt = (BigDecimal)r.getAttribute(0);
                BigDecimal ajusteAnt = (BigDecimal)r.getAttribute(1);
                if (contabilAnt != null && ajusteAnt != null &&
                    contabilAnt.doubleValue() != ajusteAnt.doubleValue()) {
                    voInsere.executeQuery();
                    // Each pass removes the current first row, so the loop ends when no row is
                    // left; the commit makes the deletions permanent before the superclass runs.
                    while (voInsere.first() != null) {
                        Row c = voInsere.first();
                        c.remove();
                    }
                    contasMod.getTransaction().commit();
                }
            }
            
        } catch (JboException e) {
            // JboException is printed and rethrown unchanged; on any exception,
            // super.preparaModelo and atualizaVlrIndicesUC069 are skipped.
            e.printStackTrace();
            throw e;
        }finally{
            // Removing both frees the names Select and ContasAux for the create calls of the next
            // visit.
            if(voSelect != null) voSelect.remove();
            if(voInsere != null) voInsere.remove();
        }

        super.preparaModelo(proxTela, binding);
        
        contasMod.atualizaVlrIndicesUC069(rem);
    }
}
