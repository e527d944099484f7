/*
 * Passes one XML node to the inherited criaViewObject as RpRecurso, backed by
 * RpRecursosConsolidaView. JboException is printed and rethrown as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaRpRecurso extends ProcessaCarga {
	
	public static final String VO_IMPLEMENTATION = "br.gov.rs.tce.pad.modelo.servico.acessodados.RpRecursosConsolidaView";
	
	public ProcessaCargaRpRecurso(ApplicationModule app)  {
		super(app);
	}	

	@Override
	public void processaNodo(org.w3c.dom.Element nodo, Remessa remessa) {		
		try {
			// Uses the three-argument criaViewObject, unlike the sibling loaders that pass a
			// trailing 0, and runs no query afterwards.
			criaViewObject(nodo, "RpRecurso", VO_IMPLEMENTATION);
		} catch (JboException e) {
			e.printStackTrace();
			throw new PADRuntimeException(e);
		} finally {
			// Removed whether or not loading failed, so RpRecurso can be created again for the
			// next node.
			ViewObject vo = _app.findViewObject("RpRecurso");
			if (vo != null)
				vo.remove();
		}
	}

}
