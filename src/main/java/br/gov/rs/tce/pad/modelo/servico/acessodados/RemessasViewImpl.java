package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object for remessas in general; all behaviour comes from ViewObjectImpl and the view
 * definition.
 */
public class RemessasViewImpl extends ViewObjectImpl {
    /**
     * This is the default constructor.
     */
    public RemessasViewImpl() {
    }
}
