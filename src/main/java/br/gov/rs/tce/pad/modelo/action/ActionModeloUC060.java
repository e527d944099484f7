/*
 * Manages the PublicacoesDaRemessa rows of the main remessa for the executive or legislative
 * screen. Clearing drops that view object's filter and reloads it. Preparing reloads it unfiltered
 * and, only when it returns no rows, seeds rows for the remessa and commits: one row outside
 * desktop mode, three rows in desktop mode. In desktop mode the two publication table views are
 * then filtered by the chosen power and re-queried.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC060 extends PadAbstractModeloAction{

    public ActionModeloUC060() {
        super();
    }

    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        // A null clause and null parameters remove any filter left by an earlier screen, so the
        // reload returns every row the view object defines.
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
        vo.executeQuery();        
    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        vo.setWhereClause(null);
        vo.setWhereClauseParams (null);
        String tipoPoder = "";
        String tipoPeriodo = "('S', 'Q')";
        
        // Screen code UC060 selects power "E", and any other code routed to this action selects
        // "L". A null code throws NullPointerException here.
        if (proxTela.getCodigo().equals("UC060")) {
            tipoPoder = "E";
        } else {
            tipoPoder = "L";
        }

        // No filter is applied, so the count below covers every returned row, whatever its Poder
        // value.
        vo.executeQuery();
        
        
        System.out.println("vo.getQuery: " + vo.getQuery());  
        
        
        Row row = null;
        // Seeding runs only on an empty result. Once the rows are committed, later visits find
        // them and insert nothing.
        if (vo.getRowCount() == 0) {
            Remessa remessa = getRemessaPrincipal(binding);

            if  (!isDesktop(binding)) {
                System.out.println(">>> tipo banco ORACLE");

                String tpPeriodo = remessa.getTipoEntrega();
                int periodoInforacoes = remessa.getPeriodoInformacoes();
                // A period of 6 maps to 2 for delivery type "S" and to 3 otherwise. Any other
                // period maps to 1 below 4 and to 2 from 4 up. Example: 6 with "Q" gives 3, 3
                // gives 1, 4 gives 2.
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
                // The delivery type is copied as read from the remessa, whereas the desktop branch
                // always writes "S".
                row.setAttribute("TpPeriodo", tpPeriodo);
                row.setAttribute("Periodo", periodoInforacoes);
                row.setAttribute("TpPublicacao", "J");
                row.setAttribute("Descricao", " ");
                row.setAttribute("Poder", tipoPoder);
                vo.insertRow(row);
                ser.getTransaction().commit();
            } else {
                
                // Desktop mode ignores the delivery type and the special case for 6. Only the
                // below-4 rule applies, so a period of 6 gives 2 here.
                int periodoInforacoes = 0;
                //quadrimestre
                if  (remessa.getPeriodoInformacoes() < 4){
                    periodoInforacoes = 1;                        
                } else {
                    periodoInforacoes = 2;                        
                }
                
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
                vo.first();
    
                ViewObject voPub = ser.findViewObject ("TabelaDePublicacoesDaRemessaView");
                ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaView");
               
                // Clauses and parameters are cleared before the literal PODER filter is set, so no
                // bind values from an earlier query remain against a clause without placeholders.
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
