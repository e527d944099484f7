/*
 * Restricts the base class's justification query to one sheet type, the code of
 * JUSTIFICA_REGRAS_VALIDACAO, bound to the clause's single placeholder.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.TipoJustificativa;

public class ActionModeloUC219 extends ActionModeloPadraoJustificativas
{    
    @Override
    protected String getJustificativasWhereClause()
    {
        return "TIPO_PLANILHA = ?";
    }

    @Override
    protected Object[] getJustificativasWhereClauseParams()
    {
        return new Object[] {TipoJustificativa.JUSTIFICA_REGRAS_VALIDACAO.getCodigo()};
    }
}
