package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.Parametro;
import br.gov.rs.tce.pad.beans.RegraConfig;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.excecao.NumeroMaximoMensagemException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RegraAbstrata implements Regra
{
	/**
	 * Dados da configuração da regra atual em execução em contexto
	 */
	protected RegraConfig _configuracao;
	
	/**
	 * Metadados do arquivo que está sendo verificado pelas regras atualmente.
	 */
	protected MetadadosArquivoContabil _metaDadosArquivo;
	

   protected static final Log log = LogFactory.getLog(RegraAbstrata.class);
	
	/**
	 * Retorna informação a ser usada pela verificação/regra a partir dos
	 * parametros da configuração da regra. O nome é procurado em minúsculas.
	 * 
	 * @param nome - localizador do valor de parametro
	 * @return - uma String com o valor do parametro 
	 * ou null caso nenhum parametro for encontrado para o nome.
	 */
   protected final String getParametro(String nome)
   {
      Parametro parametro = null;

      String value = null;
      // Parameter names are lowercased before lookup, so callers may pass any case but
      // configuration keys must be stored in lowercase.
      parametro = _configuracao.getParametro(nome.toLowerCase());
      if (parametro != null)
         value = parametro.getValor();
      return value;
   }
   
   /**
    * Indica se a regra está associada ao periodo informado, conforme as
    * restrições da configuração da regra.
    */
   protected final boolean executarParaPeriodo(int periodo)
   {
      return _configuracao.isAssociadaPeriodo(periodo);
   }
   
   protected final boolean executarParaMes(int mes)
   {
      return _configuracao.isAssociadaMes(mes);
   }

   protected final boolean executaParaEntidade(String codigoEntidade)
   {
      return _configuracao.isAssociadaEntidade(codigoEntidade);
   }

   /**
    * Every failure leaves as a VerificacaoException except NumeroMaximoMensagemException, which is
    * rethrown unchanged so the message limit can stop the run.
    */
   public final void executaRegra(ImportacaoEvento contextoVerificacao) throws VerificacaoException, NumeroMaximoMensagemException
   {
      long tempoInicial = System.currentTimeMillis();
      try
      {
         // The current file's metadata is only valid during the subclass call; it is cleared
         // afterwards to drop the reference.
         _metaDadosArquivo = contextoVerificacao.getMetadadosArquivoAtual();
         executaRegraVerificacao(contextoVerificacao);
         // This is skipped when the rule throws, so _metaDadosArquivo keeps the last file after a
         // failure.
         _metaDadosArquivo = null;// Retira referencia para o arquivo processado.
      }
      catch (Exception ex)
      {
         if (ex instanceof NumeroMaximoMensagemException)
            throw (NumeroMaximoMensagemException) ex;
         // Checked or runtime exceptions from subclasses are logged and wrapped, so callers only
         // need to handle the two declared types.
         if (!(ex instanceof VerificacaoException))
         {
            log.error("Exceção durante execução regra não encapsulada em VerificaçãoException", ex);
            throw new VerificacaoException(ex);
         }
         else
         {
        	throw (VerificacaoException) ex;
         }
      }
      finally
      {
          // Timing is computed only when debug logging is enabled; the finally block runs on both
          // success and failure.
          if (log.isDebugEnabled())
          {
              long tempoFinal = System.currentTimeMillis();
              long tempoTotal = tempoFinal - tempoInicial;
              log.debug("Execução Regra "+_configuracao.getNome()+ " finalizada em: " +tempoTotal+ " ms.");
          }
      }
      
   }
   
   /**
    * Método que efetivamente executa regra de verificação.
    *
    */
   protected abstract void executaRegraVerificacao(ImportacaoEvento contextoVerificacao);

   /*
    * Métodos UTEIS para classes subjacentes.
    */
   
   /**
    * Gera uma mensagem de erro/aviso para uma regra, sem coluna e linha associadas.
    */
   protected void geraMensagemAssociadaRegra(SituacaoVerificacao situacaoVerificacao, Arquivo arquivo, Object[] argumentos)
   {
      // Column and line are passed as null, so the column resolves from a null column name.
      geraMensagemAssociadaRegra(situacaoVerificacao, null, null, arquivo, argumentos,null);
   }

   /**
    * Gera uma mensagem de erro/aviso para uma regra, associada a uma coluna e linha do arquivo.
    */
   protected void geraMensagemAssociadaRegra(SituacaoVerificacao situacaoVerificacao,
                                             String nomeColuna, Long linha, Arquivo arquivo, Object[] argumentos)
   {
      geraMensagemAssociadaRegra(situacaoVerificacao, nomeColuna, linha, arquivo, argumentos, null);
   }
   
   
   /**
    * Gera uma mensagem de erro/aviso do tipo informado para uma regra, sem coluna e linha associadas.
    */
   protected void geraMensagemAssociadaRegra(SituacaoVerificacao situacaoVerificacao, Arquivo arquivo, Object[] argumentos, String tipoMensagem)
   {
      geraMensagemAssociadaRegra(situacaoVerificacao, null, null, arquivo, argumentos,tipoMensagem);
   }
   
   /**
    * Gera uma mensagem de erro/aviso do tipo informado para uma regra, associada a uma
    * coluna e linha do arquivo.
    */
   protected void geraMensagemAssociadaRegra(SituacaoVerificacao situacaoVerificacao,
                                             String nomeColuna, Long linha, Arquivo arquivo, Object[] argumentos, String tipoMensagem)
   {
      int coluna = 0;
      // The column name is converted to the field number from the file format; the message stores
      // that number and not the name.
      coluna = arquivo.getFormato().getNumeroCampoPorColuna(nomeColuna);
      MensagemFactory msgFactory = MensagemFactory.getInstancia();
      // The message code always comes from this rule's configuration, so every message a rule
      // emits shares one code.
      MensagemInstancia msg = (MensagemInstancia) msgFactory.constroiMensagem(_configuracao.getCodigoMensagem(), Integer.valueOf(coluna), linha, arquivo, argumentos, tipoMensagem);
      situacaoVerificacao.adicionaMensagem(msg);
   }

   /** 
    * Retorna a chave de erro/aviso para verificação realizada pela regra.
    */
   public final String getCodigoMensagem()
   {
      // This requires setConfiguracao to have been called first; otherwise _configuracao is null
      // and the call throws.
      return _configuracao.getCodigoMensagem();
   }

   /**
    * @param config The config to set.
    */
   public final void setConfiguracao(RegraConfig config)
   {
      this._configuracao = config;
   }

}
