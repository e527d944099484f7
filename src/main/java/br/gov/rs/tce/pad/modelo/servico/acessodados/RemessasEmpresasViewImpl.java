package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object for remessas of empresas; all behaviour comes from ViewObjectImpl and the view
 * definition.
 */
public class RemessasEmpresasViewImpl extends ViewObjectImpl {
    /**
     * This is the default constructor.
     */
    public RemessasEmpresasViewImpl() {
    }
}
