/*
 * Handles the advance step of the wizard screen for a remittance's complementary information. It
 * validates the CNPJ, turns the complementary-info final date into a bimester and month, and
 * copies the screen's year and entity into both the Remessa bean and the current
 * RemessasDaEntidade row. When the entity code or sector type changes, it clears the registration
 * tables and replaces all remittance rows with one new row copied from the principal row. Later in
 * that case it also clears publications and file tables. It then saves, checks for the integrated
 * chamber, reloads the responsibles, builds the accounts group, re-queries SIAPC/Licitacon when
 * needed and passes values to TelaFinalizacao.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.commons.sql.ClausulaWhere;
import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesDC;
import br.gov.rs.tce.pad.modelo.servico.ContasModuleImpl;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DateUtils;
import br.gov.rs.tce.pad.util.ValidaCNPJ;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaFinalizacao;
import br.gov.rs.tce.pad.visao.panel.TelaUC039;
import br.gov.rs.tce.pad.visao.panel.TelaUC039C;
import br.gov.rs.tce.pad.visao.panel.TelaUC041;
import br.gov.rs.tce.pad.visao.panel.TelaUC060;
import br.gov.rs.tce.pad.visao.panel.TelaUC060B;
import br.gov.rs.tce.pad.visao.panel.TelaUC201;
import br.gov.rs.tce.ws.validacao.client.Recebimento;
import br.gov.rs.tce.ws.validacao.client.SiapcLicitaconClient;

import java.awt.Cursor;
import java.sql.Date;
import java.util.Calendar;
import java.util.GregorianCalendar;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC039C extends PadAbstractAction {

	/**
	 * Checks DtFinalCompl and maps its month to a bimester from 1 to 6 in PeriodoInformacoes; for
	 * example, a date in May (Calendar.MONTH 4) gives 3. It shows a warning and returns false when
	 * the date is missing or falls outside the screen's exercise year.
	 */
	private boolean deDataParaPeriodo(Row remessaRow, TelaUC039C _tela) {
		Date d = (Date) remessaRow.getAttribute("DtFinalCompl");
		if (d == null) {
			exibeMensagemAviso("A data final das informações complementares precisa ser informada.", _tela);
			return false;
		}

		int anoExercicio = _tela.getAnoExercicio();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(d);
		int mes = cal.get(Calendar.MONTH);
		int ano = cal.get(Calendar.YEAR);

		if (ano != anoExercicio) {
			exibeMensagemAviso("Data final das informações complementares deve pertencer ao Ano do Exercício.", _tela);
			return false;
		}

		// AnoExercicio is written only after the year check has passed.
		remessaRow.setAttribute("AnoExercicio", _tela.getAnoExercicio());
		// converte o mes da data final no bimestre correspondente
		switch (mes) {
		case 0:
		case 1:
			remessaRow.setAttribute("PeriodoInformacoes", 1);
			break;
		case 2:
		case 3:
			remessaRow.setAttribute("PeriodoInformacoes", 2);
			break;
		case 4:
		case 5:
			remessaRow.setAttribute("PeriodoInformacoes", 3);
			break;
		case 6:
		case 7:
			remessaRow.setAttribute("PeriodoInformacoes", 4);
			break;
		case 8:
		case 9:
			remessaRow.setAttribute("PeriodoInformacoes", 5);
			break;
		case 10:
		case 11:
			remessaRow.setAttribute("PeriodoInformacoes", 6);
			break;
		}
		return true;
	}

	/**
	 * Calendar.MONTH is zero-based, so one is added and December (11) is stored as 12. The method
	 * reads DtFinalCompl without a null check, so it relies on deDataParaPeriodo having accepted
	 * the date first.
	 */
	private void setaMes(Row remessaRow, TelaUC039C _tela) {
		Date d = (Date) remessaRow.getAttribute("DtFinalCompl");
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(d);
		int mes = cal.get(Calendar.MONTH) + 1;
		remessaRow.setAttribute("Mes", mes);
	}

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		System.setProperty("user.timezone", "America/Sao_Paulo");

		PadWizardForm form = PadWizardHelper.getInstance().getForm();

		TelaUC039C _tela = (TelaUC039C) tela;

		Remessa remessa = this.getRemessaSemAnoBiDataControl(binding);

		boolean resposta = true;
		boolean possuiCamaraIntegrada = false;
		boolean deletarLinhas = false;
		

		if (!validaCNPJ(_tela)) {
			return false;
		}

		// The CNPJ is propagated only after it has passed validation.
		ActionAvancarUC039.atualizaCNPJ(_tela.getCnpjEntidade(), binding, remessa);

		ServicoPAD ser = this.getServicoPADAppModule(binding);
		ViewObject voRemessa = ser.findViewObject("RemessasDaEntidade");
		Row remessaRow = voRemessa.getCurrentRow();

		if (!deDataParaPeriodo(remessaRow, _tela)) {
			return false;
		}

		setaMes(remessaRow, _tela);

		// The previous period and year are captured before being overwritten. A change in either
		// clears the period data and resets SituacaoCarga to 0.
		if (remessa != null) {
			possuiCamaraIntegrada = remessa.isPossuiCamaraIntegrada();
			int periodoAnterior = remessa.getPeriodoInformacoes();
			int anoExercicioAnterior = remessa.getAnoExercicio();
			int anoExercicioAtual = _tela.getAnoExercicio();
			
			// seta a data final
			remessa.setDataFinal((Date) remessaRow.getAttribute("DtFinalCompl"));
			
			remessa.setPeriodoInformacoes((Integer) remessaRow.getAttribute("PeriodoInformacoes"));

			remessa.setTipoOperacao(6);

			if (periodoAnterior != remessa.getPeriodoInformacoes() || anoExercicioAnterior != anoExercicioAtual) {
				ser.limpaDadosMudancaPeriodo();
				remessa.setCargaArquivosSelecaoEfetuada(false);
				remessaRow.setAttribute("SituacaoCarga", 0);
			}
		}

		// Atualiza o ano do exercicio da tela na tabela REMESSA
		if (_tela.getAnoExercicio() != 0) {
			Integer ano = _tela.getAnoExercicio();
			if (ano != remessa.getAnoExercicio()) {
				ser.limpaDadosMudancaPeriodo();
			}
			remessaRow.setAttribute("AnoExercicio", ano);
			remessa.setAnoExercicio(ano);
			remessa.setCnpjEntidade(_tela.getCnpjEntidade());
		}

		if (!_tela.validaCampos()) {
			return false;
		}

		// The entity row comes from the EntidadesView attribute, and its code and sector are
		// compared with those stored in remessa. A null stored value counts as no change; either
		// difference sets deletarLinhas.
		Row entidadeRow = (Row) remessaRow.getAttribute("EntidadesView");

		Integer cdEntidade = null;

		if (entidadeRow != null) {
			cdEntidade = (Integer) entidadeRow.getAttribute("CdEntidade");
			String tipoEntidade = (String) entidadeRow.getAttribute("TipoSetorGov");

			Integer cdEntidadeOriginal = remessa.getCdEntidade();
			String tipoEntidadeOriginal = remessa.getTipoSetor();

			
			if (cdEntidadeOriginal != null && cdEntidadeOriginal.intValue() != cdEntidade.intValue()) {
				deletarLinhas = true;
			}

			if (tipoEntidadeOriginal != null && !tipoEntidadeOriginal.equals(tipoEntidade)) {
				deletarLinhas = true;
			}

			if (deletarLinhas) {
				// If limpaTabelasCadastros succeeds, the UC041, UC060, UC060B and UC201 enable
				// flags are set to 1 and the rows are rebuilt. If it fails, the original code and
				// sector are restored and resposta stays false.
				resposta = _tela.limpaTabelasCadastros();
				form.defineCursor(Cursor.WAIT_CURSOR);
				if (resposta) {
					TelaUC041._habilitarTelaUC041 = 1;
					TelaUC060._habilitarTelaUC060 = 1;
					TelaUC060B._habilitarTelaUC060B = 1;
					TelaUC201._habilitarTelaUC201 = 1;
					// Calling first() and then previous() places the cursor before the first row,
					// so the next() loop visits every row, including the first.
					voRemessa.first();
					voRemessa.previous();
					// valores holds the attribute values of a row whose RemessaPrincipal is "S";
					// if there are several, the last one wins. If there are none, every value
					// stays null and nothing is copied.
					Object[] valores = new Object[voRemessa.getAttributeCount()];
					while (voRemessa.hasNext()) {
						Row linha = voRemessa.next();
						linha.setAttribute("ObsFinais", "");
						linha.setAttribute("ManifestacaoConclusiva", "");
						String principal = (String) linha.getAttribute("RemessaPrincipal");
						if (principal != null && principal.equals("S")) {
							for (int i = 0; i < linha.getAttributeCount(); i++) {
								valores[i] = linha.getAttribute(i);
							}
						}
						linha.remove();
					}

					// The removals are saved before the replacement row is created.
					salvaDadosRemessa(binding);

					Row rowNova = voRemessa.createRow();

					for (int i = 0; i < valores.length; i++) {

						// Only attributes whose updateable flag equals 2 and whose value is not
						// null are copied; the new row keeps its defaults for everything else.
						if (voRemessa.getAttributeDef(i).getUpdateableFlag() == 2) {
							Object value = valores[i];
							if (value != null) {
								rowNova.setAttribute(i, valores[i]);
							}
						}
					}

					remessa.setCargaArquivosSelecaoEfetuada(false);

					rowNova.setAttribute("SituacaoCarga", 0);
					rowNova.setAttribute("CamaraIntegrada",(possuiCamaraIntegrada?"S":"N"));
					voRemessa.insertRow(rowNova);
				} else {
					remessa.setCdEntidade(cdEntidadeOriginal);
					remessa.setTipoSetor(tipoEntidadeOriginal);
				}
			}

		} else {
			log.warn("entidadeRow eh NULL!");
		}

		// resposta is false only when limpaTabelasCadastros failed. In that case saving, the
		// responsibles and the cleanup are skipped, but the accounts group and SIAPC steps below
		// still run.
		if (resposta) {
			remessa.setCdEntidade(cdEntidade);

			// atualiza a versao do PAD
			ser.atualizaCampoRemessa("VersaoPad", ConstantesDC.VERSAO_PAD);

			this.salvaDadosRemessa(binding);

			ser.limpaDadosConsolidacao();

			// For sector "P", answer 25 records whether there is an integrated chamber, using the
			// value read before any changes.
			if (remessa.getTipoSetor().equals("P")) {
				String respPer025 = null;
					
				if (possuiCamaraIntegrada) {
					respPer025 = "S";
				} else {
					respPer025 = "N";
				}
				getServicoPADAppModule(binding).insereRespostaRemessa(getRemessaDataControl(binding),
						new Integer(25).toString(), respPer025, null, true);			
			}

			if (remessa.getTipoSetor().equals("P") && remessa.isPossuiCamaraIntegrada()) {
				ViewObject voEntidades = ser.findViewObject("TodasEntidadesView");
				// Looks for a sector "C" entity whose parent is this entity. If none exists, the
				// step aborts with a warning.
				voEntidades.setWhereClause("(TIPO_SETOR_GOV = ? AND CD_ENTIDADE_PAI = ?)");
				voEntidades.setWhereClauseParam(0, "C");
				voEntidades.setWhereClauseParam(1, remessa.getCdEntidade());
				voEntidades.executeQuery();
				if (voEntidades.first() == null) {
					exibeMensagemAviso("A camara integrada desta prefeitura não consta na base de dados. Entrar em contato com o Tribunal de Contas do Estado.",_tela);					
					return false;
				}
			}

			// The responsibles are removed and then queried again for the current row; if the
			// query fails, the step aborts.
			TelaUC039.removeResponsaveis(binding);

			// Insere os Responsaveis
			RemessasViewRowImpl remessasViewRow = _tela.getRemessasViewRow();

			if (!TelaUC039.consultaResponsaveis(binding, remessasViewRow)) {
				return false;
			}

			if (deletarLinhas) {
				// limpa todas as publicacoes
				ser.removePublicacoesRemessa(remessa, null, true);
			}
			
			// limpa as publicacoes antigas
			ser.removePublicacoesRemessa(remessa,criaFiltroRemovePublicacaoAntiga(ser, remessa), true);
			
			// The static limpaTabelasArquivos flag also forces the cleanup, and it is reset to 0
			// afterwards.
			if (deletarLinhas || TelaUC039.limpaTabelasArquivos == 1) {
				form.defineCursor(Cursor.WAIT_CURSOR);
				exibeMensagemAviso(
						"O PAD irá limpar as tabelas de arquivos, esse processo poderá demorar alguns minutos.", _tela);
				form.defineCursor(Cursor.WAIT_CURSOR);
				ser.limpaTabelasArquivos(false);
				TelaUC039.limpaTabelasArquivos = 0;
			}

		}
		
		DCDataControl dc = binding.findDataControl("ContasModuleDataControl"); 
		ContasModuleImpl contas = (ContasModuleImpl) dc.getDataProvider();
		// If createAnoBiGrupoContas throws, the step shows an error and returns false.
		try {
			contas.setAnoBiGrupoContas(contas.createAnoBiGrupoContas());
		} catch (Exception e) {
			exibeMensagemErro("Ano e bimestre não localizados na tabela de contas desta versão do PAD.", _tela);
			return false;
		}
		
		Recebimento rec = SiapcLicitaconClient.selectDadosUltimoRecebimento(remessa.getCdEntidade(), DatabaseHelper.getConnection(ser));

		if (rec != null) {
			log.info("Recebimento: ano=" + rec.getAnoRecebimento() + " ; cd_recebimento = " + rec.getCdRecebimento() + " ; atual = " + rec.getAtual());
		} else {
			log.info("Recebimento eh null");
		}
		
		// SIAPC/Licitacon is queried again when the organ or year changed, when the flag asks for
		// it, or when there is no previous receipt. A successful query clears the flag.
		if (_tela.alteradoOrgaoOuAno() || _tela.reconsultarSiapcLicitacon || rec == null) {
			boolean consSiapc = TelaUC039.consultaSiapcLicitacon(binding);
			if (!consSiapc) {
				return false;
			} else {
				_tela.reconsultarSiapcLicitacon = false;
			}
		}

		// Seta dados na TelaFinalizacao
		TelaFinalizacao.setEscolhido(this.getRemessasViewRowImpl(binding).getEscolhidoPre());
		TelaFinalizacao.setCdOrgao(this.getRemessasViewRowImpl(binding).getCdEntidade().intValue());
		TelaFinalizacao.setAnoExercicio(this.getRemessasViewRowImpl(binding).getAnoExercicio());

		return resposta;
	}

	/**
	 * Looks up RemessasDaEntidade through ServicoPADDataControl and casts its current row.
	 */
	private RemessasViewRowImpl getRemessasViewRowImpl(BindingContext binding) {
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		ServicoPADImpl ser = (ServicoPADImpl) dc.getDataProvider();
		ViewObject voRemCam = ser.findViewObject("RemessasDaEntidade");
		RemessasViewRowImpl remViewRow = (RemessasViewRowImpl) voRemCam.getCurrentRow();
		return remViewRow;
	}

	/**
	 * Builds an OR of three AND groups. The first group, type B, matches periods after the current
	 * bimester with a publication date before the date DateUtils.getUltimoDataMes gives for the
	 * previous year and month argument 11. The second, type Q, matches periods after bimester*2/4.
	 * The third, type S, matches periods after bimester*2/6. Integer division applies: bimester 5
	 * gives 10/4 = 2 and 10/6 = 1. The date condition applies only to the B group.
	 */
	public ClausulaWhere criaFiltroRemovePublicacaoAntiga(ServicoPAD servico, Remessa remessa) {
		
		TipoBancoDados tpDB = DatabaseHelper.recuperaTipoBancoDados(servico);
		ClausulaWhere whereTotal = new ClausulaWhere("", "OR", tpDB);
		
		ClausulaWhere whereBi = new ClausulaWhere("", "AND", tpDB);
		whereBi.addCondicaoComparacaoData("DT_PUBLICACAO",DateUtils.getUltimoDataMes((remessa.getAnoExercicio() - 1), 11), " < ");		
		
		whereBi.addCondicaoNumerica("PERIODO", remessa.getPeriodoInformacoes(), " > ");
		whereBi.addCondicaoString("TP_PERIODO", "B", " = ");
		
		ClausulaWhere whereQua = new ClausulaWhere("", "AND", tpDB);
		whereQua.addCondicaoNumerica("PERIODO", Math.abs(remessa.getPeriodoInformacoes() * 2 / 4), " > ");
		whereQua.addCondicaoString("TP_PERIODO", "Q", " = ");
		
		ClausulaWhere whereSem = new ClausulaWhere("", "AND", tpDB);
		whereSem.addCondicaoNumerica("PERIODO", Math.abs(remessa.getPeriodoInformacoes() * 2 / 6), " > ");
		whereSem.addCondicaoString("TP_PERIODO", "S", " = ");
		
		whereTotal.addInnerWhereClause(whereBi);
		whereTotal.addInnerWhereClause(whereQua);
		whereTotal.addInnerWhereClause(whereSem);
		
		
		return whereTotal;
		
	}

	/**
	 * Método que realiza a validação do CNPJ
	 * @param _tela referência para a TelaUC039C para pegar o CNPJ
	 * @return true, caso o CNPJ seja válido e false caso contrário
	 */
	private boolean validaCNPJ(TelaUC039C _tela) {
		boolean retorno = true;
		try {
			// An empty CNPJ gets its own message. A FormatoInvalidoException from ValidaCNPJ is
			// treated the same as an invalid CNPJ.
			if (_tela.getCnpjEntidade().equals("")) {
				exibeMensagemAviso("O CNPJ precisa ser informado.", _tela);
				retorno = false;
			} else if (!ValidaCNPJ.validaCnpj(_tela.getCnpjEntidade())) {
				exibeMensagemAviso("O CNPJ informado é inválido.", _tela);
				retorno = false;
			}
		} catch (FormatoInvalidoException e) {
			retorno = false;
			e.printStackTrace();
			exibeMensagemAviso("O CNPJ informado é inválido.", _tela);
		}
		return retorno;
	}
}
