/*
 * Advance action that asks the accounts module for the UC072A-TOTAL model value of PER_APLICACAO
 * and reads the remittance's period information, keeping neither result. It then always returns
 * true. MENSAGEM_VALIDACAO holds a confirmation prompt about adding unprocessed payables to the
 * first table's Adição/Exclusão column.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC072A extends PadAbstractAction {
    
    private static final String MENSAGEM_VALIDACAO = "<html>De acordo com o conteúdo do inciso II do artigo 24 da Lei nº 141/2012 você poderá adicionar na coluna de \"Adição/Exclusão\"<br>do primeiro quadro dessa tela os restos a pagar não processados com disponibilidade financeira e recurso vinculado 40.<br>Esses valores deverão ser excluídos da aplicação no exercício seguinte. Você deseja prosseguir?</html>";
        
    private static String CD_CONSULTA = "UC072A-TOTAL";
    
    
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws
                                                                         PADActionException {
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        
        
        contasMod.recuperaValorModelo(CD_CONSULTA, "PER_APLICACAO");
        Remessa remessa = getRemessaDataControl(binding);
        remessa.getPeriodoInformacoes();      
                        
        
        return true;
    }
    
    /**
     * Package-private helper that returns true when valor is at least 15: 14.99 fails, 15.0
     * passes.
     */
    boolean valorOkUC072A(double valor) {
        if (valor < 15)
            return false;
        return true;
    }
}
