/*
 * Makes sure the remessa has verification accounts for eight account types. For each type that
 * verificaTipoContasRemessa reports as absent, it inserts accounts chosen by sqlOrigem, tagged
 * with the planilha code at the same index. It passes a listener that re-fires the module's events
 * through this action. Finally it requeries the remessa's verification-accounts view, or throws
 * IllegalArgumentException if the service has no such view. Clearing does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesContas;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC049 extends PadAbstractModeloAction {

	/**
	 * Yields one row per distinct level-2 'S' account code and description, with zeros in the
	 * numeric columns.
	 */
	static final String sqlOrigem = "SELECT b.cd_conta_bver conta, b.ds_conta_bver  dsconta,        0 unidade, 0 mes, 0 vlr_contabil, 0 vlr_ajuste, 0 valor  FROM BAL_VERIFICACOES b  WHERE nr_nivel = 2 and tipo_nivel = 'S' group by b.cd_conta_bver, b.ds_conta_bver";

	/**
	 * Index-aligned with the type array in preparaModelo; for example the third type,
	 * TIPO_CONTA_810, gets planilha 3.
	 */
	public static final Integer[] CODIGOS_PLANILHAS = { 1, 2, 3, 4, 5, 6, 7, 8 };

	/**
	 * Public because ActionModeloUC049A looks up the same view by this name.
	 */
	public static final String CONTAS_VERIFICACAO_REMESSA_VO = "ContasVerificacaoDaRemessaView";

	@Override
	public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {

	}

	/**
	 * Prepara as contas de verificação da remessa.
	 * <ol>
	 * <li>Para cada tipo de conta, verifica se a remessa já possui contas
	 * desse tipo.</li>
	 * <li>caso não possua, insere as contas selecionadas pela consulta de
	 * origem.</li>
	 * </ol>
	 * Ao final, reexecuta a consulta das contas de verificação da remessa.
	 */
	@Override
	public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
		final List<ViewObject> list = new ArrayList<ViewObject>();
		final ContasModule cm = DatacontrolHelper.getContasModuleAppModule(binding);
		String sqlI;
		final Integer tipo[] = { ConstantesContas.TIPO_CONTA_800, ConstantesContas.TIPO_CONTA_805, ConstantesContas.TIPO_CONTA_810,
				ConstantesContas.TIPO_CONTA_815, ConstantesContas.TIPO_CONTA_820, ConstantesContas.TIPO_CONTA_825,
				ConstantesContas.TIPO_CONTA_830, ConstantesContas.TIPO_CONTA_835, };
		final Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);
		// Forwards every event raised by ContasModule to this action's own listeners.
		final ActionModeloListener listener = new ActionModeloListener() {

			@Override
			public void trataEvento(ActionModeloEvent evento) {
				fireActionModeloEvent(evento);
			}
		};
		for (int i = 0; i < tipo.length; i++) {
			// Inserts only types the remessa still lacks, so repeated visits do not duplicate
			// accounts.
			if (!cm.verificaTipoContasRemessa(tipo[i])) {
				sqlI = sqlOrigem;
				cm.insereContasSelecao(sqlI, new Integer[] {}, remessa, tipo[i], CODIGOS_PLANILHAS[i],
						IdentificadorConta.IDENTIFICADOR_CONTA_RELACIONAMENTO, listener);
			}
		}
		final ServicoPAD servicoPAD = DatacontrolHelper.getServicoPADAppModule(binding);
		final ViewObject voContasRemessa = servicoPAD.findViewObject(CONTAS_VERIFICACAO_REMESSA_VO);

		// A missing view is reported with an exception instead of being silently skipped.
		if (voContasRemessa != null) {
			voContasRemessa.executeQuery();
		} else {
			throw new IllegalArgumentException("O view Object " + CONTAS_VERIFICACAO_REMESSA_VO
					+ " não foi encontrado em ServicoPAD.");
		}
	}

}
