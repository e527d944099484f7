/*
 * Handles advancing from the operation-type step: it records the chosen type on the remessa and
 * then follows the static _executaVerificacao switch. With the switch at 1, type 3 writes a backup
 * file and type 4 clears and restores remessa data from one. Both reset the type to 1, and that
 * branch always returns false, so the wizard stays on this step. With any other switch value, type
 * 2 advances only if a principal remessa can be loaded, and every other type advances.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaDataControlControle;
import br.gov.rs.tce.pad.excecao.ConfiguracaoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.excecao.ValidacaoException;
import br.gov.rs.tce.pad.modelo.GeraArquivoBackup;
import br.gov.rs.tce.pad.modelo.RecuperaArquivoBackup;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC036;
import br.gov.rs.tce.pad.visao.panel.TelaUC039;
import br.gov.rs.tce.pad.visao.panel.TelaUC041;
import br.gov.rs.tce.pad.visao.panel.TelaUC060;
import br.gov.rs.tce.pad.visao.panel.TelaUC060B;
import br.gov.rs.tce.pad.visao.panel.TelaUC201;

import java.io.File;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * ============================================================================
 * Definição da action do passo UC036
 * ============================================================================
 */
public class ActionAvancarUC036 extends PadAbstractAction{
    /**
     * Shown when the principal remessa cannot be loaded for type 2; the text has no placeholders
     * or quotes, so MessageFormat returns it unchanged.
     */
    private static final String MENSAGEM_DEVE_VERIFICAR_ANTES = "É necessário ter executado a verificação de arquivos pelo menos uma vez antes de realizar a consolidação";
   
    /**
     * Static switch shared by all instances: 1 sends executaAction into the backup and restore
     * branch, and any other value sends it into the advance checks.
     */
    private static int _executaVerificacao;
    private static final String AVISO_SUCESSO_BACKUP         = "Arquivo de Backup gerado com sucesso";
    private static final String AVISO_SUCESSO_RESTORE        = "Arquivo de Origem recuperado com sucesso. Entidade recuperada: ";
    private static final String AVISO_RESTORE_EXCLUSAO       = "Os dados da remessa serão excluídos para recuperar os dados do backup. Confirma operação?";
    private static final String AVISO_ERRO_BACKUP            = "Não foi possível gerar arquivo de Backup. Verifique o destino";
    private static final String AVISO_ERRO_RESTORE           = "Tipo de entidade do backup não corresponde ao tipo de entidade selecionada.";
    private static final String AVISO_ERRO_RESTORE_ARQUIVO   = "Arquivo de Origem dos dados não é valido";
    private static final String AVISO_ERRO_RESTORE_GERAL     = "Não foi possível recuperar os dados do backup.";
        
    /**
     * 
     * Metodo para setar a variavel estatica _executaVerificacao, que indica se as operacoes
     * de backup e recuperacao devem ser executadas.
     * 
     * @param executaVerificacao - int que informa se foi executada a validação
     * 
     */
    public static void setExecutaVerificacao(int executaVerificacao) {
        _executaVerificacao = executaVerificacao;
    }

    /**
     * Executa a action.
     * 
     * @param tela - parâmetro contendo a referência da tela onde a action está associada.
     * @param binding - a definição do binding, disponilizada para o desenvolvedor nesse parâmetro.
     * @return boolean que indica se o PAD deve continuar com a alteração de fluxo ou não.
     */
    public boolean executaAction(PadModelo tela, BindingContext binding)throws PADActionException{
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
        boolean retorno = false;
        TelaUC036 t = (TelaUC036)tela;
        ServicoPAD ser = getServicoPADAppModule(binding);
        if(t.validaTela()){
            // A stored type of 0, or a stored type different from the screen's choice, sets
            // TelaUC039's flag to clear its file tables.
            if(remessa.getTipoOperacao() == 0 || remessa.getTipoOperacao() != t.getValor()){
                TelaUC039.limpaTabelasArquivos = 1;
            }
            remessa.setTipoOperacao(t.getValor());

            if (_executaVerificacao == 1) {
                // The backup is always generated with the Derby database type.
                TipoBancoDados TP_DATABASE = TipoBancoDados.DERBY_DB;
                if (remessa.getTipoOperacao() == 3) {
                    try{
                        // The backup is written to the screen's path before validaPath is
                        // consulted; validaPath only decides whether the success notice appears.
                        // Any exception shows the backup-error warning.
                        GeraArquivoBackup gera = new GeraArquivoBackup(ser, new File(t.getPath()), getRemessaDataControl(binding), TP_DATABASE);
                        gera.geraArquivo();
                        if(t.validaPath()){
                            t.exibeMensagemInfo(AVISO_SUCESSO_BACKUP);
                        }
                    } catch (Exception ex) {
                        t.exibeMensagemWarning(AVISO_ERRO_BACKUP);
                    }
                    // The type is reset to 1 whether the backup succeeded or failed.
                    remessa.setTipoOperacao(1);
                } else if (remessa.getTipoOperacao() == 4) {
                    try {                       
                        // Nothing changes unless the user confirms the deletion and the path
                        // validates.
                        if(t.exibeConfirmacao(AVISO_RESTORE_EXCLUSAO) && t.validaPath()){
                            TelaUC039.setFezBackup(true);
                            // The existing remessa data is cleared before the backup file is read.
                            ser.limpaRemessa();
                            RecuperaArquivoBackup cons = new RecuperaArquivoBackup(ser);
                            cons.recuperaArquivoPrefeitura(new File(t.getPath()), remessa, 0);
                            // After the restore, the principal remessa is reloaded and saved. The
                            // RemessasDaEntidade view then drops its cache and re-queries, and
                            // RemessaDataControl is re-initialised.
                            remessa = getRemessaPrincipal(binding);
                            salvaDadosRemessa(binding);
                            ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
                            voRemessa.clearCache();
                            voRemessa.executeQuery();
                            RemessaDataControlControle dc = (RemessaDataControlControle) binding.findDataControl("RemessaDataControl");
                            dc.inicializaControle();
                            t.exibeMensagemInfo(AVISO_SUCESSO_RESTORE + ser.getNomeEntidade(remessa));
                            // A remessa fetched again from the data control has its selection-load
                            // flag cleared and its type set to 1, and the static enable flags of
                            // four screens are set to 1.
                            Remessa remessaControle = getRemessaSemAnoBiDataControl(binding);
                            remessaControle.setCargaArquivosSelecaoEfetuada(false);
                            remessaControle.setTipoOperacao(1);
                            TelaUC041._habilitarTelaUC041 = 1;
                            TelaUC060._habilitarTelaUC060 = 1;
                            TelaUC060B._habilitarTelaUC060B = 1;
                            TelaUC201._habilitarTelaUC201 =1;
                            
                        }
                    } catch(PADRuntimeException pe){
                        pe.printStackTrace();
                        t.exibeMensagemWarning(AVISO_ERRO_RESTORE);
                    } catch(ValidacaoException vx){
                        vx.printStackTrace();
                        t.exibeMensagemWarning(AVISO_ERRO_RESTORE_ARQUIVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        t.exibeMensagemWarning(AVISO_ERRO_RESTORE_GERAL);
                    }
                }
                // Runs whenever the switch is 1, including when the type is neither 3 nor 4.
                t.escondeItemArquivo();
                t.selecionaRadio();
            } else {
                Integer tpRemessa = new Integer(2);
                // Type 2 needs a principal remessa; a ConfiguracaoException while loading it shows
                // the verify-first message and blocks the step.
                if (remessa.getTipoOperacao() == tpRemessa.intValue()) {
                    try {
                        getRemessaPrincipal(binding);
                        retorno = true;
                    } catch (ConfiguracaoException ce) {
                        exibeMensagemAviso(MessageFormat.format(MENSAGEM_DEVE_VERIFICAR_ANTES, new Object[0]), form);
                        retorno = false;
                    }
                } else {
                    retorno = true;
                }
            }
        }
        // Logs on every path whether the service data control's transaction has pending changes.
        log.debug("Transacao Modificada ? = "+ binding.findDataControl("ServicoPADDataControl").isTransactionModified());
        return retorno;
    }
}
