/*
 * Loads the submission file chosen on the screen in two calls. The first call, while getAvancar is
 * false, recovers the file through RemessaControle, clears the old submission, fills and inserts
 * the new one, and sets avancar; it still returns false, so the user stays on the screen. A later
 * call with avancar set returns true. Every call first needs a valid screen and a successful
 * ResponsaveisWSClient initialization. During recovery, the inner NotificaEventos listener answers
 * progress events and uses the outer resposta path and sequencia counter to find each next
 * numbered part of a multi-part file.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.util.CopiaArquivoEvent;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaFinalizacao;
import br.gov.rs.tce.pad.visao.panel.TelaUC100;
import br.gov.rs.tce.pad.visao.panel.TelaUC205;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.ws.WebServiceException;

import oracle.adf.model.BindingContext;

/**
 * @pattern Action
 */
public class ActionAvancarUC205 extends PadAbstractAction {
    /**
     * resposta contém o diretório(path) completo do arquivo de remessa
     */
    private String resposta = null;
    /**
     * Number of the current part of a multi-part file. It is reset to 1 before each recovery and
     * raised by the listener for each further part.
     */
    private int sequencia = 1;

    public ActionAvancarUC205() {
        super();
    }

    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        boolean retorno = false;
        TelaUC205 t = (TelaUC205) tela;
        // Verifica os campos da tela: arquivo fisico deve estar preenchido para
        // que um novo objeto Remessa possa ser criado.
        if (!tela.validaTela()) {
            return false;
        }
        // Connectivity is checked before avancar, so even the second call fails while the service
        // cannot be reached.
        if (!testaConexaoInternet()) {
            exibeMensagemWarning(
                    "Não foi possível estabelecer conexão com o TCE. Favor verifique sua conexão com a internet. Caso o erro persista, entre em contato com o TCE.");
            return false;
        }
        if (!t.getAvancar()) {
            // recupera em String o nome completo (com diretório) do arquivo de
            // remessa
            resposta = t.getArquivo();
            if (resposta != null) {
                ServicoPAD ser = getServicoPADAppModule(binding);
                File f = null;
                f = new File(resposta);
                // The controller gets a fresh Remessa and the desktop save directory from
                // ConstantesArquivos.
                RemessaControle ctrl = new RemessaControle(new Remessa(), new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP));
                PadWizardForm form = PadWizardHelper.getInstance().getForm();
                NotificaEventos notifica = null;
                RemessaInfo remInfo = null;
                try {
                    // Reset before each recovery so part numbering starts again at 1 for every
                    // file chosen.
                    this.setSequencia(1);
                    notifica = new NotificaEventos(form);
                    remInfo = ctrl.recuperaArquivosRemessa(f, notifica);
                } catch (Exception e) {
                    // Any recovery failure is logged and reported, and the call returns false
                    // without touching the stored submission.
                    log.error("erro ao recuperar arquivo de remessa", e);
                    exibeMensagemAviso("Ocorreu um problema na recuperação do arquivo de remessa.", form);
                    return false;
                }
                // A null result with no exception also keeps the user on this screen and persists
                // nothing.
                if (remInfo == null)
                    return false;
                // antes de retornar, persiste no banco as informações da
                // remessa (novo Objeto remessa)
                ser.limpaRemessa();
                Remessa remessaPrincipal = DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
                remessaPrincipal.setCdEntidade(remInfo.getCodigoEntidade());
                remessaPrincipal.setCdRemessa(remInfo.getCodigoRemessa());
                remessaPrincipal.setRemessaInfo(remInfo);
                remessaPrincipal.setDataFinal(remInfo.getDataFinalRemessa());
                try {
                    ser.insereRemessa(remInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Insert failures are rethrown as PADActionException with the original cause
                    // attached.
                    throw new PADActionException(e.getMessage(), e);
                }
                // False even on success; because avancar is now set, only the next call returns
                // true.
                retorno = false;
                t.setAvancar(true);
                // Entity code and year go through static setters on TelaFinalizacao, so they are
                // shared state rather than tied to one screen instance.
                TelaFinalizacao.setCdOrgao(remInfo.getCodigoEntidade());
                TelaFinalizacao.setAnoExercicio(remInfo.getAnoExercicio());
            }
        } else {
            retorno = true;
        }
        return retorno;
    }

    private void exibeMensagemWarning(String mensagem) {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        JOptionPane.showMessageDialog(form, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Only a WebServiceException counts as a failed connection; any other exception propagates to
     * the caller.
     */
    private boolean testaConexaoInternet() {
        try {
            ResponsaveisWSClient.initalize();
            return true;
        } catch (WebServiceException e) {
            return false;
        }
    }

    /**
     * Listener passed to recuperaArquivosRemessa. It expects each event to be a CopiaArquivoEvent
     * whose source is a CompactacaoHelper, and it tells that helper through setSituacao whether to
     * go on.
     */
    class NotificaEventos implements ChangeListener {
        Component _form;

        NotificaEventos(Component form) {
            _form = form;
        }

        public void stateChanged(ChangeEvent event) {
            CopiaArquivoEvent copia = (CopiaArquivoEvent) event;
            CompactacaoHelper comp = (CompactacaoHelper) event.getSource();
            switch (copia.getSituacao()) {
            // In case -7 the user is asked to insert media; OK lets the helper go on, and Cancel
            // stops it.
            case -7:
                comp.setSituacao(JOptionPane.showConfirmDialog(_form, "Disquete ou Cd não localizados. Favor inserir midia.", "Informação", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION);
                break;
            // Caso o arquivo não seja de remessa
            case -5:
                // Case -5 reports an invalid submission file and always stops the helper.
                JOptionPane.showMessageDialog(_form,
                        "Arquivo de remessa não é valido. Insira o arquivo com a Remessa e após clique em \"Avançar\".", "Informação",
                        JOptionPane.ERROR_MESSAGE);
                comp.setSituacao(false);
                break;
            case -3:
                // Case -3 moves to the next part: the counter goes up and the last two characters
                // of the path are replaced by the part number, padded with a leading zero below
                // 10. For example, "remessa.01" at sequencia 2 becomes "remessa.02".
                ActionAvancarUC205.this.setSequencia(ActionAvancarUC205.this.getSequencia() + 1);
                File f = null;
                if (ActionAvancarUC205.this.getSequencia() >= 10)
                    f = new File(ActionAvancarUC205.this.resposta.substring(0, ActionAvancarUC205.this.resposta.length() - 2)
                            + ActionAvancarUC205.this.getSequencia());
                else
                    f = new File(ActionAvancarUC205.this.resposta.substring(0, ActionAvancarUC205.this.resposta.length() - 2) + "0"
                            + ActionAvancarUC205.this.getSequencia());

                // When the part exists, the helper goes on and resposta moves to that part, so the
                // next -3 event is derived from it.
                if (f.exists()) {
                    comp.setSituacao(true);
                    ActionAvancarUC205.this.resposta = f.getAbsolutePath();
                    TelaUC100 tela = new TelaUC100();
                    tela.setArquivo(ActionAvancarUC205.this.resposta);
                } else if (ActionAvancarUC205.this.resposta.startsWith("C")) {
                    JOptionPane.showMessageDialog(_form,
                            "Sequencia de arquivo de remessa não localizado no caminho informado. \n\rVocê deve colocar todos os arquivos da remessa da entidade no mesmo diretório.",
                            "Informação", JOptionPane.ERROR_MESSAGE);
                    comp.setSituacao(false);
                } else {
                    comp.setSituacao(JOptionPane.showConfirmDialog(_form, copia.getMensagem(), "Informação", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION);
                }
                break;
            // Other situation codes make no call on the helper.
            default:
                break;
            }
        }
    }

    public void setSequencia(int sequencia) {
        this.sequencia = sequencia;
    }

    public int getSequencia() {
        return sequencia;
    }
}
