/*
 * Behaves like the UC067 listener but uses ActionModeloUC094A.SQL_UPDATE_A, the view object name
 * SelectVOAUC094A and code 1120. On a change with totals registered, it subtracts and then adds
 * resource values from the query rows for the main remessa, and then re-queries every registered
 * totals view object, without committing first.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.action.ActionModeloUC094A;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import javax.swing.event.TableModelEvent;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class TabelaUC094AAjusteListener extends TabelaAjusteListener {
    private ViewObject voSQLUpdateA = null;
		
		public TabelaUC094AAjusteListener() {
		}
		
		public TabelaUC094AAjusteListener(BindingContext binding) {
        setListenerBindingContext(binding);
		}
				
    public void tableChanged(TableModelEvent evento) {
			int tamanhoLista = listaVOTotais.size();
			if (tamanhoLista > 0 ) { 
				ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(_listenerBindingContext);
				
	            
            Remessa rem = DatacontrolHelper.getServicoPADAppModule(_listenerBindingContext).getRemessaPrincipal();
            // Resource code 1 is used for sector types P and C, and 400 for any other type; a null
            // sector type throws here, before the try block.
            Integer cdRecurso = (rem.getTipoSetor().equals("P") || rem.getTipoSetor().equals("C")) ? 1 : 400;
            
            try {
            	voSQLUpdateA = contasMod.findViewObject("SelectVOAUC094A");
	           
	            if (voSQLUpdateA == null) {
	                voSQLUpdateA = contasMod.createViewObjectFromQueryStmt(
	                		"SelectVOAUC094A",
	                		ActionModeloUC094A.SQL_UPDATE_A.replaceAll("\\?", cdRecurso.toString()));
	            }
	         
	            voSQLUpdateA.clearCache();
	            voSQLUpdateA.executeQuery();   
	           
	           contasMod.subtraiValoresRecursos(rem, 1120, voSQLUpdateA);
	           // Rewinds the iterator so the add pass reads the same rows that the subtract pass
	           // already consumed.
	           voSQLUpdateA.reset();
	           contasMod.somaValoresRecursos(rem, 1120, voSQLUpdateA);            
            } catch (Exception e){ 
            	e.printStackTrace();
            } finally {
            	// Removed whether the recompute succeeded or threw, so each event rebuilds the
            	// view object. A failure is printed and does not stop the totals refresh.
            	if (voSQLUpdateA != null)
            		voSQLUpdateA.remove();
            }
				for (int i=0; i < tamanhoLista; i++) {
                    ViewObject voQuadroTotal = contasMod.findViewObject((String)listaVOTotais.get(i));
                    voQuadroTotal.executeQuery();
				}
			}
    }
}
