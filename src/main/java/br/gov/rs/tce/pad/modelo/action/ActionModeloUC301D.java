package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

/**
 * Shows only justifications of the JUSTIFICA_MODELO_167A type.
 */
public class ActionModeloUC301D extends ActionModeloPadraoJustificativas
{
    @Override
    protected String getJustificativasWhereClause()
    {
        return "TIPO_PLANILHA = ?";
    }

    @Override
    protected Object[] getJustificativasWhereClauseParams()
    {
        return new Object[] { TipoJustificativa.JUSTIFICA_MODELO_167A.getCodigo() };
    }
}
