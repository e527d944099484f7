package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.ContasRemessaBean;

import java.util.List;

/**
 * Action para permitir que uma tela de seleção de contas atualize os dados do quadro de contras conforme suas seleções.
 */
public interface PopupSelecaoAction {

    /**
     * Receives the accounts chosen in a selection popup so the accounts table can be updated to
     * match them.
     */
    void atualizaContas(final List<ContasRemessaBean> contas);
}
