/*
 * Verifies the accounting files of a submission: it takes a list of files, either selected from
 * the catalogue or given by the caller, and walks it in order. For each file it checks file-level
 * dependencies, hands eligible files to ImportacaoControle through a database-specific repository,
 * and flags header CRC32 values that differ between files. The executor handed to the import is an
 * ExecutorRegrasVerificacao. It finds the rules tied to the current file and event type, filters
 * them by entity type, rule dependencies, period and month, and runs them. Per-file rule lists and
 * the set of disabled rules already reported live on the outer instance and are shared by every
 * executor it builds. A ContextoVerificacao carries per-file attributes such as the connection and
 * is cleared after each file.
 */
package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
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
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.NumeroMaximoMensagemException;
import br.gov.rs.tce.pad.excecao.RegraDesabilitadaException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControle;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDBImpl;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDerbyDBImpl;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.VersaoUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VerificacaoArquivosControle {
    /**
     * Cache of rule lists keyed by file identifier, filled lazily by getRegrasAssociadasArquivo;
     * it lives as long as this instance, so a file's lists are built once even across repeated
     * verification runs.
     */
    private Map<IdentificadorArquivo, RegrasVerificacao> _regrasArquivos = new HashMap<IdentificadorArquivo, RegrasVerificacao>();

    /**
     * Used as a set of rule codes (key and value are the same) for disabled rules already
     * reported. The first time a disabled code is met, RegraDesabilitadaException is thrown; later
     * encounters return false silently. Only the one-argument constructor creates it.
     */
    private Map<String, String> _regrasDesabilitadasJaAvisadas = null;

    private ImportacaoControle _importacaoControle;
    /**
     * Shared factory for the VER_04 and VER_07 messages; it is also passed to the catalogue's file
     * dependency validation.
     */
    static MensagemFactory msgFactory = MensagemFactory.getInstancia();


    

    private static final Log log =
        LogFactory.getLog(VerificacaoArquivosControle.class);
    
    /**
     * Read once when the class loads, so a later change of the log level does not switch these
     * debug messages on or off.
     */
    private static final boolean LOG_DEBUG_ENABLED = log.isDebugEnabled();

    private Arquivos _arquivos;
    
    /**
     * When true, each file's dependencies are checked through Arquivos.validaDependencias before
     * import; the rule-level dependency check in execucaoPermitida happens regardless of this
     * flag.
     */
    private boolean _validaDependencias = true;

    /**
     * The import controller is built over the same file catalogue that is used to select files and
     * to validate dependencies.
     */
    public VerificacaoArquivosControle(Arquivos arquivos) {

        this._arquivos = arquivos;
        this._importacaoControle = new ImportacaoControle(arquivos);
        this._regrasDesabilitadasJaAvisadas = new HashMap<String, String>();
    }

    /**
     * Leaves the catalogue, the import controller and the reported-rules map null; only
     * _regrasArquivos and _validaDependencias get their initializer values.
     */
    public VerificacaoArquivosControle() {

    }

    /**
     * Selects the files for the submission and then runs the regular verification over them.
     */
    public void verificaArquivos(SituacaoVerificacao situacaoVerificacao,
                                 Connection conexao,
                                 ImportacaoListener listenerImportacao) {
        
        Remessa remessa = situacaoVerificacao.getRemessa();
        // The law is derived from the sector type; the catalogue is then filtered by law, sector,
        // period, month and operation type, with period and operation type converted by
        // Integer.valueOf.
        String lei =
            TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor());
        List<Arquivo> arqSelecionados =
            this._arquivos.getArquivosPorLeiEntidade(lei,
                                                     remessa.getTipoSetor(),
                                                     Integer.valueOf(remessa.getPeriodoInformacoes()),
                                                     remessa.getMes(),
                                                     Integer.valueOf(remessa.getTipoOperacao()));
        // Delegates to the overload that chooses the repository from the database type and reads
        // the files from the submission's origin directory.
        verificaArquivos(situacaoVerificacao, conexao, listenerImportacao,
                         arqSelecionados);
    }

    /**
     * Variant where the caller supplies the repository and the physical file list. It also
     * supplies the values stored in the context under the pio.* keys for every file, and it
     * commits the connection after each imported file.
     */
    public void verificaArquivos(SituacaoVerificacao situacaoVerificacao,
                                 Connection conexao,
                                 ImportacaoListener listenerImportacao,
                                 RepositorioArquivosControle repositorio,
                                 List<Arquivo> arquivosSelecionados,
                                 List<File> arquivosFisicos,
                                 Integer cdRecebimento,
                                 Long cgc,
                                 ApplicationModule pioApplicationModule) {

        // Stays null until the try block assigns it, so a failure while building the executor or
        // initializing metadata skips finalizaRespositorioControle in the finally block.
        RepositorioArquivosControle repositorioArquivosControle = null;
        
        //Verifiaca se a conexão (sessão com o banco de dados está aberta.
        try {
            if(null == conexao || conexao.isClosed()) {
               throw new VerificacaoException("10018"); 
            }
        } catch (SQLException e) {
            // A failing isClosed check is reported with the same code 10018 as a null or closed
            // connection, keeping the SQLException as the cause.
            throw new VerificacaoException("10018", new Object[0], e);
        }
        
        // Created before the try so the finally block can always clear it.
        ContextoVerificacao contextoVerificacao = criaContextoVerificacao();
        try {
            ExecutorRegras executorRegras =
                constroiExecutorRegras(listenerImportacao);
            // Metadata must exist before the loop, because each iteration looks up a file's
            // MetadadosArquivoContabil by its identifier.
            situacaoVerificacao.inicializaMetadadosArquivos(arquivosSelecionados,
                                                            arquivosFisicos);
            repositorioArquivosControle = repositorio;
            QueryRunner queryRunner = new QueryRunner();
            // Opened once for all files and released in the finally block.
            repositorioArquivosControle.inicializaRepositorioControle(conexao,
                                                                     queryRunner);

            // Reset to 0 at the start of every iteration, so each file starts with sequence 0 in
            // the context.
            Long sequencialPio = 0l;
            // Zero means no baseline yet; the first imported file not in situation 3 sets it from
            // its header CRC.
            long crc32HeaderAnterior = 0l;
            for (int i = 0; i < arquivosSelecionados.size(); i++) {
                sequencialPio = 0l;
                // All pio.* attributes and the connection are added again on every iteration,
                // because limpaContexto at the end of the previous iteration removes them.
                contextoVerificacao.adicionaAtributo("pio.sequencial",
                                                     sequencialPio);
                contextoVerificacao.adicionaAtributo("pio.cd.recebimento",
                                                     cdRecebimento);
                contextoVerificacao.adicionaAtributo("pio.cgc",
                                          cgc);

                contextoVerificacao.adicionaAtributo("pio.app.module",
                                                     pioApplicationModule);
                // Rules that query the database read the connection back from this key in
                // executaRegraVerificacao.
                contextoVerificacao.adicionaAtributo("pad.conexaoDB",
                                                     conexao);

                Arquivo arquivo = arquivosSelecionados.get(i);
                MetadadosArquivoContabil metadadosArquivo =
                    situacaoVerificacao.getArquivoPorIdentificador(arquivo.getIdentificador());

                //Valida as dependencias do arquivo atual. se as dependências não forem OK, não importa o arquivo na base
                boolean validaDep = true;
                if (this._validaDependencias){
                    // A false result skips the import of this file, but the file still gets the
                    // type 7 event below.
                    validaDep = this._arquivos.validaDependencias(metadadosArquivo, situacaoVerificacao, msgFactory, arquivosSelecionados);
                }

                
                if (validaDep){

                    _importacaoControle.importaArquivo(repositorioArquivosControle,
                                                       situacaoVerificacao,
                                                       contextoVerificacao,
                                                       metadadosArquivo,
                                                       executorRegras,
                                                       listenerImportacao);
                    // Committing per file means files already imported stay committed if a later
                    // file fails.
                    conexao.commit();

                    // Files in situation 3 neither set the baseline nor are compared to it.
                    // Example: imported files with header CRCs 100, 100 and 250. The first sets
                    // the baseline to 100, the second matches, and the third adds VER_04 naming
                    // the third file. A header CRC of 0 leaves the baseline at 0, so the next file
                    // becomes the baseline.
                    if (metadadosArquivo.getSituacao() != 3) {
                        if (crc32HeaderAnterior == 0) {
                            crc32HeaderAnterior =
                                    metadadosArquivo.getCabecalho().getCrc32();
                        } else {
                            if (crc32HeaderAnterior !=
                                metadadosArquivo.getCabecalho().getCrc32()) {
                                try {
                                    // If the message limit is reached, this VER_04 is dropped and
                                    // the loop goes on with the next file.
                                    situacaoVerificacao.adicionaMensagem(msgFactory.constroiMensagem("VER_04",
                                                                    metadadosArquivo.getArquivo(),
                                                                    new Object[] { metadadosArquivo.getArquivo().getNome() }));
                                } catch (NumeroMaximoMensagemException e) {
                                }
                            }
                        }
                    }
                    
                }else{
                    //informa que não foi importado devido as dependencias
                    Arquivo arq = metadadosArquivo.getArquivo();
                    // Only logs the file and its declared dependencies; nothing is imported for
                    // it.
                    log.info("Arquivo '" + arq.getNome() + "' não importado devido a erro com dependencias. Deps: " + Arrays.asList(arq.getDependencias()) );
                }

                // Type 7 event is sent for every file in the list, whether imported or skipped,
                // before the context is cleared.
                ImportacaoEvento evento =
                    new ImportacaoEvento(metadadosArquivo,
                                         contextoVerificacao,
                                         situacaoVerificacao,
                                         7);
                listenerImportacao.trataEvento(evento);

                // Clearing here keeps one file's attributes from reaching the next file's rules.
                contextoVerificacao.limpaContexto();
            }
        } catch (Throwable t) {
            // A RuntimeException is rethrown as is; any other Throwable (checked exceptions,
            // Errors such as OutOfMemoryError) is logged and rethrown wrapped in
            // RuntimeException, as in the overload taking List<Arquivo> alone.
            log.error(t);
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                throw new RuntimeException(t);
            }
        } finally {
            // Runs on both the success and the failure path, once the repository has been
            // assigned.
            if (repositorioArquivosControle != null) {
                repositorioArquivosControle.finalizaRespositorioControle();
            }
            if (contextoVerificacao != null) {
                contextoVerificacao.limpaContexto();
            }
        }
    }

    /**
     * Overload that chooses the repository from the connection's database type and adds only the
     * connection to the context.
     */
    public void verificaArquivos(SituacaoVerificacao situacaoVerificacao,
                                 Connection conexao,
                                 ImportacaoListener listenerImportacao,
                                 List<Arquivo> arquivosSelecionados) {

        RepositorioArquivosControle repositorioArquivosControle = null;
        
        //Verifiaca se a conexão (sessão com o banco de dados está aberta.
        try {
            if(null == conexao || conexao.isClosed()) {
               throw new VerificacaoException("10018"); 
            }
        } catch (SQLException e) {
            throw new VerificacaoException("10018", new Object[0], e);
        }
        
        ContextoVerificacao contextoVerificacao = criaContextoVerificacao();
        try {
            ExecutorRegras executorRegras =
                constroiExecutorRegras(listenerImportacao);
            Remessa remessa = situacaoVerificacao.getRemessa();
            // Physical files are located from the submission's origin directory.
            situacaoVerificacao.inicializaMetadadosArquivos(arquivosSelecionados,
                                                            remessa.getDiretorioOrigem());
            // An unknown database type raises ConfiguracaoException. Being unchecked (the factory
            // declares no throws), it is rethrown unchanged by the catch below.
            repositorioArquivosControle =
                    criaRepositorioArquivoControle(conexao);
            QueryRunner queryRunner = new QueryRunner();
            repositorioArquivosControle.inicializaRepositorioControle(conexao,
                                                                     queryRunner);

            // Same baseline rule as in the other overload: 0 means not yet set.
            long crc32HeaderAnterior = 0l;
            for (int i = 0; i < arquivosSelecionados.size(); i++) {

                // Re-added each iteration because limpaContexto clears it; the pio.* attributes
                // are not set in this overload.
                contextoVerificacao.adicionaAtributo("pad.conexaoDB",
                                                     conexao);

                Arquivo arquivo = arquivosSelecionados.get(i);
                MetadadosArquivoContabil metadadosArquivo =
                    situacaoVerificacao.getArquivoPorIdentificador(arquivo.getIdentificador());

                //Valida as dependencias do arquivo atual. se as dependências não forem OK, não importa o arquivo na base
                boolean validaDep = true;
                if (this._validaDependencias){
                    validaDep = this._arquivos.validaDependencias(metadadosArquivo, situacaoVerificacao, msgFactory, arquivosSelecionados);
                }


                if (validaDep){
                
                    // Unlike the overload with the caller-supplied repository, no commit is issued
                    // here after each file.
                    _importacaoControle.importaArquivo(repositorioArquivosControle,
                                                       situacaoVerificacao,
                                                       contextoVerificacao,
                                                       metadadosArquivo,
                                                       executorRegras,
                                                       listenerImportacao);
    
                    // Same CRC32 comparison as the other overload: one VER_04 per imported file
                    // whose header CRC differs from the first baseline.
                    if (metadadosArquivo.getSituacao() != 3) {
                        if (crc32HeaderAnterior == 0) {
                            crc32HeaderAnterior =
                                    metadadosArquivo.getCabecalho().getCrc32();
                        } else {
                            if (crc32HeaderAnterior !=
                                metadadosArquivo.getCabecalho().getCrc32()) {
                                try {
                                    situacaoVerificacao.adicionaMensagem(msgFactory.constroiMensagem("VER_04",
                                                                    metadadosArquivo.getArquivo(),
                                                                    new Object[] { metadadosArquivo.getArquivo().getNome() }));
                                } catch (NumeroMaximoMensagemException e) {
                                }
                            }
                        }
                    }
                    
                }else {
                    //informa que não foi importado devido as dependencias
                    Arquivo arq = metadadosArquivo.getArquivo();
                    log.info("Arquivo '" + arq.getNome() + "' não importado devido a erro com dependencias. Deps: " + Arrays.asList(arq.getDependencias()) );
                }

                ImportacaoEvento evento =
                    new ImportacaoEvento(metadadosArquivo,
                                         contextoVerificacao,
                                         situacaoVerificacao,
                                         7);
                // Type 7 event is sent for every file, imported or skipped.
                listenerImportacao.trataEvento(evento);

                contextoVerificacao.limpaContexto();
            }
        } catch (Throwable t) {
            log.error(t);
            if (t instanceof RuntimeException) {
                throw (RuntimeException)t;
            } else {
                // Before wrapping, logs the heap in use, totalMemory minus freeMemory, in bytes.
                if (t instanceof OutOfMemoryError) {
                    log.info("Erro OutOfMemoryError: used mem=" + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) );
                }
                throw new RuntimeException (t);
            }
        } finally {
            if (repositorioArquivosControle != null) {
                repositorioArquivosControle.finalizaRespositorioControle();
            }
            if (contextoVerificacao != null) {
                contextoVerificacao.limpaContexto();
            }
        }
    }

    /**
     * Static synchronized, so concurrent callers are serialized on the class lock. Oracle gets
     * RepositorioArquivosControleDBImpl, Derby gets RepositorioArquivosControleDerbyDBImpl, and
     * any other type throws ConfiguracaoException naming the type.
     */
    public static synchronized RepositorioArquivosControle criaRepositorioArquivoControle(Connection conexao) {
        RepositorioArquivosControle repositorioArquivosControle;
        TipoBancoDados tipoBanco =
            DatabaseHelper.recuperaTipoBancoDados(conexao);
        if (tipoBanco.equals(TipoBancoDados.ORACLE_DB)) {
            repositorioArquivosControle =
                    new RepositorioArquivosControleDBImpl();
        } else if (tipoBanco.equals(TipoBancoDados.DERBY_DB)) {
            repositorioArquivosControle =
                    new RepositorioArquivosControleDerbyDBImpl();
        } else {
            throw new ConfiguracaoException("Tipo de banco de dados desconhecido -> " +
                                            tipoBanco);
        }
        return repositorioArquivosControle;
    }

    private ContextoVerificacao criaContextoVerificacao() {
        return new ContextoVerificacao();
    }

    /**
     * Returns the cached rules when present, otherwise builds the five lists. When
     * regrasAssociadas is null, it returns a fresh empty RegrasVerificacao without caching it, so
     * the lookup is repeated on every call for that file.
     */
    private RegrasVerificacao getRegrasAssociadasArquivo(IdentificadorArquivo idArquivo,
                                                         RegrasAssociadas regrasAssociadas) {

        RegrasVerificacao regras = this._regrasArquivos.get(idArquivo);
        if (regras == null) {
            regras = new RegrasVerificacao();
            if (regrasAssociadas != null) {
                // Each event and condition pair fills the list that recuperaListaRegras later
                // selects by event type code, for example FK_CONSULTA after maps to code 8.
                regras.regrasExecucaoFK =
                        regrasAssociadas.getRegrasAssociadas(EventoImportacao.FK_CONSULTA,
                                                             CondicaoComando.APOS);
                regras.regrasAposCarga =
                        regrasAssociadas.getRegrasAssociadas(EventoImportacao.CARGA,
                                                             CondicaoComando.APOS);
                regras.regrasAntesCarga =
                        regrasAssociadas.getRegrasAssociadas(EventoImportacao.CARGA,
                                                             CondicaoComando.ANTES);
                regras.regrasAposLL =
                        regrasAssociadas.getRegrasAssociadas(EventoImportacao.LEITURA_LINHA,
                                                             CondicaoComando.APOS);
                regras.regrasAntesLL =
                        regrasAssociadas.getRegrasAssociadas(EventoImportacao.LEITURA_LINHA,
                                                             CondicaoComando.ANTES);
                this._regrasArquivos.put(idArquivo, regras);
            }
        }
        return regras;
    }
    
    /**
     * Each call returns a new executor with its own QueryRunner that still shares this instance's
     * rule cache and reported-rules map.
     */
    public ExecutorRegras constroiExecutorRegras(ImportacaoListener listener) {
        return new ExecutorRegrasVerificacao(listener);
    }
    

    /**
     * Non-static inner class, so it reaches _regrasArquivos and _regrasDesabilitadasJaAvisadas of
     * the enclosing instance.
     */
    public class ExecutorRegrasVerificacao implements ExecutorRegras {
        private ImportacaoListener _listener;
        private QueryRunner _queryRunner;
        /**
         * With a limit of 0, any positive elapsed time gets the "[>0ms]" marker in the
         * message-limit log line.
         */
        static final long APOS_CARGA_ELAPSED_LIMIT = 0;
        
        public ExecutorRegrasVerificacao(ImportacaoListener listener) {
            this._listener = listener;
            this._queryRunner = new QueryRunner();
        }

        /**
         * Returns true only when the rule actually ran; the rule object is built anew by the
         * factory on every call.
         */
        @Override
        public boolean executaRegraVerificacao(String nomeRegra,
                                               ImportacaoEvento evento) throws RegraDesabilitadaException {
            RegraAbstrata regra = null;
            RegrasFactory regrasFactory = null;
            boolean executou = false;
            regrasFactory = RegrasFactory.getInstancia();
            regra = regrasFactory.constroiRegra(nomeRegra);
            
            String codigoRegra = regra.getCodigoMensagem();
            
            
            // Database rules get the connection from the context key pad.conexaoDB, which both
            // verification loops set for each file, and the executor's shared QueryRunner.
            if (regra instanceof RegraConsultaBanco) {
                ((RegraConsultaBanco) regra).setConexao((Connection) evento.getContextoVerificacao().getAtributo("pad.conexaoDB"));
                ((RegraConsultaBanco) regra).setQueryRunner(this._queryRunner);                
            }
            
            
            Remessa remessa = evento.getSituacaoVerificacao().getRemessa();

            // For a disabled rule, the first call for its code throws, and the caller turns that
            // into VER_07; later calls return false with no message. The map belongs to the outer
            // instance, so the report happens once per VerificacaoArquivosControle, not once per
            // file or per run.
            if (remessa.isRegraDesabilitada(codigoRegra)) {
                if (!_regrasDesabilitadasJaAvisadas.containsKey(codigoRegra)) {
                    _regrasDesabilitadasJaAvisadas.put(codigoRegra,
                                                       codigoRegra);
                    throw new RegraDesabilitadaException(codigoRegra,
                                                         "manual");
                }
            } else {
                if (execucaoPermitida(regra, evento.getSituacaoVerificacao())) {
                    if (LOG_DEBUG_ENABLED) {
                        log.debug("   Executando regra: " + codigoRegra +
                              " para o arquivo: " + evento.getNomeArquivo());
                    }
                    // The listener receives the event just before the rule runs.
                    this._listener.trataEvento(evento);
                    regra.executaRegra(evento);
                    executou = true;
                }
            }
            return executou;
        }

        /**
         * Checks entity type, rule dependencies, period and month in that order; the first false
         * stops the chain, so later checks are not evaluated.
         */
        private boolean execucaoPermitida(RegraAbstrata regra,
                                          SituacaoVerificacao situacao) {
            boolean isPermitido = false;
            Remessa remessa = situacao.getRemessa();
            isPermitido =
                    regra.executaParaEntidade(remessa.getTipoSetor());
            if (LOG_DEBUG_ENABLED) {
                log.debug("Execução "+isPermitido+" para entidade: "+remessa.getTipoSetor());
            }
            if (isPermitido) {
                isPermitido =
                    validaDependencias(situacao, regra);
                
                if (isPermitido) {
                    isPermitido =
                        regra.executarParaPeriodo(remessa.getPeriodoInformacoes());
                }
                
                if (isPermitido) {
                    isPermitido =
                        regra.executarParaMes(remessa.getMes());
                }
                if (LOG_DEBUG_ENABLED) {
                    log.debug("Execução "+isPermitido+" para periodo: "+remessa.getPeriodoInformacoes());
                }
            }
            return isPermitido;
        }

        /**
         * True when the rule declares no dependencies. Otherwise each dependency must be present
         * in the verification, with non-null metadata whose situation is neither 2 nor 3. Example:
         * dependencies A and B, where A is in situation 1 and B in situation 2, give false at B.
         */
        private boolean validaDependencias(SituacaoVerificacao verificacao,
                                           RegraAbstrata regra) {
            boolean dependenciaOk = true;
            if (regra._configuracao.getDependencias() != null) { 
                IdentificadorArquivo[] dependencias =
                    regra._configuracao.getDependencias();
                for (int i = 0; i < dependencias.length; i++) {
                    if (verificacao.containsArquivoPorIdentificador(dependencias[i])) {
                        MetadadosArquivoContabil metadadosArquivoContabil =
                            verificacao.getArquivoPorIdentificador(dependencias[i]);
                        if (metadadosArquivoContabil == null) {
                            dependenciaOk = false;
                            break;
                        } else if (metadadosArquivoContabil.getSituacao() == 2 ||
                            metadadosArquivoContabil.getSituacao() == 3) {
                            dependenciaOk = false;
                            break;
                        }
                    } else {
                        dependenciaOk = false;
                        break;
                    }
                }
            }
            return dependenciaOk;
        }

        @Override
        public boolean executaRegrasVerificacao(Arquivo arquivo, ImportacaoEvento evento) {
           RegrasAssociadas regrasAssociadas = arquivo.getRegrasAssociadas();
           RegrasVerificacao regras =
               getRegrasAssociadasArquivo(arquivo.getIdentificador(),
                                          regrasAssociadas);
           
           boolean executou = false;
           Iterator<String> regrasIterator = regras.recuperaListaRegras(evento);
           if (regrasIterator != null) {
               while (regrasIterator.hasNext()) {
                   String nomeRegra = regrasIterator.next();
                   long init = System.currentTimeMillis();
                   try {
                       // For type 1, which selects the after-load list, the listener first gets a
                       // new event naming the rule about to run.
                       if (evento.getTipoEvento() == 1) {
                           this._listener.trataEvento(new ImportacaoEvento(evento.getMetadadosArquivoAtual(),
                                                                           evento.getContextoVerificacao(),
                                                                           evento.getSituacaoVerificacao(),
                                                                           nomeRegra));
                       }
                       executou =
                               executaRegraVerificacao(nomeRegra, evento);
                       
                       // Timing is logged only for types 1 and 8, labelled APOS_CARGA and
                       // FK_CONSULTA.
                       if ((evento.getTipoEvento() == 1) || (evento.getTipoEvento() == 8)) {
                           String tipoEvento = (evento.getTipoEvento() == 1) ? "APOS_CARGA" : "FK_CONSULTA";
                           
                           if (executou) {
                               long elapsed = System.currentTimeMillis()-init;
                               log.info("   ["+tipoEvento+"] Executou regra "+nomeRegra+" para o arquivo "+evento.getNomeArquivo()+" em "+elapsed+"ms");
                           } else {
                               log.info("   ["+tipoEvento+"] Não executou regra "+nomeRegra+" para o arquivo "+evento.getNomeArquivo());
                           }
                       }
                   } catch (RegraDesabilitadaException rde) {
                       // A disabled rule becomes a VER_07 message with the rule name and the form
                       // of disabling, and the loop continues with the next rule. A
                       // NumeroMaximoMensagemException raised inside this catch leaves the method,
                       // since sibling catches do not cover code in a catch block.
                       SituacaoVerificacao situacao =
                           evento.getSituacaoVerificacao();
                       situacao.adicionaMensagem(msgFactory.constroiMensagem("VER_07", arquivo,
                                                       new String[] { nomeRegra,
                                                                      rde.getFormaDesabilitacao() }));
                   } catch (NumeroMaximoMensagemException e) {
                       long elapsed = System.currentTimeMillis()-init;
                       // Logged only when at least 1 ms has passed.
                       if (elapsed > 0) {
                           log.info("   [NumeroMaximoMensagemException(#"+e.getQuantidade()+")] Executou regra "+nomeRegra+" para o arquivo "+evento.getNomeArquivo()+" em "+elapsed+"ms"+(elapsed>APOS_CARGA_ELAPSED_LIMIT?" [>"+APOS_CARGA_ELAPSED_LIMIT+"ms]":""));
                       }
                       
                       // Outside debug mode the message-limit exception propagates and the
                       // remaining rules are not run; in debug mode it is swallowed and the next
                       // rule runs.
                       if (!VersaoUtils.isDebugModeEnabled())
                       throw e;
                   } catch (VerificacaoException ve) {
                       // Logs the timing and the error, then rethrows, so the remaining rules for
                       // this event are not run.
                       long elapsed = System.currentTimeMillis()-init;
                       log.info("   [VerificacaoException] Executou regra "+nomeRegra+" para o arquivo "+evento.getNomeArquivo()+" em "+elapsed+"ms [>"+APOS_CARGA_ELAPSED_LIMIT+"ms]");
                       log.info("   [Exception] Regra "+nomeRegra+" para o arquivo "+evento.getNomeArquivo()+" gerou erro: ", ve);
                       throw ve;
                   }
               }
           }
           
           return executou;
       }

    }

    /**
     * Holds one file's five rule-name lists. The defaults are empty lists, so a list that is never
     * filled yields an empty iterator rather than null.
     */
    private class RegrasVerificacao {
        private List<String> regrasAposCarga = Collections.emptyList();
        private List<String> regrasAntesCarga = Collections.emptyList();
        private List<String> regrasAntesLL = Collections.emptyList();
        private List<String> regrasAposLL = Collections.emptyList();
        private List<String> regrasExecucaoFK = Collections.emptyList();

        /**
         * Event code 0 selects before-load, 1 after-load, 2 before line-read, 3 after line-read
         * and 8 FK query. Any other code returns null, which executaRegrasVerificacao treats as no
         * rules.
         */
        protected Iterator<String> recuperaListaRegras(ImportacaoEvento evento) {
            Iterator<String> regras = null;
            switch (evento.getTipoEvento()) {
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
   
    /**
     * Setting false imports every selected file without the file-level dependency check, in both
     * verification loops.
     */
    public void setValidaDependencias(boolean validaDependencias) {
        this._validaDependencias = validaDependencias;
    }
    public boolean isValidaDependencias() {
        return this._validaDependencias;
    }
}
