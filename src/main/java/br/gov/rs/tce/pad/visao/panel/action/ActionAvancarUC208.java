/*
 * Validates and saves up to three dated electronic addresses for the fiscal-management
 * transparency screen, then records the screen's answer and commits. executaAction reads the three
 * date/text pairs from the current row of TransparenciaGestaoFiscalView. It rejects out-of-range
 * dates and checks each used line with isDataOk and isURLOk. Unless the "information not made
 * available" box is ticked, lines must be filled in order starting from the first. It then
 * persists all three lines through TelaUC208, may demand a justification text, stores answer "55"
 * and commits through the ServicoPADDataControl data control, while any failed check shows a
 * warning on the wizard form and returns false before that commit.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC208;

import java.awt.Component;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC208 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		
		ServicoPAD ser = getServicoPADAppModule(binding);
		
		ViewObject vo = ser.findViewObject("TransparenciaGestaoFiscalView");
		Row row = vo.getCurrentRow();
		
		TelaUC208 tela208 = (TelaUC208) tela;
		

		boolean foiPreenchidoPeloMenosUmEndereco = false;
		
		boolean bLinha1Preenchida = false;
		boolean bLinha2Preenchida = false;
		boolean bLinha3Preenchida = false;
		
		Date dtPrimeiro = (Date) row.getAttribute("dtPrimeiro");
		Date dtSegundo = (Date) row.getAttribute("dtSegundo");
		Date dtTerceiro = (Date) row.getAttribute("dtTerceiro");
		
		String descPrimeiro = (String) row.getAttribute("descPrimeiro");
		String descSegundo = (String) row.getAttribute("descSegundo");
		String descTerceiro = (String) row.getAttribute("descTerceiro");
		
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		
		Remessa remessa = getRemessaDataControl(binding);
		int anoExercicio = remessa.getAnoExercicio();
		
		System.out.println(dtPrimeiro + " ; " + descPrimeiro + " ; anoexercicio=" + anoExercicio);
		
		// Dates are range-checked before any line is examined; a null date passes here and is
		// caught later only if its line is in use.
		if (!testaAnoDentroPeriodo(dtPrimeiro)) {
			exibeMensagemAviso("Data " + getDateBr(dtPrimeiro) + " deve ter ano igual ou superior a 2000 e não pode superar a data de preenchimento em mais de sessenta dias", form);
			return false;
		}
		
		if (!testaAnoDentroPeriodo(dtSegundo)) {
			exibeMensagemAviso("Data " + getDateBr(dtSegundo) + " deve ter ano igual ou superior a 2000 e não pode superar a data de preenchimento em mais de sessenta dias", form);
			return false;
		}
		
		if (!testaAnoDentroPeriodo(dtTerceiro)) {
			exibeMensagemAviso("Data " + getDateBr(dtTerceiro) + " deve ter ano igual ou superior a 2000 e não pode superar a data de preenchimento em mais de sessenta dias", form);
			return false;
		}

		
		// A line counts as used when it has a date or non-empty text, and both must then be valid,
		// so a URL with no date fails in isDataOk. Only the first line sets
		// foiPreenchidoPeloMenosUmEndereco, which later decides whether a justification is
		// required.
		if ((dtPrimeiro != null) || (tela208.isPreenchido(descPrimeiro))) {
			if (!isDataOk(dtPrimeiro, form) || !isURLOk(descPrimeiro, form)) {
				return false;
			}
			foiPreenchidoPeloMenosUmEndereco = true;
			bLinha1Preenchida = true;
		}
		if ((dtSegundo != null) || (tela208.isPreenchido(descSegundo))) {
			if (!isDataOk(dtSegundo, form) || !isURLOk(descSegundo, form)) {
				return false;
			}
			bLinha2Preenchida = true;
		}
		if ((dtTerceiro != null) || (tela208.isPreenchido(descTerceiro))) {
			if (!isDataOk(dtTerceiro, form) || !isURLOk(descTerceiro, form)) {
				return false;
			}
			bLinha3Preenchida = true;
		}

		if (!tela208.isInfoNaoDisponibilizadaChecked()) {
			if (bLinha2Preenchida && !bLinha1Preenchida) {
				exibeMensagemAviso("A segunda linha de endereço eletrônico somente deve ser preenchida quando a primeira já estiver preenchida", form);
				return false;
			}
			if (bLinha3Preenchida && !bLinha2Preenchida) {
				exibeMensagemAviso("A terceira linha de endereço eletrônico somente deve ser preenchida quando a segunda já estiver preenchida", form);
				return false;				
			}
			if (!bLinha1Preenchida) {
				exibeMensagemAviso("Ao menos um endereço eletrônico deve ser informado", form);
				return false;
			}
		}
		
		
		// All three lines are written, empty ones included, with null or empty text replaced by a
		// single space; the fifth argument is the line number.
		tela208.persiste(dtPrimeiro, getNonNullString(descPrimeiro), remessa, ser, "1", binding);
		tela208.persiste(dtSegundo, getNonNullString(descSegundo), remessa, ser, "2", binding);
		tela208.persiste(dtTerceiro, getNonNullString(descTerceiro), remessa, ser, "3", binding);
		
		// Re-runs the view's query after the writes; here the result feeds only the debug row
		// count.
		ViewObject voData = ser.findViewObject("TransparenciaGestaoFiscalView");
		voData.executeQuery();
		voData.first();
		
		log.debug("Nº Linhas View Audiencias Publicas = " + voData.getRowCount());
		
		System.out.println(">>>>>> Transacao Suja/Modificada ? = " + ser.getTransaction().isDirty() + " / " + binding.findDataControl("ServicoPADDataControl").isTransactionModified());
		
		String textoSituacaoNaoPreenchimento = "";
		
		// When the screen asks for a justification and the first line is empty, a
		// JustificativasDaRemessa row of the transparency type with CD_PLANILHA 1 must have
		// non-blank Texto, otherwise the step stops before the commit even though the three lines
		// were already written.
		if (tela208.deveJustificarNaoPreenchimento() && !foiPreenchidoPeloMenosUmEndereco) {
			ViewObject voJus = ser.findViewObject("JustificativasDaRemessa");
			voJus.setWhereClause("TIPO_PLANILHA = " + TipoJustificativa.JUSTIFICA_TRANSPARENCIA_GF + " and CD_PLANILHA = " + 1);
			voJus.executeQuery();
			Row rowJus = voJus.first();
			
			System.out.println("row: " + rowJus + " : " + (rowJus != null ? rowJus.getAttribute("Texto") : ""));
			
			if (rowJus == null || rowJus.getAttribute("Texto") == null || ((String) rowJus.getAttribute("Texto")).trim().equals("")) {
				exibeMensagemAviso("O não preenchimento de endereço(s) eletrônico(s) deve ser justificado pelo botão \"Observações\"", form);
				return false;
			}
			textoSituacaoNaoPreenchimento = "DEVERIA_ESTAR_CUMPRINDO";
		} else {
			textoSituacaoNaoPreenchimento = "POSSUI_PRAZO";
		}

		// The answer is "S" when the box is ticked; with it unticked the situation text is
		// cleared, so a situation text is saved only alongside an "S".
		String resposta = tela208.isInfoNaoDisponibilizadaChecked() ? "S" : "N"; 
		
		if (!tela208.isInfoNaoDisponibilizadaChecked()) {
			textoSituacaoNaoPreenchimento = "";
		}
		
		ser.insereRespostaRemessa(remessa, "55", resposta, textoSituacaoNaoPreenchimento, true);

		// Commits through the data control, reached only after every check above has passed.
		DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
		dc.commitTransaction();
		
		return true;
	}

	/**
	 * Fails with a warning only on a null date; any non-null date passes.
	 */
	boolean isDataOk(Date d, Component form) {
		if (d == null) {
			exibeMensagemAviso("O campo Data de início da disponibilização deve ser válida",form);
			return false;
		}
		return true;
	}

	boolean isURLOk(String url, Component form) {
		if (url == null) {
			exibeMensagemAviso("Endereço eletrônico deve estar preenchido",form);
			return false;
		}
		String regex = "^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
		if (url.trim().matches(regex)) {
			return true;
		}
		exibeMensagemAviso("Endereço eletrônico não é válido. Exemplo: http://www.transparencia.rs.gov.br/",form);
		return false;
	}

	/**
	 * Maps null and "" to one space and returns any other text unchanged, so persiste never
	 * receives null or empty text.
	 */
	String getNonNullString(String s) {
		if (s == null || s.equals("")) return " ";
		return s;
	}

	/**
	 * true se a data for nula, ou se tiver ano igual ou superior a 2000 e não
	 * superar a data atual em mais de sessenta dias; false caso contrário
	 * @param d
	 * @return
	 */
	boolean testaAnoDentroPeriodo(Date d) {
		// A null date is accepted here and left for isDataOk to judge when its line is used.
		if (d == null) return true;
		
		int minAno = 2000;
		
		int ano = getAno(d);

		Date dataHoje = new Date(System.currentTimeMillis());
		// The millisecond difference is divided by 86,400,000 in long arithmetic, truncating
		// toward zero before widening to float: a date 60 days and 23 hours ahead gives 60 and
		// passes, one 61 days ahead gives 61 and fails, and past dates give negative values and
		// pass.
		float diffDiasPublicacaoHoje = (d.getTime() - dataHoje.getTime()) / (1000 * 60 * 60 * 24);
		
		if (diffDiasPublicacaoHoje > 60) {
			System.out.println("testaAnoDentroPeriodo: diff (d [" + d + "] - hoje [" + dataHoje + "]) > 60");
			return false;
		}

		// The year comes from getAno, so 31/12/1999 gives 1999 and fails while 01/01/2000 passes.
		if (ano < minAno) {
			return false;
		}

		return true;
	}

	/**
	 * Reads the calendar year through a GregorianCalendar in the default time zone.
	 */
	int getAno(Date d) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(d);
		return g.get(GregorianCalendar.YEAR);
	}
	
	/**
	 * Formatter for the warning texts, shared by every call on this instance.
	 */
	SimpleDateFormat dataBr = new SimpleDateFormat("dd/MM/yyyy");
	
	String getDateBr(Date d) {
		return dataBr.format(d);
	}
}
