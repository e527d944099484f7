/*
 * Loads an imported XML node into a temporary view object named "PrestadoraServico", built with
 * the PrestadoraServicoView implementation. JBO errors are rethrown as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaPrestadoraServico extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.PrestadoraServicoView";

	public ProcessaCargaPrestadoraServico(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			ViewObject vo = criaViewObject(nodo, "PrestadoraServico", VO_IMPLEMENTATION, 0);
			// Runs the query right after creation. A JBO error here follows the same catch and
			// cleanup path as one from creation.
			vo.executeQuery();
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Always removed, so the name is free for the next node.
			ViewObject vo = _app.findViewObject("PrestadoraServico");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}
}
