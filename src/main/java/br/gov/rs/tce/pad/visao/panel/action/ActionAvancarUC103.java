package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.util.CopiaArquivoEvent;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC103;
import br.gov.rs.tce.pad.visao.panel.TelaUC103B;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;

/**
 * Trata o avanço da tela UC103, de gravação dos arquivos de informações.
 *
 */
public class ActionAvancarUC103 extends PadAbstractAction {

  private ProgressBarBoundedRangeModel _modelProgressArquivo = null;
  private BindingContext _binding;
  private  TelaUC103 _tela;

  /**
   * The action runs on its own thread, so progress updates must go back through the AWT event
   * queue.
   */
  public ActionAvancarUC103(){
    super();
    //Cria uma Thread para se executar esta action
    setCriaThreadTratamentoAcao(true);
  }

  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    System.out.println("Action Avançar da TelaUC103 executada...");
    ServicoPAD ser = getServicoPADAppModule(binding);
    boolean retorno = true;
    _tela = (TelaUC103)tela;
    Remessa rem = getRemessaPrincipal(binding);
    _binding = binding;

    PadWizardForm form = PadWizardHelper.getInstance().getForm();

    // Exige a seleção da unidade de disquetes antes de continuar
    retorno = false;
    exibeMensagemAviso("Você deve selecionar a unidade de disquetes para a gravação dos arquivos de informações.",form);
    _tela.acaoBanner(false);
    _tela.setStatusBotoes(true);

    if(_tela.isBackup() && retorno && verificaPeriodo(rem) && ser.existeIndiretasConsolidacao())
        exibeMensagemAviso("Lembre-se de realizar a consolidação", _tela);

    return retorno;
  }

  private boolean verificaPeriodo (Remessa remessa) {
    String tpEntrega = remessa.getTipoEntrega() == null ? "" : remessa.getTipoEntrega();
    int periodo = remessa.getPeriodoInformacoes();

    boolean retorno = false;

    // Valida para os casos de entrega semestral e período 3 ou 6
    if (tpEntrega.equals("S") && (periodo == 3 || periodo == 6)) {
      retorno = true;
    }
    // Valida para os casos de entrega quadrimestral e período 2, 4 ou 6
    if (tpEntrega.equals("Q") && (periodo == 2 || periodo == 4 || periodo == 6))
      retorno = true;

    return retorno;
  }

  private boolean exibeMensagemConfirmacao(String mensagem){
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    int retorno = JOptionPane.showConfirmDialog(form,mensagem,"Atenção",JOptionPane.OK_CANCEL_OPTION);
    return retorno == JOptionPane.OK_OPTION;
  }

  /**
   * Adaptador para exibir através de uma fila de processamento da AWT
   * o status do andamento dos processo de compactação e copia
   */
  public class ProgressBarBoundedRangeModel extends DefaultBoundedRangeModel implements ChangeListener {
    private String labelEtiqueta = "";
    private int discoAtual = 1;
    private int totalDiscos = 1;

    //Atributo que armazenará o binding em questão
    private BindingContext binding = null;

    /**
     * Progress runs from 0 to 100.
     */
    ProgressBarBoundedRangeModel () {
      super();
      setMaximum(100);
      setValue(0);
    }

    public void stateChanged(ChangeEvent event) {

      // Processa a ação na fila de eventos da AWT
      SwingUtilities.invokeLater(new Runnable() {

        public void run() {

          CopiaArquivoEvent copia = (CopiaArquivoEvent) event;
          CompactacaoHelper comp = (CompactacaoHelper)event.getSource();

          switch (copia.getSituacao()) {

          // -4 marks the end of a volume; a label is issued except after the last file.
          case -4 :
            discoAtual = copia.getArquivoAtual();
            totalDiscos = copia.getTotalArquivos();

            if (copia.getArquivoAtual() != copia.getTotalArquivos()) {
              // Emite a etiqueta
              fireEmiteEtiqueta();
            }
            break;

          case -3 :

              // -3 asks before going on; a cancel stops the copy.
              if(!ActionAvancarUC103.this.exibeMensagemConfirmacao(copia.getMensagem())){
                comp.setSituacao(false);
              }
              break;

          default:
            // Any other situation value is taken as the progress percentage.
            ProgressBarBoundedRangeModel.this.setValue(copia.getSituacao());
          }
        }
      });
    }

    public void fireEmiteEtiqueta() {
      fireEmiteEtiqueta(true);
    }

    /**
     * Shows the label of the recorded medium (print type, medium and volume of the last copy) and
     * prints it on OK.
     */
    public void fireEmiteEtiqueta(boolean isDisquete) {
      TelaUC103B etiqueta = new TelaUC103B();
      etiqueta.setMidia(isDisquete ? "DISQUETE" : TelaUC103B.CD);
      etiqueta.setTipoImpressao(labelEtiqueta);
      etiqueta.setDiscoAtual(String.valueOf(discoAtual));
      etiqueta.setTotalDiscos(String.valueOf(totalDiscos));
      etiqueta.setBindingContext(binding);
      etiqueta.setPreferredSize(etiqueta.getSize());
      if (JOptionPane.showConfirmDialog(PadWizardHelper.getInstance().getForm(), etiqueta, "Etiqueta da Remessa",
                                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
        etiqueta.buttonOk_actionPerformed(null);
      }
    }

    public void setLabelEtiqueta (String label) {
      labelEtiqueta = label;
    }

    public String getLabelEtiqueta() {
      return labelEtiqueta;
    }

    public void setBindingContext (BindingContext binding) {
      this.binding = binding;
    }

  }

}
