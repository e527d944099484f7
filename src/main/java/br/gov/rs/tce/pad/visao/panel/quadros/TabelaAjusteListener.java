/*
 * A table-model listener that, on each change to a bound table, commits the ContasModule
 * transaction and then re-runs the query of every registered totals view object, so the summary
 * tables reflect the edit. Names are added with adicionaNomeVOTotal, and the binding context must
 * be set before the first event. When no name is registered, an event does nothing, not even the
 * commit.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class TabelaAjusteListener implements TableModelListener {
    BindingContext _listenerBindingContext=null;
    List listaVOTotais = new ArrayList(1);	
    boolean skipEvent=true;

    public void adicionaNomeVOTotal(String nomeVO)
    {
        listaVOTotais.add(nomeVO);
    }

    public void tableChanged(TableModelEvent evento) {
			int tamanhoLista = listaVOTotais.size();
			if (tamanhoLista > 0 ) { 
				ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule(_listenerBindingContext);
				contasMod.getTransaction().commit();
				for (int i=0; i < tamanhoLista; i++) {
                    ViewObject voQuadroTotal = contasMod.findViewObject((String)listaVOTotais.get(i));
                    voQuadroTotal.executeQuery();
				}
			}
    }

    public void setListenerBindingContext(BindingContext binding){
      this._listenerBindingContext = binding;
    }
}
