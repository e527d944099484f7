/*
 * Loads the Prefeitura remittance file chosen on TelaUC100 and merges it into the local database
 * for consolidation. executaAction records the path and reads the file set through
 * RemessaControle, while the inner NotificaEventos listener answers the prompts raised during the
 * read. It rejects remittances whose organ type is not P or whose version is below 19000. It then
 * deletes the current remittance, runs the consolidation, stores the bar codes and copies entity,
 * period and delivery type into both remittance views. The fields resposta and sequencia are
 * shared by executaAction and the listener, so sequencia is reset before each read.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.util.CopiaArquivoEvent;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.VersaoUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC100;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Trata o avanço da tela UC100, que pede o caminho do arquivo de remessa
 * da Prefeitura Municipal para a consolidação.
 *
 */
public class ActionAvancarUC100 extends PadAbstractAction {

  /**
   * Path of the current remittance file; the listener replaces it with each next volume it finds.
   */
  private String resposta=null;
  /**
   * Number of the volume last read, used to build the next file name.
   */
  private int sequencia =1;

  @Override
  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    boolean retorno = false;
    TelaUC100 t = (TelaUC100)tela;
    // Valida se o tipo de preencheimento das informações
    if (!tela.validaTela()) {
      // Não precisa emitir mensagem pois neste ponto a tela já emantou sua própria validação
      return false;
    }
    // A null path skips all processing, and the action returns false.
    resposta = t.getArquivo();

    if (resposta != null) {
      Remessa remessa = getRemessaPrincipal(binding);
      try {
      // Only the first character of the path is recorded, under question code 38; a path starting
      // with A gives "A". A persistence error here is printed and the load continues.
      getServicoPADAppModule(binding).insereRespostaRemessa(remessa, new Integer(38).toString(),resposta.substring(0,1), null);
      } catch (PersistenciaException per){
        per.printStackTrace();
      }

      ServicoPAD ser = getServicoPADAppModule(binding);

        // Informa localização dos arquivos
        File f = null;
        f = new File(resposta);
        // Files read from the media are handled relative to the desktop recording directory.
        RemessaControle ctrl = new RemessaControle(remessa, new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP));
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        NotificaEventos  notifica = null;
        RemessaInfo remInfo = null;
        try {
          // Numbering restarts at 1 for every attempt, so the listener looks for volume 02 again
          // after a retry.
          setSequencia(1);
          notifica = new NotificaEventos(form);
          // Any exception during the read ends the advance with a warning about media access.
          remInfo = ctrl.recuperaArquivosRemessa(f,notifica);
        } catch (Exception e) {
          log.error("erro ao recuperar arquivo de remessa", e);
          exibeMensagemAviso("Ocorreu um problema na recuperação do arquivo de remessa. \n " +
              "Verifique se o Disquete está acessível e sem problemas para leitura.",form);
          return false;
        }

          if (remInfo == null ) return false;

          // Only a remittance of organ type P is accepted; the message shows the type that was
          // read.
          if (!remInfo.getTipoOrgao().equals("P")) {
            exibeMensagemAviso("Deve ser carregada a remessa da Prefeitura Municipal ["+remInfo.getTipoOrgao()+"]",form);
            return false;
          }

          // Entity, period and delivery type come from the file data, not from the screen.
          setCodigos(remessa, remInfo);
          // Deixa a entidade corretamente para as outras tabelas
          setCdEntidade(ser,remInfo.getCodigoEntidade());
          // Verifica a versão do arquivo
          int versao = VersaoUtils.getVersaoInt(remInfo.getVersao());
          if (versao < 19000) {
            exibeMensagemAviso("Remessa da Prefeitura Municipal deve ser gerada com PAD versão 19.0.0.0 ou superior",form);
            return false;
          }


          // Deleta remessa existente
          ser.deletaRemessa(remessa);
          // The deletion is committed on its own before consolidacaoPrefeitura runs on the same
          // service.
          ser.getTransaction().commit();

          ctrl.consolidacaoPrefeitura(ser);
          ser.limpaDadosParaConsolidacao();

          // grava os valores dos codigos de barras do arquivo
          ser.insereCodigosBarraRemessa(remInfo);
          ser.getTransaction().commit();

          // Garante que o principal (Prefeitura tambem) esteja no status correto
          Remessa r2 = getRemessaPrincipal(binding);
          // The same three values are copied into the principal remittance and the data-control
          // remittance so both agree, then committed together.
          setCodigos(r2, remInfo);
          // Garante que a remessa da Prefeitura estará correta tambem
          Remessa r3 = DatacontrolHelper.getRemessaDataControl(binding);
          setCodigos(r3, remInfo);

          ser.getTransaction().commit();

          retorno=true;
    }
    return retorno;
  }

  /**
   * Copies the entity code, information period and delivery type from the file data into the given
   * remittance.
   */
  void setCodigos (Remessa remessa, RemessaInfo remInfo) {
    remessa.setCdEntidade(remInfo.getCodigoEntidade());
    remessa.setPeriodoInformacoes(remInfo.getPeriodoInformacoes());
    remessa.setTipoEntrega(remInfo.getTipoEntrega());
  }

  public void setCdEntidade(ServicoPAD ser,int cdEntidade) {
    // Only the first row of RemessasDaEntidade is changed; an empty view object leaves nothing to
    // update.
    ViewObject vo = ser.findViewObject("RemessasDaEntidade");
    Row row = vo.first();

    if(row != null)
      row.setAttribute("CdEntidade", cdEntidade);
  }

  /**
   * Receives the CopiaArquivoEvent notifications raised while the remittance is read and answers
   * each one through the CompactacaoHelper's setSituacao, with true to continue and false to stop.
   */
  class NotificaEventos implements ChangeListener {

    Component _form=null;

    NotificaEventos (Component form) {
      super();
      _form = form;
    }

    public void stateChanged(ChangeEvent event) {

      CopiaArquivoEvent copia = (CopiaArquivoEvent) event;
      TelaUC100 tela = new TelaUC100();
      CompactacaoHelper comp = (CompactacaoHelper)event.getSource();

      // Situation -3 asks for the next file of a multi-file set, -7 reports missing media and -5
      // an invalid file; other values are ignored.
      switch (copia.getSituacao()) {
      case -3 :
                File f=null;
                // The next name replaces the last two characters of the path with the two-digit
                // volume number. When sequencia goes from 1 to 2, a path ending in 01 becomes one
                // ending in 02; from 9 to 10 it ends in 10.
                sequencia ++;
                if (sequencia >=10) {
                  f = new File(resposta.substring(0,resposta.length()-2)+sequencia);
                } else {
                  f = new File(resposta.substring(0,resposta.length()-2)+"0"+sequencia);
                }
                if  (f.exists()) {
                  comp.setSituacao(true);
                  resposta=f.getAbsolutePath();
                  tela.setArquivo(resposta);
                  break;
                } else {
                  // For a path starting with C, a missing volume stops the read. Otherwise the
                  // user may insert the media and confirm, and OK (0) continues.
                  if  (resposta.startsWith("C")){
                    JOptionPane.showMessageDialog(_form, "Seqüência de arquivo de remessa não localizado no caminho informado. \n" +
                                      "\rVocê deve colocar todos os arquivos da remessa da entidade no mesmo diretório." ,"Informação",  JOptionPane.OK_OPTION);
                      comp.setSituacao(false);
                     break;
                  } else {
                    int retorno = JOptionPane.showConfirmDialog(_form, copia.getMensagem(), "Informação",
                                                                JOptionPane.OK_CANCEL_OPTION);
                    comp.setSituacao(retorno == 0);
                    break;
                  }
                }

      // No break at the end of -3, but every path inside it breaks before reaching here. A missing
      // disk lets the user insert the media and confirm; OK (0) keeps going.
      case -7 :
          int retorno = JOptionPane.showConfirmDialog(_form, "Disquete ou Cd não localizados. Favor inserir midia.", "Informação",
                                                      JOptionPane.OK_CANCEL_OPTION);
          comp.setSituacao(retorno == 0);
          break;

      case -5 :
          JOptionPane.showMessageDialog(_form, "Arquivo de remessa não é valido. Insira o arquivo com a Remessa e após clique em \"Avançar\"." ,"Informação",  JOptionPane.ERROR_MESSAGE);
          comp.setSituacao(false);
          break;
      }
    }
  }

  /**
   * Called with 1 before each read so the listener counts volumes from the first file.
   */
  public void setSequencia(int sequencia) {
    this.sequencia = sequencia;
  }

  public int getSequencia() {
    return sequencia;
  }
}
