/*
 * Seeds and filters the legislative publication rows of the main remessa. Clearing removes the
 * PublicacoesDaRemessa filter and reloads it. Preparing restricts that view object to power "L"
 * and executes it. Only when no legislative row comes back does it insert rows for the remessa and
 * commit: one row outside desktop mode, three rows in desktop mode. In desktop mode the two
 * legislative publication table views are then filtered to "L" and re-queried; outside it they are
 * left untouched.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC060B extends PadAbstractModeloAction{

    public ActionModeloUC060B() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        // Dropping the clause set by preparaModelo before re-executing makes the view object
        // return rows of every power again.
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
        vo.executeQuery();        
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);

        ser.findViewObject("TabelaDePublicacoesDaRemessaLegislativoView");

        
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
        String tipoPoder = "L";
        String tipoPeriodo = "('S', 'Q')";
                
        // The filter is set before executing, so the emptiness check counts only legislative rows,
        // and rows of other powers do not prevent seeding.
        vo.setWhereClause(" PODER = '" + tipoPoder + "'");
        
        vo.executeQuery();
        Row row = null;
        // The remessa is read before the count check, so it is fetched even when nothing gets
        // seeded.
        Remessa remessa = getRemessaPrincipal(binding);
        if (vo.getRowCount() == 0) {
            if  (!isDesktop(binding)) {
                System.out.println(">>> tipo banco ORACLE");

                String tpPeriodo = remessa.getTipoEntrega();
                int periodoInforacoes = remessa.getPeriodoInformacoes();
                // Period 6 maps to 2 when the delivery type is "S" and to 3 otherwise. Other
                // periods map to 1 below 4 and to 2 from 4 up. Example: 6 with "Q" gives 3, 2
                // gives 1, 5 gives 2.
                if (periodoInforacoes == 6) {
                    //semestral
                    if ("S".equals(tpPeriodo)) {
                        periodoInforacoes = 2;
                    } else {
                        periodoInforacoes = 3;
                    }
                } else {
                    //quadrimestre
                    if  (periodoInforacoes < 4){
                        periodoInforacoes = 1;                        
                    } else {
                        periodoInforacoes = 2;                        
                    }
                }
                row = vo.createRow();
                row.setAttribute("CdEntidade", remessa.getCdEntidade());
                row.setAttribute("CdRemessa", remessa.getCdRemessa());
                row.setAttribute("TpPeriodo", tpPeriodo);
                row.setAttribute("Periodo", periodoInforacoes);
                row.setAttribute("TpPublicacao", "J");
                row.setAttribute("Descricao", " ");
                // Poder is always "L" here, so the row matches the filter set above. After the
                // commit, the next preparation finds the row and inserts no duplicate.
                row.setAttribute("Poder", tipoPoder);
                vo.insertRow(row);
                ser.getTransaction().commit();
            } else {
                
                // Desktop mode skips the delivery type and the special case for 6. Only the
                // below-4 rule applies, so a period of 6 gives 2.
                int periodoInforacoes = 0;
                //quadrimestre
                if  (remessa.getPeriodoInformacoes() < 4){
                    periodoInforacoes = 1;                        
                } else {
                    periodoInforacoes = 2;                        
                }
                
                    // The three rows differ only in TpPublicacao, which is J, M and I. A single
                    // commit below saves them together.
                    row = vo.createRow();
                    row.setAttribute("CdEntidade", remessa.getCdEntidade());
                    row.setAttribute("CdRemessa", remessa.getCdRemessa());
                    row.setAttribute("TpPeriodo", "S");
                    row.setAttribute("Periodo", periodoInforacoes);
                    row.setAttribute("TpPublicacao", "J");
                    row.setAttribute("Descricao", "A");
                    row.setAttribute("Poder", tipoPoder);
                    vo.insertRow(row);
        
                    row = vo.createRow();
                    row.setAttribute("CdEntidade", remessa.getCdEntidade());
                    row.setAttribute("CdRemessa", remessa.getCdRemessa());
                    row.setAttribute("TpPeriodo", "S");
                    row.setAttribute("Periodo", periodoInforacoes);
                    row.setAttribute("TpPublicacao", "M");
                    row.setAttribute("Descricao", "A");
                    row.setAttribute("Poder", tipoPoder);
                    vo.insertRow(row);
        
                    row = vo.createRow();
                    row.setAttribute("CdEntidade", remessa.getCdEntidade());
                    row.setAttribute("CdRemessa", remessa.getCdRemessa());
                    row.setAttribute("TpPeriodo", "S");
                    row.setAttribute("Periodo", periodoInforacoes);
                    row.setAttribute("TpPublicacao", "I");
                    row.setAttribute("Descricao", "A");
                    row.setAttribute("Poder", tipoPoder);
                    vo.insertRow(row);
                    
                    ser.getTransaction().commit();
                    
                    // Moves the current row back to the first row of the row set before the table
                    // views are refreshed.
                    vo.first();
        
                    ViewObject voPub = ser.findViewObject ("TabelaDePublicacoesDaRemessaLegislativoView");
                    ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaLegislativoView");

                    // Old clauses and parameters are cleared before the literal PODER filter is
                    // set, so neither view carries stale bind values.
                    voPub.setWhereClause(null);
                    voDesc.setWhereClause(null);
                    voPub.setWhereClauseParams(null);
                    voDesc.setWhereClauseParams(null);
                    voPub.setWhereClause("PODER = '" + tipoPoder + "'");
                    voDesc.setWhereClause("PODER = '" + tipoPoder + "'");
                    
                    voPub.executeQuery();
                    voDesc.executeQuery();
        }
    }
}

}
