/*
 * Declares a class whose only member is a private SituacaoVerificacao reference.
 */
package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.beans.SituacaoVerificacao;

public class ErroVerificacaoTranformer
{
   private SituacaoVerificacao _situacaoVerificacao;

}
