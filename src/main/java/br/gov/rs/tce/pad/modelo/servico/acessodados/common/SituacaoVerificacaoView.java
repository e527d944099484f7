/*
 * Declares a view object type that adds one operation taking a MensagemInstancia to the standard
 * ViewObject contract.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import br.gov.rs.tce.pad.beans.MensagemInstancia;

import oracle.jbo.ViewObject;

public interface SituacaoVerificacaoView extends ViewObject {
  
  public void insereMensagem(MensagemInstancia mi);
  
}
