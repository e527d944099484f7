/*
 * Provides the shared base for wizard step actions, whose executaAction is run by the Avançar
 * button and returns whether the wizard may move on. The commit and rollback helpers work on the
 * data control named "ServicoPADDataControl", the same one whose dirty flag drives the
 * unsaved-changes prompts. The prompts only report the user's choice as one of the TRANSACAO_*
 * codes, and the caller then decides whether to save or roll back. The remaining static helpers
 * fetch the current Remessa or the service module and show modal Swing dialogs.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Component;
import java.sql.Date;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PadAbstractAction
        implements PadAction {
    /**
     * Status codes returned by popupTransactionDialog and popupTransactionDialogFeminino: 0 means
     * nothing was pending, 1 means changes were pending and the user answered "Não", and 2 means
     * changes were pending and the user answered "Sim".
     */
    public static final int TRANSACAO_LIMPA = 0;
    public static final int TRANSACAO_SUJA_CANCELADA = 1;
    public static final int TRANSACAO_SUJA_SALVA = 2;

    protected static final Log log = LogFactory.getLog(PadAbstractAction.class);

    /**
     * Read by the Avançar button handler through isCriaThreadTratamentoAcao. When true,
     * executaAction runs on a background thread instead of the Swing event thread. It defaults to
     * false.
     */
    private boolean _criaThreadTratamentoAcao;
    
    /**
     * Commits every pending change in the service data control, not only the Remessa. A null
     * result from findDataControl ends in a NullPointerException.
     */
    public void salvaDadosRemessa(BindingContext binding){
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        dc.commitTransaction();
    }

    /**
     * Discards every pending change in the same data control that salvaDadosRemessa commits.
     */
    public void cancelaDadosRemessa(BindingContext binding){
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        dc.rollbackTransaction();
    }
    
    public static Remessa getRemessaDataControl(BindingContext binding) {
        return DatacontrolHelper.getRemessaDataControl(binding);
    }

    public static Remessa getRemessaSemAnoBiDataControl(BindingContext binding) {
        return DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);
    }

    public static ServicoPAD getServicoPADAppModule(BindingContext binding) {
        return DatacontrolHelper.getServicoPADAppModule(binding);
    }

    /**
     * Returning true lets the wizard advance to the next screen, and false keeps the current one.
     */
    public abstract boolean executaAction(PadModelo modelo, BindingContext ctx)
            throws PADActionException;

    public final boolean isCriaThreadTratamentoAcao() {
        return _criaThreadTratamentoAcao;
    }

    public final void setCriaThreadTratamentoAcao(boolean valor) {
        _criaThreadTratamentoAcao = valor;
    }

    public static final void exibeMensagemAviso (String mensagem,
        Component parent){
        JOptionPane.showMessageDialog(parent, mensagem, "Informação",
            JOptionPane.INFORMATION_MESSAGE);
    }

    public static final void exibeMensagemErro (String mensagem, Component parent){
        JOptionPane.showMessageDialog (parent, mensagem, "Erro",
            JOptionPane.ERROR_MESSAGE);
    }

    public static final void exibeMensagemAviso (String mensagem, String titulo,
        Component parent){

        JOptionPane.showMessageDialog(parent, mensagem, titulo,
            JOptionPane.INFORMATION_MESSAGE);
    }

    public static final boolean exibeMensagemSimNao (String mensagem,
        Component parent){
        // Same as the three-argument form, with the title fixed to "Atenção".
        return exibeMensagemSimNao (mensagem, "Atenção", parent);
    }

    public static final boolean exibeMensagemSimNao (String mensagem,
        String titulo, Component parent){
        int option = JOptionPane.INFORMATION_MESSAGE;
        // The custom labels make index 0 mean "Sim", and index 0 equals YES_OPTION. Closing the
        // dialog returns CLOSED_OPTION, which is treated as "Não".
        Object[] options = {"   Sim   ", "   Não   "};
        option = JOptionPane.showOptionDialog(parent, mensagem, titulo,
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

        if (option == JOptionPane.YES_OPTION){
            return true;
        }

        return false;
    }

    /**
     * Returns TRANSACAO_LIMPA without showing anything when the transaction is not dirty.
     * Otherwise nome fills {0} after the masculine article, so a nome of "Fornecedor" produces
     * "...alterou um Fornecedor...". A null nome becomes "Administrador".
     */
    protected int popupTransactionDialog (BindingContext binding,
        Component parent, String nome){
        int status = TRANSACAO_LIMPA;

        if (binding.findDataControl("ServicoPADDataControl").isTransactionDirty()){
            if (nome == null){
                nome = "Administrador";
            }


            String msg = "Você está saindo desta tela mas cadastrou ou alterou um {0} \n" +
                "e NÃO salvou suas informações. Deseja salvar os dados?";

            msg = MessageFormat.format(msg, nome);

            if ((exibeMensagemSimNao(msg, parent))){
                status = TRANSACAO_SUJA_SALVA;
            }else{
                status = TRANSACAO_SUJA_CANCELADA;
            }
        }

        return status;
    }

    /**
     * Same flow as popupTransactionDialog, but the message uses the feminine article "uma" and a
     * null nome defaults to "Administradora".
     */
    protected int popupTransactionDialogFeminino (BindingContext binding,
        Component parent, String nome){
        int status = TRANSACAO_LIMPA;

        if (binding.findDataControl("ServicoPADDataControl").isTransactionDirty()){
            if (nome == null){
                nome = "Administradora";
            }

            String msg = "Você está saindo desta tela mas cadastrou ou alterou uma {0} \n" +
                "e NÃO salvou suas informações. Deseja salvar os dados?";

            msg = MessageFormat.format(msg, nome);

            if ((exibeMensagemSimNao(msg, parent))){
                status = TRANSACAO_SUJA_SALVA;
            }else{
                status = TRANSACAO_SUJA_CANCELADA;
            }
        }

        return status;
    }
    
    /**
     * Parses a dd/MM/yyyy string into a java.sql.Date. On a ParseException the error is logged and
     * null is returned. SimpleDateFormat is lenient by default, so "31/02/2020" rolls over into
     * March instead of failing.
     */
    protected Date getDateFormat(String value) {
        
        Date date = null;
        try {
            Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            date = new Date(((java.util.Date)dateFormat.parseObject(value)).getTime());
        } catch (ParseException e) {
            log.error(e.getMessage(), e);
        }
        
        return date;
    }
    
    /**
     * Reaches the main Remessa through the service application module rather than through the
     * Remessa data control used by getRemessa.
     */
    public Remessa getRemessaPrincipal(BindingContext ctx)
    {
        ServicoPAD ser = getServicoPADAppModule(ctx);
        return ser.getRemessaPrincipal();
    }

    public static void exibeMensagemWarning(Component component, String mensagem)
    {   
        javax.swing.JOptionPane.showMessageDialog(component, mensagem, "Atenção", javax.swing.JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Instance equivalent of the static getRemessaDataControl.
     */
    public Remessa getRemessa(BindingContext binding){
        return DatacontrolHelper.getRemessaDataControl(binding);
    }

}
