/*
 * Extends the totals-refresh listener. On each table change with totals registered, it runs a
 * query built from ActionModeloUC067.SQL_UPDATE_A and passes its rows to the ContasModule subtract
 * and add routines for the main remessa with code 1115. It then re-runs every totals view object.
 * Unlike the parent, it does not commit the transaction first.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.action.ActionModeloUC067;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import javax.swing.event.TableModelEvent;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class TabelaUC067AjusteListener extends TabelaAjusteListener {
    private ViewObject voSQLUpdateA = null;
		
		public TabelaUC067AjusteListener() {
		}
		
		public TabelaUC067AjusteListener(BindingContext binding) {
        setListenerBindingContext(binding);
		}
		
    public void tableChanged(TableModelEvent evento) {
        int tamanhoLista = listaVOTotais.size();
        if (tamanhoLista > 0) {
            ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(_listenerBindingContext);

            Remessa rem = DatacontrolHelper.getServicoPADAppModule(_listenerBindingContext).getRemessaPrincipal();
            // Sector type P or C selects resource code 1 and any other type selects 400; for
            // example, type M gives 400.
            Integer cdRecurso = (rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C")) ? 1 : 400;
            try {
                voSQLUpdateA = contasMod.findViewObject("SelectVOAUC067");

                if (voSQLUpdateA == null) {
                    voSQLUpdateA =
                            contasMod.createViewObjectFromQueryStmt("SelectVOAUC067",
                                                                    ActionModeloUC067.SQL_UPDATE_A.replaceAll("\\?",
                                                                                                              cdRecurso.toString()));
                }

                // Clearing the cache and re-executing makes the rows current even when the view
                // object was found rather than created.
                voSQLUpdateA.clearCache();
                voSQLUpdateA.executeQuery();

                contasMod.subtraiValoresRecursos(rem, 1115, voSQLUpdateA);
                // reset() moves the iterator back before the first row, so somaValoresRecursos
                // walks the same rows that subtraiValoresRecursos just went through.
                voSQLUpdateA.reset();
                contasMod.somaValoresRecursos(rem, 1115, voSQLUpdateA);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The view object is removed after every attempt, success or failure, so the next
                // event creates it again from the SQL. Errors are only printed, and the totals
                // refresh below still runs.
                if (voSQLUpdateA != null) {
                    voSQLUpdateA.remove();
                }
            }
            for (int i = 0; i < tamanhoLista; i++) {
                ViewObject voQuadroTotal = contasMod.findViewObject((String)listaVOTotais.get(i));
                voQuadroTotal.executeQuery();
            }
        }
    }
}
