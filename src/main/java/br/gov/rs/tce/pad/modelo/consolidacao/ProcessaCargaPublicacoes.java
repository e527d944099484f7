/*
 * Loads an imported XML node into a temporary view object named "Publicacoes", built with the
 * PublicacoesView implementation. JBO errors are rethrown as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaPublicacoes extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.PublicacoesView";

	public ProcessaCargaPublicacoes(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			ViewObject vo = criaViewObject(nodo, "Publicacoes", VO_IMPLEMENTATION, 0);
			// Runs the query on the created view object before the finally block removes it.
			vo.executeQuery();
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Removed in every case, so the name can be reused on the next call.
			ViewObject vo = _app.findViewObject("Publicacoes");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}
}
