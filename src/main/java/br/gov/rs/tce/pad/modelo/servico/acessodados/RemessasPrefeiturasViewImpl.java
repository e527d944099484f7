package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object for remessas of prefeituras; all behaviour comes from ViewObjectImpl and the view
 * definition.
 */
public class RemessasPrefeiturasViewImpl extends ViewObjectImpl {
    /**
     * This is the default constructor.
     */
    public RemessasPrefeiturasViewImpl() {
    }
}
