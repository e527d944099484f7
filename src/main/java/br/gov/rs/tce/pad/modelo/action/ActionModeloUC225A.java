/*
 * Restricts the base class's justification query to one sheet type, the code of
 * JUSTIFICA_CADASTRO_RESPONSAVEIS, bound to the single placeholder.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC225A extends ActionModeloPadraoJustificativas
{
    @Override
    protected String getJustificativasWhereClause()
    {
        return "TIPO_PLANILHA = ?";
    }

    @Override
    protected Object[] getJustificativasWhereClauseParams()
    {
        return new Object[] { TipoJustificativa.JUSTIFICA_CADASTRO_RESPONSAVEIS.getCodigo() };
    }
}
