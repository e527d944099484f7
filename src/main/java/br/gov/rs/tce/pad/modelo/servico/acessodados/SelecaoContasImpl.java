/*
 * Declares a view object that adds only an empty constructor to ViewObjectImpl.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

public class SelecaoContasImpl extends ViewObjectImpl {
    
    public SelecaoContasImpl() {
    }
    
}
