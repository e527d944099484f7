/*
 * Makes sure PrestadoraServicoRemessa holds a row before its screen opens. limpaModelo is empty,
 * so the row and any edits stay after the screen is left.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC040 extends PadAbstractModeloAction {
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        //não limpa
    }
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("PrestadoraServicoRemessa");
        // A row is added only when the view is empty, so re-entering the screen never adds a
        // second one; the new row starts with CdPrestadora 1.
        if (vo.getRowCount() == 0) {
            Row r = vo.createRow();
            r.setAttribute("CdPrestadora", new Integer(1));
            vo.insertRow(r);
        }
    }

}
