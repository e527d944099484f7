/*
 * Validates the publication descriptions entered for each bimester and then saves them as
 * publication rows of the current remessa. executaAction reads one row of eighteen dates and one
 * row of eighteen descriptions (six bimesters, each with Mural, Jornal and Internet) from two view
 * objects. It checks, for every bimester up to the remessa's periodo, each description whose date
 * is set, using three helpers that delegate to ActionAvancarUC060A. It then rewrites the
 * PublicacoesDaRemessa view in three committed steps: delete rows whose Descricao is "A", delete
 * rows of later periods through removeLinhasPeriodo, and insert one row per non-null description.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.math.BigDecimal;
import java.sql.Date;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * Action run when the user advances from this screen; a false result leaves the stored publication
 * rows as they were, because every return false comes before the first removal or commit.
 */
public class ActionAvancarUC041A extends PadAbstractAction {

    /**
     * Warning shown for the first failed description; {0} receives the channel and {1} the ordinal
     * word, so format(MENSAGEM_VALIDACAO, "Jornal", "segundo") starts "A descrição da publicação
     * em Jornal no segundo bimestre".
     */
    private static final String MENSAGEM_VALIDACAO = 
        "A descrição da publicação em {0} no {1} bimestre deve ser preenchida adequadamente.\n" +
        " O campo \"Internet\" deve receber a URL da publicação. (Formato: \"http://www.site.rs.gov.br/pagina\")\n" +
        " As demais formas de publicação (Mural ou Jornal) devem ser descritas nos campos destinados a essa finalidade.";
        
    private static final int TAMANHO_DESCRICAO = 3;

    /**
     * Returns false after the screen's own validation fails or after a warning for an invalid
     * description, and true once the removals and inserts have all been committed.
     */
    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
        // The screen's own checks run first; if they fail, nothing is read from the view objects
        // and no warning from this class is shown.
        if (!tela.validaTela()) {
            return false;
        }

        // The same application module supplies all three view objects, the insert service and the
        // transaction committed below.
        ServicoPAD ser = getServicoPADAppModule(binding);

        Remessa remessa = this.getRemessaDataControl(binding);
        
        String tipoEntrega = remessa.getTipoEntrega();
        // Number of bimesters covered by the remessa; it bounds both validation and insertion.
        // With periodo 4, bimesters 1 to 4 are checked and inserted, and removeLinhasPeriodo drops
        // rows whose Periodo is 5 or 6.
        int periodo = remessa.getPeriodoInformacoes();

        ViewObject vo = ser.findViewObject("TabelaDePublicacoesTodasView");

        // Positions the view on its first row so getCurrentRow returns it; when the view has no
        // row, row1 is null and every date below stays null, which skips all validation.
        vo.first();

        // datas das publicações
        Row row1 = vo.getCurrentRow();

        java.sql.Date primeiroBMural;
        java.sql.Date primeiroBJornal;
        java.sql.Date primeiroBInter;
        java.sql.Date segundoBMural;
        java.sql.Date segundoBJornal;
        java.sql.Date segundoBInter;
        java.sql.Date terceiroBMural;
        java.sql.Date terceiroBJornal;
        java.sql.Date terceiroBInter;
        java.sql.Date quartoBMural;
        java.sql.Date quartoBJornal;
        java.sql.Date quartoBInter;
        java.sql.Date quintoBMural;
        java.sql.Date quintoBJornal;
        java.sql.Date quintoBInter;
        java.sql.Date sextoBMural;
        java.sql.Date sextoBJornal;
        java.sql.Date sextoBInter;

        // Each bimester has one date per channel; a null date means that channel was not used and
        // its description is not validated.
        primeiroBMural = (row1 != null ? (Date) row1.getAttribute("Primeirobmura") : null);
        primeiroBJornal = (row1 != null ? (Date) row1.getAttribute("Primeirobjorn") : null);
        primeiroBInter = (row1 != null ? (Date) row1.getAttribute("Primeirobinte") : null);
        segundoBMural = (row1 != null ? (Date) row1.getAttribute("Segundobmura") : null);
        segundoBJornal = (row1 != null ? (Date) row1.getAttribute("Segundobjorn") : null);
        segundoBInter = (row1 != null ? (Date) row1.getAttribute("Segundobinte") : null);
        terceiroBMural = (row1 != null ? (Date) row1.getAttribute("Terceirobmura") : null);
        terceiroBJornal = (row1 != null ? (Date) row1.getAttribute("Terceirobjorn") : null);
        terceiroBInter = (row1 != null ? (Date) row1.getAttribute("Terceirobinte") : null);
        quartoBMural = (row1 != null ? (Date) row1.getAttribute("Quartobmura") : null);
        quartoBJornal = (row1 != null ? (Date) row1.getAttribute("Quartobjorn") : null);
        quartoBInter = (row1 != null ? (Date) row1.getAttribute("Quartobinte") : null);
        quintoBMural = (row1 != null ? (Date) row1.getAttribute("Quintobmura") : null);
        quintoBJornal = (row1 != null ? (Date) row1.getAttribute("Quintobjorn") : null);
        quintoBInter = (row1 != null ? (Date) row1.getAttribute("Quintobinte") : null);
        sextoBMural = (row1 != null ? (Date) row1.getAttribute("Sextobmura") : null);
        sextoBJornal = (row1 != null ? (Date) row1.getAttribute("Sextobjorn") : null);
        sextoBInter = (row1 != null ? (Date) row1.getAttribute("Sextobinte") : null);

        // linha das descrições
        ViewObject voDesc = ser.findViewObject("TabelaDePublicacoesDescricaoTodasView");

        // Same first-row read for the descriptions; a null rowDesc leaves every description null,
        // so nothing is inserted later.
        voDesc.first();

        Row rowDesc = voDesc.getCurrentRow();

        String primeiroMuralDesc;
        String primeiroJornalDesc;
        String primeiroInterDesc;
        String segundoMuralDesc;
        String segundoJornalDesc;
        String segundoInterDesc;
        String terceiroMuralDesc;
        String terceiroJornalDesc;
        String terceiroInterDesc;
        String quartoMuralDesc;
        String quartoJornalDesc;
        String quartoInterDesc;
        String quintoMuralDesc;
        String quintoJornalDesc;
        String quintoInterDesc;
        String sextoMuralDesc;
        String sextoJornalDesc;
        String sextoInterDesc;

        primeiroMuralDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Primeirobmuradesc") : null);
        primeiroJornalDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Primeirobjorndesc") : null);
        primeiroInterDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Primeirobintedesc") : null);
        segundoMuralDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Segundobmuradesc") : null);
        segundoJornalDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Segundobjorndesc") : null);
        segundoInterDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Segundobintedesc") : null);
        terceiroMuralDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Terceirobmuradesc") : null);
        terceiroJornalDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Terceirobjorndesc") : null);
        terceiroInterDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Terceirobintedesc") : null);
        quartoMuralDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Quartobmuradesc") : null);
        quartoJornalDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Quartobjorndesc") : null);
        quartoInterDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Quartobintedesc") : null);
        quintoMuralDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Quintobmuradesc") : null);
        quintoJornalDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Quintobjorndesc") : null);
        quintoInterDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Quintobintedesc") : null);
        sextoMuralDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Sextobmuradesc") : null);
        sextoJornalDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Sextobjorndesc") : null);
        sextoInterDesc = (rowDesc != null ? (String) rowDesc.getAttribute("Sextobintedesc") : null);


        // Form used as the parent of the warning dialogs.
        PadWizardForm form = PadWizardHelper.getInstance().getForm();

        // For each bimester up to periodo, the channels are checked in the order Mural, Jornal,
        // Internet, and the first failure shows one warning and returns false at once, so at most
        // one message is shown per call.
        if (periodo >= 1) {
            // valida desc
            if (primeiroBMural != null && !validaMuralDesc(primeiroMuralDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "primeiro"), form);
                return false;

            } else if (primeiroBJornal != null && !validaJornalDesc(primeiroJornalDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "primeiro"), form);
                return false;

            } else if (primeiroBInter != null && !validaInternetDesc(primeiroInterDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "primeiro"), form);
                return false;
            }

        }
        if (periodo >= 2) {
            // valida desc
            if (segundoBMural != null && !validaMuralDesc(segundoMuralDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "segundo"),  form);
                return false;

            } else if (segundoBJornal != null && !validaJornalDesc(segundoJornalDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "segundo"), form);
                return false;

            } else if (segundoBInter != null && !validaInternetDesc(segundoInterDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "segundo"), form);
                return false;
            }

        }
        if (periodo >= 3) {
            // valida desc
            if (terceiroBMural != null && !validaMuralDesc(terceiroMuralDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "terceiro"), form);
                return false;

            } else if (terceiroBJornal != null && !validaJornalDesc(terceiroJornalDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "terceiro"), form);
                return false;

            } else if (terceiroBInter != null && !validaInternetDesc(terceiroInterDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "terceiro"), form);
                return false;
            }

        }
        if (periodo >= 4) {
            // valida desc
            if (quartoBMural != null && !validaMuralDesc(quartoMuralDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "quarto"), form);
                return false;

            } else if (quartoBJornal != null && !validaJornalDesc(quartoJornalDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "quarto"), form);
                return false;

            } else if (quartoBInter != null && !validaInternetDesc(quartoInterDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "quarto"), form);
                return false;
            }
        }
        if (periodo >= 5) {
            // valida desc
            if (quintoBMural != null && !validaMuralDesc(quintoMuralDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "quinto"), form);
                return false;

            } else if (quintoBJornal != null && !validaJornalDesc(quintoJornalDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "quinto"), form);
                return false;

            } else if (quintoBInter != null && !validaInternetDesc(quintoInterDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "quinto"), form);
                return false;
            }
        }
        // periodo > 5 is the same test as periodo >= 6 for an int, so the sixth bimester is
        // checked only when periodo is 6 or more.
        if (periodo > 5) {
            // valida desc
            if (sextoBMural != null && !validaMuralDesc(sextoMuralDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Mural", "sexto"), form);
                return false;

            } else if (sextoBJornal != null && !validaJornalDesc(sextoJornalDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Jornal", "sexto"), form);
                return false;

            } else if (sextoBInter != null && !validaInternetDesc(sextoInterDesc)) {
                this.exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO, "Internet", "sexto"), form);
                return false;
            }
        }

        // Publication rows of the remessa that the removals and inserts below work on.
        ViewObject voPub = ser.findViewObject("PublicacoesDaRemessa");

        // Clearing the clause and its bind parameters first keeps any earlier filter or parameter
        // values from being combined with the new clause.
        voPub.setWhereClause(null);
        voPub.setWhereClauseParams(null);
        voPub.setWhereClause("PODER = 'E' AND TP_PERIODO = 'B' ");
        // Re-executes with the filter so the row set holds only rows with PODER 'E' and TP_PERIODO
        // 'B' before any removal.
        voPub.executeQuery();
        Row rowPub = null;
        String descricao = "";
        // first() then previous() leaves the cursor before the first row, so the first next() in
        // the loop returns row one.
        voPub.first();
        voPub.previous();
        // With two or more rows, every row is visited in order and removed when its Descricao is
        // "A".
        if (voPub.getRowCount() > 1) {
            do {

                rowPub = voPub.next();

                descricao = (String) rowPub.getAttribute("Descricao");
                if (descricao.equals("A")) {
                    rowPub.remove();
                }

            } while (voPub.hasNext());

            // After the loop, the row that is current is checked again with a null-safe comparison
            // and removed if its Descricao is still "A".
            rowPub = voPub.getCurrentRow();
            if (rowPub != null && "A".equals(rowPub.getAttribute("Descricao"))) {
                rowPub.remove();
            }
        } else {
            // With zero or one row, the first row (if any) is read directly and removed when its
            // Descricao is "A". With zero rows first() returns null and nothing is removed.
            rowPub = voPub.first();
            if (rowPub != null && "A".equals(rowPub.getAttribute("Descricao"))) {
                rowPub.remove();
            }
        }
        // Persists the "A" removals before the period cleanup; these commits stay in effect even
        // if a later insert throws.
        ser.getTransaction().commit();

        // Reuses voPub with the same filter, removing rows whose period lies beyond periodo.
        removeLinhasPeriodo(voPub, periodo, tipoEntrega);
        ser.getTransaction().commit();
        // Each insert passes the remessa, the date, "B", the bimester number and a channel code
        // ("M", "J" or "I") with its description.
        if (periodo >= 1) {
            // Insertion depends on the description alone, so a description entered without a date
            // is inserted with a null date and was not validated above.
            if (primeiroMuralDesc != null)
                ser.inserePublicacoesRemessa(remessa, primeiroBMural, "B", 1, "M", primeiroMuralDesc);
            if (primeiroJornalDesc != null)
                ser.inserePublicacoesRemessa(remessa, primeiroBJornal, "B", 1, "J", primeiroJornalDesc);
            if (primeiroInterDesc != null)
                ser.inserePublicacoesRemessa(remessa, primeiroBInter, "B", 1, "I", primeiroInterDesc);
        }

        if (periodo >= 2) {
            if (segundoMuralDesc != null)
                ser.inserePublicacoesRemessa(remessa, segundoBMural, "B", 2, "M", segundoMuralDesc);
            if (segundoJornalDesc != null)
                ser.inserePublicacoesRemessa(remessa, segundoBJornal, "B", 2, "J", segundoJornalDesc);
            if (segundoInterDesc != null)
                ser.inserePublicacoesRemessa(remessa, segundoBInter, "B", 2, "I", segundoInterDesc);
        }

        if (periodo >= 3) {
            if (terceiroMuralDesc != null)
                ser.inserePublicacoesRemessa(remessa, terceiroBMural, "B", 3, "M", terceiroMuralDesc);
            if (terceiroJornalDesc != null)
                ser.inserePublicacoesRemessa(remessa, terceiroBJornal, "B", 3, "J", terceiroJornalDesc);
            if (terceiroInterDesc != null)
                ser.inserePublicacoesRemessa(remessa, terceiroBInter, "B", 3, "I", terceiroInterDesc);
        }

        if (periodo >= 4) {
            if (quartoMuralDesc != null)
                ser.inserePublicacoesRemessa(remessa, quartoBMural, "B", 4, "M", quartoMuralDesc);
            if (quartoJornalDesc != null)
                ser.inserePublicacoesRemessa(remessa, quartoBJornal, "B", 4, "J", quartoJornalDesc);
            if (quartoInterDesc != null)
                ser.inserePublicacoesRemessa(remessa, quartoBInter, "B", 4, "I", quartoInterDesc);
        }

        if (periodo >= 5) {
            if (quintoMuralDesc != null)
                ser.inserePublicacoesRemessa(remessa, quintoBMural, "B", 5, "M", quintoMuralDesc);
            if (quintoJornalDesc != null)
                ser.inserePublicacoesRemessa(remessa, quintoBJornal, "B", 5, "J", quintoJornalDesc);
            if (quintoInterDesc != null)
                ser.inserePublicacoesRemessa(remessa, quintoBInter, "B", 5, "I", quintoInterDesc);
        }

        // As in validation, the sixth bimester is inserted only when periodo is 6 or more.
        if (periodo > 5) {
            if (sextoMuralDesc != null)
                ser.inserePublicacoesRemessa(remessa, sextoBMural, "B", 6, "M", sextoMuralDesc);
            if (sextoJornalDesc != null)
                ser.inserePublicacoesRemessa(remessa, sextoBJornal, "B", 6, "J", sextoJornalDesc);
            if (sextoInterDesc != null)
                ser.inserePublicacoesRemessa(remessa, sextoBInter, "B", 6, "I", sextoInterDesc);
        }
        // Commits all inserts together; if an insert throws first, the removals committed earlier
        // remain.
        ser.getTransaction().commit();

        System.out.println("TelaUC041A");

        // Reached only after all validation passed and the three commits ran.
        return true;
    }

    // A viewObject já vem filtrada pelo poder e tipo_periodo
    private void removeLinhasPeriodo(ViewObject vo, int periodo, String tipoEntrega) {
        // Se a view possuir linhas, remove as de períodos posteriores ao informado
        System.out.println("VO ROWS: " + vo.getRowCount());
        // An empty view is left untouched; with at least one row the do-while below can call
        // next() safely for its first step.
        if (vo.getRowCount() > 0) {
            // Moves the cursor before the first row so the first next() returns row one.
            vo.first();
            vo.previous();
            Row row2 = null;
            int periodoRow;
            String tipoPeriodo;
            do {
                row2 = vo.next();
                // Periodo is read as a BigDecimal and truncated to int; with periodo 2, rows whose
                // Periodo is 3, 4, 5 or 6 are removed and rows 1 and 2 are kept.
                periodoRow = ((BigDecimal) row2.getAttribute("Periodo")).intValue();
                tipoPeriodo = (String) row2.getAttribute("TpPeriodo");

                // Only periodo values 1 to 5 have a branch; with periodo 6 or more, or 0 or less,
                // no row is removed.
                if (periodo == 1) {
                    if (periodoRow > 1) {
                        row2.remove();
                    }
                } else if (periodo == 2) {
                    if (periodoRow > 2) {
                        row2.remove();
                    }
                } else if (periodo == 3) {
                    if (periodoRow > 3) {
                        row2.remove();
                    }
                } else if (periodo == 4) {
                    if (periodoRow > 4) {
                        row2.remove();
                    }
                } else if (periodo == 5) {
                    if (periodoRow > 5) {
                        row2.remove();
                    }
                }
            } while (vo.hasNext());

            // Repositions before the first row for a second pass over the rows still in the view.
            vo.first();
            vo.previous();

            // Same rule as the first pass; any row the first pass left with Periodo above periodo
            // is removed here, and on an already cleaned view this pass removes nothing.
            while (vo.hasNext()) {
                row2 = vo.next();
                periodoRow = ((BigDecimal) row2.getAttribute("Periodo")).intValue();
                tipoPeriodo = (String) row2.getAttribute("TpPeriodo");

                if (periodo == 1) {
                    if (periodoRow > 1)
                        row2.remove();
                } else if (periodo == 2) {
                    if (periodoRow > 2)
                        row2.remove();
                } else if (periodo == 3) {
                    if (periodoRow > 3)
                        row2.remove();
                } else if (periodo == 4) {
                    if (periodoRow > 4)
                        row2.remove();
                } else if (periodo == 5) {
                    if (periodoRow > 5)
                        row2.remove();
                }
            }
        }

    }

    /**
     * Delegates to \"ActionAvancarUC060A.validaMuralDesc(String desc)\"
     * @param desc
     * @return true ou false
     * @see ActionAvancarUC060A.validaMuralDesc(java.lang.String)
     */
    static boolean validaMuralDesc(String desc) {
        // A false result makes executaAction show the Mural warning for that bimester and return
        // before any row is changed.
        return ActionAvancarUC060A.validaMuralDesc(desc);
    }

    /**
     * Delegates to \"ActionAvancarUC060A.validaJornalDesc\"
     * @param desc
     * @return true ou false
     * @see ActionAvancarUC060A.validaJornalDesc(java.lang.String)
     */    
    static boolean validaJornalDesc(String desc) {
        // A false result makes executaAction show the Jornal warning, checked only when the Mural
        // check of the same bimester passed.
        return ActionAvancarUC060A.validaJornalDesc(desc);
    }

    /**
     * Delegates to \"ActionAvancarUC060A.validaInternetDesc\"
     * @param desc
     * @return true ou false
     * @see ActionAvancarUC060A.validaInternetDesc(java.lang.String)
     */
    static boolean validaInternetDesc(String desc) {
        // A false result makes executaAction show the Internet warning, whose text asks for the
        // publication URL; it is checked last within each bimester.
        return ActionAvancarUC060A.validaInternetDesc(desc);
    }
}
