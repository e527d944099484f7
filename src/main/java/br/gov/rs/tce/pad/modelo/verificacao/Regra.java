package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;

/**
 * Interface implementada por todas as regras de verificação de arquivos. Esta
 * interface é muito generica permitindo altissima especificidade de regras. 
 */
public interface Regra
{
   /**
    * Executa regra de verificação delegando a execução especifica a subclasses.
    */
   public void executaRegra(ImportacaoEvento contextoVerificacao) throws VerificacaoException;

   /** 
    * Retorna código/chave da mensagem de erro/aviso para verificação realizada pela regra.
    */
   public String getCodigoMensagem();

}
