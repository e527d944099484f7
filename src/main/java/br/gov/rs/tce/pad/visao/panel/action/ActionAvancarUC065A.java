/*
 * Saves the yes/no answer from a TelaUC065A screen into the current remittance. An answer of "S"
 * also sets the remittance's honouring-commitments flag. The answer is then stored under question
 * code 29, and the wizard always advances.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC065A;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC065A extends PadAbstractAction {

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws
                                                                         PADActionException {
        System.out.println("TelaUC065A");
        String resposta = null;
        boolean camIntegrada = false;
        // The cast throws ClassCastException if this action is bound to any other screen type.
        TelaUC065A t = (TelaUC065A)tela;
        resposta = t.getRespostaPergunta();
        
        Remessa remessa = getRemessaDataControl(binding);
        
        // A null answer throws NullPointerException; any value other than "S" leaves the flag
        // unchanged but is still saved.
        if (resposta.equals("S")) {
            remessa.setHonrouCompromissos(true);
        } 
        getServicoPADAppModule(binding).insereRespostaRemessa(remessa, new Integer(29).toString(), resposta, null);    

        return true;
    }
}
