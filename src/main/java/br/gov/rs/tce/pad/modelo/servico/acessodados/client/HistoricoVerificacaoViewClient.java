/*
 * A client-side proxy for the verification history view that does no work locally. Each
 * insereMensagem overload forwards its call through the application module proxy by method name,
 * together with an array of parameter type names and an array of argument values. The server side
 * uses these to select the matching exported method.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.client;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.acessodados.common.HistoricoVerificacaoView;

import java.sql.Date;

import oracle.jbo.client.remote.ViewUsageImpl;

public class HistoricoVerificacaoViewClient extends ViewUsageImpl implements HistoricoVerificacaoView {
  public HistoricoVerificacaoViewClient() {
  }

  public void insereMensagem(Remessa remessa, MensagemInstancia mensagem, int cdVerificacao) {
    // The type-name strings must match the server method's parameter types exactly and in order;
    // "int" names the primitive, while cdVerificacao travels autoboxed as an Integer in the Object
    // array.
    getApplicationModuleProxy().riInvokeExportedMethod(this, "insereMensagem", new String[] {
                                                       "br.gov.rs.tce.pad.beans.remessa.Remessa", 
                                                       "br.gov.rs.tce.pad.beans.MensagemInstancia", 
                                                       "int" }, 
                                                       new Object[] { remessa, 
                                                       mensagem, 
                                                       cdVerificacao });
  }

  @Override
  public void insereMensagem(Remessa remessa, MensagemInstancia mensagem, int cdVerificacao, Date dtVerif) {
    // Identical to the three-argument call except for the added "java.sql.Date" type name, which
    // makes the server select the four-parameter overload.
    getApplicationModuleProxy().riInvokeExportedMethod(this, "insereMensagem", new String[] {
                                                       "br.gov.rs.tce.pad.beans.remessa.Remessa", 
                                                       "br.gov.rs.tce.pad.beans.MensagemInstancia", 
                                                       "int", "java.sql.Date" }, 
                                                       new Object[] { remessa, 
                                                       mensagem, 
                                                       cdVerificacao, 
                                                       dtVerif });
  }
}
