/*
 * Loads a responsaveis XML node through the inherited criaViewObject into a view object named
 * ResponsaveisRemessa, backed by ResponsaveisView, and executes its query. JboException is printed
 * and rethrown as PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.importacao.ProcessaCarga;

import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

public class ProcessaCargaResponsaveis extends ProcessaCarga {

	public static final String VO_IMPLEMENTATION = "br.gov.rs.tce.pad.modelo.servico.acessodados.ResponsaveisView";
	
	public ProcessaCargaResponsaveis(ApplicationModule app) {
		super(app);
	}

	@Override
	public void processaNodo(org.w3c.dom.Element nodo, Remessa remessa) {
		try {
			ViewObject vo = criaViewObject(nodo, "ResponsaveisRemessa", VO_IMPLEMENTATION, 0);
			vo.executeQuery();
		} catch (JboException e) {
			e.printStackTrace();
			throw new PADRuntimeException(e);		
		} finally {
			// The named instance is removed on success and on failure, which leaves the name free
			// for the next node.
			ViewObject vo = _app.findViewObject("ResponsaveisRemessa");
			if (vo != null)
				vo.remove();
		}
	}

}
