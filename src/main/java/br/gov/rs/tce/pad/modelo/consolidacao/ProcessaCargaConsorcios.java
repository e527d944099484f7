/*
 * Loads an imported XML node into a temporary view object named "Consorcios", built with the
 * ConsorciosView implementation. JBO errors are rethrown as PADRuntimeException. The finally block
 * removes the view object in every case, so the name is free for the next node.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class ProcessaCargaConsorcios extends ProcessaCarga
{
	private static Log log = LogFactory.getLog(ProcessaCargaConsorcios.class);
	public static final String VO_IMPLEMENTATION = "br.gov.rs.tce.pad.modelo.servico.acessodados.ConsorciosView";
	
	public ProcessaCargaConsorcios(ApplicationModule app)
	{
		super(app);
	}

	@Override
	public void processaNodo(Element nodo, Remessa remessa)
	{
		try
		{
			criaViewObject(nodo, "Consorcios", VO_IMPLEMENTATION);
		}
		catch(JboException ex)
		{
			ex.printStackTrace();
			throw new PADRuntimeException(ex);
		}
		finally
		{
			ViewObject viewObject = _app.findViewObject("Consorcios");
			if (viewObject != null)
			{
				viewObject.remove();
			}
		}
	}
	
	/**
	 * Overrides the inherited hook. When rows exist, it deletes only the first row, not all of
	 * them. With 3 rows, for example, the log shows count = 3 and then the row count after that
	 * single removal. An empty view object is left as it is.
	 */
	@Override
	protected void validaViewObject(ViewObject vo)
	{
		int conta = vo.getRowCount();
		if(conta !=0)
		{
			vo.first();
			vo.removeCurrentRow();
			log.info("removeu Consorcios? count = "+conta+" ; vo.getRowCount = "+vo.getRowCount());
		}
		
	}

}
