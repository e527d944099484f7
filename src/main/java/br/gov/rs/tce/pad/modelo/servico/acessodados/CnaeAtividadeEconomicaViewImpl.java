/*
 * View object with no custom code; ViewObjectImpl supplies every behaviour.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

public class CnaeAtividadeEconomicaViewImpl extends ViewObjectImpl {

    public CnaeAtividadeEconomicaViewImpl() {
    }
}
