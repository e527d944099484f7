/*
 * Handles the advance step for the chamber remittance data screen. After validaCampos passes, it
 * copies the councillor count, subsidy law number, law date and base year from the screen into the
 * current row of "DadosRemessaCamara". It creates and inserts a row when there is none, then saves
 * the remittance. setAttributes turns the date string into a java.sql.Date before storing it.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC046;

import java.util.Date;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC046 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.out.println("Action Avançar da TelaUC046 executada...");
		
		ServicoPAD ser = this.getServicoPADAppModule(binding);
		ViewObject vo = ser.findViewObject("DadosRemessaCamara");		
		// The current row decides between insert and update; null means the view object has no
		// current row yet.
		Row r = vo.getCurrentRow();
		
		TelaUC046 t = (TelaUC046) tela;
		
		if(!t.validaCampos()) {
			return false;
		}
		
		Integer qtd = t.getQtdVereadores();
		String nroLei = t.getNumLei();
		String dtLei = t.getDtLeiSubsidio();
		Integer anoBase = t.getAnoBaseSubsidio();
		
		if(r == null){			
			r = vo.createRow();
			setAttributes(r, qtd, nroLei, dtLei, anoBase);
			vo.insertRow(r);
		}else {
			r = vo.getCurrentRow();
			setAttributes(r, qtd, nroLei, dtLei, anoBase);
		}
		
		salvaDadosRemessa(binding);
	
		return true;
	}
	
	/**
	 * Writes the four attributes on the given row without committing, so the caller's
	 * salvaDadosRemessa persists them.
	 */
	void setAttributes(Row r, Integer qtdVereadores, String nroLei, String dtLei, Integer anoBase){
		
		// The string is parsed by DateUtils and copied into a java.sql.Date by milliseconds; if
		// getDateFromString returns null, the getTime call throws a NullPointerException.
		Date udt = DateUtils.getDateFromString(dtLei);
		java.sql.Date sdt = new java.sql.Date(udt.getTime());
		
		r.setAttribute("QtdVereadores", qtdVereadores);
		r.setAttribute("NroLeiSubsidio", nroLei);
		r.setAttribute("DtLeiSubsidio", sdt);
		r.setAttribute("AnoBaseSubsidio", anoBase);
	}
}
