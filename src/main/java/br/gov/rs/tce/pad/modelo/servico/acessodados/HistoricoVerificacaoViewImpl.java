/*
 * Saves each verification message for a submission as a new row of this view object, implementing
 * HistoricoVerificacaoView. Submission keys, message fields, the verification code and a timestamp
 * are copied into the row before it is inserted.
 */
package br.gov.rs.tce.pad.modelo.servico.acessodados;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.servico.acessodados.common.HistoricoVerificacaoView;

import java.sql.Date;

import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.commons.lang.StringUtils;

public class HistoricoVerificacaoViewImpl extends ViewObjectImpl implements HistoricoVerificacaoView {

    public HistoricoVerificacaoViewImpl() {
    }

    /**
     * Any failure while filling or inserting the row is rethrown as a PersistenciaException, and
     * the unfinished row is removed.
     */
    @Override
    public void insereMensagem(Remessa remessa, MensagemInstancia mensagem, int verificacao, java.sql.Date data) {
		   Row newRow = createRow();
		   try
		   {
			   newRow.setAttribute("CdRemessa", remessa.getCdRemessa());
			   newRow.setAttribute("CdEntidade", remessa.getCdEntidade());
			   newRow.setAttribute("CdIdentificador", Integer.valueOf(mensagem.getIndicador()));
			   newRow.setAttribute("Linha", mensagem.getLinha());
			   newRow.setAttribute("Arquivo", mensagem.getArquivo());
			   newRow.setAttribute("CdErro", mensagem.getCodigoMensagem());
			   newRow.setAttribute("Coluna", mensagem.getColuna());
			   newRow.setAttribute("DtHora", mensagem.getDataHora());
			   
			    // Only the first 500 characters of the text are kept; StringUtils.left passes a
			    // null text through as null.
			    newRow.setAttribute("Descricao", StringUtils.left(mensagem.getTexto(), 500));	           
			   newRow.setAttribute("CdVerificacao", verificacao);
			   
			   newRow.setAttribute("TipoErro", mensagem.getTipo());
			   // DtHora is written a second time, so the given date replaces the message's own
			   // date-time.
			   newRow.setAttribute("DtHora", data);
			   insertRow(newRow);
			   // Clearing the reference marks success, so the finally block does not remove the
			   // row just inserted.
			   newRow = null;
		   }
		   catch(Exception e){
			   throw new PersistenciaException(e);
		   }
		   finally {
			   // Reached with a non-null row only when a step above threw, so the half-filled row
			   // is discarded.
			   if(newRow != null) newRow.remove();
		   }

    }

}
