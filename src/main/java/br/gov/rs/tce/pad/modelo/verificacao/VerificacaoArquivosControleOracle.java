package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.IdentificadorArquivo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.RegrasAssociadas;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.CondicaoComando;
import br.gov.rs.tce.pad.beans.types.EventoImportacao;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.excecao.NumeroMaximoMensagemException;
import br.gov.rs.tce.pad.excecao.RegraDesabilitadaException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControle;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleOracleDBImpl;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;

import java.io.File;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.DBTransactionImpl;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executa o processamento de verificacao sobre os arquivos associados a remessa.
 * 
 */
public class VerificacaoArquivosControleOracle
{

  /**
   * When true, the repository-supplied overload commits the connection after each imported file;
   * the list-only overload never commits.
   */
  private boolean _commitVerificacao = true;

  private Map<IdentificadorArquivo, RegrasVerificacao> _regrasArquivos = new HashMap<IdentificadorArquivo, RegrasVerificacao>();

  /**
   * Codes of disabled rules already reported. Only the constructors taking Arquivos create this
   * map; with the no-argument constructor it stays null and the first disabled-rule check fails.
   */
  private Map<String, String> _regrasDesabilitadasJaAvisadas = null;

  private ImportacaoControle _importacaoControle;

  static MensagemFactory msgFactory = MensagemFactory.getInstancia();

  private static Log log = LogFactory.getLog(VerificacaoArquivosControleOracle.class);

  private static boolean LOG_DEBUG_ENABLED = log.isDebugEnabled();

  private Arquivos _arquivos;

  private boolean _validaDependencias = true;

  /**
   * The no-argument constructor leaves _arquivos, _importacaoControle and the warned-rules map
   * null, so verificaArquivos cannot run on such an instance.
   */
  public VerificacaoArquivosControleOracle(Arquivos arquivos)
  {
    _arquivos = arquivos;
    _importacaoControle = new ImportacaoControle(arquivos);
    _regrasDesabilitadasJaAvisadas = new HashMap<String, String>();
  }

  public VerificacaoArquivosControleOracle(Arquivos arquivos, boolean commitVerificacao)
  {
    this(arquivos);
    _commitVerificacao = commitVerificacao;
  }

  public VerificacaoArquivosControleOracle()
  {
  }

  /**
   * Efetua a importacao de todos os arquivos selecionados conforme a lei, o
   * tipo de setor, o periodo, o mes e o tipo de operacao da remessa.
   * 
   * @param situacaoVerificacao
   * @param conexao
   * @param listenerImportacao
   * @throws VerificacaoException
   */
  public void verificaArquivos(SituacaoVerificacao situacaoVerificacao, DBTransactionImpl conexao,
    ImportacaoListener listenerImportacao)
  {

    // 1. Recupera o tipo de setor, periodo
    Remessa remessa = situacaoVerificacao.getRemessa();
    // The law comes from the sector type; the same sector type, period, month and operation type
    // then filter the files of that law.
    String lei = TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor());
    List<Arquivo> arqSelecionados = _arquivos.getArquivosPorLeiEntidade(lei, remessa.getTipoSetor(),
      Integer.valueOf(remessa.getPeriodoInformacoes()), remessa.getMes(),
      Integer.valueOf(remessa.getTipoOperacao()));

    verificaArquivos(situacaoVerificacao, conexao, listenerImportacao, arqSelecionados);
  }

  /**
   * Efetua a importacao dos arquivos passados como argumento, usando o
   * repositorio informado e registrando no contexto os atributos de
   * recebimento, cgc e application module.
   * 
   * @param situacaoVerificacao
   * @param conexao
   * @param listenerImportacao
   * @throws VerificacaoException
   */
  public void verificaArquivos(SituacaoVerificacao situacaoVerificacao, DBTransactionImpl conexao,
    ImportacaoListener listenerImportacao, RepositorioArquivosControleOracleDBImpl repositorio,
    List<Arquivo> arquivosSelecionados, List<File> arquivosFisicos, Integer cdRecebimento, Long cgc,
    ApplicationModule pioApplicationModule)
  {

    // Fails before anything is created, so no repository or context is left open when the
    // connection is absent or closed.
    if (conexao == null || !conexao.isConnected())
    {
      throw new VerificacaoException("10018", new Object[0]);
    }

    RepositorioArquivosControleOracleDBImpl repositorioArquivosControle = null;
    ContextoVerificacao contextoVerificacao = criaContextoVerificacao();
    try
    {
      ExecutorRegras executorRegras = constroiExecutorRegras(listenerImportacao);
      // Metadata are built from the given physical files here, not from the shipment's source
      // directory as in the list-only overload.
      situacaoVerificacao.inicializaMetadadosArquivos(arquivosSelecionados, arquivosFisicos);

      // 0. recupera uma instancia do repositorio
      repositorioArquivosControle = repositorio;
      QueryRunner queryRunner = new QueryRunner();
      repositorioArquivosControle.inicializaRepositorioControle(conexao, queryRunner);
      // Zero means no header read yet. The first file not in situation 3 sets the base CRC32; each
      // later file whose CRC32 differs gets a VER_04 message. A file whose real CRC32 is zero
      // leaves the base unset, so the next file becomes the base.
      long codigoCabecalhoBase = 0;

      // Files are handled strictly in list order, so a file's dependency check only sees the
      // situations of files processed before it.
      for (int index = 0; index < arquivosSelecionados.size(); index++)
      {

        // 1. cria contexto padrao da verificacao
        Long sequencial = 0L;

        // The sequential attribute is reset to zero for every file, because the context is cleared
        // at the end of each iteration.
        contextoVerificacao.adicionaAtributo("pio.sequencial", sequencial);
        contextoVerificacao.adicionaAtributo("pio.cd.recebimento", cdRecebimento);
        contextoVerificacao.adicionaAtributo("pio.cgc", cgc);
        contextoVerificacao.adicionaAtributo("pio.app.module", pioApplicationModule);
        contextoVerificacao.adicionaAtributo("pad.conexaoDB", conexao.getPersistManagerConnection());

        // 2. importa o arquivo
        Arquivo arquivo = (Arquivo)arquivosSelecionados.get(index);
        MetadadosArquivoContabil metadadosArquivo = situacaoVerificacao
          .getArquivoPorIdentificador(arquivo.getIdentificador());

        boolean dependenciasOK = true;
        if (_validaDependencias)
        {
          dependenciasOK = _arquivos.validaDependencias(metadadosArquivo, situacaoVerificacao, msgFactory,
            arquivosSelecionados);
        }
        if (dependenciasOK)
        {
          // Each file is committed right after import when _commitVerificacao is set, so a failure
          // in a later file does not roll back earlier ones.
          _importacaoControle.importaArquivo(repositorioArquivosControle, situacaoVerificacao, contextoVerificacao,
            metadadosArquivo, executorRegras, listenerImportacao);
          if (_commitVerificacao)
            conexao.commit();

          // comparando codigo do cabecalho
          if (metadadosArquivo.getSituacao() != 3)
          {
            if (codigoCabecalhoBase == 0)
            {
              codigoCabecalhoBase = metadadosArquivo.getCabecalho().getCrc32();
            }
            else if (codigoCabecalhoBase != metadadosArquivo.getCabecalho().getCrc32())
            {
              // A full message list is ignored here; the header mismatch is then not recorded, but
              // processing continues.
              try
              {
                situacaoVerificacao.adicionaMensagem(msgFactory.constroiMensagem("VER_04",
                  metadadosArquivo.getArquivo(), new Object[] { metadadosArquivo.getArquivo().getNome() }));
              }
              catch (NumeroMaximoMensagemException excecao)
              {}
            }
          }

        }
        else
        {
          Arquivo arq = metadadosArquivo.getArquivo();
          log.warn("" + "Arquivo '" + arq.getNome()
            + "' não importado devido a erro com dependencias. Deps: " + Arrays.asList(arq.getDependencias()) + "");
        }

        logStatus(situacaoVerificacao, arquivosSelecionados);

        // Chamando o callback para todos os listener's
        ImportacaoEvento evento = new ImportacaoEvento(metadadosArquivo, contextoVerificacao, situacaoVerificacao,
          7);
        listenerImportacao.trataEvento(evento);

        // limpa o contexto da verificacao
        contextoVerificacao.limpaContexto();

        // The repository is finalized after every file, and again in the finally block, so it must
        // tolerate repeated finalization.
        repositorioArquivosControle.finalizaRespositorioControle();
      }

    }
    catch (Throwable e)
    {
      log.error(e);
      e.printStackTrace();
      if (e instanceof RuntimeException)
      {
        throw (RuntimeException)e;
      }
      else
      {
        log.error("Excecao nao eh RuntimeException...");
        throw new RuntimeException(e);
      }
    }
    finally
    {
      if (repositorioArquivosControle != null)
        repositorioArquivosControle.finalizaRespositorioControle();
      if (contextoVerificacao != null)
        contextoVerificacao.limpaContexto();
    }

  }

  /**
   * Efetua a importacao dos arquivos passados como argumento, criando um novo
   * repositorio de controle.
   * 
   * @param situacaoVerificacao
   * @param conexao
   * @param listenerImportacao
   * @param arquivosSelecionados
   * @throws VerificacaoException
   */
  public void verificaArquivos(SituacaoVerificacao situacaoVerificacao, DBTransactionImpl conexao,
    ImportacaoListener listenerImportacao, List<Arquivo> arquivosSelecionados)
  {

    if (conexao == null || !conexao.isConnected())
    {
      throw new VerificacaoException("10018", new Object[0]);
    }

    RepositorioArquivosControleOracleDBImpl repositorioArquivosControle = null;
    ContextoVerificacao contextoVerificacao = criaContextoVerificacao();
    try
    {
      ExecutorRegras executorRegras = constroiExecutorRegras(listenerImportacao);
      Remessa remessa = situacaoVerificacao.getRemessa();
      // Metadata are built from the shipment's source directory; this overload never commits,
      // leaving that to the caller.
      situacaoVerificacao.inicializaMetadadosArquivos(arquivosSelecionados, remessa.getDiretorioOrigem());

      // 0. recupera uma instancia do repositorio
      repositorioArquivosControle = (RepositorioArquivosControleOracleDBImpl)criaRepositorioArquivoControle(conexao);
      QueryRunner queryRunner = new QueryRunner();
      repositorioArquivosControle.inicializaRepositorioControle(conexao, queryRunner);
      long codigoCabecalhoBase = 0;

      for (int index = 0; index < arquivosSelecionados.size(); index++)
      {

        // 1. cria contexto padrao da verificacao
        contextoVerificacao.adicionaAtributo("pad.conexaoDB", conexao.getPersistManagerConnection());

        // 2. importa o arquivo
        Arquivo arquivo = (Arquivo)arquivosSelecionados.get(index);
        MetadadosArquivoContabil metadadosArquivo = situacaoVerificacao
          .getArquivoPorIdentificador(arquivo.getIdentificador());

        boolean dependenciasOK = true;
        if (_validaDependencias)
        {
          dependenciasOK = _arquivos.validaDependencias(metadadosArquivo, situacaoVerificacao, msgFactory,
            arquivosSelecionados);
        }
        if (dependenciasOK)
        {
          _importacaoControle.importaArquivo(repositorioArquivosControle, situacaoVerificacao, contextoVerificacao,
            metadadosArquivo, executorRegras, listenerImportacao);

          // comparando codigo do cabecalho
          if (metadadosArquivo.getSituacao() != 3)
          {
            if (codigoCabecalhoBase == 0)
            {
              codigoCabecalhoBase = metadadosArquivo.getCabecalho().getCrc32();
            }
            else if (codigoCabecalhoBase != metadadosArquivo.getCabecalho().getCrc32())
            {
              try
              {
                situacaoVerificacao.adicionaMensagem(msgFactory.constroiMensagem("VER_04",
                  metadadosArquivo.getArquivo(), new Object[] { metadadosArquivo.getArquivo().getNome() }));
              }
              catch (NumeroMaximoMensagemException excecao)
              {}
            }
          }
        }
        else
        {
          Arquivo arq = metadadosArquivo.getArquivo();
          log.info("" + "Arquivo '" + arq.getNome()
            + "' não importado devido a erro com dependencias. Deps: " + Arrays.asList(arq.getDependencias()) + "");
        }

        logStatus(situacaoVerificacao, arquivosSelecionados);

        // Chamando o callback para todos os listener's

        ImportacaoEvento evento = new ImportacaoEvento(metadadosArquivo, contextoVerificacao, situacaoVerificacao,
          7);
        listenerImportacao.trataEvento(evento);

        // limpa o contexto da verificacao
        contextoVerificacao.limpaContexto();
      }

    }
    catch (Throwable e)
    {
      log.error(e);
      e.printStackTrace();
      if (e instanceof RuntimeException)
      {
        throw (RuntimeException)e;
      }
      else
      {
        throw new RuntimeException(e);
      }
    }
    finally
    {
      if (repositorioArquivosControle != null)
        repositorioArquivosControle.finalizaRespositorioControle();
      if (contextoVerificacao != null)
        contextoVerificacao.limpaContexto();
    }

  }

  /**
   * Logs at debug level a "identifier:situation;" pair for every selected file. Every file must
   * already have metadata in the situation, or the lookup returns null and this fails.
   */
  public static void logStatus(SituacaoVerificacao situacaoVerificacao, List<Arquivo> arquivosSelecionados)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < arquivosSelecionados.size(); i++)
    {
      Arquivo arq = (Arquivo)arquivosSelecionados.get(i);
      sb.append(arq.getIdentificadorNome());
      sb.append(":");
      sb.append(situacaoVerificacao.getArquivoPorIdentificador(arq.getIdentificador()).getSituacao());
      sb.append(";");
    }

    log.debug("situacoes-arquivos: " + sb.toString());

  }

  /**
   * Synchronized, but it only builds a new instance; the connection argument is not used.
   */
  public static synchronized RepositorioArquivosControle criaRepositorioArquivoControle(
    DBTransactionImpl conexao)
  {
    RepositorioArquivosControle repositorioArquivosControle = new RepositorioArquivosControleOracleDBImpl();
    return repositorioArquivosControle;
  }

  /**
   * Cria uma intancia simples de contexto de verificacao. Este contexto poderá
   * ser utilizado para passar parâmetros durante a importação, como a conexao
   * em "pad.conexaoDB".
   * 
   */
  private ContextoVerificacao criaContextoVerificacao()
  {
    ContextoVerificacao contextoVerificacao = new ContextoVerificacao();
    return contextoVerificacao;
  }

  /**
   * Carrega mapa de regras associadas ao arquivo
   * 
   * @param idArquivo
   * @param regrasAssociadas
   * @return
   */
  private RegrasVerificacao getRegrasAssociadasArquivo(IdentificadorArquivo idArquivo,
    RegrasAssociadas regrasAssociadas)
  {
    // Rules are cached per file identifier. When the file has no associated rules, an empty set is
    // returned but not cached, so the lookup is repeated on the next event.
    RegrasVerificacao regras = _regrasArquivos.get(idArquivo);
    if (regras == null)
    {
      regras = new RegrasVerificacao();
      if (regrasAssociadas != null)
      {
        regras.regrasExecucaoFK = regrasAssociadas.getRegrasAssociadas(EventoImportacao.FK_CONSULTA,
          CondicaoComando.APOS);
        regras.regrasAposCarga = regrasAssociadas.getRegrasAssociadas(EventoImportacao.CARGA, CondicaoComando.APOS);
        regras.regrasAntesCarga = regrasAssociadas.getRegrasAssociadas(EventoImportacao.CARGA, CondicaoComando.ANTES);
        regras.regrasAposLL = regrasAssociadas.getRegrasAssociadas(EventoImportacao.LEITURA_LINHA,
          CondicaoComando.APOS);
        regras.regrasAntesLL = regrasAssociadas.getRegrasAssociadas(EventoImportacao.LEITURA_LINHA,
          CondicaoComando.ANTES);
        _regrasArquivos.put(idArquivo, regras);
      }
    }
    return regras;
  }

  /**
   * Efetua a inicialização de um executor de regras. Pode ser sobrescrito
   * para que sejam criados outros tipos de executores de regras.
   * 
   * @param listener
   * @return instancia nova de ExecutorRegras
   */
  public ExecutorRegras constroiExecutorRegras(ImportacaoListener listener)
  {
    return new ExecutorRegrasVerificacao(listener);
  }

  /**
   * Classe que executará todos as <code>RegrasAbstrata</code>
   * 
   */
  public class ExecutorRegrasVerificacao
    implements ExecutorRegras
  {

    private ImportacaoListener _listener;

    private QueryRunner _queryRunner;

    /**
     * Expecifica o listener que será passado para cada regras
     * 
     * @param listener
     */
    public ExecutorRegrasVerificacao(ImportacaoListener listener)
    {
      _listener = listener;
      _queryRunner = new QueryRunner();
    }

    /**
     * Tenta executar uma regra
     * 
     * @param nomeRegra Nome da regra a ser executada
     * @param evento Evento associado a regra
     * @return true se a regra foi executada
     */
    @Override
    public boolean executaRegraVerificacao(String nomeRegra, ImportacaoEvento evento)
      throws RegraDesabilitadaException
    {
      RegraAbstrata regra = null;
      RegrasFactory regrasFactory = null;
      boolean executou = false;

      regrasFactory = RegrasFactory.getInstancia();
      regra = regrasFactory.constroiRegra(nomeRegra);
      String codigoRegra = regra.getCodigoMensagem();

      /*
       * Se a regra for uma regra de banco, deve inicializar o queryRunner e a
       * conexao
       */
      if (regra instanceof RegraConsultaBanco)
      {
        ((RegraConsultaBanco)regra).setConexao((Connection)evento.getContextoVerificacao().getAtributo(
          "pad.conexaoDB"));
        ((RegraConsultaBanco)regra).setQueryRunner(_queryRunner);
      }

      Remessa remessa = evento.getSituacaoVerificacao().getRemessa();

      // 1. Verifica se a regra esta desabilitada; avisa apenas uma vez por regra
      if (remessa.isRegraDesabilitada(codigoRegra))
      {
        if (!_regrasDesabilitadasJaAvisadas.containsKey(codigoRegra))
        {
          _regrasDesabilitadasJaAvisadas.put(codigoRegra, codigoRegra);
          throw new RegraDesabilitadaException(codigoRegra, "manual");
        }

      }
      // 2. Verifica se a regra pode ser executada para o determinado tipo de
      // Entidade
      else if (execucaoPermitida(regra, evento.getSituacaoVerificacao()))
      {
        if (LOG_DEBUG_ENABLED)
        {
        }

        // The listener is notified before the rule runs, so it sees the event even if the rule
        // then fails.
        _listener.trataEvento(evento);
        regra.executaRegra(evento);
        executou = true;
      }

      return executou;

    }

    /**
     * Valida se a regra é permitida para a entidade, o periodo e o mes da
     * remessa, e se suas dependencias estao OK.
     */
    private boolean execucaoPermitida(RegraAbstrata regra, SituacaoVerificacao situacao)
    {
      boolean isPermitido = false;

      Remessa remessa = situacao.getRemessa();

      // Checks run in order: entity, then file dependencies, then period, then month. The first
      // failing check stops the rest.
      isPermitido = regra.executaParaEntidade(remessa.getTipoSetor());

      if (LOG_DEBUG_ENABLED)
      {
        log.debug("Execução " + isPermitido + " para entidade: " + remessa.getTipoSetor());
      }

      if (isPermitido)
      {
        // validando se todas as dependencias estao OK
        isPermitido = validaDependencias(situacao, regra);
        if (isPermitido)
          isPermitido = regra.executarParaPeriodo(remessa.getPeriodoInformacoes());
        if (isPermitido)
          isPermitido = regra.executarParaMes(remessa.getMes());

        if (LOG_DEBUG_ENABLED)
        {
          log.debug("Execução " + isPermitido + " para periodo: " + remessa.getPeriodoInformacoes());
        }
      }

      return isPermitido;

    }

    /**
     * A rule may run only when every declared dependency file is present, has metadata, and is not
     * in situation 2 or 3. A null dependency list allows it.
     */
    private boolean validaDependencias(SituacaoVerificacao verificacao, RegraAbstrata regra)
    {
      boolean dependenciaOk = true;
      if (regra._configuracao.getDependencias() != null)
      {
        IdentificadorArquivo[] dependencias = regra._configuracao.getDependencias();
        for (int index = 0; index < dependencias.length; index++)
        {
          if (verificacao.containsArquivoPorIdentificador(dependencias[index]))
          {
            MetadadosArquivoContabil metadadosArquivoContabil = verificacao
              .getArquivoPorIdentificador(dependencias[index]);
            if (metadadosArquivoContabil != null)
            {
              if (metadadosArquivoContabil.getSituacao() == 2
                || metadadosArquivoContabil.getSituacao() == 3)
              {
                dependenciaOk = false;
                break;
              }
            }
            else
            {
              dependenciaOk = false;
              break;
            }

          }
          else
          {
            dependenciaOk = false;
            break;
          }

        }
      }

      return dependenciaOk;

    }

    /**
     * Executa as regras associadas ao arquivo para o evento atual.
     * 
     * @param arquivo
     * @param evento
     * @return
     */
    @Override
    public boolean executaRegrasVerificacao(Arquivo arquivo, ImportacaoEvento evento)
    {
      RegrasAssociadas regrasAssociadas = arquivo.getRegrasAssociadas();
      RegrasVerificacao regras = getRegrasAssociadasArquivo(arquivo.getIdentificador(), regrasAssociadas);
      boolean executou = false;
      // Null when the event type has no rule list, in which case nothing runs and the result is
      // false.
      Iterator<String> regrasIterator = regras.recuperaListaRegras(evento);
      if (regrasIterator != null)
      {
        while (regrasIterator.hasNext())
        {
          String nomeRegra = regrasIterator.next();
          try
          {
            // After-load events also notify the listener with the rule name before each rule runs.
            if (evento.getTipoEvento() == 1)
            {
              _listener.trataEvento(new ImportacaoEvento(evento.getMetadadosArquivoAtual(), evento
                .getContextoVerificacao(), evento.getSituacaoVerificacao(), nomeRegra));
            }
            // Only the result of the last rule is returned, not whether any rule ran.
            executou = executaRegraVerificacao(nomeRegra, evento);
          }
          catch (RegraDesabilitadaException e)
          {
            // Registrando uma nota de advertencia de regra desabilitada
            SituacaoVerificacao situacao = evento.getSituacaoVerificacao();
            situacao.adicionaMensagem(msgFactory.constroiMensagem("VER_07", arquivo,
              new String[] { nomeRegra, e.getFormaDesabilitacao() }));
          }
        }
      }

      return executou;
    }

  }

  /**
   * Responsavel por recuperar as regras que serao executadas durante um
   * determinado evento.
   * 
   */
  private class RegrasVerificacao
  {

    /**
     * Regras que serão executadas após um comando de carga
     */
    private List<String> regrasAposCarga = Collections.emptyList();

    /**
     * Regras que serão executadas antes de um comando de carga
     */
    private List<String> regrasAntesCarga = Collections.emptyList();

    /**
     * Regras que serão executadas antes de um comando de leitura de linha
     */
    private List<String> regrasAntesLL = Collections.emptyList();

    /**
     * Regras que serão executadas após um comando de leitura de linha
     */
    private List<String> regrasAposLL = Collections.emptyList();

    private List<String> regrasExecucaoFK = Collections.emptyList();

    /**
     * Recupera as regras que serão executadas para um determinado Evento.
     * 
     * @param evento Evento associado ao momento da execução da regra. Apenas as
     *            regras para este evento serão retornadas.
     */
    protected Iterator<String> recuperaListaRegras(ImportacaoEvento evento)
    {
      Iterator<String> regras = null;
      // Maps event type codes to lists: 0 before load, 1 after load, 2 before line read, 3 after
      // line read, 8 foreign-key query. Any other code returns null.
      switch (evento.getTipoEvento())
      {
        case 0:
          regras = regrasAntesCarga.iterator();
          break;
        case 1:
          regras = regrasAposCarga.iterator();
          break;
        case 2:
          regras = regrasAntesLL.iterator();
          break;
        case 3:
          regras = regrasAposLL.iterator();
          break;
        case 8:
          regras = regrasExecucaoFK.iterator();
          break;
        default:
          break;
      }
      return regras;
    }
  }

  public void setValidaDependencias(boolean validaDependencias)
  {
    _validaDependencias = validaDependencias;
  }

  public boolean isValidaDependencias()
  {
    return _validaDependencias;
  }

}
