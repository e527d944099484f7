/*
 * Loads an imported XML node into a temporary view object named "ContasRemessaContrapartida",
 * built with the ContasRemessaContrapartidaViewSelecao implementation. JBO errors are rethrown as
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

public class ProcessaCargaContasRemessaContrapartida extends ProcessaCarga
{
	public static final String VO_IMPLEMENTATION = 
			"br.gov.rs.tce.pad.modelo.servico.acessodados.ContasRemessaContrapartidaViewSelecao";

	public ProcessaCargaContasRemessaContrapartida(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			criaViewObject(nodo, "ContasRemessaContrapartida", VO_IMPLEMENTATION);
		}
		catch(JboException e)
		{
			e.printStackTrace();
			throw new PADRuntimeException(e);
		}
		finally
		{
			// Removal in finally frees the name whether the load succeeded or failed, so the next
			// node can create it again.
			ViewObject vo = _app.findViewObject("ContasRemessaContrapartida");
			if (vo != null)
			{
				vo.remove();
			}
		}
	}
}
