package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

/**
 * Assinatura para tratar eventos do modelo.
 */
public interface PadModeloAction
{

  /**
   * Operação chamada quando da transição entre um modelo de tela para o outro.
   * @param bindCtx
   * @throws PADActionException
   */
  public void preparaModelo(Tela telaAtual, BindingContext bindCtx)
            throws PADActionException;

  /**
   * Operação chamada quando da transição entre um modelo de tela para o outro.
   * @param bindCtx
   * @throws PADActionException
   */
  public void limpaModelo(Tela telaAnterior, BindingContext bindCtx)
            throws PADActionException;

}
