/*
 * Handles the result of an account-selection popup. Given the chosen accounts, it inserts them
 * into the current submission under the account identifier it was built with, then commits the
 * accounts module transaction. The binding context supplies both the module and the submission at
 * call time, not at construction.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.ContasRemessaBean;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.awt.event.ActionListener;
import java.util.List;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionTrataPopupSelecao implements PopupSelecaoAction
{
    private static final Log log = LogFactory.getLog(ActionTrataPopupSelecao.class);
    
    private BindingContext _binding;
    private ActionListener _listenerEventoPopup;
    private IdentificadorConta _identificadorConta;

    public ActionTrataPopupSelecao(ActionListener listenerEventoPopup,
            IdentificadorConta identificadorConta, BindingContext binding)
    {
        this._binding = binding;
        this._listenerEventoPopup = listenerEventoPopup;
        this._identificadorConta = identificadorConta;
    }

    public void atualizaContas(List<ContasRemessaBean> listaContas)
    {
        ContasModule contasModule = DatacontrolHelper.getContasModuleAppModule(_binding);
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(_binding);
        // An empty list only logs a message and writes nothing; a null list throws
        // NullPointerException on size().
        if (listaContas.size() > 0)
        {
            log.info("contas selecionadas: " + listaContas);
            try {
                contasModule.insereContasRemessa(remessa, listaContas, _identificadorConta);
                contasModule.getTransaction().commit();
            }
            catch (PersistenciaException e) {
                contasModule.getTransaction().rollback();
                throw e;
            }
        }
        else
            log.info("nenhuma conta selecionada");

    }
}
