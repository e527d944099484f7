/*
 * Creates a PadAction reflectively from a fully qualified class name using its no-argument
 * constructor. Any failure, including a class that is not a PadAction, is wrapped in a
 * ConfiguracaoException.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.excecao.ConfiguracaoException;

public final class PadActionFactory {
    private PadActionFactory() {
        super();
    }

    public static PadAction getAction(String name) {
        PadAction action = null;

        try {
            action = (PadAction) Class.forName(name).newInstance();
        } catch (Exception e) {
            throw new ConfiguracaoException("Classe Action não localizada - " +
                e.getMessage(), e);
        }

        return action;
    }
}
