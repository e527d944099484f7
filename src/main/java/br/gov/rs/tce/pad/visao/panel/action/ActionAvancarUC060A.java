/*
 * Validates and stores the publication records entered on the UC060A wizard screen when the user
 * moves forward. executaAction reads publication dates from the current row of one view object and
 * their descriptions from another. For each period the screen reports through verificaPeriodo, it
 * checks the description of every date that is set, and on the first failure it shows a warning
 * and returns false. When every check passes, it prunes existing publication rows for the bound
 * PODER value, commits, drops rows outside the remittance's information period through
 * removeLinhasPeriodo, and commits again. It then inserts rows through the service for each
 * non-null description the period allows and commits a third time.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC060A;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Classe responsável por implementar a regra de negócio do avançar da
 * UC060A.
 * 
 */
public class ActionAvancarUC060A extends PadAbstractAction {
    /**
     * MessageFormat pattern where {0} is the channel (Mural, Jornal or Internet), {1} the ordinal
     * and {2} the period kind, e.g. format(..., "Jornal", "segundo", "quadrimestre");
     * MessageFormat treats a single quote as an escape, so an apostrophe added to this text would
     * have to be doubled.
     */
    private static final String MENSAGEM_VALIDACAO = "A descrição da publicação em {0} no {1} {2} deve ser preenchida adequadamente.\n " +
                                                     "O campo \"Internet\" deve receber a URL da publicação. (Formato: \"http://www.site.rs.gov.br/pagina\")\n " +
                                                     "As demais formas de publicação (Mural ou Jornal) devem ser descritas nos campos destinados a essa finalidade.";

    /**
     * Código da ação avançar da janela de preenchimento das publicações
     * da remessa.
     * 
     * @param tela tela relacionada ao ação.
     * @param binding Binding Container.
     * @return Retorna "true" se bem sucedido. Caso contrário, "false".
     * @throws PADActionException caso ocorra algum erro.
     */
    @Override
    public boolean executaAction(final PadModelo tela,
                                 final BindingContext binding) throws PADActionException {
       
        /* Teste de validacao */
        ServicoPAD ser = getServicoPADAppModule(binding);
        // The remittance's information period and delivery type decide which rows are pruned and
        // inserted further down; the validation itself is driven by tela60.verificaPeriodo
        // instead.
        Remessa remessa = getRemessaPrincipal(binding);
        int periodo = remessa.getPeriodoInformacoes();
        String tipoEntrega = remessa.getTipoEntrega();
        ViewObject vo = ser.findViewObject("TabelaDePublicacoesDaRemessaView");
        // When the view has no current row every date stays null, so no description is validated
        // in the checks below.
        Row row = vo.getCurrentRow();
        Date primeiroSMural = null, primeiroSJornal = null, primeiroSInter = null, segundoSMural = null,
        segundoSJornal = null, segundoSInter = null,
        primeiroQMural = null, primeiroQJornal = null, primeiroQInter = null, segundoQMural = null,
        segundoQJornal = null, segundoQInter = null,
        terceiroQMural = null, terceiroQJornal = null, terceiroQInter = null;
        if (row != null) {
                // Each cast requires the attribute to hold a java.sql.Date; any other type raises
                // ClassCastException before validation starts.
                primeiroSMural = (Date) row.getAttribute("Primeirosmura");
                primeiroSJornal = (Date) row.getAttribute("Primeirosjorn");
                primeiroSInter = (Date) row.getAttribute("Primeirosinte");
                segundoSMural = (Date) row.getAttribute("Segundosmura");
                segundoSJornal = (Date) row.getAttribute("Segundosjorn");
                segundoSInter = (Date) row.getAttribute("Segundosinte");
                primeiroQMural = (Date) row.getAttribute("Primeiroqmura");
                primeiroQJornal = (Date) row.getAttribute("Primeiroqjorn");
                primeiroQInter = (Date) row.getAttribute("Primeiroqinte");
                segundoQMural = (Date) row.getAttribute("Segundoqmura");
                segundoQJornal = (Date) row.getAttribute("Segundoqjorn");
                segundoQInter = (Date) row.getAttribute("Segundoqinte");
                terceiroQMural = (Date) row.getAttribute("Terceiroqmura");
                terceiroQJornal = (Date) row.getAttribute("Terceiroqjorn");
                terceiroQInter = (Date) row.getAttribute("Terceiroqinte");
        }
        ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoDaRemessaView");
        Row rowDesc = voDesc.getCurrentRow();
        // With no current description row every description is null, which means no publication is
        // inserted below, whatever the dates are.
        String primeiroSMuralDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Primeirosmuradesc") : null);
        String primeiroSJornalDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Primeirosjorndesc") : null);
        String primeiroSInterDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Primeirosintedesc") : null);
        String segundoSMuralDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Segundosmuradesc") : null);
        String segundoSJornalDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Segundosjorndesc") : null);
        String segundoSInterDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Segundosintedesc") : null);
        String primeiroQMuralDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Primeiroqmuradesc") : null);
        String primeiroQJornalDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Primeiroqjorndesc") : null);
        String primeiroQInterDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Primeiroqintedesc") : null);
        String segundoQMuralDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Segundoqmuradesc") : null);
        String segundoQJornalDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Segundoqjorndesc") : null);
        String segundoQInterDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Segundoqintedesc") : null);
        String terceiroQMuralDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Terceiroqmuradesc") : null);
        String terceiroQJornalDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Terceiroqjorndesc") : null);
        String terceiroQInterDesc = ((rowDesc != null) ? (String) rowDesc.getAttribute("Terceiroqintedesc") : null);
        
        // Form on which exibeMensagemAviso shows the validation warnings.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        TelaUC060A tela60 = (TelaUC060A) tela;
        // Validacoes para Periodo de Informacoes = 1o. semestre
        if (tela60.verificaPeriodo(1, "S")) { // primeiro semestre
            // A description is checked only when its date is set; the inserts further down test
            // the description instead, so a description without a date is stored unvalidated.
            if (primeiroSMural != null) {
                if (!validaMuralDesc(primeiroSMuralDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "primeiro", "semestre"), form);
                    // Returning false keeps the wizard on this screen; nothing has been changed or
                    // committed at this point.
                    return false;
                }
            } 
            if (primeiroSJornal != null) {
                if (!validaJornalDesc(primeiroSJornalDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "primeiro", "semestre"), form);
                    return false;
                }
            } 
            if (primeiroSInter != null) {
                if (!validaInternetDesc(primeiroSInterDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "primeiro", "semestre"), form);
                    return false;
                }
            }
        }
        // Validacoes para Periodo de Informacoes = 2o. semestre
        if (tela60.verificaPeriodo(2, "S")) { 
            if (segundoSMural != null) {
                if (!validaMuralDesc(segundoSMuralDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "segundo", "semestre"), form);
                    return false;
                }
            } 
            if (segundoSJornal != null) {
                if (!validaJornalDesc(segundoSJornalDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "segundo", "semestre"), form);
                    return false;
                }
            } 
            if (segundoSInter != null) {
                if (!validaInternetDesc(segundoSInterDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "segundo", "semestre"), form);
                    return false;
                }
            }
        }
        // Validacoes para Periodo de Informacoes = 1o. quadrimestre
        if (tela60.verificaPeriodo(1, "Q")) {
            if (primeiroQMural != null) {
                if (!validaMuralDesc(primeiroQMuralDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "primeiro", "quadrimestre"), form);
                    return false;
                }
            } 
            if (primeiroQJornal != null) {
                if (!validaJornalDesc(primeiroQJornalDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "primeiro", "quadrimestre"), form);
                    return false;
                }
            } 
            if (primeiroQInter != null) {
                if (!validaInternetDesc(primeiroQInterDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "primeiro", "quadrimestre"), form);
                    return false;
                }
            }
        }
        // Validacoes para Periodo de Informacoes = 2o. quadrimestre
        if (tela60.verificaPeriodo(2, "Q")) {
            if (segundoQMural != null) {
                if (!validaMuralDesc(segundoQMuralDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "segundo", "quadrimestre"), form);
                    return false;
                }
            } 
            if (segundoQJornal != null) {
                if (!validaJornalDesc(segundoQJornalDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "segundo", "quadrimestre"), form);
                    return false;
                }
            } 
            if (segundoQInter != null) {
                if (!validaInternetDesc(segundoQInterDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "segundo", "quadrimestre"), form);
                    return false;
                }
            }
        }
        // Validacoes para Periodo de Informacoes = 3o. quadrimestre
        if (tela60.verificaPeriodo(3, "Q")) {
            if (terceiroQMural != null) {
                if (!validaMuralDesc(terceiroQMuralDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "terceiro", "quadrimestre"), form);
                    return false;
                }
            } 
            if (terceiroQJornal != null) {
                if (!validaJornalDesc(terceiroQJornalDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "terceiro", "quadrimestre"), form);
                    return false;
                }
            } 
            if (terceiroQInter != null) {
                if (!validaInternetDesc(terceiroQInterDesc)) {
                    exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "terceiro", "quadrimestre"), form);
                    return false;
                }
            }
        }
        
        /* Se não passou no teste de validacao, não permite o avancar */
        
        /* Insere linhas na tabela PUBLICACOES_DA_REMESSA */
        ViewObject voPub = ser.findViewObject("PublicacoesDaRemessa");
        // Clearing the clause and its bound parameters first keeps filters from an earlier use of
        // this shared view object out of the new query.
        voPub.setWhereClause(null);
        voPub.setWhereClauseParams(null);
        voPub.setWhereClause("PODER = ? AND TP_PERIODO IN ('S', 'Q') AND TP_PUBLICACAO not in ('A', 'T')");
        // Value bound to the only placeholder in the where clause: "E" when the screen is a
        // TelaUC060A, otherwise "L".
        String poder = "";
        if (tela instanceof TelaUC060A) {
            poder = "E";
        }
        else {
            poder = "L";
        }
        voPub.setWhereClauseParam(0,poder);
        voPub.executeQuery();
        Row rowPub = null;
        String descricao = "";
        String tipoPeriodo = "";
        // first() followed by previous() leaves the cursor before the first row, so the first
        // next() call returns row one.
        voPub.first();
        voPub.previous();
        // With two or more rows, the loop removes every row whose Descricao is "A" and TpPeriodo
        // is "S"; a null Descricao or TpPeriodo raises NullPointerException here.
        if (voPub.getRowCount() > 1) {
            do {
                rowPub = voPub.next();
                descricao = (String)rowPub.getAttribute("Descricao");
                tipoPeriodo = (String)rowPub.getAttribute("TpPeriodo");
                if ((descricao.equals("A")) && (tipoPeriodo.equals("S"))) {
                    rowPub.remove();
                } 
            } 
            while (voPub.hasNext());
            
            rowPub = voPub.getCurrentRow();
            // This test uses descricao and tipoPeriodo from the last loop pass, so among the rows
            // with Descricao "A" and a TpPeriodo other than "S", only the last one reached is
            // removed.
            if ((descricao.equals("A")) && (!tipoPeriodo.equals("S"))) {
                rowPub.remove();
            } 
        } 
        else {
            // With zero or one row, the first row (if any) is read directly and removed when its
            // Descricao is "A" and its TpPeriodo is not "S".
            rowPub = voPub.first();
            if ((rowPub != null) && ("A".equals(rowPub.getAttribute("Descricao"))) && (!"S".equals(rowPub.getAttribute("TpPeriodo")))) {
                rowPub.remove();
            } 
        }
        // The removals are committed before removeLinhasPeriodo walks the same filtered rowset
        // again, and its removals get a commit of their own.
        ser.getTransaction().commit();
        removeLinhasPeriodo(voPub, periodo, tipoEntrega); // remove linhas para basear nos periodos de informacao
        ser.getTransaction().commit();
        // Insert thresholds: first semester when periodo > 2, first quadrimester when > 1, second
        // quadrimester when > 3, and second semester or third quadrimester only at 6 with a
        // matching delivery type; e.g. periodo 4 with "Q" inserts first semester, first and second
        // quadrimester.
        if (periodo > 2) {
            if (primeiroSMuralDesc != null) {
                // The date argument may be null when only the description was filled in, because
                // the guard tests the description, not the date.
                ser.inserePublicacoesRemessa(remessa, primeiroSMural, "S", 1, "M", primeiroSMuralDesc);
            }
            if (primeiroSJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroSJornal, "S", 1, "J", primeiroSJornalDesc);
            }
            if (primeiroSInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroSInter, "S", 1, "I", primeiroSInterDesc);
            }
        }
        // Short-circuiting means tipoEntrega is read only when periodo is 6; a null tipoEntrega
        // then raises NullPointerException.
        if (periodo == 6 && tipoEntrega.equals("S")) { // se eh consolidado
            if (segundoSMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoSMural, "S", 2, "M", segundoSMuralDesc);
            }
            if (segundoSJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoSJornal, "S", 2, "J", segundoSJornalDesc);
            }
            if (segundoSInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoSInter, "S", 2, "I", segundoSInterDesc);
            }
        }
        if (periodo > 1) {
            if (primeiroQMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroQMural, "Q", 1, "M", primeiroQMuralDesc);
            }
            if (primeiroQJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroQJornal, "Q", 1, "J", primeiroQJornalDesc);
            }
            if (primeiroQInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, primeiroQInter, "Q", 1, "I", primeiroQInterDesc);
            }
        }
        if (periodo > 3) {
            if (segundoQMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoQMural, "Q", 2, "M", segundoQMuralDesc);
            }
            if (segundoQJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoQJornal, "Q", 2, "J", segundoQJornalDesc);
            }
            if (segundoQInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, segundoQInter, "Q", 2, "I", segundoQInterDesc);
            }
        }
        if (periodo == 6 && tipoEntrega.equals("Q")) { // se eh consolidado
            if (terceiroQMuralDesc != null) {
                ser.inserePublicacoesRemessa(remessa, terceiroQMural, "Q", 3, "M", terceiroQMuralDesc);
            }
            if (terceiroQJornalDesc != null) {
                ser.inserePublicacoesRemessa(remessa, terceiroQJornal, "Q", 3, "J", terceiroQJornalDesc);
            }
            if (terceiroQInterDesc != null) {
                ser.inserePublicacoesRemessa(remessa, terceiroQInter, "Q", 3, "I", terceiroQInterDesc);
            }
        }
        // Persists every inserted publication in a single final commit.
        ser.getTransaction().commit();

        // Written to standard output, not to the wizard form.
        System.out.println("Action Avançar da TelaUC060A executada...");
        return true;
    }

    /**
     * Remove as linhas de publicacao posteriores ao periodo de informacoes 
     * fornecido
     */
    private void removeLinhasPeriodo(ViewObject vo, int periodo, String tipoEntrega) {
        // An empty rowset is skipped; otherwise the cursor is placed before the first row so the
        // loop visits every row.
        if (vo.getRowCount() > 0) {
                vo.first();
                vo.previous();
                
                Row row2 = null;
                // The loop ends when next() returns null; a periodo of 1, or a value above 6,
                // matches no branch and leaves every row in place.
                while ((row2 = vo.next()) != null) {
                    // Periodo must be a BigDecimal; intValue drops any fraction, so 1.9 counts as
                    // 1.
                    int periodoRow = ((BigDecimal) row2.getAttribute("Periodo")).intValue();
                    String tipoPeriodo = (String) row2.getAttribute("TpPeriodo");
                    if (periodo == 2) {
                        // Keeps only the first quadrimester, e.g. (Periodo 1, "Q") stays, while
                        // (1, "S") and (2, "Q") are removed.
                        if (! (periodoRow <= 1 && !tipoPeriodo.equals("S"))) { // remove periodos maiores que 1 e os semestrais
                            row2.remove();
                        }
                    } else if (periodo == 3) {
                        // Periodo 3 keeps period 1 of either type and removes periods 2 and 3.
                        if (periodoRow > 1) { // remove periodos maiores que 1
                            row2.remove();
                        }
                    } else if (periodo == 4) {
                        // Periodo 4 keeps periods 1 and 2 of either type.
                        if (periodoRow > 2) { // remove periodos maiores que 2
                            row2.remove();
                        }
                    } else if (periodo == 5) {
                        // Periodo 5 applies the same rule as 4, so a third quadrimester row is
                        // removed.
                        if (periodoRow > 2) { // remove periodos maiores que 2
                            row2.remove();
                        }
                    } else if (periodo == 6 && tipoEntrega.equals("S")) { // Semestral Consolidado ( 6 / "S" )
                        // Semestral consolidated delivery keeps all semester rows and removes
                        // every quadrimester row.
                        if (tipoPeriodo.equals("Q")) { // remove o quadrimestral
                            row2.remove();
                        }
                    } else if (periodo == 6 && tipoEntrega.equals("Q")) { // Q Consolidado ( 6 / "Q" )
                        // Quadrimestral consolidated delivery keeps all quadrimester rows and
                        // removes every semester row.
                        if (tipoPeriodo.equals("S")) { // remove o semestral
                            row2.remove();
                        }
                    }
                } // fim do while
        } 
    } // fim do removeLinhasPeriodo

    /**
     * Valida a descricao: deve ter mais de 3 caracteres e nao pode ser
     * somente uma data.
     */
    static boolean validaMuralDesc(final String desc) {
        // Length counts the trimmed text but the date patterns match the untrimmed string; e.g.
        // "abc" fails (3 chars), "abcd" passes, "01/02/23" and "01/02/2023" fail, and null fails.
        return desc != null && desc.trim().length() > 3 &&
               !desc.matches("\\d{2}/\\d{2}/\\d{2}") && !desc.matches("\\d{2}/\\d{2}/\\d{4}");
    }

    /**
     * Newspaper descriptions follow exactly the mural rule.
     */
    static boolean validaJornalDesc(final String desc) {
        return validaMuralDesc(desc);
    }

    static boolean validaInternetDesc(final String desc) {
        final String regex = "^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        return desc != null && desc.trim().matches(regex);
    }
}
