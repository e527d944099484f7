/*
 * Sets up and clears the same three view objects as the UC044B action, but always for the fixed
 * code "C". Each preparaModelo builds a new SubstituicoesRowSetListener, gives it the service, and
 * hands it to trocaListener with the view object and the shared map. limpaModelo clears the
 * filters, requeries, and calls removeListener with that map. The map holds view objects as weak
 * keys and listeners through WeakReference, so entries do not keep either object reachable. It is
 * wrapped with synchronizedMap because all instances and sessions share it.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.RowSetListener;
import oracle.jbo.ViewObject;

public class ActionModeloUC044C extends PadAbstractModeloAction {

	/**
	 * Fixed code used both for the new listener and for the SubstituicoesView filter.
	 */
	private static final String PODER = "C";
	/** Listener registered on each session's view object. */
	private static final Map<ViewObject, WeakReference<RowSetListener>> listeners = Collections
			.synchronizedMap(new WeakHashMap<ViewObject, WeakReference<RowSetListener>>());

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		ServicoPAD ser = (ServicoPAD) getServicoPADAppModule(binding);

		ViewObject vo = ser.findViewObject("ComboAdministradores");
		// Null clause and parameters plus a requery return each view to its unfiltered rows.
		vo.setWhereClause(null);
		vo.setWhereClauseParams(null);
		vo.executeQuery();
		
		ViewObject vo2 = ser.findViewObject("ComboSubstitutos");
		vo2.setWhereClause(null);
		vo2.setWhereClauseParams(null);
		vo2.executeQuery();
		ViewObject voSubs = ser.findViewObject("SubstituicoesView");
		voSubs.setWhereClause(null);
		voSubs.setWhereClauseParams(null);
		voSubs.executeQuery();
		// Looks up this view object in the shared map, so only the listener registered for it by
		// preparaModelo is affected.
		removeListener(listeners, voSubs);
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		final DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		final ServicoPADImpl serImpl = (ServicoPADImpl) dc.getDataProvider();
		// The service must be set before the listener is attached; each session gets its own
		// listener.
		final SubstituicoesRowSetListener sessaoListener = new SubstituicoesRowSetListener(PODER);
		sessaoListener.setServico(serImpl);
		
		String tpResponsavel = "A";
		// Always "C", so both combos only show rows for "C" or with an ID_PREFEITURA_CAMARA equal
		// to ''.
		String idPrefCam = "C";
		ServicoPAD ser = (ServicoPAD) getServicoPADAppModule(binding);

		ViewObject vo = ser.findViewObject("ComboAdministradores");
		vo.setWhereClause("TP_RESPONSAVEL = ? AND (ID_PREFEITURA_CAMARA = ? or ID_PREFEITURA_CAMARA = '')");
		 vo.setWhereClauseParam(0, tpResponsavel);
		 vo.setWhereClauseParam(1, idPrefCam);	
		vo.executeQuery();

		tpResponsavel = "S";
		ViewObject vo2 = ser.findViewObject("ComboSubstitutos");
		vo2.setWhereClause("TP_RESPONSAVEL = ? AND (ID_PREFEITURA_CAMARA = ? or ID_PREFEITURA_CAMARA = '')");
		vo2.setWhereClauseParam(0, tpResponsavel);
		vo2.setWhereClauseParam(1, idPrefCam);
		vo2.executeQuery();
		ViewObject voSubs = ser.findViewObject("SubstituicoesView");
		voSubs.setWhereClause("PODER = ?");
		// Binds the fixed "C", the same value given to the listener.
		voSubs.setWhereClauseParam(0, PODER);
		voSubs.executeQuery();
		// Called after the query; the map and the view object are what let limpaModelo later find
		// this session's listener.
		trocaListener(listeners, voSubs, sessaoListener);
		
	}
}
