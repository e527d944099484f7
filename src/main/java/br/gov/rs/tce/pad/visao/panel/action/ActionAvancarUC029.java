/*
 * Runs the wizard step that builds the remessa output. It checks that the source TXT files are
 * still present and unchanged and that the database version is valid, then copies the chosen
 * options onto the principal remessa. RemessaControle and RelatorioControle then produce the
 * reports, the remessa, the PDFs, the compressed files and a signed zip. The static flagGeracao
 * makes the step take two clicks: a click with the flag at 1 generates and keeps the wizard here,
 * and a later click with the flag at 0 only advances. The inner listener passes progress text from
 * both controllers to the screen's status area through the shared _tela029 field.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.SenhaInvalidaException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.relatorio.RelatorioControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.ProcessaArquivoHelper;
import br.gov.rs.tce.pad.util.VersaoUtils;
import br.gov.rs.tce.pad.visao.PadDesktop;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC029;

import java.awt.Component;
import java.io.File;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC029 extends PadAbstractAction {

	/**
	 * Set on each executaAction call; NotificaEventos reads it, so it must be assigned before any
	 * controller fires an event.
	 */
	private TelaUC029 _tela029;
	/**
	 * Static, so it is shared by every instance. 1 means the next call generates the remessa; 0
	 * means generation already succeeded and the call only advances. It drops to 0 after a
	 * successful run and is set again through setFlagAssinatura.
	 */
	private static int flagGeracao = 1;
	
	/**
	 * Construtor padrão do ActionAvancarUC029 que cria uma thread separada para gerencia a execucao        			
	 */
	public ActionAvancarUC029(){
		super();
		setCriaThreadTratamentoAcao(true);
	}
	
	/**
	 * Executa a action.
	 * 
	 * @param tela - parâmetro contendo a referência da tela onde a action está associada.
	 * @param binding - a definição do binding, disponilizada para o desenvolvedor nesse parâmetro.
	 * @return boolean que indica se o PAD deve continuar com a alteração de fluxo ou não.
	 */
	public boolean executaAction(PadModelo tela, BindingContext binding)throws PADActionException {
	    boolean retorno = false;
        try{
            File arquivoPFX = null;
            char[] senha = null;
            _tela029 = (TelaUC029)tela;
            // Clears the status area so the progress lines appended by NotificaEventos start fresh
            // for this run.
            _tela029.setStatus("");
            Remessa remessa = getRemessaDataControl(binding);
            // Operation type 2 skips both source TXT file checks; for every other type, a missing
            // or changed file stops the step with false.
            if (remessa.getTipoOperacao() != 2){
               boolean todosArquivos = verificaExistenciaArquivos(remessa, (Component) tela, binding);
               if(!todosArquivos){
                  return false;
               }
               //Verifica alteracoes nos arquivos txt
               if(verificaAlteracaoArquivos(remessa, binding)){
                  exibeMensagemAviso("<html>Não será possível gravar a remessa porque foram detectadas alterações nos arquivos TXT de informações, " +
                        "<BR>será necessário realizar novamente a carga e verificação dos arquivos de informações.<BR><BR><B>Aviso IMPORTANTE:</B> Todas as informações digitadas no programa após a carga dos arquivos serão perdidas.</html>", (Component)tela);
                  return false;
               }
            }
            // Runs for every operation type and also on the advance-only path when flagGeracao is
            // 0; a null database version blocks the step.
            if(!verificaVersaoTabela(getServicoPADAppModule(binding))){
                return false;
            }
            
            if(flagGeracao == 1){
            	// The certificate type is forced to D on the screen's remessa before it is copied
            	// to the principal remessa below.
            	remessa.setTipoCertificado("D");
                //recuperando a remessa principal armazenada no binding
                Remessa remPrincipal = getRemessaPrincipal(binding);
                // Copies the options chosen in this run onto the principal remessa from the
                // binding, because that object, not the screen's remessa, is what the controllers
                // below receive.
                remPrincipal.setTipoCertificado(remessa.getTipoCertificado());
                remPrincipal.setTipoOperacao(remessa.getTipoOperacao());
                remPrincipal.setDataFinal(remessa.getDataFinal());
                remPrincipal.setTipoSetor(remessa.getTipoSetor());
                remPrincipal.setTipoResponsaveis(remessa.getTipoResponsaveis());

                // Only type 6 gets the complementary files that the service reports as selected.
                if (remessa.getTipoOperacao() == 6) {
                    remPrincipal.setArquivosComplementares(getServicoPADAppModule(binding).buscaArquivosComplementaresSelecionados());
                }
                
                // A failure to record the PAD version or to commit is only logged, and generation
                // still continues.
                try {
    				getServicoPADAppModule(binding).atualizaCampoRemessa("VersaoPad", ConstantesDC.VERSAO_PAD);
    				getServicoPADAppModule(binding).getTransaction().commit();
    			} catch (Exception e) {
    				log.error("Erro ao setar versão do pad na tabela", e);
    			}
                
                salvaDadosRemessa(binding);
                //gerando Relatorios arquivo XML
                NotificaEventos notifica = new NotificaEventos();
                // One listener instance is shared by the report controller and the remessa
                // controller, so progress from both lands in the same status area.
                RelatorioControle relatorios = new RelatorioControle(notifica);
                try{
                   // Output goes under the desktop recording path; PDFs left in the remessa folder
                   // are removed before new ones are produced.
                   RemessaControle ctrl = new RemessaControle(remPrincipal, new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP), notifica);
                   log.debug("vai limpar PDFs da pasta remessa");
                   ctrl.removeArquivosPdfRemessa();
                   
                   log.debug("vai gerar relatorios");
                   // The first report pass, with flags true and false, runs before the remessa is
                   // generated; the later pass with false and true is logged as the PDF pass.
                   relatorios.geraRelatorios(remPrincipal, 
                                   DatacontrolHelper.getServicoPADAppModule(binding), 
                                   null, 
                                   new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP), 
                                   true,
                                   false);
                   log.debug("gerou relatorios");
                   log.debug("vai gerar remessa");
                   // senha and arquivoPFX are still null here. The last argument is false only for
                   // operation type 2, matching the file checks that were skipped above.
                   ctrl.geraRemessa(getServicoPADAppModule(binding), senha, arquivoPFX, remessa.getTipoOperacao() != 2);
                   log.debug("gerou remessa");
                   // Set as soon as the remessa exists; if one of the three caught exception types
                   // is thrown after this, the method still returns false.
                   retorno = true;
                   log.debug("vai gerar relatorios em pdf");
                   relatorios.geraRelatorios(remPrincipal, 
                                   DatacontrolHelper.getServicoPADAppModule(binding), 
                                   null, 
                                   new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP), 
                                   false,
                                   true);
                   log.debug("gerou relatorios pdf");
                   // Order matters: the XML and PDF files are compressed, geraArquivoCrpPDFs runs,
                   // the signed zip is made, and only then are the temporary remessa files
                   // removed.
                   ctrl.compactaArquivosXmlPDF(true);
                   ctrl.geraArquivoCrpPDFs();
                   ctrl.geraZipAssinado();
                   log.debug("removendo arquivos temporarios");
                   ctrl.removeArquivosRemessa();
                   // Copies the info produced on the principal remessa back onto the screen's
                   // remessa.
                   remessa.setRemessaInfo(remPrincipal.getRemessaInfo());
                }catch (SenhaInvalidaException e){
                   PadWizardForm form = PadWizardHelper.getInstance().getForm();
                   exibeMensagemAviso(e.getMessage(), form);
                   return false;
                }catch(ConfiguracaoException e){
                   log.warn(e.getMessage(), e);
                   PadWizardForm form = PadWizardHelper.getInstance().getForm();
                   exibeMensagemAviso((e.getMessage()), form);
                   return false;
                } catch (IllegalStateException e){
                   PadWizardForm form = PadWizardHelper.getInstance().getForm();
                   exibeMensagemAviso((e.getMessage()), form);
                   return false;
                }
                // Example: a first click with the flag at 1 and a successful run sets the flag to
                // 0, relabels the button, shows the success notice and returns false. The next
                // click skips generation and returns true.
                if (retorno) {
                    flagGeracao = 0;
                    _tela029.setBotao("Avançar >");
                    PadWizardForm form = PadWizardHelper.getInstance().getForm();
                    exibeMensagemAviso("Arquivo de Remessa Gerado com Sucesso", form);
                    _tela029.setMensagem("Clique em \"Avançar\" para continuar, ou \"Fechar\" para sair do PAD");
                }
                // Forced to false even on success, so the click that generates never moves the
                // wizard on.
                retorno = false;
            }else{
                retorno = true;
            }   	
	    }catch(OutOfMemoryError er){
	    	String message = "O sistema não conseguiu realizar a geração da remessa. Entre em contato com o Tribunal de Contas do Estado (Out Of Memory).";
	    	log.warn(message, er);
	    	PadWizardForm form = PadWizardHelper.getInstance().getForm();
	    	exibeMensagemAviso(message, form);
	    }
	    return retorno;
	}
	    
	/**
	 * Altera a flag que controla se a remessa deve ser gerada
	 * 
	 * @param flag - 1 para gerar a remessa
	 */
	public void setFlagAssinatura(int flag){
		// Writes the static flag, so it affects every instance; passing 1 makes the next
		// executaAction generate again.
		ActionAvancarUC029.flagGeracao = flag;
	}
	
	
	/**
	 * Classe de tratamento de eventos
	 */
	class NotificaEventos implements ChangeListener {
        /**
         * Notifica alguem que o estado interno da alguma classe
         * mudou
         * @param event - ChangeEvent
         * 
         */
        public void stateChanged(ChangeEvent event){
            try{
                // Only RelatorioControle and RemessaControle sources are handled; events from any
                // other source are ignored, and a null situação adds nothing.
                if (event.getSource() instanceof RelatorioControle){
                    RelatorioControle copia = (RelatorioControle) event.getSource();
                    if (copia.getSituacao() != null) {
                        _tela029.addStatus(copia.getSituacao());
                    }
                }else {
                    if (event.getSource() instanceof RemessaControle){
                        RemessaControle copia = (RemessaControle) event.getSource();
                        if (copia.getSituacao() != null) {
                            _tela029.addStatus(copia.getSituacao());
                        }
                    }
                }
            }catch(Exception e){
            	// Errors while updating the status are printed and swallowed, so they never reach
            	// the controller that fired the event.
            	e.printStackTrace();
            }
        }
     }
    /**
     * verificado se os arquivos txt da remessa estao todos no diretorio de origem
     */
    private boolean verificaExistenciaArquivos(Remessa remessa, Component tela, BindingContext binding){
    		ServicoPAD servicoPad = getServicoPADAppModule(binding);
            boolean acessiveis = true;
            //recuperando os arquivos selecionados
            Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML(servicoPad.resolveArquivoConfigFluxo(remessa.getTipoOperacao()));
            List<Arquivo> arquivosSel = arquivos.getArquivosPorLeiEntidade(TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor()), 
                  remessa.getTipoSetor(), remessa.getPeriodoInformacoes(), remessa.getMes(), remessa.getTipoOperacao());
            
            arquivosSel = servicoPad.removeArqComplementaresNaoSelecinados(arquivosSel);
            List<String> arqIgnList = servicoPad.getArquivosIgnoraveis();
            for(int  i = 0; i < arquivosSel.size(); i++){
               Arquivo arq = arquivosSel.get(i);
               // For example, directory D and name N give D/N on a slash-separated system, and
               // that file must be readable.
               String caminho = remessa.getDiretorioOrigem() + File.separator + arq.getNome();
               File arquivo = new File(caminho);
               if(!arquivo.canRead()){
            	   // Unreadable files on the service's ignorable list are only logged. The first
            	   // unreadable file not on that list shows a warning and returns false at once,
            	   // leaving later files unchecked.
            	   if (!arqIgnList.contains(arq.getNome())) {
                     exibeMensagemAviso("<html>" +
                           "Não foi possível encontrar o arquivo "+arq.getNome()+".<br>Verifique se o arquivo está acessível no diretório <br>"+remessa.getDiretorioOrigem()+
                           "</html>", (Component) tela);
                     acessiveis = false;
                     return acessiveis;
                  } else {
                	  log .info("ignorando arquivo " + arq.getNome());
                  }
               }
            }
            return acessiveis;
    }

    /**
     * verificado se houve alterações nos arquivos TXT de informações
     * @param remessa
     * @param binding
     * @return true se algum arquivo foi alterado
     */
    private boolean verificaAlteracaoArquivos(Remessa remessa, BindingContext binding) {
    	// In debug mode the check reports no change, so generation goes ahead.
    	if(VersaoUtils.isDebugModeEnabled())return false;
        ServicoPAD servicoPad = getServicoPADAppModule(binding);
        boolean naoAlterados = true;
        //recuperando os arquivos selecionados
        Arquivos arquivos = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML(servicoPad.resolveArquivoConfigFluxo(remessa.getTipoOperacao()));
        List<Arquivo> arquivosSel = arquivos.getArquivosPorLeiEntidade(TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor()), 
              remessa.getTipoSetor(), remessa.getPeriodoInformacoes(), remessa.getMes(), remessa.getTipoOperacao());
        arquivosSel = servicoPad.removeArqComplementaresNaoSelecinados(arquivosSel);
        // Returns true when the integrity check of the listed files against the remessa fails; the
        // caller treats that as altered files.
        naoAlterados = !ProcessaArquivoHelper.validaIntegridadeArquivosInformacoes(arquivosSel, remessa);
        return naoAlterados;
    }
    
    /*
     * Metodo para validar a versão do pad com a base de dados.
     */
    public boolean verificaVersaoTabela(ServicoPAD servicoPADApp){
    	//Se a versão da tabela for nula, a base de dados é considerada inválida.
        VersaoUtils validaVersao = new VersaoUtils(servicoPADApp);
        PadWizardForm padForm = PadWizardHelper.getInstance().getForm();        
        // A null database version is the only failure case. On failure the form title gets an
        // invalid-database suffix; on success it is reset to the plain version title, so a later
        // good check removes the suffix.
        if (validaVersao.getVersaoPADDatabase()==null){       
            exibeMensagemErro("Foi detectado que a base de dados em uso não corresponde à versão do PAD instalada na máquina.\n"+
   	     				  " O PAD deve ser instalado novamente em um diretório vazio e nenhum arquivo deve ser alterado após\n"+
   	     				  " o término do procedimento.", padForm);
            padForm.setTitle("PAD " + PadDesktop.getVersaoTitulo() + " (Base de Dados Inválida)");
            return false;
        }
        else{
	     	padForm.setTitle("PAD " + PadDesktop.getVersaoTitulo());
	     	return true;
        }
    }   
    
}
