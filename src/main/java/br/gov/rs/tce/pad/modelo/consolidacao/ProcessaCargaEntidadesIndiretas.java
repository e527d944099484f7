/*
 * Loads an imported XML node into a temporary view object named "EntidadesIndiretas", built with
 * the EntIndiretasView implementation. JBO errors are rethrown as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaEntidadesIndiretas extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.EntIndiretasView";

	public ProcessaCargaEntidadesIndiretas(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			// Uses the four-argument overload of criaViewObject, passing 0 as the last argument.
			criaViewObject(nodo, "EntidadesIndiretas", VO_IMPLEMENTATION, 0);
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Removed in every case, so the name is free for the next call.
			ViewObject vo = _app.findViewObject("EntidadesIndiretas");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}
}
