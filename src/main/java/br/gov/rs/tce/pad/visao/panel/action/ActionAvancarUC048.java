package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.ArquivoContabil;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDerbyDBImpl;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.verificacao.VerificacaoArquivosControle;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.ProcessaArquivoHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC048;

import java.awt.Component;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Advance action for the file-loading screen: on the first press it loads and validates the
 * selected files, and on a later press it advances.
 */
public class ActionAvancarUC048 extends PadAbstractAction {

  /** Mensagem de confirmação de uma nova carga quando a carga já foi efetuada. */
  private static final String MSG_UC040_01 = "UC048-01";
  
  /**
   * Runs the action on a separate thread so the progress bars can repaint while files load.
   */
  public ActionAvancarUC048() {
    // Define que carregará dados em uma outra Thread.
    setCriaThreadTratamentoAcao(true);
  }
    
  @Override
  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    boolean avancaTela = true;
    boolean carregaArquivos = true;
    String mensagem;
    SituacaoVerificacao situacao = new SituacaoVerificacao();
    
    Remessa remessa = getRemessaDataControl(binding);
    ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);

    Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML(servicoPAD.resolveArquivoConfigFluxo(remessa.getTipoOperacao()));
    // The list is read-only because it is shared with the helpers and the verification below.
    List<Arquivo> arquivosSel = 
      Collections.unmodifiableList(
          arquivos.getArquivosPorLeiEntidade("UC048", remessa.getTipoSetor(),
              remessa.getPeriodoInformacoes(), remessa.getMes(), remessa.getTipoOperacao()));
    
    TelaUC048 t = (TelaUC048) tela;
    
    // On the first press the action loads the files and sets the screen's advance flag, then
    // returns false so the user sees the result. On the next press this block is skipped and the
    // action returns true.
    if(!t.getAvancar()) {
      
      // Carga já efetuada anteriormente: confirma uma nova carga
      if(remessa.isCargaArquivosSelecaoEfetuada()) {
        
        mensagem = MensagemFactory.getInstancia().constroiMensagem(MSG_UC040_01).getTexto();
        carregaArquivos = exibeMensagemSimNao(mensagem, ((Component)tela));
      }
      
      // Valida a integridade dos dados dos arquivos.
      // Caso os arquivos tenham mudado, o usuário será obrigado a carregá-los novamente.
      if(!carregaArquivos) {
        // When the user declines a reload, a reload is still forced if the files no longer match
        // the identifiers saved from the previous load.
        carregaArquivos = !ProcessaArquivoHelper.validaIntegridadeArquivosInformacoes(arquivosSel, remessa);
        
        if(carregaArquivos) {
          exibeMensagemAviso("<html>O sistema identificou que houve mudanças nos arquivos de informações<br>" + 
                            "com relação aos dados anteriormente carregados, é OBRIGATÓRIO que uma nova carga seja realizada !</html>", 
                            (Component)tela);
        }
        else {
          // Caso os arquivos não tenham sido alterados, define as barras de progresso no valor máximo.
          t.setValueModeloBarrasProgressoMaximo();
        }
      }
      
      if(carregaArquivos) {
        // Efetua a carga/validação dos arquivos.
        situacao.setRemessa(remessa);
            
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);

        // Define o listener quando teve algum progresso na análise dos arquivos.
        ImportacaoListenerProgresso listener = new ImportacaoListenerProgresso();
        
        // Define os modelos para as barras de progresso da importação dos dados/arquivos.
        defineModelosBarrasProgresso(tela, listener);
        
        // Cria uma conexão para os objetos utilizarem a mesma conexão.
        Connection conexao = null;
        boolean cargaConcluida = false;
        
        try {
          // One connection is shared so that removing foreign keys and loading the data happen in
          // the same transaction.
          conexao = DatabaseHelper.getConnection(contasMod);
          
          VerificacaoArquivosControle controle = new VerificacaoArquivosControle(arquivos);
          
          // Antes de efetuar a carga dos arquivos, remove as chaves estrangeiras.
          removeChavesEstrangeiras(arquivosSel, conexao);
          
          // Efetua a carga dos dados
          controle.verificaArquivos(situacao, conexao, listener, arquivosSel);
          cargaConcluida = true;
        }
        catch(RuntimeException th) {
          // Prints the trace and rethrows; the finally block rolls back the work not yet
          // committed before the failure.
          th.printStackTrace();
          throw th;
        }
        finally {
          if(conexao != null) {
            try {
              // The commit runs only when the load completed; otherwise the work not yet
              // committed is rolled back and a rollback error does not replace the exception
              // already being thrown.
              if(cargaConcluida)
                conexao.commit();
              else
                conexao.rollback();
            }
            catch (SQLException ex) {
              if(cargaConcluida)
                throw new PersistenciaException("10018", null, ex);
              ex.printStackTrace();
            }
          }
        }
        
        // Limpa as contas carregadas/verificadas para a remessa completa
        contasMod.limpaContasRemessaCompleta();
        
        // Limpa as justificativas após a carga dos arquivos
        servicoPAD.limpaJustificativasPosCargaArquivos();
        
        // The remessa is marked as loaded and its file identifiers are saved only when
        // verification succeeds, which is what the integrity check on a later run compares
        // against.
        if(situacao.isVerificacaoEfetuadaComSucesso()) {
          remessa.setCargaArquivosSelecaoEfetuada(true);
          
          ViewObject voRemessa = servicoPAD.findViewObject("RemessasDaEntidade");
          voRemessa.getCurrentRow().setAttribute("SituacaoCarga", Integer.valueOf(1));
          
          // Atualizando o identificador do arquivo
          remessa.adicionaIdentificadoresArquivo(situacao);
          
          // Salvando os identificadores no banco de dados...
          servicoPAD.salvaIdentificadoresIntegridadeArquivos(remessa);
          
          exibeMensagemAviso("Carga finalizada com sucesso.", (Component)tela);
        }
        else {
          
          // Registra as mensagens em modo depuração
          if(log.isDebugEnabled()) {
            log.debug("Erros encontrados na carga dos 3 arquivos:");
            
            for (int i = 0; i< situacao.getMensagens().size(); ++i)
              log.debug(situacao.getMensagens().get(i));
          }
          
          StringBuffer msg = new StringBuffer("<html>Carga finalizada porém ocorreram erros:<ul type='Square'>");
          Arquivo arq;
          
          for (int i = 0; i < arquivosSel.size(); i++) {
            arq = arquivosSel.get(i);
            MetadadosArquivoContabil meta = situacao.getArquivoPorIdentificador(arq.getIdentificador());
            
            // Arquivos finalizados sem erro (situação 1) não são listados
            if(meta.getSituacao() == 1) {
              continue;
            }
            
            if(meta.isErroChavePrimaria()) {
              // Obtendo o nome dos campos que compõem a chave
              String camposPK[] = arq.getTabela().getChavePrimaria();
              StringBuffer campoPK = new StringBuffer();
              
              for (int j = 0; j < camposPK.length; j++) {
                campoPK.append(camposPK[j]);
                
                if((j+1) < camposPK.length)
                  campoPK.append(", ");
              }

              msg.append("<li>Arquivo não carregado: " + arq.getNome() + ", porque existem códigos duplicados no campo: " + campoPK.toString() + ".</li>");
            }
            else {
              msg.append("<li>Arquivo não carregado: " + arq.getNome() + ", porque possui os seguintes erros na sua estrutura:");
            
              msg.append("<ul type='Disc'>");
              
              List<MensagemInstancia> lista = situacao.getMensagens();
              int count = 0;
              
              for (Iterator<MensagemInstancia> it = lista.iterator(); it.hasNext(); ) {
                MensagemInstancia msgInstancia = (MensagemInstancia) it.next();
                
                // Messages are matched to a file by its name, so two selected files with the same
                // name would share messages.
                if(!msgInstancia.getArquivo().equals(meta.getArquivo().getNome())) continue;
                
                // At most 10 messages are listed per file, then one line says there are more.
                if(count >= 10) {
                  msg.append("<li>Foram localizados mais de 10 erros neste arquivo, corrija-os e volte a executar a carga novamente.</li>");
                  break;
                }
                
                msg.append("<li>").append(msgInstancia.getCodigoMensagem()).append(": ").append(msgInstancia.getTexto()).append("</li>");
                ++count;
              }
              
              msg.append("</ul></li>");
            }
          }
            
          msg.append("</ul></html>");
          exibeMensagemAviso(msg.toString(), (Component)tela);
          // On errors the advance flag is set to false, so the next press runs the load again
          // instead of advancing.
          avancaTela = false;
        }
      }
      
      t.setAvancar(avancaTela);
      // The first press never advances, even when the load succeeds.
      avancaTela = false;
    }
    
    // The remessa is saved on every press, whether or not it advances.
    salvaDadosRemessa(binding);
    
    return avancaTela;
  }

    
  /**
   * Com base nos arquivos selecionados(existentes) está rotina remove as chaves estrangeiras 
   * do banco de dados.
   * 
   * @param arquivosSel
   * @param conexao
   */
  private void removeChavesEstrangeiras(List<Arquivo> arquivosSel, Connection conexao) {

    for (int i = 0; i < arquivosSel.size(); i++) {
      Arquivo arquivo = arquivosSel.get(i);
      
      // Remove as chaves estrangeiras da tabela do arquivo.
      RepositorioArquivosControleDerbyDBImpl.removeChavesEstrangeirasDaTabela(conexao, arquivo.getTabela().getNome());
    }
  }
  
  /**
   * Define os modelos para as barras de progresso de acordo com o tipo de arquivo contábil
   * (Balancete de Verificação, Balancete de Receitas e Rubricas).
   * 
   * @param tela
   * @param listener <- Listener que receberá os eventos do progresso.
   */
  private void defineModelosBarrasProgresso(
      PadModelo tela, 
      ImportacaoListenerProgresso listener) {
    
    TelaUC048 telaUC48 = (TelaUC048)tela;

    // Define modelo para o Balancete de Verificação
    ModeloBarraProgresso modBalVer = new ModeloBarraProgresso(ArquivoContabil.BALANCETE_VERIFICACAO);
    
    // Define modelo para o Balancete de Receitas
    ModeloBarraProgresso modBalRec = new ModeloBarraProgresso(ArquivoContabil.BALANCETE_RECEITA);
    
    // Define modelo para as Rubricas
    ModeloBarraProgresso modRubrica = new ModeloBarraProgresso(ArquivoContabil.RUBRICA);
    
    listener.addModeloBarraProgresso(modBalVer);
    listener.addModeloBarraProgresso(modBalRec);
    listener.addModeloBarraProgresso(modRubrica);
    // The screen receives the models in the order rubric, revenue, verification, which is not the
    // order they were added to the listener.
    telaUC48.defineModelosBarrasProgresso(modRubrica, modBalRec, modBalVer);
  }
  
  /**
   * Classe que armazena os dados de progresso de cada barra de progresso.
   * 
   * @see ActionAvancarUC048#defineModelosBarrasProgresso(PadModelo, ImportacaoListenerProgresso)
   */
  private class ModeloBarraProgresso implements BoundedRangeModel {
    
    /** Tipo de arquivo contábil que o modelo representará. */
    private int _arqContabilTipoRegistrado;
    
    /** Tamanho em bytes do arquivo.  */
    private long _tamanhoArquivo;
    
    /** Listeners do modelo */
    private List<ChangeListener> _changeListener;
    
    /** Valor do modelo */
    private int _value;
  
    public ModeloBarraProgresso(ArquivoContabil arquivoContabil) {
      _arqContabilTipoRegistrado = arquivoContabil.getType();
      _changeListener = new ArrayList<ChangeListener>(1);
    }
    
    public void setValueIsAdjusting(boolean b) {
      // faz nada.
    }
  
    public boolean getValueIsAdjusting() {
      return false;
    }
  
    public void setRangeProperties(int value,
        int extent,
        int minimum,
        int maximum,
        boolean adjusting) {
    }
    
    public boolean isArquivoContabilRegistrado(int arquivoContabilType) {
      return _arqContabilTipoRegistrado == arquivoContabilType;
    }
    
    public void setTamanhoArquivo(long tamanho) {
      _tamanhoArquivo = tamanho;
    }
    
    public void setValue(int newValue) {
      _value = newValue;
      
      notificaMudanca();
    }
    
    public void setTamanhoAtual(long tamanho) {
      if(tamanho > 0) {
        // Percent read; for example, 250 bytes of a 1000-byte file gives 25. A file size of zero
        // gives an infinite double, which casts to Integer.MAX_VALUE.
        int progresso = (int)((tamanho * 100.0) / _tamanhoArquivo);
        
        // Listeners are notified only when the whole-number percent changes, which limits repaint
        // events.
        if(progresso != _value) 
          setValue(progresso);
      }
    }
  
    private void notificaMudanca() {
      for(int i = 0; i < _changeListener.size(); ++i) {
        _changeListener.get(i).stateChanged(new ChangeEvent(this));
      }
    }
    
    public void addChangeListener(ChangeListener listener) {
      _changeListener.add(listener);
    }
  
    public int getValue() {
      return _value;
    }
  
    public void removeChangeListener(ChangeListener listener) {
      Object obj;
      
      for (int i = 0; i < _changeListener.size(); i++) {
        obj = _changeListener.get(i);
        
        // After a removal the next element shifts into index i and is skipped, so only the first
        // of adjacent duplicate registrations is removed.
        if (obj == listener) 
          _changeListener.remove(i);
      }
    }
  
    public int getMaximum() {
      return 100;
    }
  
    public int getMinimum() {
      return 0;
    }
  
    public void setMinimum(int minimum) {
    }
  
    public void setMaximum(int maximum) {
    }
  
    public void setExtent(int extent) {
    }
  
    public int getExtent() {
      return 0;
    }
  }
  
  // Listener para progresso
  private class ImportacaoListenerProgresso implements ImportacaoListener {
    private List<ModeloBarraProgresso> _listenerEventos; 
    
    public ImportacaoListenerProgresso() {
      _listenerEventos = new ArrayList<ModeloBarraProgresso>(4);
    }
    
    public void addModeloBarraProgresso(ModeloBarraProgresso modeloBarra) {
      _listenerEventos.add(modeloBarra);
    }
    
    public void trataEvento(ImportacaoEvento evento) {
      ModeloBarraProgresso mod;
      
      // Tipo de evento 0: início da importação do arquivo
      if(evento.getTipoEvento() == 0) {
        for (int i = 0; i < _listenerEventos.size(); i++) {
          mod = _listenerEventos.get(i);
          
          if(mod.isArquivoContabilRegistrado(evento.getArquivo().getArquivoContabilType())) {
            MetadadosArquivoContabil meta = evento.getMetadadosArquivoAtual();
            mod.setTamanhoArquivo(meta.getTamanhoArquivo());
            // A value of zero is ignored by setTamanhoAtual, so a new file's bar keeps its
            // previous value until bytes are read.
            mod.setTamanhoAtual(0);
            return;
          }
        }
      }
      else 
        // Tipo de evento 1: importação do arquivo terminada
        if(evento.getTipoEvento() == 1) {
          for (int i = 0; i < _listenerEventos.size(); i++) {
            mod = _listenerEventos.get(i);
            
            if(mod.isArquivoContabilRegistrado(evento.getArquivo().getArquivoContabilType())) {
              // Arquivo finalizado sem erro: progresso completo
              if(evento.getMetadadosArquivoAtual().getSituacao() == 1)
                mod.setValue(100);
              return;
            }
          }
        }
        // Tipo de evento 3: monitoramento da leitura do arquivo
        else if(evento.getTipoEvento() == 3) {
          for (int i = 0; i < _listenerEventos.size(); i++) {
            mod = _listenerEventos.get(i);
            
            if(mod.isArquivoContabilRegistrado(evento.getArquivo().getArquivoContabilType())) {
              // Calculando o progresso
              mod.setTamanhoAtual(evento.getMetadadosArquivoAtual().getBytesLidos());
              return;
            }
          }
        }
    }
  }
}
