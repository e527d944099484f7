/*
 * Validates and records the public hearing dates and places entered on the UC201 screen, read from
 * the current row of AudienciasPublicasDataLocalView. The previous year's third quadrimestre is
 * always checked. The current year's first and second quadrimestres are checked only when
 * periodoInformacoes reaches 2 and 4. Each quadrimestre is validated and then saved or removed in
 * PublicacoesDaRemessa, under period code "0", "1" or "2", before the next one is examined. So a
 * later failure leaves the earlier ones already saved. On success the hearings view is requeried.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC201;

import java.sql.Date;
import java.text.MessageFormat;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC201 extends PadAbstractAction {
    /**
     * MessageFormat templates: {0} takes the quadrimestre ordinal and {1} takes "anterior" or
     * "atual".
     */
    private static final String MENSAGEM_VALIDACAO_DATA = "A data da audiência pública no {0} quadrimestre {1} não "
            + "pode ser inferior ao fechamento do Quadrimestre e também não pode superar a data de "
            + "preenchimento em mais de sessenta dias.";

    private static final String MENSAGEM_VALIDACAO_DESC = "O Campo "
            + "Local no {0} quadrimestre {1} deve estar preenchido " + "adequadamente.";

    public ActionAvancarUC201() {
        super();
    }

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding)
            throws PADActionException {

        ServicoPAD ser = getServicoPADAppModule(binding);

        ViewObject vo = ser.findViewObject("AudienciasPublicasDataLocalView");
        Row row = vo.getCurrentRow();

        Date dtPrimeiroQuadriAtual = (Date) row.getAttribute("dtAtualPrimeiro");
        Date dtSegundoQuadriAtual = (Date) row.getAttribute("dtAualSegundo");
        Date dtTerceiroQuadriAnter = (Date) row.getAttribute("dtAnterior");

        String descPrimeiroQuadriAtual = (String) row.getAttribute("descAtualPrimeiro");
        String descSegundoQuadriAtual = (String) row.getAttribute("descAtualSegundo");
        String descTerceiroQuadriAnter = (String) row.getAttribute("descAnterior");

        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        Remessa remessa = getRemessaDataControl(binding);
        int anoExercicio = remessa.getAnoExercicio();
        int periodoInformacoes = remessa.getPeriodoInformacoes();

        TelaUC201 tela201 = (TelaUC201) tela;

        // This check runs before any date validation. When verificaDataInformada reports true, the
        // user is told to disable the unfilled field and nothing is saved.
        if (tela201.verificaDataInformada()) {
            exibeMensagemAviso("Se a data de realização e o local não foram"
                    + " informados, é preciso desabilitar o campo correspondente!.",
                    form);
            return false;
        }

        // Period 6 of anoExercicio - 1 selects the previous year's third quadrimestre, so for
        // exercise year N the check runs against year N-1.
        if (!ActionAvancarUC041.validaDataPeriodo(dtTerceiroQuadriAnter, 6,
                anoExercicio - 1)) {
            // A data da audiência pública no TERCEIRO quadrimestre
            // ANTERIOR não pode ser inferior ao fechamento do Quadrimestre e
            // também não pode superar a data de preenchimento em mais de
            // sessenta dias.
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO_DATA,
                    "terceiro", "anterior"), form);
            return false;
        }

        if (!validaDescricao(descTerceiroQuadriAnter)) {
            // O Campo Local no TERCEIRO quadrimestre ANTERIOR deve estar
            // preenchido adequadamente.
            exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO_DESC,
                    "terceiro", "anterior"), form);
            return false;
        }

        // The hearing is stored only when it has a date and a description other than the empty
        // string; a null description is not excluded by this test. Otherwise any existing record
        // for period "0" is removed.
        if (dtTerceiroQuadriAnter != null && !"".equals(descTerceiroQuadriAnter)) {
            persiste(dtTerceiroQuadriAnter, descTerceiroQuadriAnter, remessa, ser, "0",
                    binding);
        } else {
            desiste(remessa, ser, "0", binding);
        }

        // Example: periodoInformacoes 4 checks the previous third plus the current first and
        // second quadrimestres. A value of 2 checks the previous third and the current first.
        // Values below 2 check only the previous third.
        if (periodoInformacoes >= 2) {
            if (!ActionAvancarUC041.validaDataPeriodo(dtPrimeiroQuadriAtual, 2,
                    anoExercicio)) {
                // A data da audiência pública no PRIMEIRO quadrimestre ATUAL não
                // pode ser inferior ao fechamento do Quadrimestre e também não pode
                // superar a data de preenchimento em mais de sessenta dias.
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO_DATA,
                        "primeiro", "atual"), form);
                return false;
            }
            if (!validaDescricao(descPrimeiroQuadriAtual)) {
                // O Campo Local no PRIMEIRO quadrimestre ATUAL deve estar preenchido
                // adequadamente.
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO_DESC,
                        "primeiro", "atual"), form);
                return false;
            }

            if (dtPrimeiroQuadriAtual != null
                    && !"".equals(descPrimeiroQuadriAtual)) {
                persiste(dtPrimeiroQuadriAtual, descPrimeiroQuadriAtual, remessa, ser,
                        "1", binding);
            } else {
                desiste(remessa, ser, "1", binding);
            }
        }
        if (periodoInformacoes >= 4) {
            if (!ActionAvancarUC041.validaDataPeriodo(dtSegundoQuadriAtual, 4,
                    anoExercicio)) {
                // A data da audiência pública no SEGUNDO quadrimestre ATUAL não
                // pode ser inferior ao fechamento do Quadrimestre e também não pode
                // superar a data de preenchimento em mais de sessenta dias.
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO_DATA,
                        "segundo", "atual"), form);
                return false;
            }
            if (!validaDescricao(descSegundoQuadriAtual)) {
                // O Campo Local no SEGUNDO quadrimestre ATUAL deve estar
                // preenchido adequadamente.
                exibeMensagemAviso(MessageFormat.format(MENSAGEM_VALIDACAO_DESC,
                        "segundo", "atual"), form);
                return false;
            }
            if (dtSegundoQuadriAtual != null
                    && !"".equals(descSegundoQuadriAtual)) {
                persiste(dtSegundoQuadriAtual, descSegundoQuadriAtual, remessa, ser,
                        "2", binding);
            } else {
                desiste(remessa, ser, "2", binding);
            }
        }

        // Re-executes the hearings view and moves to its first row so the screen reflects what was
        // just saved or removed. The counts are logged for debugging only.
        ViewObject voData = ser.findViewObject("AudienciasPublicasDataLocalView");
        voData.executeQuery();
        voData.first();
        log.debug("Nº Linhas View Audiencias Publicas = " + voData.getRowCount());
        log.debug("Transacao Suja/Modificada ? = "
                + ser.getTransaction().isDirty()
                + " / "
                + binding.findDataControl("ServicoPADDataControl")
                        .isTransactionModified());
        return true;
    }

    /**
     * An empty or null place is accepted, meaning the hearing was left blank. Any other text must
     * be longer than three characters, so "Sede" passes and "Rua" fails.
     */
    private boolean validaDescricao(String descricao) {
        boolean retorno = false;
        if (descricao == null || "".equalsIgnoreCase(descricao)) {
            retorno = true;
        } else if (descricao.length() > 3) {
            retorno = true;
        }
        return retorno;
    }

    /**
     * Upserts the hearing for one period. It looks up the publication in PublicacoesDaRemessa with
     * quarterly type 'Q', publication type 'A', power 'E' and the given period. It creates that
     * row with the remessa's entity and remessa codes, or overwrites its description and date,
     * then saves the remessa data.
     */
    private void persiste(Date dataTela, String descTela, Remessa remessa,
            ServicoPAD ser, String periodo, BindingContext binding) {
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        // Both the where clause and its parameters are reset before the new filter, so parameters
        // bound by an earlier filter on this view are not left over.
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.setWhereClause("TP_PERIODO = 'Q' AND TP_PUBLICACAO = 'A' AND PODER = 'E' AND PERIODO = "
                + periodo);
        System.out.println(">>> SQL = " + vo.getQuery());
        System.out.println("entidade = " + remessa.getCdEntidade());
        System.out.println("remessa = " + remessa.getCdRemessa());
        System.out.println(">>" + vo.getRowCount());
        vo.executeQuery();
        Row row = null;

        // No match means the hearing is new for this period; otherwise the current row after
        // executeQuery is treated as the existing record.
        if (vo.getRowCount() == 0) {
            row = vo.createRow();
            row.setAttribute("CdEntidade", remessa.getCdEntidade());
            row.setAttribute("CdRemessa", remessa.getCdRemessa());
            row.setAttribute("TpPeriodo", "Q");
            row.setAttribute("Periodo", periodo);
            row.setAttribute("TpPublicacao", "A");
            row.setAttribute("Descricao", descTela);
            row.setAttribute("DtPublicacao", dataTela);
            row.setAttribute("Poder", "E");
            vo.insertRow(row);
        } else {
            row = vo.getCurrentRow();
            row.setAttribute("Descricao", descTela);
            row.setAttribute("DtPublicacao", dataTela);
        }
        salvaDadosRemessa(binding);
    }

    /**
     * Removes the publication of the given period when one matches the same filter persiste uses,
     * then saves, so clearing a hearing on screen deletes it from the remessa. With no match it
     * only saves.
     */
    private void desiste(Remessa remessa, ServicoPAD ser, String periodo,
            BindingContext binding) {
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.setWhereClause("TP_PERIODO = 'Q' AND TP_PUBLICACAO = 'A' AND PODER = 'E' AND PERIODO = "
                + periodo);
        System.out.println(">>> SQL = " + vo.getQuery());
        System.out.println("entidade = " + remessa.getCdEntidade());
        System.out.println("remessa = " + remessa.getCdRemessa());
        vo.executeQuery();
        Row row = null;
        if (vo.getRowCount() != 0) {
            row = vo.getCurrentRow();
            row.remove();
        } 
        salvaDadosRemessa(binding);
    }

}
