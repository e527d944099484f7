/*
 * A client-side proxy that forwards insereMensagem to the application module by name, passing one
 * parameter type name and one argument, so the message is inserted on the server side.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.client;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.modelo.servico.acessodados.common.SituacaoVerificacaoView;

import oracle.jbo.client.remote.ViewUsageImpl;

public class SituacaoVerificacaoViewClient extends ViewUsageImpl implements SituacaoVerificacaoView {
  public SituacaoVerificacaoViewClient() {
  }

  @Override
  public void insereMensagem(MensagemInstancia mensagem) {
    // The type name must be the fully qualified class name of the server method's parameter.
    getApplicationModuleProxy().riInvokeExportedMethod(this, "insereMensagem", new String[] {
                                                       "br.gov.rs.tce.pad.beans.MensagemInstancia" }, 
                                                       new Object[] { mensagem });
  }
}
