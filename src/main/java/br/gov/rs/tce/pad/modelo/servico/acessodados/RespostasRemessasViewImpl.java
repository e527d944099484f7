package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object with no custom behaviour; all querying comes from the framework and the view
 * definition.
 */
public class RespostasRemessasViewImpl extends ViewObjectImpl {

    /**This is the default constructor.
     */
    public RespostasRemessasViewImpl() {
    }
}
