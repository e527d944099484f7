/*
 * Drives the wizard's file verification step and feeds its screen. execute asks the user to
 * confirm, clears data from earlier runs, opens a JDBC connection and calls executaVerificacao.
 * executaVerificacao loads the file list for the remessa, runs VerificacaoArquivosControle with
 * this object as listener, saves integrity identifiers and the message history, and then loads
 * auxiliary tables. Progress events arrive in trataEvento, which moves the two progress bars,
 * counts errors and refreshes the message table, while a timer thread shows elapsed time. The
 * inner table model reads the same SituacaoVerificacao messages, so getModeloTabelaVerificacao
 * must run before execute.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.excecao.ImportacaoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.modelo.servico.acessodados.common.HistoricoVerificacaoView;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.PropertiesUtil;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC055;

import java.awt.Component;
import java.awt.Cursor;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.adf.model.BindingContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC055Model implements ImportacaoListener {
    /**
     * Created only by getModeloTabelaVerificacao; execute calls inicializaMensagens on it, so the
     * table must have been requested first or execute fails on a null field.
     */
    private ModeloTabelaVerificacao _modeloTabelaVerificacao;
    /**
     * One result holder reused across runs: execute zeroes it, executaVerificacao attaches the
     * remessa, the verifier fills its messages, and the table model reads them.
     */
    private SituacaoVerificacao _situacao;
    private TableColumnModel _columnModel;

    private TelaUC055 _tela;
    /**
     * Checked by the timer thread on each pass; setting it to false ends the elapsed-time loop.
     */
    private boolean _contaTempo = true;
    private String _tempoDecorrido = new String();
    private Remessa _remessa = null;
    private VerificacaoArquivosControle _verificacao = null;
    private Thread _thTimer = null;
    private Thread _thBanco = null;
    /**
     * Running total of type E messages, summed per file in trataEvento; executaVerificacao uses it
     * to decide whether auxiliary loading happens.
     */
    private int _quantidadeErros = 0;
    private ProgressBarBoundedRangeModel _modelProgressRemessa = null;
    private ProgressBarBoundedRangeModel _modelProgressArquivo = null;
    private PadWizardControle _controle = null;
    private ContasModule _module = null;
    private ServicoPAD _servicoPAD = null;
    private Date _dtVereficacao = null;

    /**
     * Built once when the class loads; its text is the body of the confirmation dialog in
     * mostraAviso.
     */
    static MensagemInstancia mensagem = MensagemFactory.getInstancia()
                                                       .constroiMensagem("MSG_UC055_01");

    private boolean _permiteAvancarComErros = false;

    private static Log log = LogFactory.getLog(TelaUC055Model.class);

    
    /** 
     * Construtor
     **/
    public TelaUC055Model(TelaUC055 tela) {
        this._tela = tela;
        this._situacao = new SituacaoVerificacao();
        this._controle = PadWizardHelper.getInstance().getForm().getPagina()
                                        .getPadWizardControle();
        // Read once when the model is built; when true, a run with errors still loads auxiliary
        // tables and reports success.
        this._permiteAvancarComErros = PropertiesUtil.getPropertyPermiteAvancarComErros();
    }

    
    public boolean execute(BindingContext binding) {
        boolean verificacaoOk = true;
        boolean avancaTela = false;
        Connection conexao = null;

        // Resets the situation, the message grid, the error count and the error label so results
        // from a previous run don't carry over; the table model must already exist here.
        this._situacao.zeraSituacaoVerificao();
        this._modeloTabelaVerificacao.inicializaMensagens();
        this._contaTempo = true;
        this._quantidadeErros = 0;
        this._tela.setNumeroErros("");

        try {
            // mostraAviso returns the chosen option index. Only Ok (index 0) starts the run, while
            // Cancel or closing the dialog (which JOptionPane reports as -1) skips everything, and
            // the method returns false.
            if(mostraAviso() == 0) {
                setButtonsState(false);

                _module = DatacontrolHelper.getContasModuleAppModule(binding);
                _servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
                // Data derived by an earlier verification is cleared first, one call per account
                // identifier plus counterpart and RP resources, so the new run starts from empty
                // tables.
                this._servicoPAD.limpaJustificativasPosVerificacaoArquivos();
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_MODELO);
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_SAUDE);
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_MODELO_EDUCACAO);
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_CAM_EXEC_INDEPENDENTE);
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_ARTIGO29);
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_DESPESA);
                this._module.limpaContasRemessa(IdentificadorConta.IDENTIFICADOR_CONTA_REMUNERACAO_VEREADORES_RP);
                this._module.limpaContasRemessaContrapartida();
                this._module.limpaRpRecursos();
                // Opened only after the cleanup; a closed connection is merely logged there, so
                // the verification may receive it as is.
                conexao = criaConexaoDB(_module);

                // Executa verificacao
                log.info("vai realizar verificacao...");
                verificacaoOk = executaVerificacao(binding, conexao);
                log.info("realizou verificacao, ok? " + verificacaoOk);

                // Commits the ADF transaction that holds the cleanup and the history inserts; the
                // JDBC connection is committed separately in finally.
                this._servicoPAD.getTransaction().commit();
                log.info("commit!");

                if(verificacaoOk) {
                    ajustaBotaoAvancar("Avançar >");
                    // Tells the advance action that verification succeeded; the generic failure
                    // path below sets 1 instead.
                    ActionAvancarUC055.setExecutaVerificacao(0);
                }
            }
        } catch (ImportacaoException e) {
            // Import errors propagate unchanged; any other exception is logged, flagged on
            // ActionAvancarUC055 and wrapped in PADActionException.
            log.warn("ImportacaoException: "
                     + e, e);
            throw e;
        } catch (Exception e) {
            log.error("Erro ao executar ActionAcvancarUC055", e);
            avancaTela = false;
            ActionAvancarUC055.setExecutaVerificacao(1);
            throw new PADActionException("TelaUC055", ActionAvancarUC055.class.toString(), e);
        } finally {
            // Runs on success, failure and cancel alike: the buttons come back on, and the JDBC
            // connection, if one was opened, is committed, so what the verifier wrote through it
            // is kept even while an exception propagates.
            setButtonsState(true);
            realizaCommit(conexao);
            log.info("commit2!");
        }

        return avancaTela;
    }
    


    /**
     * Expects execute to have set the module fields and supplied a connection; returns false when
     * errors were found and advancing with errors is not allowed.
     */
    public boolean executaVerificacao(BindingContext bindingContext, Connection conexao) throws Exception { 
        boolean verificacaoOk = true;
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        this._remessa = PadAbstractAction.getRemessaDataControl(bindingContext);
        this._situacao.setRemessa(_remessa);
        
        // Altera cursor
        form.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        
        try { 
            // The timer starts before the file list is built, so the elapsed time covers the whole
            // run.
            disparaTempo();

            // Also creates _verificacao, which is used below, so this call must come before
            // verificaArquivos.
            List<Arquivo> list = this.inicializaArquivos(this._remessa);

            // Remove os arquivos complementares que não foram selecionados
            ServicoPAD servPAD = DatacontrolHelper.getServicoPADAppModule(bindingContext);
            list = servPAD.removeArqComplementaresNaoSelecinados(list);
            
            // Define o bounded model
            this._modelProgressRemessa = new ProgressBarBoundedRangeModel(list.size(), 1);
            this._modelProgressArquivo = new ProgressBarBoundedRangeModel();
            this._tela.setProgressoRemessaModel(this._modelProgressRemessa);
            this._tela.setProgressoArquivoModel(this._modelProgressArquivo);

            // Realiza a verificação dos arquivos
            this._verificacao.setValidaDependencias(true);
            // Passes this object as listener, so events reach trataEvento while the files are
            // checked; messages accumulate in _situacao.
            this._verificacao.verificaArquivos(this._situacao, conexao, this, list);
            
            // Adiciona informações sobre o controle de Integridade dos arquivos
            this._remessa.adicionaIdentificadoresArquivo(this._situacao);
            ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(bindingContext);            
            servicoPAD.salvaIdentificadoresIntegridadeArquivos(this._remessa);            

            // Grava a data/hora final da verificação
            this._dtVereficacao = new Date(System.currentTimeMillis());            
                 
            // Adding the maximum pins the bar at full, because DefaultBoundedRangeModel clamps
            // values above the maximum, however many completion events arrived.
            this._modelProgressRemessa.increment(_modelProgressRemessa.getMaximum());

            // Armazena a mensagem de instancia no banco, para posterior consulta
            insertMensagemInstancia(this._servicoPAD, this._situacao, new java.sql.Date(this._dtVereficacao.getTime()));

            // Adiciona a coleção de mensagemInstancia para que os dados apareçam na tela
            bindingContext.put("MensagemInstanciaList",
                               this._situacao.getMensagens());
            
            this._remessa.setVerificacaoEfetuada(true);
            // With errors and no permission to advance, auxiliary tables are not loaded and false
            // is returned. With no errors, or with errors allowed, they are loaded and the status
            // label says which case applied.
            if((this._quantidadeErros != 0) && (!this._permiteAvancarComErros)) {
                this._tela.setArquivoAtual("A VERIFICAÇÃO DOS ARQUIVOS FOI FINALIZADA COM ERROS.");
                verificacaoOk = false;
            } else {
                // Popula tabelas auxiliares da verificação.
                if ((this._remessa.getTipoOperacao() != 6)
                    && ((!"T".equals(this._remessa.getTipoSetor()) && (!"O".equals(this._remessa.getTipoSetor())) && (!"E".equals(this._remessa.getTipoSetor()))))){
                    log.info("Inicia Carga Empenhos_aux = " + new Date());
                    this._tela.setArquivoAtual("CARREGANDO TABELAS AUXILIARES DA LRF, AGUARDE...");
                    this._module.populaEmpenhosAux(this._remessa);
                    log.info("Final Carga Empenhos_aux = " + new Date());
                }
                this._tela.setArquivoAtual("CARREGANDO TABELAS AUXILIARES, AGUARDE...");
                this._module.populaPosVerificacao(this._remessa);                

                if(this._quantidadeErros == 0) {
                    this._tela.setArquivoAtual("A VERIFICAÇÃO DOS ARQUIVOS FOI FINALIZADA SEM ERROS.");
                } else {
                    this._tela.setArquivoAtual("A VERIFICAÇÃO DOS ARQUIVOS FOI FINALIZADA COM ERROS, PORÉM PERMITINDO AVANÇAR");
                }
            }           
            this._contaTempo = false;
        } catch (Exception e) {
            log.error(e);
            verificacaoOk = false;
            throw e;
        } finally {
            form.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Interrupting wakes the timer from its sleep, and with _contaTempo false its loop
            // ends. On the exception path the flag is cleared just after, so the thread stops at
            // its next check.
            this._thTimer.interrupt();
            setButtonsState(true);
            this._contaTempo = false;
        }

        return verificacaoOk;
    }
    

   
    /**
     * Events are told apart by a numeric type. Type 0 starts a file, 1 and 7 fill the file bar, 3
     * adds read bytes and 6 shows the rule being run; other types are ignored. Type 7 also
     * advances the remessa bar, adds the file's E-type error count and refreshes the table.
     */
    public void trataEvento(ImportacaoEvento evento) {
        switch (evento.getTipoEvento())
        {
            case 0:
                this._tela.setArquivoAtual("VERIFICANDO O ARQUIVO " + evento.getNomeArquivo()
                                           + ", AGUARDE...");            	
                this._tela.setDiretorioOrigem("Diretório Padrão dos Arquivos de Informações: " + 
                		evento.getSituacaoVerificacao().getRemessa().getDiretorioOrigem());
                // The file bar works in thousands of bytes: a 250000-byte file gives a maximum of
                // 250, and a file under 1000 bytes gives 0.
                this._modelProgressArquivo.setMaximum((int) (evento.getMetadadosArquivoAtual()
                                                                   .getTamanhoArquivo() / 1000));
                break;
            case 1:
                this._modelProgressArquivo.increment(this._modelProgressArquivo.getMaximum());
                break;
            case 3:
                // Adds bytesLidos/1000 to the current value, so 4500 bytes move the bar by 4; the
                // model clamps the value at the maximum.
                this._modelProgressArquivo.increment((int) (evento.getMetadadosArquivoAtual()
                                                                  .getBytesLidos() / 1000));
                break;
            case 6:
                this._tela.setArquivoAtual("EXECUTANDO REGRA: " + evento.getCodigoMensagemRegra());
                break;
            case 7:
                this._modelProgressRemessa.increment();
                this._modelProgressArquivo.increment(this._modelProgressArquivo.getMaximum());
                // Only messages of type E count toward the total that can block advancing.
                this._quantidadeErros += evento.getMetadadosArquivoAtual().getNumeroErrosPorTipo("E");
                this._tela.setNumeroErros(String.valueOf(this._quantidadeErros));
                this._modeloTabelaVerificacao.fireTableDataChanged();
                break;
        }
    }


    /**
     * Insere todas mensagens de instância no BANCO DE DADOS relacionadas a uma Entidade e Período 
     * selecionados.
     */
    private void insertMensagemInstancia(ServicoPAD module, 
                                         SituacaoVerificacao verificacao, 
                                         java.sql.Date date) throws Exception {

        ViewObject vo = null;
        Row row = null;
        HistoricoVerificacaoView historicoVerificacao = null;
        BigDecimal cdVerificacao = null;

        try {
            historicoVerificacao =
                    (HistoricoVerificacaoView)module.findViewObject("HistoricoVerificacaoDaRemessa");

            // All rows of one run share the code MAX(cd_verificacao)+1; with a maximum of 41,
            // every message of this run is stored under 42.
            vo = module.createViewObjectFromQueryStmt("MaxHistoricoVerificacao", 
                                                      "SELECT MAX(cd_verificacao) cd_verificacao FROM historico_verificacao");

            if (vo == null) {
                throw new Exception("Não foi possível executar o SQL "
                                    + "que retorna o próximo código para armazenar os históricos da verificação.");
            }

            vo.first();
            row = vo.getCurrentRow();

            if (row != null) {
                cdVerificacao = (BigDecimal)row.getAttribute(0);

                // An empty table yields null, which becomes 0, so the first run uses code 1.
                if ((cdVerificacao == null) || 
                    (cdVerificacao.intValue() == 0)) {
                    cdVerificacao = new BigDecimal(0);
                }
            }

            // If the query returned no row, cdVerificacao stays null and nothing is stored.
            if (cdVerificacao != null) {
                Iterator mensagensIterator = verificacao.getMensagens().iterator();

                // With no messages, a blank MensagemInstancia with indicador 1 is stored so the
                // run still leaves one history row.
                if (!mensagensIterator.hasNext()) {
                    MensagemInstancia mensagem = new MensagemInstancia();
                    mensagem.setIndicador(1);
                    historicoVerificacao.insereMensagem(verificacao.getRemessa(),
                                                        mensagem, 
                                                        cdVerificacao.intValue() + 1, 
                                                        date);
                } else {
                    while (mensagensIterator.hasNext()) {
                        MensagemInstancia mensagemInstancia =
                            (MensagemInstancia)mensagensIterator.next();
                        historicoVerificacao.insereMensagem(verificacao.getRemessa(),
                                                            mensagemInstancia, 
                                                            cdVerificacao.intValue() + 1, 
                                                            date);
                    }
                }
            }
        } finally {
            // The temporary view object is removed even when an insert fails, so it does not
            // outlive the call.
            if (vo != null) {
                vo.remove();
            }
        }
    }



    /**
     * Loads the file configuration chosen by the remessa's operation type, builds the verifier
     * from it, and filters the files by law (derived from the sector type), sector, period, month
     * and operation type.
     */
    private List<Arquivo> inicializaArquivos(Remessa remessa) {
        Arquivos arquivos =
            (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML(this._servicoPAD.resolveArquivoConfigFluxo(Integer.valueOf(remessa.getTipoOperacao())));
        this._verificacao = new VerificacaoArquivosControle(arquivos);
        String lei = TipoEntidadesList.getLeiPorTipoSetor(this._remessa.getTipoSetor());
        List<Arquivo> arqSelecionados = arquivos.getArquivosPorLeiEntidade(lei, this._remessa.getTipoSetor(),
                                                                     Integer.valueOf(this._remessa.getPeriodoInformacoes()),
                                                                     this._remessa.getMes(),
                                                                     Integer.valueOf(this._remessa.getTipoOperacao()));
        return arqSelecionados;
    }

    /**
     * Only print, back and close are toggled here; the advance button's label is set through
     * ajustaBotaoAvancar.
     */
    private void setButtonsState(boolean enable) {
        this._controle.habilitaBotaoImprimir(enable);
        this._controle.habilitaBotaoVoltar(enable);
        this._controle.habilitaBotaoFechar(enable);
    }

    /**
     * Realiza o commit
     */
    private void realizaCommit(Connection conexao) {
        // A null connection, as after cancelling the dialog, is skipped; a commit failure is
        // logged and rethrown as PADActionException.
        try {
            if(conexao != null) {
                conexao.commit();
            }
        } catch (Exception e) {
            log.error("Erro ao realizar o commit.",
                       e);
            throw new PADActionException("TelaUC055", ActionAvancarUC055.class.toString(),
                                          e);
        }
    }


    /**
     * A closed connection only raises an SQLException that is caught and logged here, so callers
     * get the connection back anyway and cannot assume it is open.
     */
    private Connection criaConexaoDB(ApplicationModule module) {
        Connection conexao = null;

        try {
            conexao = DatabaseHelper.getConnection(module);

            if(conexao.isClosed()) {
                throw new SQLException("Conexão com banco de dados fechada");
            }
        } catch (SQLException e) {
            log.error(e);
        }

        return conexao;
    }



    /**
     * Progress model whose no-argument increment adds a fixed step chosen at construction; the
     * remessa bar uses step 1, and the file bar uses step 0 with explicit amounts.
     */
    class ProgressBarBoundedRangeModel extends DefaultBoundedRangeModel {
        int defaultIncrement = 0;

        ProgressBarBoundedRangeModel() {
            this(0,
                 0);
        }

        ProgressBarBoundedRangeModel(int maximun, int increment) {
            defaultIncrement = increment;
            setMaximum(maximun);
            setValue(0);
        }

        ProgressBarBoundedRangeModel(int maximun) {
            this(maximun,
                 0);
        }

        public void increment() {
            setValue(getValue() + defaultIncrement);
            // setValue notifies listeners only when the value changes; this extra call also
            // notifies them when the value is already clamped or the step is 0.
            fireStateChanged();
        }

        public void increment(int increment) {
            setValue(getValue() + increment);
            fireStateChanged();
        }
    }

    /**
     * Tabela com informações sobre o processo de verificação.
     */
    class ModeloTabelaVerificacao extends AbstractTableModel {
        /**
         * Always holds at least 15 rows, padded with one shared empty MensagemInstancia, so the
         * table shows a fixed-height grid before any message exists.
         */
        List _data = null;
        TableColumnModel columnModel;
        String[] columnNames =
            { "Status", "Nome do Arquivo", "Código do Erro", "Descrição do Erro" };

        public ModeloTabelaVerificacao() {
            inicializaMensagens();
        }

        public void inicializaMensagens() {
            MensagemInstancia mensagem = new MensagemInstancia();
            // Replaces the list with a new one, so it never clears a list that
            // fireTableDataChanged may have shared with _situacao.
            for(_data = new LinkedList(); _data.size() < 15; _data.add(mensagem)) {
                ;
            }

            fireTableDataChanged();
        }

        public Object getValueAt(int row, int col) {
            Object value = null;
            // Columns 0 to 3 map to type, file, message code and text; any other column yields
            // null.
            MensagemInstancia msg = (MensagemInstancia)_data.get(row);

            switch (col) {
                case 0:
                    value = msg.getTipo();
                    break;
                case 1:
                    value = msg.getArquivo();
                    break;
                case 2:
                    value = msg.getCodigoMensagem();
                    break;
                case 3:
                    value = msg.getTexto();
                    break;
            }

            return value;
        }

        public int getColumnCount() {
            return 4;
        }

        public String getColumnName(int index) {
            return columnNames[index];
        }

        public int getRowCount() {
            return _data.size();
        }

        public MensagemInstancia getRow(int row) {
            MensagemInstancia msg = (MensagemInstancia)_data.get(row);
            return msg;
        }

        /**
         * Copies the current messages into the grid. With 3 messages, rows 0 to 2 show them and
         * rows 3 to 14 stay blank. At 15 or more, the table uses the situation's own list, so
         * later additions show after the next refresh.
         */
        public void fireTableDataChanged() {
            if(_situacao.getMensagens().size() < 15) {
                for(int index = 0; index < _situacao.getMensagens().size(); index++) {
                    if(index < 15) {
                        _data.set(index,
                                  _situacao.getMensagens().get(index));
                    } else {
                        _data.add(_situacao.getMensagens().get(index));
                    }
                }
            } else {
                _data = _situacao.getMensagens();
            }

            super.fireTableDataChanged();
        }
    }

    /**
     * Returns a new renderer on each call; it draws the status code as an icon.
     */
    public TableCellRenderer criateTableCellRenderer() {
        return (new PadTableRenderer());
    }


    /**
     * Creates a new model on every call and keeps it, so execute and trataEvento refresh whichever
     * model was requested last; it must be called before execute.
     */
    public TableModel getModeloTabelaVerificacao() {
        this._modeloTabelaVerificacao = new ModeloTabelaVerificacao();
        return this._modeloTabelaVerificacao;
    }

    class PadTableRenderer extends DefaultTableCellRenderer {
        private ImageIcon erroIcon =
            PadImage.createImageIcon("imagens/erroxp.gif");
        private ImageIcon informacaoIcon =
            PadImage.createImageIcon("imagens/ixp.gif");
        private ImageIcon avisoIcon =
            PadImage.createImageIcon("imagens/avisoxp.gif");
        private ImageIcon questIcon =
            PadImage.createImageIcon("imagens/questxp.gif");

        /**
         * Construtor
         */
        public PadTableRenderer() {
            super();
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       int row, int column) {
            // The status is read back from the model at the same row and column and cast to
            // String, so this renderer fits the status column only.
            String status = (String)table.getModel().getValueAt(row,
                                                                column);

            if(status != null) {
                if(status.equals("W")) {
                    setIcon(this.avisoIcon);
                } else if(status.equals("E")) {
                    setIcon(this.erroIcon);
                } else if(status.equals("I")) {
                    setIcon(this.informacaoIcon);
                } else if(status.equals("J")) {
                    setIcon(this.questIcon);
                }

                setHorizontalAlignment(CENTER);
            } else {
                setIcon(null);
            }

            // Always do this to get color handling.
            if(isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }

            return this;
        }
    }



    private void criaRemessaTemporaria() {
        this._remessa = new Remessa();
        this._remessa.setAnoExercicio(2005);
        this._remessa.setCnpjEntidade("12345678000100");
        this._remessa.setCdEntidade(63900);
        this._remessa.setCdRemessa(1);
        this._remessa.setDiretorioOrigem("C:/Projeto/WorkAreas/exemplos 2005/6bi05-PMExemplo_ctasnovas2");
        this._remessa.setPeriodoInformacoes(6);
        this._remessa.setTipoSetor("P");
    }

    private void ajustaBotaoAvancar(String nome) {
        this._controle.setaNomeAvancar(nome);
    }

    /**
     * Formata um tempo recebido em milisegundos no formato HH:MI:SS,
     * aplicando um deslocamento de -21 horas.
     */
    private String formataTempo(long tempo){
        // Reads the hour, minute and second fields of a calendar in the default time zone;
        // DecimalFormat("00") pads each to two digits, so fields 1, 2 and 5 give 01:02:05.
        GregorianCalendar c = new GregorianCalendar();
        c.setTimeInMillis(tempo);
        c.add(GregorianCalendar.HOUR_OF_DAY, -21);
        
        DecimalFormat formatter = new DecimalFormat("00");        
        String _tempoDecorrido = formatter.format(c.get(GregorianCalendar.HOUR_OF_DAY));
        _tempoDecorrido = _tempoDecorrido + ":" + formatter.format(c.get(GregorianCalendar.MINUTE));
        _tempoDecorrido = _tempoDecorrido + ":" + formatter.format(c.get(GregorianCalendar.SECOND));
        return _tempoDecorrido;
    }

    /**
     * Dispara um comportamento que irá imprimir o tempo de verificação
     */
    private void disparaTempo(){
        // Anonymous thread; iniTime is fixed when the thread object is created, just before start,
        // so the displayed time counts from here.
        this._thTimer = new Thread() {
           long iniTime = System.currentTimeMillis();
           public void run() {
               // Refreshes the elapsed-time label about once per second until _contaTempo goes
               // false; an interrupt only cuts the current sleep short.
               while(_contaTempo){
                   long tempoTranscorrido = System.currentTimeMillis() - iniTime;
                   _tela.setTempoDecorrido(formataTempo(tempoTranscorrido));
                   try {
                       Thread.sleep(1000); //A cada 1 segundo
                   }
                   catch (InterruptedException e) {}
               }
           }
        };
        this._thTimer.start();
    }



    private int mostraAviso() {
        int option = 1;
        // Padded labels; option 0 is Ok, which execute requires before it proceeds.
        Object[] options = { "    Ok    ", " Cancelar "};

        option =
                JOptionPane.showOptionDialog(PadWizardHelper.getInstance().getForm(),
                    mensagem.getTexto(), "Aviso de Verificação",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                    null, options, options[0]);
        return option;
    }
}
