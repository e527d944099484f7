/*
 * The contract for account-table screens: implementations receive a QuadroContas, set up data
 * bindings from a remessa, a binding context and an action listener, load sheet data for an
 * account identifier, and wrap up through finalizaTela.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;

import java.awt.event.ActionListener;

import oracle.adf.model.BindingContext;


public interface TelaQuadro {

    public void finalizaTela();
    
    public void setQuadroContas(QuadroContas quadroContas);
    
    public void inicializaDadosPlanilha(IdentificadorConta idConta);
    
    public void initializaDataBindings(Remessa remessa, BindingContext bindCtx, QuadroContas quadroContas, ActionListener listener);

}
