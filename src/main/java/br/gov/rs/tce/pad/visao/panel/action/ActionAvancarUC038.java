/*
 * Lets the wizard leave the origin-directory step when the screen's path validates, then reads the
 * origin directory stored on the remessa and checks that it exists on disk.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC038;

import java.io.File;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC038 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {
		boolean avanca = false;
		TelaUC038 t = (TelaUC038) tela;		
		avanca = t.validaPath();		
		if(avanca){				
			Remessa remessa = DatacontrolHelper.getRemessaSemAnoBiDataControl(binding);			
			String dir = remessa.getDiretorioOrigem();						
			if(dir != null){					
				File diretorio = new File(dir);				
				// The existence check only reassigns true; a null or missing directory leaves the
				// value from validaPath unchanged.
				if (diretorio.exists()) avanca = true;
			}			
		}					
		return avanca;
	}

}
