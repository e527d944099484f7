package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object with no custom behaviour; querying is defined entirely by the framework and the view
 * definition.
 */
public class RpRecursosConsolidaViewImpl extends ViewObjectImpl {

    /**This is the default constructor.
     */
    public RpRecursosConsolidaViewImpl() {
    }
}
