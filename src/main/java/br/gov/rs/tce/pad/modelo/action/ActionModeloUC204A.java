/*
 * Supplies the justification filter for a screen whose base class loads justifications: a where
 * clause matching any of four sheet types, with the four type codes bound positionally to its
 * placeholders.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC204A extends ActionModeloPadraoJustificativas
{
    @Override
    protected String getJustificativasWhereClause()
    {
        return "TIPO_PLANILHA = ? " +
                "OR TIPO_PLANILHA = ? " +
                "OR TIPO_PLANILHA = ? " +
                "OR TIPO_PLANILHA = ?";
    }

    @Override
    protected Object[] getJustificativasWhereClauseParams()
    {
        return new Object[] {
                TipoJustificativa.JUSTIFICA_SELECAO_MANUAL.getCodigo(),
                TipoJustificativa.JUSTIFICA_ADICAO_EXCLUSAO.getCodigo(),
                TipoJustificativa.JUSTIFICA_SELECAO_OBRIGATORIA.getCodigo(),
                TipoJustificativa.JUSTIFICA_SELECAO_OPCIONAL.getCodigo() };
    }

    @Override
    protected String getJustificativasOrderByClause()
    {
        // Rows are grouped by sheet code first, then by sheet type within each sheet.
        return "CD_PLANILHA, tipo_planilha";
    }
}
