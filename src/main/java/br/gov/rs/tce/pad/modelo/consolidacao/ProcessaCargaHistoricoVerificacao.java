/*
 * Loads an imported XML node into a temporary view object named "HistoricoVerificacao", built with
 * the HistoricoVerificacaoView implementation. JBO errors are rethrown as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaHistoricoVerificacao extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.HistoricoVerificacaoView";

	public ProcessaCargaHistoricoVerificacao(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			ViewObject vo = criaViewObject(nodo, "HistoricoVerificacao", VO_IMPLEMENTATION, 0);
			// Runs the query on the new view object before the finally block removes it. An error
			// raised here is handled like an error from creation.
			vo.executeQuery();
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Runs whether or not creation succeeded, so the view object name never stays
			// registered.
			ViewObject vo = _app.findViewObject("HistoricoVerificacao");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}
}
