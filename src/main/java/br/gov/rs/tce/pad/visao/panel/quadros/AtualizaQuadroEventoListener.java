/*
 * Refreshes the data behind one or more screen tables when an action fires by re-running the query
 * of each registered view object. Names are added with adicionaVO before the event. On each event
 * every name is looked up first in the ContasModule application module and, if it is not there, in
 * ServicoPAD.
 */
package br.gov.rs.tce.pad.visao.panel.quadros;

import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Atualiza um quadro fazendo um executeQuery no viewObject
 */
public class AtualizaQuadroEventoListener implements ActionListener {
    /**
     * Holds view object names in the order they were added; a duplicate name is kept and its view
     * object is queried twice.
     */
    private List _nomesVO = new ArrayList(2);
    private BindingContext _binding;
    
    public AtualizaQuadroEventoListener(BindingContext bindingContext) {
        _binding = bindingContext;
    }
    
    public void adicionaVO(String nomeVO) { 
        _nomesVO.add(nomeVO);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        for (Iterator it = _nomesVO.iterator(); it.hasNext(); ) {
            String nomeVO = (String)it.next();
            ContasModule contasModule = DatacontrolHelper.getContasModuleAppModule(_binding);
            ViewObject voContas = contasModule.findViewObject(nomeVO);
            if (voContas != null) {
              voContas.executeQuery();      
            } else {
              ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(_binding);
              voContas = servicoPAD.findViewObject(nomeVO);
              if (voContas == null) {
                   // A name found in neither module stops the loop, and view objects earlier in
                   // the list have already been re-queried.
                   throw new IllegalArgumentException("Não foi localizado nenhum ViewObject com o nome: " + nomeVO);
              }
              voContas.executeQuery();      
            }
        }
    }
}
