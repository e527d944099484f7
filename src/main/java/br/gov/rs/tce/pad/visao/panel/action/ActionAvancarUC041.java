/*
 * Checks the publication dates typed on the screen for each bimester and, only when every one of
 * them passes, records them on the remittance. executaAction reads eighteen dates (six bimesters,
 * each with mural, newspaper and internet) from the current row of TabelaDePublicacoesTodasView.
 * It checks each one through validaDataPeriodo, which compares it with the bimester's closing day
 * from getDataPeriodo and with the current moment. It then inserts the dates of the bimesters
 * covered by the remittance period. The first failing check shows a warning and returns false, so
 * nothing is inserted unless every date passed.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC041;

import java.sql.Date;
import java.text.MessageFormat;
import java.util.GregorianCalendar;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC041 extends PadAbstractAction {

	/**
	 * MessageFormat pattern where {0} takes the channel (Mural, Jornal or Internet) and {1} the
	 * ordinal of the bimester, e.g. "Jornal" and "segundo".
	 */
	private static final String MENSAGEM_VALIDACAO = "A data da publicação em {0} no {1} bimestre não pode ser inferior a data de fechamento do bimestre e também não pode superar a data de preenchimento em mais de sessenta dias.";
	
	/**
	 * Passed unchanged as the text argument of every inserePublicacoesRemessa call below.
	 */
	private static final String NAO_PUBLICADO = "Não Publicado";
	
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		// Service application module that supplies both view objects and performs the inserts
		// further down.
		ServicoPAD ser = this.getServicoPADAppModule(binding);

		// Obtem dados informados na tela para inserir as tabelas.
		
		ViewObject vo = ser.findViewObject("TabelaDePublicacoesTodasView");
		// All eighteen dates come from this single current row; any attribute may be null, which
		// validaDataPeriodo accepts as a date not informed.
		Row row = vo.getCurrentRow();

		java.sql.Date primeiroBMural = (java.sql.Date) row.getAttribute("Primeirobmura");
		java.sql.Date primeiroBJornal = (java.sql.Date) row.getAttribute("Primeirobjorn");
		java.sql.Date primeiroBInter = (java.sql.Date) row.getAttribute("Primeirobinte");

		java.sql.Date segundoBMural = (java.sql.Date) row.getAttribute("Segundobmura");
		java.sql.Date segundoBJornal = (java.sql.Date) row.getAttribute("Segundobjorn");
		java.sql.Date segundoBInter = (java.sql.Date) row.getAttribute("Segundobinte");

		java.sql.Date terceiroBMural = (java.sql.Date) row.getAttribute("Terceirobmura");
		java.sql.Date terceiroBJornal = (java.sql.Date) row.getAttribute("Terceirobjorn");
		java.sql.Date terceiroBInter = (java.sql.Date) row.getAttribute("Terceirobinte");

		java.sql.Date quartoBMural = (java.sql.Date) row.getAttribute("Quartobmura");
		java.sql.Date quartoBJornal = (java.sql.Date) row.getAttribute("Quartobjorn");
		java.sql.Date quartoBInter = (java.sql.Date) row.getAttribute("Quartobinte");

		java.sql.Date quintoBMural = (java.sql.Date) row.getAttribute("Quintobmura");
		java.sql.Date quintoBJornal = (java.sql.Date) row.getAttribute("Quintobjorn");
		java.sql.Date quintoBInter = (java.sql.Date) row.getAttribute("Quintobinte");

		java.sql.Date sextoBMural = (java.sql.Date) row.getAttribute("Sextobmura");
		java.sql.Date sextoBJornal = (java.sql.Date) row.getAttribute("Sextobjorn");
		java.sql.Date sextoBInter = (java.sql.Date) row.getAttribute("Sextobinte");
		
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		
		// Obtem remessa atual.
		Remessa remessa = this.getRemessaDataControl(binding);

		// Obtém periodo de geração das informacoes..
		int periodo = remessa.getPeriodoInformacoes();

		// The screen must be a TelaUC041; any other PadModelo makes this cast throw
		// ClassCastException.
		TelaUC041 tela41 = (TelaUC041) tela;

		// When the screen reports this condition the step stops here, before any date is validated
		// or stored.
		if (tela41.verificaDataInformada()) {
			this.exibeMensagemAviso("Se a data de publicação não for informada, é preciso desabilitar o campo correspondente!.",
					form);
			return false;
		}

		// Obtem o ano de exercicio da remessa.
		int anoExercicio = remessa.getAnoExercicio();

		// Checks run in a fixed order, bimester 1 to 6 and within each Mural, Jornal, Internet, so
		// only the first failing date is reported; all six bimesters are checked even when the
		// remittance period covers fewer.
		if (!validaDataPeriodo(primeiroBMural, 1, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "primeiro"), form);
			return false;
		}
		if (!validaDataPeriodo(primeiroBJornal, 1, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "primeiro"), form);
			return false;
		}
		if (!validaDataPeriodo(primeiroBInter, 1, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "primeiro"), form);
			return false;
		}
		if (!validaDataPeriodo(segundoBMural, 2, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "segundo"), form);
			return false;
		}
		if (!validaDataPeriodo(segundoBJornal, 2, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "segundo"), form);
			return false;
		}
		if (!validaDataPeriodo(segundoBInter, 2, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "segundo"), form);
			return false;
		}
		if (!validaDataPeriodo(terceiroBMural, 3, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "terceiro"), form);
			return false;
		}
		if (!validaDataPeriodo(terceiroBJornal, 3, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "terceiro"), form);
			return false;
		}
		if (!validaDataPeriodo(terceiroBInter, 3, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "terceiro"), form);
			return false;
		}
		if (!validaDataPeriodo(quartoBMural, 4, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "quarto"), form);
			return false;
		}
		if (!validaDataPeriodo(quartoBJornal, 4, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "quarto"), form);
			return false;
		}
		if (!validaDataPeriodo(quartoBInter, 4, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "quarto"), form);
			return false;
		}
		if (!validaDataPeriodo(quintoBMural, 5, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "quinto"), form);
			return false;
		}
		if (!validaDataPeriodo(quintoBJornal, 5, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "quinto"), form);
			return false;
		}
		if (!validaDataPeriodo(quintoBInter, 5, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "quinto"), form);
			return false;
		}
		if (!validaDataPeriodo(sextoBMural, 6, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "sexto"), form);
			return false;
		}
		if (!validaDataPeriodo(sextoBJornal, 6, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "sexto"), form);
			return false;
		}
		if (!validaDataPeriodo(sextoBInter, 6, anoExercicio)) {
			this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "sexto"), form);
			return false;
		}

		// Carrega a descrição de publicacoes.
		ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoTodasView");
		// The filter and query are applied only on the first load; a view object that was already
		// executed keeps its current where clause and rows.
		if (!voDesc.isExecuted()) {
			voDesc.setWhereClause("PODER = ? ");
			voDesc.setWhereClauseParam(0, "E");
			voDesc.executeQuery();
		}

		// Each block inserts the three channels of one bimester once the period reaches it, e.g.
		// periodo 3 inserts bimesters 1 to 3 (nine inserts) and skips the later dates even though
		// they were validated.
		if (periodo >= 1) {
			ser.inserePublicacoesRemessa(remessa, primeiroBMural, "B", Integer.valueOf(1), "M", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, primeiroBJornal, "B", Integer.valueOf(1), "J", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, primeiroBInter, "B", Integer.valueOf(1), "I", NAO_PUBLICADO, false);
		}
		if (periodo >= 2) {
			ser.inserePublicacoesRemessa(remessa, segundoBMural, "B", Integer.valueOf(2), "M", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, segundoBJornal, "B", Integer.valueOf(2), "J", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, segundoBInter, "B", Integer.valueOf(2), "I", NAO_PUBLICADO, false);
		}
		if (periodo >= 3) {
			ser.inserePublicacoesRemessa(remessa, terceiroBMural, "B", Integer.valueOf(3), "M", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, terceiroBJornal, "B", Integer.valueOf(3), "J", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, terceiroBInter, "B", Integer.valueOf(3), "I", NAO_PUBLICADO, false);
		}
		if (periodo >= 4) {
			ser.inserePublicacoesRemessa(remessa, quartoBMural, "B", Integer.valueOf(4), "M", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, quartoBJornal, "B", Integer.valueOf(4), "J", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, quartoBInter, "B", Integer.valueOf(4), "I", NAO_PUBLICADO, false);
		}
		if (periodo >= 5) {
			ser.inserePublicacoesRemessa(remessa, quintoBMural, "B", Integer.valueOf(5), "M", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, quintoBJornal, "B", Integer.valueOf(5), "J", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, quintoBInter, "B", Integer.valueOf(5), "I", NAO_PUBLICADO, false);
		}
		// For an int, periodo > 5 means the same as periodo >= 6.
		if (periodo > 5) {
			ser.inserePublicacoesRemessa(remessa, sextoBMural, "B", Integer.valueOf(6), "M", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, sextoBJornal, "B", Integer.valueOf(6), "J", NAO_PUBLICADO, false);
			ser.inserePublicacoesRemessa(remessa, sextoBInter, "B", Integer.valueOf(6), "I", NAO_PUBLICADO, false);
		}
		return true;
	}

	/**
	 * Returns true for a null date, or for a date strictly after the bimester's closing day and
	 * less than sixty whole days after the current moment.
	 */
	public static boolean validaDataPeriodo(java.sql.Date dataPublicacao, int periodo, int anoExercicio) {
		boolean retorno = false;
		Date dataMaxima = null;
		Date dataHoje = new Date(System.currentTimeMillis());

		// Data nao informada e considerada valida.
		if (dataPublicacao == null)
			retorno = true;
		else {

			// A data de publicação deve ser posterior ao fechamento do periodo
			// e não pode superar a data de preenchimento da remessa + 60 dias.

			dataMaxima = getDataPeriodo(periodo, anoExercicio);

			// The long millisecond difference is divided by the int day length before being
			// widened to float, so the day count is truncated toward zero: a publication 59.5 days
			// ahead of now counts as 59 and passes, while 60.4 days counts as 60 and fails.
			float diffDiasPublicacaoHoje = (dataPublicacao.getTime() - dataHoje.getTime()) / (1000 * 60 * 60 * 24);

			// The comparison is strict, so a publication on the closing day itself fails; e.g.
			// first bimester of 2023 closes 2023-02-28, so 2023-02-28 fails while 2023-03-01
			// passes if it is less than sixty days ahead of now.
			if (((dataMaxima.getTime() - dataPublicacao.getTime()) < 0) && (diffDiasPublicacaoHoje < 60)) {
				retorno = true;
			}
		}

		return retorno;
	}

	/**
	 * Maps bimester 1 to 6 to its last calendar day in anoExercicio; any other value leaves the
	 * result null.
	 */
	private static Date getDataPeriodo(int periodo, int anoExercicio) {
		Date retorno = null;
		GregorianCalendar g = new GregorianCalendar();

		switch (periodo) {
		case 1:
			// The end of February depends on the year: 2024 gives 2024-02-29, 2023 gives
			// 2023-02-28.
			if (g.isLeapYear(anoExercicio))
				retorno = Date.valueOf(anoExercicio + "-02-29");
			else
				retorno = Date.valueOf(anoExercicio + "-02-28");
			break;
		case 2:
			retorno = Date.valueOf(anoExercicio + "-04-30");
			break;
		case 3:
			retorno = Date.valueOf(anoExercicio + "-06-30");
			break;
		case 4:
			retorno = Date.valueOf(anoExercicio + "-08-31");
			break;

		case 5:
			retorno = Date.valueOf(anoExercicio + "-10-31");
			break;

		case 6:
			retorno = Date.valueOf(anoExercicio + "-12-31");
			break;
		}

		return retorno;
	}

}
