/*
 * Sets up and clears the model for a screen with two responsible-person combos and a substitutions
 * list. preparaModelo reads the remessa's setor type and reduces it to "C" or "P". It filters
 * ComboAdministradores by type "A" and ComboSubstitutos by type "S", each for that code, and
 * filters SubstituicoesView by the same code. It then attaches the class-wide listener.
 * limpaModelo removes all three filters, requeries, and detaches that listener, so each
 * preparaModelo call should be followed by limpaModelo before the next one.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;

public class ActionModeloUC044B extends PadAbstractModeloAction {

	/**
	 * Static and not final, so every instance shares this one value and each preparaModelo call
	 * overwrites it; it starts as "P".
	 */
	private static  String PODER = "P";
	/**
	 * A single listener for the whole class, built with the initial "P"; preparaModelo sets its
	 * poder and service before attaching it.
	 */
	private static  SubstituicoesRowSetListener listener = new SubstituicoesRowSetListener(PODER);

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		System.out.println("Limpa modelo - UC044B");
	
		ServicoPAD ser = getServicoPADAppModule(binding);

		ViewObject vo = ser.findViewObject("ComboAdministradores");
		// Setting the clause and its parameters to null, then requerying, brings the view back to
		// its unfiltered rows.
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
		// Pairs with the addListener at the end of preparaModelo, so the listener stops getting
		// events from this view once the screen is cleared.
		voSubs.removeListener(listener);
		
	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
	
		// consulta do combo
		Remessa remessa = getRemessa(binding);
		String tipoPoder = remessa.getTipoSetor();
		// Any setor type other than "C" is treated as "P"; a null type throws NullPointerException
		// here.
		if ( tipoPoder.equals("C") )
		{
			PODER = "C";	
		}
		else
		{
			PODER ="P";	
		}
		// The listener's poder and service are set here, before it is attached.
		listener.setPoder(PODER);
		final DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		final ServicoPADImpl serImpl = (ServicoPADImpl) dc.getDataProvider();
		listener.setServico(serImpl);
		String entidade = getNomeEntidade(remessa.getTipoSetor());
		// The title becomes the screen's "titulo" parameter, then " - ", then the entity name
		// derived from the setor type.
		proxTela.setTitulo(proxTela.getParametroPorNome("titulo") + " - " + entidade);
		String tpResponsavel = "A";
		String idPrefCam = "";
		if ( tipoPoder.equals("C") )idPrefCam="C";
		else idPrefCam="P";
		ServicoPAD ser = getServicoPADAppModule(binding);

		ViewObject vo = ser.findViewObject("ComboAdministradores");
		// Matches rows of the given responsible type whose ID_PREFEITURA_CAMARA is either the
		// setor code or compares equal to ''.
		vo.setWhereClause("TP_RESPONSAVEL = ? AND (ID_PREFEITURA_CAMARA = ? or ID_PREFEITURA_CAMARA = '')");
		 vo.setWhereClauseParam(0, tpResponsavel);
		 vo.setWhereClauseParam(1, idPrefCam);	
		vo.executeQuery();
		// Moving to the first row and then back leaves the iterator before the first row, so no
		// administrator stays current.
		vo.first();vo.previous();
		
	
		tpResponsavel = "S";
		ViewObject vo2 = ser.findViewObject("ComboSubstitutos");
		vo2.setWhereClause("TP_RESPONSAVEL = ? AND (ID_PREFEITURA_CAMARA = ? or ID_PREFEITURA_CAMARA = '')");
		vo2.setWhereClauseParam(0, tpResponsavel);
		 vo2.setWhereClauseParam(1, idPrefCam);
		vo2.executeQuery();
		// Unlike the administrators combo, the substitutes combo keeps its first row current.
		vo2.first();
		
		ViewObject voSubs = ser.findViewObject("SubstituicoesView");
		voSubs.setWhereClause("PODER = ?");
		// Binds the setor code, which always matches the value just stored in PODER.
		voSubs.setWhereClauseParam(0, idPrefCam);
		voSubs.executeQuery();
		voSubs.first();
		// Attached only after the filtered query, so the listener sees this session's
		// substitutions rows.
		voSubs.addListener(listener);
		
	}

	
}
