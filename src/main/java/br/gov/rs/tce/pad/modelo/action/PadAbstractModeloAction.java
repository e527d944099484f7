/*
 * Base for screen model actions: subclasses implement preparaModelo and limpaModelo for screen
 * transitions, while this class supplies lookups of the application module, the remittance data
 * controls and the current remittance row through the helper classes. It keeps two kinds of
 * listeners. One is a per-instance list of ActionModeloListener objects that fireActionModeloEvent
 * notifies. The other is a pair of static helpers that swap RowSetListener objects on view
 * objects, using a caller-owned map of weak references so that a listener added on one visit can
 * be removed on the next.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.RowSetListener;
import oracle.jbo.ViewObject;

public abstract class PadAbstractModeloAction
    implements PadModeloAction
{

    /**
     * Created lazily on the first adicionaListener call, so it stays null for actions that never
     * register a listener; every method that reads it checks for null first.
     */
    private List _listenerModelo;
    
    public abstract void limpaModelo(Tela tela, BindingContext bindCtx) throws PADActionException;

    public abstract void preparaModelo(Tela tela, BindingContext bindCtx) throws PADActionException;

    /**
     * Adds listener to vo in place of the one listeners holds for it. Each visit to a screen runs
     * on a new action instance, so the map is what finds the listener an earlier visit added.
     */
    protected static void trocaListener(Map<ViewObject, WeakReference<RowSetListener>> listeners,
                                        ViewObject vo, RowSetListener listener) {
        // Removing first keeps at most one listener from this map attached to vo; without it, each
        // call would attach one more listener that keeps receiving the view object's events.
        removeListener(listeners, vo);
        listeners.put(vo, new WeakReference<RowSetListener>(listener));
        vo.addListener(listener);
    }

    /** Removes from vo the listener that trocaListener added, if any. */
    protected static void removeListener(Map<ViewObject, WeakReference<RowSetListener>> listeners,
                                         ViewObject vo) {
        WeakReference<RowSetListener> ref = listeners.remove(vo);
        // A cleared weak reference yields null; then nothing is removed from vo, but the map entry
        // is still dropped by the remove above.
        RowSetListener registrado = ref == null ? null : ref.get();
        if (registrado != null) {
            vo.removeListener(registrado);
        }
    }

    public void precompilaModelo(Tela proxTela, BindingContext bindCtx) throws PADActionException {
    	System.out.println("Precompilando tela: " + proxTela.getCodigo());
    }

    // Utilit?rios
    public ServicoPAD getServicoPADAppModule(BindingContext bindCtx) {
        return DatacontrolHelper.getServicoPADAppModule(bindCtx);
    }

    public Remessa getRemessa(BindingContext bindCtx) {
        return DatacontrolHelper.getRemessaDataControl(bindCtx);
    }

    public Remessa getRemessaSemAnoBi(BindingContext bindCtx){
      return DatacontrolHelper.getRemessaSemAnoBiDataControl(bindCtx);
    }

    /**
     * Maps a one-letter entity code to its display name by comparing against each known letter;
     * any other letter returns null, and a null code throws NullPointerException from equals.
     */
    public String getNomeEntidade(String abreveatura) {
        String nome = null;
		if (abreveatura.equals("P"))
			nome = "Executivo";
		else if (abreveatura.equals("C"))
			nome = "Legislativo";
		else if (abreveatura.equals("A"))
			nome = "Autarquia";
		else if (abreveatura.equals("F"))
			nome = "Fundação";
                else if (abreveatura.equals("O"))
                        nome = "Consórcio";
		else if (abreveatura.equals("E"))
			nome = "Empresa";
                else if (abreveatura.equals("S"))
                        nome = "Consórcio";    
                else if (abreveatura.equals("T"))
                        nome = "Fundação";    
                else if (abreveatura.equals("M"))
                        nome = "Empresa Pública";     
		return nome;
	}

    protected void adicionaListener(ActionModeloListener listener)
    {
        if(_listenerModelo == null)
            _listenerModelo = new ArrayList(2);
        _listenerModelo.add(listener);
    }

    protected void removeListener(ActionModeloListener listener)
    {
        // A null listener is rejected even when the list was never created.
        if(listener == null)
            throw new IllegalArgumentException("Listener n\343o pode ser nulo.");
        if(_listenerModelo != null)
            _listenerModelo.remove(listener);
    }

    protected void fireActionModeloEvent(ActionModeloEvent evento)
    {
        if(_listenerModelo != null && _listenerModelo.size() > 0)
        {
            ActionModeloListener lis;
            // The loop body only fetches the next listener; the update clause then calls
            // trataEvento on it, so each registered listener is notified once, in registration
            // order.
            for(Iterator it = _listenerModelo.iterator(); it.hasNext(); lis.trataEvento(evento))
                lis = (ActionModeloListener)it.next();
    
        }
    }

  public Remessa getRemessaPrincipal(BindingContext ctx)
  {
      ServicoPAD ser = getServicoPADAppModule(ctx);
      return ser.getRemessaPrincipal();
  }

  public boolean isDesktop(BindingContext binding){
          // True only when the module's database type is the Derby one.
          TipoBancoDados tipoBD = DatabaseHelper.recuperaTipoBancoDados(DatacontrolHelper.getServicoPADAppModule(binding));
          return tipoBD.equals(TipoBancoDados.DERBY_DB);
	}


  /**
     * Busca a remessa corrente do banco.
     * @param binding
     * @return Row corrente do datacontrol.
     */
    public Row getRemessaRow(BindingContext binding) {
        ServicoPAD ser =  getServicoPADAppModule(binding);
        ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");    //$NON-NLS-1$
        // Returns the current row of the RemessasDaEntidade view object, which is null when it has
        // no current row.
        return voRemessa.getCurrentRow();
    }


}
