/*
 * Opens a justification popup for one spreadsheet of the current remittance, loading the matching
 * row from the JustificativasDaRemessa view object or inserting a blank one keyed by the main
 * remittance, and writes and commits the typed text when the popup reports it was saved. setParams
 * must be called before the action fires, because actionPerformed reads tjus, cdPlanilha and the
 * component used to find the parent frame. Afterwards the view object's where clause is cleared,
 * so later queries on it see all rows again.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.panel.PopUpJustificativas;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class PadObservacoesAction extends AbstractAction {

	static PadWizardHelper helper = PadWizardHelper.getInstance();
	TipoJustificativa tjus;
	Integer cdPlanilha;
	Component c;
	
	public PadObservacoesAction(String text, String desc, Integer mnemonic) {
		super(text);
		putValue(AbstractAction.SHORT_DESCRIPTION, desc);
		putValue(AbstractAction.MNEMONIC_KEY, mnemonic);
	}

	public void setParams(TipoJustificativa tjus, Integer cdPlanilha, Component c) {
		this.tjus = tjus;
		this.cdPlanilha = cdPlanilha;
		this.c = c;
	}

	public void actionPerformed(ActionEvent e) {

		BindingContext bindingContext = helper.getForm().getBindingContext();

		PopUpJustificativas justif = new PopUpJustificativas((JFrame) SwingUtilities.getWindowAncestor(c));
		
		ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(bindingContext);
		
		ViewObject vo = ser.findViewObject("JustificativasDaRemessa");
		// Filters by spreadsheet type code and spreadsheet id; only the first matching row is used
		// below.
		vo.setWhereClause("TIPO_PLANILHA = " + tjus.getCodigo() + " and CD_PLANILHA = " + cdPlanilha);
		vo.executeQuery();
		
		Row row;
		boolean novaLinha = false;
		
		row = vo.first();

		// No justification stored yet: a new row is built with entity, remittance, type and
		// spreadsheet keys so a later commit can persist it.
		if (row == null) {
			row = vo.createRow();
			Remessa remessa = ser.getRemessaPrincipal();
			row.setAttribute("CdEntidade", remessa.getCdEntidade());
			row.setAttribute("CdRemessa", remessa.getCdRemessa());			
			row.setAttribute("TipoPlanilha", tjus.getCodigo());
			row.setAttribute("CdPlanilha", cdPlanilha);
			vo.insertRow(row);
			novaLinha = true;
		}

		justif.setJustificativa((String) row.getAttribute("Texto"));
		// The checks below read the popup's saved flag and text right after show returns.
		justif.show();

		// A freshly inserted row is removed when the user did not save, so no empty justification
		// is committed.
		if (novaLinha && !justif.isSalvaJustificativa()) {
			row.remove();
		}

		// The filter is dropped and the query rerun; the row kept in row is still the one updated
		// and committed below.
		vo = ser.findViewObject("JustificativasDaRemessa");
		vo.setWhereClause(null);
		vo.executeQuery();
		
		if (justif.isSalvaJustificativa()) {
			String textoDigitado = justif.getJustificativa();
			row.setAttribute("Texto", textoDigitado);
			ser.getTransaction().commit();
		}
		
	}

	
}
