/*
 * Manages the executive-power ('E'), period-type 'B' publication rows of the current remessa.
 * preparaModelo queries PublicacoesDaRemessa with that filter and deletes from the database any
 * rows whose period is beyond the remessa's informed period. It then commits and refreshes both
 * publication views. If the filtered view is then empty, inserePublicacoesDoPeriodo creates three
 * default rows. limpaModelo removes the filter so that the view lists all its rows again.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionModeloUC041 extends PadAbstractModeloAction {
    public void limpaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        ServicoPAD ser = getServicoPADAppModule(binding);
        ViewObject vo = ser.findViewObject("PublicacoesDaRemessa");
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
        vo.executeQuery();
    }

    //Vai deletar as publicacoes acima do período informado pelo usuário.
    //Vai trazer a lista de publicacoes do período informado pelo usuário.
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException {
        System.out.println("Prepara Modelo UC041");
        ServicoPAD ser = getServicoPADAppModule(binding);
        Remessa remessa = getRemessa(binding);
        Integer periodo = remessa.getPeriodoInformacoes();


        ViewObject voPubDaRemessa = ser.findViewObject("PublicacoesDaRemessa");
        // Resetting the parameters before setting this fixed clause drops bind values left by an
        // earlier filter, since the new clause has no placeholders.
        voPubDaRemessa.setWhereClause(null);
        voPubDaRemessa.setWhereClauseParams(null);
        voPubDaRemessa.setWhereClause("TP_PERIODO = 'B' AND PODER = 'E'");
        voPubDaRemessa.executeQuery();

        Row row = null;

        // Pruning runs only when rows exist; with periodo 3 the statement removes this entity's
        // and remessa's rows of period 4 and above, keeping periods up to 3.
        if (voPubDaRemessa.getRowCount() != 0) {
            String sql = "DELETE FROM PUBLICACOES" + " WHERE TP_PERIODO = 'B' AND PODER = 'E' and PERIODO > " + periodo +
                " AND CD_ENTIDADE = " + remessa.getCdEntidade() + " AND CD_REMESSA = " + remessa.getCdRemessa();
            ser.getTransaction().executeCommand(sql);
            ser.getTransaction().commit();
            // The DELETE ran directly on the transaction and bypassed the view's cached rows, so
            // the view is re-queried to drop the deleted rows from memory.
            voPubDaRemessa.executeQuery();
            voPubDaRemessa.first();
            ViewObject voTodasPublicacoes = ser.findViewObject("TabelaDePublicacoesTodasView");
            // clearCache discards cached rows before the re-query so the full publications table
            // also reflects the delete.
            voTodasPublicacoes.clearCache();
            voTodasPublicacoes.executeQuery();
            voTodasPublicacoes.first();
        }
        // The count is checked again after pruning: when no rows remain, either because none
        // existed or because all were beyond the period, the default rows for the informed period
        // are created.
        if (voPubDaRemessa.getRowCount() == 0)
            inserePublicacoesDoPeriodo(ser, remessa, periodo, voPubDaRemessa);
    }

    /**
     * Inserts three rows that differ only in TpPublicacao ('J', 'M', 'I'). Each has a single-space
     * Descricao and the remessa's entity, remessa and period. All three are committed in one
     * transaction.
     */
    private void inserePublicacoesDoPeriodo(ServicoPAD ser, Remessa remessa, Integer periodo,
                                            ViewObject voPubDaRemessa) {
        Row row = voPubDaRemessa.createRow();
        row.setAttribute("CdEntidade", remessa.getCdEntidade());
        row.setAttribute("CdRemessa", remessa.getCdRemessa());
        row.setAttribute("TpPeriodo", "B");
        row.setAttribute("Periodo", periodo);
        row.setAttribute("TpPublicacao", "J");
        row.setAttribute("Descricao", " ");
        row.setAttribute("Poder", "E");
        voPubDaRemessa.insertRow(row);
        row = voPubDaRemessa.createRow();
        row.setAttribute("CdEntidade", remessa.getCdEntidade());
        row.setAttribute("CdRemessa", remessa.getCdRemessa());
        row.setAttribute("TpPeriodo", "B");
        row.setAttribute("Periodo", periodo);
        row.setAttribute("TpPublicacao", "M");
        row.setAttribute("Descricao", " ");
        row.setAttribute("Poder", "E");
        voPubDaRemessa.insertRow(row);
        row = voPubDaRemessa.createRow();
        row.setAttribute("CdEntidade", remessa.getCdEntidade());
        row.setAttribute("CdRemessa", remessa.getCdRemessa());
        row.setAttribute("TpPeriodo", "B");
        row.setAttribute("Periodo", periodo);
        row.setAttribute("TpPublicacao", "I");
        row.setAttribute("Descricao", " ");
        row.setAttribute("Poder", "E");
        voPubDaRemessa.insertRow(row);
        ser.getTransaction().commit();
        voPubDaRemessa.first();
        //Aqui vai chamar a selecao de todas as publicacoes do poder E
        ViewObject voTodasPublicacoes = ser.findViewObject("TabelaDePublicacoesTodasView");
        // This power filter stays on TabelaDePublicacoesTodasView after the method returns, since
        // limpaModelo does not clear it.
        voTodasPublicacoes.setWhereClause("PODER = ?");
        voTodasPublicacoes.setWhereClauseParam(0, "E");
        voTodasPublicacoes.executeQuery();
    }


}
