/*
 * preparaModelo gives the remessa a default operation type, and limpaModelo does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

public class ActionModeloUC103D extends PadAbstractModeloAction {
    @Override
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

    }

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
    	Remessa remessa = getRemessaSemAnoBi(binding);
    	// Only a zero type is replaced: 0 becomes 1, while a value such as 2 is kept as it is.
    	if(remessa.getTipoOperacao() == 0){
    		remessa.setTipoOperacao(1);
    	}
    }

}
