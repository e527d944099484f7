package br.gov.rs.tce.pad.modelo.verificacao;

/**
 * Listener para notificação sobre o andamento da verificação.
 *
 */
public interface VerificacaoListener
{
  /**
   * Receives each progress message during verification.
   */
  void processa(String mensagem);
}
