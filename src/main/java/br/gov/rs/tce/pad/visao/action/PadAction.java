/*
 * Defines the contract for a step action run by the Avançar button: executaAction says whether to
 * advance, and isCriaThreadTratamentoAcao asks for a background thread.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.visao.PadModelo;

import oracle.adf.model.BindingContext;

public interface PadAction {
    boolean executaAction(PadModelo modelo, BindingContext bc)
            throws PADActionException;

    boolean isCriaThreadTratamentoAcao();
}
