package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.TelaPopup;
import br.gov.rs.tce.pad.beans.types.IdentificadorConta;
import br.gov.rs.tce.pad.excecao.PADActionException;

import oracle.adf.model.BindingContext;

/**
 * Builds the model that a pop-up reads from the original screen's query.
 */
public interface ActionModeloPopup {
    /**
     * Prepara o model original de uma tela para ser utilizado por uma pop-up.
     * @param tipoConta
     * @param identConta
     * @param telaPopup
     * @param consultaOrigem
     * @param binding
     */
    void preparaModelo(Integer tipoConta, IdentificadorConta identConta, TelaPopup telaPopup, ConsultaSQL consultaOrigem,
                       BindingContext binding) throws PADActionException;
}
