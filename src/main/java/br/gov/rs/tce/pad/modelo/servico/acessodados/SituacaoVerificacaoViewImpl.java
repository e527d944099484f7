/*
 * Stores a MensagemInstancia as a new row of this view. insereMensagem copies the message's
 * indicator, line, file name, message code, column, timestamp and type into the row's named
 * attributes, then inserts the row.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.servico.acessodados.common.SituacaoVerificacaoView;

import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;

public class SituacaoVerificacaoViewImpl extends ViewObjectImpl implements SituacaoVerificacaoView {

    @Override
    public void insereMensagem(MensagemInstancia mensagem) {
        // The row is removed in finally only when the insert did not complete, so this view keeps
        // the inserted row.
        Row newRow = this.createRow();
        // The flag is set only after insertRow returns, so the cleanup in finally can tell a
        // completed insert from one that failed part way.
        boolean inserida = false;
        try {
            newRow.setAttribute("CdIndicador", Integer.valueOf(mensagem.getIndicador()));
            newRow.setAttribute("Linha", mensagem.getLinha());
            newRow.setAttribute("NomeArquivo", mensagem.getArquivo());
            newRow.setAttribute("CdErro", mensagem.getCodigoMensagem());
            newRow.setAttribute("Coluna", mensagem.getColuna());
            newRow.setAttribute("DtHora", mensagem.getDataHora());
            newRow.setAttribute("TipoErro", mensagem.getTipo());
            this.insertRow(newRow);
            inserida = true;
        } catch (Exception e) {
            // Any failure while filling or inserting the row is rethrown as PersistenciaException.
            // The finally block discards the half-built row before the exception leaves the
            // method.
            throw new PersistenciaException(e);
        } finally {
            if (newRow != null && !inserida) {
                newRow.remove();
            }
        }
    }
}
