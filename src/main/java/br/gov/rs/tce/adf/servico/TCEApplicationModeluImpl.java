package br.gov.rs.tce.adf.servico;

import oracle.jbo.server.ApplicationModuleImpl;

/**
 * Base dos application modules dos sistemas; os comandos SQL diretos (executeCommand) vêm do
 * ApplicationModuleImpl.
 */
public class TCEApplicationModeluImpl extends ApplicationModuleImpl {

    /**
     * Declares nothing beyond ApplicationModuleImpl. It only gives the systems' modules a common
     * superclass.
     */
    public TCEApplicationModeluImpl() {
        super();
    }
}
