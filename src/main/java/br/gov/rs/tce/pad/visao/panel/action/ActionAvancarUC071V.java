/*
 * Blocks advancing when, for any resource source, the entered "CO" amounts exceed the available
 * balance. The accounts module's pending transaction is committed first, so the SQL query reads
 * the saved values. A named view object over contas_remessa, grouped by cd_recurso, is then
 * rebuilt and each group is checked. Every failing source gets its own warning, and the result is
 * false if any source failed. The view object is closed and removed at the end.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;
import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC071V   extends PadAbstractAction {
    
    static final String QUERY_VO = "queryUC071V";
    
    /**
     * Per cd_recurso, vlr_saldo_disp sums vlr_pago of type 1410 rows and vlr_disp_co sums
     * vlr_ajuste of the other five listed types.
     */
    static final String QUERY = "select cd_recurso \n" + 
                                ", sum(case when cd_tipo = 1410 then vlr_pago else 0 end) as vlr_saldo_disp \n" + 
                                ", sum(case when cd_tipo != 1410 then vlr_ajuste else 0 end) as vlr_disp_co \n" + 
                                "from padweb.contas_remessa \n" + 
                                "where cd_tipo in (1410, 1416, 1417, 1413, 1423, 1424) \n" + 
                                "group by cd_recurso";
    
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws
                                                                         PADActionException {

        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        contasMod.getTransaction().commit();
        ViewObject vo = contasMod.findViewObject(QUERY_VO);
        // A view object left under the same name by an earlier run is reset and removed before
        // being created again.
        if (vo != null) {
            vo.reset();
            vo.remove();
        }
        vo = contasMod.createViewObjectFromQueryStmt(QUERY_VO, QUERY);                            
        vo.executeQuery();
        boolean ret = true;
        while (vo.hasNext()) {
            Row row = vo.next();
            BigDecimal cdFonte = (BigDecimal)row.getAttribute("CD_RECURSO");
            double vlrSaldoDisp = ((BigDecimal)row.getAttribute("VLR_SALDO_DISP")).doubleValue();
            double vlrDispCo = ((BigDecimal)row.getAttribute("VLR_DISP_CO")).doubleValue();
            // A zero "CO" total against a negative available balance is accepted
            if (vlrDispCo > vlrSaldoDisp && ((int)vlrDispCo != 0 || !(vlrSaldoDisp < 0))) {
                exibeMensagemWarning((Component)tela, "<html>Verifique a informação digitada por \"CO\" (total = " + vlrDispCo + "), na \"Fonte de Recurso\" (código " 
                                            + cdFonte + "), não pode ser superior ao valor disponível (" + vlrSaldoDisp + ").</html>");                 
                // The loop keeps going after a failure so every offending source is reported.
                ret = false;                
            }
        }
        vo.closeRowSet();
        vo.remove();
        
        
        return ret;
    }
}
