/*
 * A view object with only an empty constructor; all behaviour is inherited from ViewObjectImpl.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import oracle.jbo.server.ViewObjectImpl;

public class TransparenciaGestaoFiscalViewImpl extends ViewObjectImpl {
  public TransparenciaGestaoFiscalViewImpl() {
  }
}
