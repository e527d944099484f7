/*
 * Re-queries the EntIndiretasDaEntidade view object so it keeps only rows whose CNPJ equals the
 * current row's and whose STATUS is not 'E'. The row count is printed before and after. With no
 * current row the view object is left unchanged, and the method always returns true.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC077 extends PadAbstractAction {
    
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        System.out.println("Action Avançar da TelaUC077 executada...");

        ServicoPAD ser = getServicoPADAppModule(binding);        
        ViewObject vo = ser.findViewObject("EntIndiretasDaEntidade");

        System.out.println(vo.getRowCount());

        Row r = vo.getCurrentRow();
        if (r != null) {

            // Concatenating with "" turns a null attribute into the string "null".
            String cnpj = r.getAttribute("Cnpj") + "";
            // This replaces any where clause already set, and the filter stays on the view object
            // after this action returns.
            vo.setWhereClause("CNPJ = :1 and STATUS != 'E'");
            vo.setWhereClauseParams(new Object[] { cnpj });

            vo.executeQuery();       

            System.out.println(vo.getRowCount());

        }
        return true;
    }
}
