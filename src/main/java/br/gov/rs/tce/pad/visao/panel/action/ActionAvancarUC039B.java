/*
 * Advances past the chamber data screen: it checks the CNPJ, then the screen fields, and commits
 * the service module's transaction only when both checks pass.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC039B;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionAvancarUC039B extends PadAbstractAction {

    /**
     * On a failed check it returns false before the commit, so nothing entered on the screen is
     * saved.
     */
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

        TelaUC039B _tela = (TelaUC039B) tela;

        if (!validaCNPJ(_tela)) {
            return false;
        }
       
        
        getRemessaSemAnoBiDataControl(binding);
        ServicoPAD ser = this.getServicoPADAppModule(binding);
        ViewObject voRemessa = ser.findViewObject("DadosRemessaCamara");
        voRemessa.getCurrentRow();
      
        if ((!_tela.validaCampos()) ) {
            return false;
        }

        // COMMITAR PARA SALVAR DADOS
        this.getServicoPADAppModule(binding).getTransaction().commit();

        return true;
    }

    /**
     * An empty CNPJ, a failed ValidaCNPJ check and a FormatoInvalidoException each show a warning
     * and return false.
     */
    private boolean validaCNPJ(TelaUC039B _tela) {

        boolean retorno = true;
        try {
            if (_tela.getCnpjEntidade().equals("")) {
                exibeMensagemAviso("O CNPJ precisa ser informado.", _tela);
                retorno = false;
            }

            else if (!ValidaCNPJ.validaCnpj(_tela.getCnpjEntidade())) {
                exibeMensagemAviso("O CNPJ informado é inválido.", _tela);
                retorno = false;
            }
            return retorno;
        } catch (FormatoInvalidoException e) {
            retorno = false;
            e.printStackTrace();
            exibeMensagemAviso("O CNPJ informado é inválido.", _tela);
            return retorno;
        }
    }

}
