/*
 * Blocks advancing when two adjustment totals differ. It builds a temporary view object that sums
 * vlr_ajuste separately for type 180 and type 82 rows of contas_remessa, then reads the single
 * aggregate row. If either sum is missing or the two are equal, it returns true; otherwise it
 * shows a warning on the wizard form and returns false. The view object is removed in a finally
 * block, so the named query does not outlive the call.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC069 extends PadAbstractAction {
    
    private static final String MENSAGEM_VALIDACAO = "Os valores de Adição/Exclusão digitados estão "+
                                                     "divergentes daqueles informados na tela anterior.";

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws
                                                                         PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        // The form is used only as the parent of the warning.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        ViewObject valida = null;
        try {
            
            valida = 
                    ser.createViewObjectFromQueryStmt("Valida6902", "Select sum(case when cd_tipo = 180 then vlr_ajuste else 0 end) campo1 " + 
                                                                " ,  sum(case when cd_tipo = 82 then vlr_ajuste else 0 end) campo2" + 
                                                                " from contas_remessa " + 
                                                                " where cd_tipo in (180,82)");
            valida.executeQuery();
            
            Row r = valida.first();
            if (r == null)
                return Boolean.TRUE;
            BigDecimal valor1 = (BigDecimal)r.getAttribute(0);
            BigDecimal valor2 = (BigDecimal)r.getAttribute(1);
            // SUM over zero rows gives NULL, so when neither type has rows both values are null
            // and the check passes; if only one type has rows, the other sums to 0, not null.
            if (valor1 == null || valor2 == null)
                return Boolean.TRUE;
            // Compared as doubles, so scale is ignored: 100.00 and 100.0 count as equal, which
            // BigDecimal.equals would reject.
            if (valor1.doubleValue() == valor2.doubleValue())
                return Boolean.TRUE;

            
            exibeMensagemAviso(MENSAGEM_VALIDACAO, form);
            return Boolean.FALSE;
            
        } finally {
            if (valida != null)
                valida.remove();           
        }
        
    }
}
