/*
 * Loads an imported XML node into a temporary view object named "CodBarrasRemessa", built with the
 * CobBarrasRemessaView implementation by the inherited criaViewObject. JBO errors are rethrown as
 * PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaCodBarras extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.CobBarrasRemessaView";

	public ProcessaCargaCodBarras(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			criaViewObject(nodo, "CodBarrasRemessa", VO_IMPLEMENTATION);
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Runs on success and on failure, so the next node can create a view object with the
			// same name.
			ViewObject vo = _app.findViewObject("CodBarrasRemessa");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}
}
