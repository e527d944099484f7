/*
 * Base for screen actions that show the justifications of a remessa. limpaModelo drops the
 * JustificativasDaRemessa filter and its cached rows. preparaModelo makes sure RemessasDaEntidade
 * has a current row, then requeries the justifications with the where clause, parameters and
 * ordering supplied by the subclass.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public abstract class ActionModeloPadraoJustificativas extends PadAbstractModeloAction {
    public static final String VO_JUSTIFICATIVAS_TELA_PADRAO = "JustificativasDaRemessa";
    public static final String JUSTIFICATIVAS_VIEW_DEF = "br.gov.rs.tce.pad.modelo.servico.acessodados.JustificativasView";
    
    public final void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject(VO_JUSTIFICATIVAS_TELA_PADRAO);
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.closeRowSet();
        vo.clearCache();
    }

    public void preparaModelo(Tela proxTela, BindingContext binding)
        throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject voRemessa = getServicoPADAppModule(binding).findViewObject("RemessasDaEntidade");
        // When no row is current, next() advances through the rows, each becoming current, and
        // stops on the first whose RemessaPrincipal is "S"; if there is none, the loop runs past
        // the last row.
        if(voRemessa.getCurrentRow() == null){
            Row r = null;
            while((r = voRemessa.next()) != null){
                String principal = (String) r.getAttribute("RemessaPrincipal");                             
                if(principal.equals("S")) break;
            }
        }
        
            ViewObject vo = ser.findViewObject(VO_JUSTIFICATIVAS_TELA_PADRAO);
            // Closing the row set and clearing the cache first keeps rows from an earlier filter
            // from showing after the new query.
            vo.closeRowSet();
            vo.clearCache();
            vo.setWhereClause(getJustificativasWhereClause());
            vo.setWhereClauseParams(getJustificativasWhereClauseParams());
            vo.setOrderByClause(getJustificativasOrderByClause());
            vo.executeQuery();  
       
    }
    
    /**
     * Retorna a cláusula orderBy
     */
    protected String getJustificativasOrderByClause() {
        return "TIPO_PLANILHA, CD_PLANILHA";
    }

    /**
     * Retorna a cláusula where
     */
    protected abstract String getJustificativasWhereClause();
    
    /**
     * Must hold one value per bind placeholder in getJustificativasWhereClause, in placeholder
     * order.
     */
    protected abstract Object[] getJustificativasWhereClauseParams();
    
}
