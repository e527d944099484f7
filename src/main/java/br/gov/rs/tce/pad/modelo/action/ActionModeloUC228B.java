/*
 * Restricts the base class's justification query to one sheet type, the code of
 * CUSTEIO_OUTROS_ENTES, bound to the single placeholder.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC228B extends ActionModeloPadraoJustificativas
{
    @Override
    protected String getJustificativasWhereClause()
    {
        return "TIPO_PLANILHA = ?";
    }

    @Override
    protected Object[] getJustificativasWhereClauseParams()
    {
        return new Object[] { TipoJustificativa.CUSTEIO_OUTROS_ENTES.getCodigo() };
    }
}
