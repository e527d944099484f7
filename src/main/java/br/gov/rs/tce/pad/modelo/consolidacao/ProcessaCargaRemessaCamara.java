/*
 * Loads an imported XML node into a temporary view object named "RemessaCamara", built with the
 * RemessasCamarasView implementation and passing 0 as the extra argument. JBO errors are rethrown
 * as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaRemessaCamara extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasCamarasView";

	public ProcessaCargaRemessaCamara(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			criaViewObject(nodo, "RemessaCamara", VO_IMPLEMENTATION, 0);
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Removed on both success and failure, so the name stays free for later calls.
			ViewObject vo = _app.findViewObject("RemessaCamara");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}

}
