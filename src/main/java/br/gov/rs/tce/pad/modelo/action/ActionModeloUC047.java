/*
 * Keeps the vereador subsidy rows of a remessa aligned with its last month of information.
 * preparaModelo deletes rows whose month exceeds that month plus one and commits. For each month
 * up to that limit, it then makes sure five subsidy/representative combinations exist, creating
 * the missing ones, and commits again. Finally it filters both view objects to the same month
 * limit. limpaModelo removes the filters from both views and requeries them.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.servico.negocio.SubsidioVereadoresImpl;

import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC047 extends PadAbstractModeloAction {

	/**
	 * Type codes combined in verificaPk: subsidy 1 to 3, representative 1 to 2. Only five pairs
	 * are used, and subsidy 2 appears only with representative 1.
	 */
	public static int TP_SUBSUDIO1 = 1;
	public static int TP_SUBSUDIO2 = 2;
	public static int TP_SUBSUDIO3 = 3;
	public static int TP_REPRESENTANTE1 = 1;
	public static int TP_REPRESENTANTE2 = 2;

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
		System.out.println("Limpa modelo - UC047");
		getRemessa(binding);
		ServicoPAD ser = getServicoPADAppModule(binding);
		ViewObject voTela = ser.findViewObject("SubsidioVereadoresTodosView");
		ViewObject vo = ser.findViewObject("SubsidioVereadoresTableView");
		
		voTela.setWhereClause(null);
		voTela.setWhereClauseParams(null);
		voTela.executeQuery();

		vo.setWhereClause(null);
		vo.setWhereClauseParams(null);
		vo.executeQuery();

	}

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding)
			throws PADActionException {
		System.out.println("Prepara modelo - UC047  ");
		Remessa remessa = getRemessa(binding);
		ServicoPAD ser = getServicoPADAppModule(binding);

		ViewObject vo = ser.findViewObject("SubsidioVereadoresTableView");
		
		excluiSubsidiosMesesForaRemessa(remessa, vo);
		
		// The deletions are committed before any lookup or creation; the second commit persists
		// the rows created by verificaPk.
		ser.getTransaction().commit();
		verificaPk(remessa,vo);
		ser.getTransaction().commit();

		ViewObject voTela = ser.findViewObject("SubsidioVereadoresTodosView");
		voTela.clearCache();
		// The limit is concatenated into the SQL text; a final month of 3 gives "mes <= 4".
		voTela.setWhereClause("mes <= "+(remessa.getMesFinalInformacoes().intValue() + 1));
		voTela.executeQuery();
		vo.setWhereClause("mes <= "+(remessa.getMesFinalInformacoes().intValue() + 1));
		vo.executeQuery();
		// dados iniciais devem ser  exibidos na tabela.
		
	}

	private void verificaPk(Remessa remessa, ViewObject vo) {
		int meses;
		// With a final month of 11 the loop covers months 1 to 12, making 60 key lookups.
		for (int i = 1; i <= remessa.getMesFinalInformacoes().intValue() + 1; i++) {
			meses = i;
			criaPkOuRow(vo, remessa, TP_SUBSUDIO1, TP_REPRESENTANTE1, meses);
			criaPkOuRow(vo, remessa, TP_SUBSUDIO3, TP_REPRESENTANTE1, meses);
			criaPkOuRow(vo, remessa, TP_SUBSUDIO2, TP_REPRESENTANTE1, meses);
			criaPkOuRow(vo, remessa, TP_SUBSUDIO1, TP_REPRESENTANTE2, meses);
			criaPkOuRow(vo, remessa, TP_SUBSUDIO3, TP_REPRESENTANTE2, meses);
		}

	}

	private void criaPkOuRow(ViewObject vo, Remessa remessa, int tpSubsidio,
			int tpRepresentante, int meses) {
		// criaPk only looks the row up by primary key; a null result means the combination is
		// missing and a new row is created.
		Row rowf = criaPk(vo, remessa, tpSubsidio, tpRepresentante, meses);
	
		if (rowf == null) {
		
			criaRow(vo, meses, remessa, tpSubsidio, tpRepresentante);
		}
	}

	private Row criaPk(ViewObject vo, Remessa remessa, int tpSubsidio,
			int tpRepresentante, int mes) {
		// The key is built in this order: remessa code, entity code, subsidy type as text,
		// representative type as text, then month. Both codes are converted to BigDecimal through
		// their toString form.
		Key k =SubsidioVereadoresImpl.createPrimaryKey(
				new BigDecimal(remessa.getCdRemessa()
						.toString()),
				new BigDecimal(remessa.getCdEntidade()
						.toString()), String
						.valueOf(tpSubsidio),
				String.valueOf(tpRepresentante),
				new BigDecimal(mes));

		
         // Called after excluiSubsidiosMesesForaRemessa has left the view with no where clause.
         return  vo.getRow(k);
	}

	private void criaRow(ViewObject vo, int i, Remessa remessa, int tpSubsidio,
			int tpRepresentante) {
		Row row = vo.createRow();
		row.setAttribute("CdRemessa", remessa.getCdRemessa());
		row.setAttribute("CdEntidade", remessa.getCdEntidade());
		row.setAttribute("TpSubsidio", tpSubsidio);
		row.setAttribute("TpRepresentante", tpRepresentante);
		row.setAttribute("Mes", i);
		vo.insertRow(row);
	
	}

	private void excluiSubsidiosMesesForaRemessa(Remessa remessa, ViewObject vo) {
		vo.setWhereClause(null);
		vo.setWhereClauseParams(null);
		// With a final month of 11 this becomes "Mes > 12", selecting only the rows to delete.
		vo.setWhereClause("Mes > " + (remessa.getMesFinalInformacoes().intValue() + 1));
		vo.executeQuery();
		vo.first();
		// Each pass removes the current first row, until first() returns null because the filtered
		// set is empty.
		while (vo.first() != null) {
			vo.first();
			Row r = vo.getCurrentRow();
			if (r != null) {
				r.remove();
			}
		}
		// Clears the filter and requeries so the following key lookups work against the unfiltered
		// view.
		vo.setWhereClause(null);
		vo.setWhereClauseParams(null);
		vo.executeQuery();
	}
}
