/*
 * A client interface for the verification history view that exposes a four-argument insereMensagem
 * as a view object method.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados.common;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.remessa.Remessa;

import java.sql.Date;

import oracle.jbo.ViewObject;

public interface HistoricoVerificacaoView extends ViewObject
{
  void insereMensagem(Remessa remessa, MensagemInstancia mensagem, int cdVerificacao, Date dtVerif);
}
