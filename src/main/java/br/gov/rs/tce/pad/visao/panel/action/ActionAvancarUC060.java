/*
 * Checks the publication dates entered on a wizard screen before the user may advance.
 * executaAction reads fifteen dates (three media for two semesters and three quadrimesters) from
 * the first row of a view object, checks the screen's own field rule, and then validates each date
 * in a fixed order. The first failure shows a formatted warning on the wizard form and stops with
 * false. validaDataPeriodo and getDataPeriodo hold the date rule: a date is accepted when it is
 * null, or falls strictly after its period's closing day and less than sixty whole days after the
 * current time.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC060;

import java.sql.Date;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC060 extends PadAbstractAction {

    /**
     * {0} takes the medium, {1} the ordinal and {2} the period kind, which fills two places; the
     * template has no single quotes, so MessageFormat leaves its text as written.
     */
    private static final String MENSAGEM_VALIDACAO = "A data da publicação em {0} no {1} {2} não pode ser " +
        "inferior a data de fechamento do {2} e também não pode superar a data de preenchimento" +
        " em mais de sessenta dias.";

    /**
     * Valida as datas de publicação informadas na tela antes de avançar.
     * @param tela
     * @param binding
     */
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
            
        // Both the view object and the remessa come from the same binding context, so they reflect
        // the same data state.
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaView");
        // Only the first row is read; any other rows in the view object are ignored.
        Row row = vo.first();
        // Every date starts as null, so if the view object has no row, each check below accepts
        // its null date and the action returns true.
        Date primeiroSMural = null, primeiroSJornal  = null, primeiroSInter = null,
             segundoSMural  = null, segundoSJornal   = null, segundoSInter  = null, 
            primeiroQMural  = null, primeiroQJornal  = null, primeiroQInter = null,
            segundoQMural   = null, segundoQJornal   = null, segundoQInter  = null, 
             terceiroQMural = null, terceiroQJornal  = null, terceiroQInter = null;
        
        if(row != null) {
            primeiroSMural = (java.sql.Date)row.getAttribute("Primeirosmura");
            primeiroSJornal = (java.sql.Date)row.getAttribute("Primeirosjorn");
            primeiroSInter = (java.sql.Date)row.getAttribute("Primeirosinte");
            segundoSMural = (java.sql.Date)row.getAttribute("Segundosmura");
            segundoSJornal = (java.sql.Date)row.getAttribute("Segundosjorn");
            segundoSInter = (java.sql.Date)row.getAttribute("Segundosinte");
            primeiroQMural = (java.sql.Date)row.getAttribute("Primeiroqmura");
            primeiroQJornal = (java.sql.Date)row.getAttribute("Primeiroqjorn");
            primeiroQInter = (java.sql.Date)row.getAttribute("Primeiroqinte");
            segundoQMural = (java.sql.Date)row.getAttribute("Segundoqmura");
            segundoQJornal = (java.sql.Date)row.getAttribute("Segundoqjorn");
            segundoQInter = (java.sql.Date)row.getAttribute("Segundoqinte");
            terceiroQMural = (java.sql.Date)row.getAttribute("Terceiroqmura");
            terceiroQJornal = (java.sql.Date)row.getAttribute("Terceiroqjorn");
            terceiroQInter = (java.sql.Date)row.getAttribute("Terceiroqinte");
        }
        
        // The form is used only as the target for warning messages.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        
        Remessa remessa = getRemessaDataControl(binding); 
        // The cast requires the caller to pass a TelaUC060 model, or a ClassCastException is
        // thrown.
        TelaUC060 tela60 = (TelaUC060)tela;
        // The exercise year fixes the calendar year of every period closing date built by
        // getDataPeriodo.
        int anoExercicio = remessa.getAnoExercicio();

        //Verifica se está sendo informada data de publicação OU se o campo correspondente está desabilitado
        if (tela60.verificaDataInformada()) {
            // The screen check runs before any date check, so this message wins over any date
            // error.
            String msg = "Se a data de publicação não for informada, é preciso desabilitar o campo correspondente!.";
            exibeMensagemAviso(msg, form);
            return false;
        }        
        //Valida data de publicação do primeiro semestre mural
        if (!validaDataPeriodo(primeiroSMural, 3, anoExercicio, "S")) {
            // Semester checks use period 3 for the first semester and 6 for the second;
            // getDataPeriodo only tests whether the period is below 4.
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "primeiro","semestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do primeiro semetre jornal
        if (!validaDataPeriodo(primeiroSJornal, 3, anoExercicio, "S")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "primeiro","semestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do primeiro semestre Internet
        if (!validaDataPeriodo(primeiroSInter, 3, anoExercicio, "S")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "primeiro","semestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do segundo semestre mural
        if (!validaDataPeriodo(segundoSMural, 6, anoExercicio, "S")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "segundo","semestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do segundo semetre jornal
        if (!validaDataPeriodo(segundoSJornal, 6, anoExercicio, "S")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "segundo","semestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do segundo semestre Internet
        if (!validaDataPeriodo(segundoSInter, 6, anoExercicio, "S")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "segundo","semestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do primeiro quadrimestre mural
        if (!validaDataPeriodo(primeiroQMural, 2, anoExercicio, "Q")) {
            // Quadrimester checks pass periods 2, 4 and 6, each of which falls into a different
            // switch branch in getDataPeriodo.
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "primeiro","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do primeiro quadrimestre jornal
        if (!validaDataPeriodo(primeiroQJornal, 2, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "primeiro","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do primeiro quadrimestre Internet
        if (!validaDataPeriodo(primeiroQInter, 2, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "primeiro","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do segundo quadrimestre mural
        if (!validaDataPeriodo(segundoQMural, 4, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "segundo","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do segundo quadrimestre jornal
        if (!validaDataPeriodo(segundoQJornal, 4, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "segundo","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do segundo quadrimestre Internet
        if (!validaDataPeriodo(segundoQInter, 4, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "segundo","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do terceiro quadrimestre mural
        if (!validaDataPeriodo(terceiroQMural, 6, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "terceiro","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }        
        //Valida data de publicação do terceiro quadrimestre jornal
        if (!validaDataPeriodo(terceiroQJornal, 6, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "terceiro","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        //Valida data de publicação do terceiro quadrimestre Internet
        if (!validaDataPeriodo(terceiroQInter, 6, anoExercicio, "Q")) {
            String msg = MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "terceiro","quadrimestre");
            exibeMensagemAviso(msg, form);
            return false;
        }
        // Reached only when every one of the fifteen dates passed, in the order above.
        System.out.println("Action Avançar da TelaUC060 executada...");
        return true;
    } //Fim - executaAction





    /**
     * The method is static and public, so the rule can be applied without an action instance. It
     * returns true for a null date; otherwise both the closing-date test and the sixty-day test
     * must hold.
     */
    public static boolean validaDataPeriodo(Date dataPublicacao, int periodo, int anoExercicio,
            String tipoPeriodo) {
        boolean retorno = false;
        Date dataMaxima = null;
        // The upper bound is measured from the current system time, not from any date stored in
        // the row.
        Date dataHoje = new Date(System.currentTimeMillis());

        if (dataPublicacao == null) {
            retorno = true; //Permite datas de publicação nulas

        } else {
            // tipoPeriodo and periodo must be in the range getDataPeriodo handles, because a null
            // closing date would fail on getTime below.
            dataMaxima = getDataPeriodo(periodo, anoExercicio, tipoPeriodo);
            // The long difference is divided by the number of milliseconds in a day, 86,400,000,
            // as a whole number that truncates toward zero before becoming a float. For example,
            // 59.9 days ahead gives 59 and passes, while 60.2 days gives 60 and fails. A date in
            // the past gives a negative value, which always satisfies the bound.
            float diffDiasPublicacaoHoje = 
                ((dataPublicacao.getTime() - dataHoje.getTime())/(24 * 60 * 60 * 1000));
            // The difference must be strictly negative, so a publication on the closing day itself
            // is rejected. For example, with year 2023, first semester: a closing date of
            // 2023-06-30 with publication 2023-07-05 passes the first test, while 2023-06-30
            // fails.
            if (((dataMaxima.getTime() - dataPublicacao.getTime()) < 0) && (diffDiasPublicacaoHoje < 60)) {
                retorno = true;
            }
        }
        return retorno;
    }
    
    /**
     * The closing date is built as a yyyy-MM-dd string, for example "2023-08-31" for year 2023 and
     * quadrimester period 3 or 4.
     */
    private static Date getDataPeriodo(int periodo, int anoExercicio, String tipoPeriodo) {
        Date retorno = null;
        // Any tipoPeriodo other than "S" is treated as a quadrimester. A null tipoPeriodo throws
        // here.
        if (tipoPeriodo.equals("S")) {
            // Periods 1 to 3 end on June 30; any value of 4 or more, including out-of-range ones,
            // ends on December 31.
            if (periodo < 4) {
                retorno = Date.valueOf(anoExercicio + "-06-30");
            } else {
                retorno = Date.valueOf(anoExercicio + "-12-31");
            }
            
        } else {
            // Only periods 1 to 6 are mapped, two per quadrimester; any other value leaves the
            // result null.
            switch (periodo) {
                case 1 :case 2 :
                    retorno = Date.valueOf(anoExercicio + "-04-30");
                    break;
                case 3 :case 4 :
                    retorno = Date.valueOf(anoExercicio + "-08-31");
                    break;
                case 5 :case 6 :
                    retorno = Date.valueOf(anoExercicio + "-12-31");
                    break;
            }
        }
        return retorno;
    }


}
