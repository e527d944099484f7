/*
 * Passes one remessa-empresa XML node to the inherited criaViewObject under the instance name
 * RemessaEmpresa with RemessasEmpresasView, and prints any JboException before rethrowing it as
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

public class ProcessaCargaRemessaEmpresa extends ProcessaCarga {

	public static final String VO_IMPLEMENTATION = "br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasEmpresasView";
	
	public ProcessaCargaRemessaEmpresa(ApplicationModule app) {
		super(app);
	}

	@Override
	public void processaNodo(org.w3c.dom.Element nodo, Remessa remessa) {
		try {
			criaViewObject(nodo, "RemessaEmpresa", VO_IMPLEMENTATION, 0);
		} catch (JboException e) {
			e.printStackTrace();
			throw new PADRuntimeException(e);
		} finally {
			// Runs whether loading succeeded or failed, so the instance name is free again when
			// the next node is processed.
			ViewObject vo = _app.findViewObject("RemessaEmpresa");
			if (vo != null)
				vo.remove();
		}
	}

}
