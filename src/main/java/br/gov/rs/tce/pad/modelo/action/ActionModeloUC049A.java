package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesContas;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Second account verification screen; the same flow as UC049 for seven further types, using
 * spreadsheet codes 9 to 15.
 */
public class ActionModeloUC049A extends PadAbstractModeloAction {

	/**
	 * @see br.gov.rs.tce.pad.modelo.ConstantesContas<br>
	 * 
	 *      Tipos de conta tratados por esta tela.
	 * 
	 */
	static final Integer[] tipoContasTela = { ConstantesContas.TIPO_CONTA_840, ConstantesContas.TIPO_CONTA_845,
			ConstantesContas.TIPO_CONTA_850, ConstantesContas.TIPO_CONTA_855, ConstantesContas.TIPO_CONTA_860,
			ConstantesContas.TIPO_CONTA_865, ConstantesContas.TIPO_CONTA_870, };
	/**
	 * Códigos das planilhas usados na inserção das contas, um por tipo de conta.
	 */
	public static final Integer[] CODIGOS_PLANILHAS = { 9, 10, 11, 12, 13, 14, 15 };

	/**
	 * Level-2 accounts, used only for type 840.
	 */
	static final String SQL_CONTA_840 = " SELECT b.cd_conta_bver conta, b.ds_conta_bver  dsconta,         0 unidade, 0 mes, 0 vlr_contabil,0 vlr_ajuste  FROM BAL_VERIFICACOES b WHERE nr_nivel = 2 and tipo_nivel = 'S' group by b.cd_conta_bver, b.ds_conta_bver";
	/**
	 * Level-3 accounts for every other type on this screen.
	 */
	static final String SQL_OUTRAS_CONTAS = " SELECT b.cd_conta_bver conta, b.ds_conta_bver  dsconta,         0 unidade, 0 mes, 0 vlr_contabil,0 vlr_ajuste  FROM BAL_VERIFICACOES b  WHERE nr_nivel = 3 and tipo_nivel = 'S' group by b.cd_conta_bver, b.ds_conta_bver";

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

	}

	/**
	 * Prepara as contas de verificação da remessa.
	 * <ol>
	 * <li>Para cada tipo de conta, verifica se a remessa já possui contas
	 * desse tipo.</li>
	 * <li>caso não possua, insere as contas selecionadas pela consulta
	 * correspondente ao tipo.</li>
	 * </ol>
	 * Ao final, reexecuta a consulta das contas de verificação da remessa.
	 * 
	 * @see br.gov.rs.tce.pad.modelo.action.PadAbstractModeloAction#preparaModelo(br.gov.rs.tce.pad.beans.Tela,
	 *      oracle.adf.model.BindingContext)
	 */
	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		final ContasModule cm = DatacontrolHelper.getContasModuleAppModule(binding);
		// Declared but never used.
		final StringBuffer sqlI = new StringBuffer();
		final ActionModeloListener listener = new ActionModeloListener() {

			@Override
			public void trataEvento(ActionModeloEvent evento) {
				fireActionModeloEvent(evento);
			}
		};
		for (int i = 0; i < tipoContasTela.length; i++) {
			if (!cm.verificaTipoContasRemessa(tipoContasTela[i])) {
				// The remittance is read only when a type still needs accounts inserted.
				final Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);
				final String sqlI2 = recuperaQueryPorTipo(tipoContasTela[i]);
				cm.insereContasSelecao(sqlI2, new Integer[] {}, remessa, tipoContasTela[i], CODIGOS_PLANILHAS[i],
						IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO, listener);
			}
		}
		final ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
		// The view object name is shared with UC049, so both screens refresh the same account
		// listing.
		final ViewObject voContasRemessa = servicoPAD.findViewObject(ActionModeloUC049.CONTAS_VERIFICACAO_REMESSA_VO);
		if (voContasRemessa != null) {
			voContasRemessa.executeQuery();
		} else {
			throw new IllegalArgumentException("O view Object " + ActionModeloUC049.CONTAS_VERIFICACAO_REMESSA_VO
					+ " não foi encontrado em ServicoPAD.");
		}

	}

	/**
	 * Type 840 gets the level-2 query and every other type the level-3 query; equals is used
	 * because the values are Integer objects.
	 */
	private String recuperaQueryPorTipo(Integer tipoConta) {
		String sql = null;
		if (tipoConta.equals(ConstantesContas.TIPO_CONTA_840)) {
			sql = SQL_CONTA_840;
		} else {
			sql = SQL_OUTRAS_CONTAS;
		}
		return sql;
	}

}
