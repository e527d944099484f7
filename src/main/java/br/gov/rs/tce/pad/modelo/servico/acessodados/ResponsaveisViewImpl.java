package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object for ResponsaveisView. It adds no behaviour to the superclass.
 */
public class ResponsaveisViewImpl extends ViewObjectImpl {


    /**
     * This is the default constructor (do not remove).
     */
    public ResponsaveisViewImpl() {
        // The framework creates instances through this no-argument constructor.
        super();
    }
}
