/*
 * Ensures the justifications of type NOTAS_EXPLICATIVAS_DC exist before the base class loads them.
 * When none are found, it clears that type for the submission and inserts the numbered notes, then
 * delegates to the base preparation.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;

public class ActionModeloUC229 extends ActionModeloPadraoJustificativas {

	/**
	 * Sequence numbers passed to the insert, one for each note row.
	 */
	static final int NOTA_BP = 1;
	static final int NOTA_BO = 2;
	static final int NOTA_DVP = 3;

	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		ServicoPAD ser = getServicoPADAppModule(binding);
		Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);
		if (!ActionModeloUC228A.possuiJustificativa(ser, TipoJustificativa.NOTAS_EXPLICATIVAS_DC)) {
			String tipoEntidade = remessa.getTipoSetor();
			ser.removeJustificativasRemessa(remessa, TipoJustificativa.NOTAS_EXPLICATIVAS_DC);
			ser.insereJustificativasRemessa(TipoJustificativa.NOTAS_EXPLICATIVAS_DC, NOTA_BP, remessa);
			// Sector type 'C' skips note 2, so such a submission gets notes 1 and 3, while any
			// other sector gets notes 1, 2 and 3.
			if (!tipoEntidade.equals("C"))
				ser.insereJustificativasRemessa(TipoJustificativa.NOTAS_EXPLICATIVAS_DC, NOTA_BO, remessa);
			ser.insereJustificativasRemessa(TipoJustificativa.NOTAS_EXPLICATIVAS_DC, NOTA_DVP, remessa);
		}

		super.preparaModelo(proxTela, binding);
	}

	@Override
	protected String getJustificativasWhereClause() {
		return "TIPO_PLANILHA = ?";
	}

	@Override
	protected Object[] getJustificativasWhereClauseParams() {
		return new Object[] { TipoJustificativa.NOTAS_EXPLICATIVAS_DC.getCodigo() };
	}
}
