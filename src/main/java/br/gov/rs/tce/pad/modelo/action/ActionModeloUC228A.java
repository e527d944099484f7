/*
 * Before the base class loads justifications of type JUSTIFICA_CUSTEIO_OUTROS_ENTES, preparation
 * checks whether any exist. If none exist, it clears that type for the submission and inserts
 * entry 1. The static check is shared with the notes screen, which tests its own type.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.TipoJustificativa;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC228A extends ActionModeloPadraoJustificativas
{

    @Override
    public void preparaModelo(Tela proxTela, BindingContext binding) throws PADActionException
    {
        ServicoPAD ser = getServicoPADAppModule(binding);
        Remessa remessa = DatacontrolHelper.getRemessaDataControl(binding);

        // The remove-then-insert pair runs only when the query finds no row, so repeated visits do
        // not add duplicates.
        if (!possuiJustificativa(ser, TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES))
        {
            ser.removeJustificativasRemessa(remessa, TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES);
            ser.insereJustificativasRemessa(TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES, 1, remessa);
        }

        super.preparaModelo(proxTela, binding);
    }

    @Override
    protected String getJustificativasWhereClause()
    {
        return "TIPO_PLANILHA = ?";
    }

    @Override
    protected Object[] getJustificativasWhereClauseParams()
    {
        return new Object[] {TipoJustificativa.JUSTIFICA_CUSTEIO_OUTROS_ENTES.getCodigo()};
    }
    
    public static boolean possuiJustificativa(ServicoPAD ser, TipoJustificativa tipo)
    {
        ViewObject vo = ser.findViewObject("JustificativasView");
        vo.setWhereClause("TIPO_PLANILHA = ?");
        // Existing parameters are dropped so that only the one bound next fills the single
        // placeholder; hasNext then tells whether the query returned any row.
        vo.setWhereClauseParams(null);
        vo.setWhereClauseParam(0, tipo.getCodigo());
        vo.executeQuery();
        return vo.hasNext();
    }
}
