/*
 * Gives DadosRemessaEmpresa a starting row when its screen opens. limpaModelo is empty, so that
 * row and any changes to it stay after the screen is left.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC042 extends PadAbstractModeloAction {
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    }

    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("DadosRemessaEmpresa");
        // A row is created only for an empty view, so reopening keeps existing data; the defaults
        // are Dependente 'N', TpPessoaJuridica 'G' and NaturezaJuridica 'C'.
        if (vo.getRowCount() == 0){
            Row row = vo.createRow();
            row.setAttribute("Dependente", "N");
            row.setAttribute("TpPessoaJuridica", "G");
            row.setAttribute("NaturezaJuridica", "C");
            vo.insertRow(row);
        }
    }
}
