/*
 * Passes one XML node of remessa answers to the inherited criaViewObject as RespostasDaRemessa,
 * backed by RespostasRemessasView, without executing a query. JboException is printed and rethrown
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

public class ProcessaCargaRespostasRemessa extends ProcessaCarga {

	public static final String VO_IMPLEMENTATION = "br.gov.rs.tce.pad.modelo.servico.acessodados.RespostasRemessasView";
	
	public ProcessaCargaRespostasRemessa(ApplicationModule app) {
		super(app);
	}

	@Override
	public void processaNodo(org.w3c.dom.Element nodo, Remessa remessa) {
		try {
			criaViewObject(nodo, "RespostasDaRemessa", VO_IMPLEMENTATION, 0);
		} catch (JboException e) {
			e.printStackTrace();
			throw new PADRuntimeException(e);
		} finally {
			// Removing the instance in finally means a failed node does not leave
			// RespostasDaRemessa registered for the next one.
			ViewObject vo = _app.findViewObject("RespostasDaRemessa");
			if (vo != null)
				vo.remove();
		}
	}

}
