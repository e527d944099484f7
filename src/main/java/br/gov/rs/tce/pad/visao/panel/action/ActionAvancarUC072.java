/*
 * Warns, without blocking, when the health revenue base computed from the accounts exceeds the one
 * computed from linked resources by at least 10. Both totals come from the current rows of two
 * view objects in the accounts module, and a null total counts as zero. The method returns true on
 * every path.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;
import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC072 extends PadAbstractAction {
    
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws
                                                                         PADActionException {
        
        ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(binding);
        ViewObject voTotalContas = contasMod.findViewObject("UC072detalhe_total1View");        
        ViewObject voTotalRecursos = contasMod.findViewObject("UC072total_quadro2View");
        
        // If the resources view object is not registered, the check is skipped.
        if (voTotalRecursos == null)
            return true;
        
        Row totalContasRow = voTotalContas.getCurrentRow();
        Row totalRecursosRow = voTotalRecursos.getCurrentRow();
        // The accounts total is read by position and the resources total by attribute name.
        BigDecimal totalContas = (BigDecimal) totalContasRow.getAttribute(0);
        BigDecimal totalRecursos = (BigDecimal) totalRecursosRow.getAttribute("VLR_AJUSTADO");
        BigDecimal dif = new BigDecimal(0);
        
        if (totalRecursos == null)
            totalRecursos = new BigDecimal(0);
        if (totalContas == null)
            totalContas = new BigDecimal(0);
            
        if ((totalRecursos != null) && (totalContas != null)) {
            dif = totalContas.subtract(totalRecursos).abs();
                                
            // The direction test uses intValue, which drops fractions, while the size test uses
            // the exact difference. Example: accounts 1009.90 against resources 1000.50 gives 1009
            // > 1000 but a difference of 9.40, so no warning. Accounts 1012.00 against 1000.50
            // warns with 11.50. A larger resources total never warns.
            if(totalContas.intValue() > totalRecursos.intValue())
            {
                if(dif.doubleValue() >= 10.0)
                {
                    exibeMensagemAviso ("<html>AVISO: Valor Total da Base Constitucional da Receita da Saúde <BR>" + 
                                        "calculada pelas contas diferente do Valor Total da Base Constitucional da <BR>" + 
                                        "Receita da Saúde calculada pelos recursos vinculados.</html>", (Component)tela);
                }
            }
        }

        return true;
    }
}
