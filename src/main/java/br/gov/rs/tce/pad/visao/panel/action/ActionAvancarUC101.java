/*
 * Advances TelaUC101 by showing its banner and storing the drive chosen on the screen in the
 * remittance data control as the consolidation drive.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC101;

import javax.swing.JOptionPane;

import oracle.adf.model.BindingContext;

/**
 * Grava em disquete a consolidação das remessas validadas.
 *
 */
public class ActionAvancarUC101 extends PadAbstractAction {

  public ActionAvancarUC101() {
    super();
  }

  /**
   * The drive value is not checked: whatever getUnidade() returns is stored, and the advance
   * always returns true.
   */
  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
    TelaUC101 t = (TelaUC101)tela;
    // Alimenta o banner
    t.exibeBanner();
    boolean retorno = true;

    // Retorna para a remessa principal o drive onde estará o disquete
    Remessa remessa = this.getRemessaDataControl(binding);
    // The drive is set on the data-control remittance, so later steps that read that remittance
    // see the chosen unit.
    remessa.setDriveConsolidacao(t.getUnidade());

    return retorno;
  }

  private boolean exibeMensagemConfirmacao(String mensagem){
    PadWizardForm form = PadWizardHelper.getInstance().getForm();
    int retorno = JOptionPane.showConfirmDialog(form,mensagem,"Atenção",JOptionPane.OK_CANCEL_OPTION);
    return retorno == JOptionPane.OK_OPTION;
  }

}
