/*
 * Turns one parsed record into six output rows for the parent loader, after first dropping the
 * temporary columns from the extracted values. Each row is a six-slot array: the row number from 1
 * to 6, three values shared by all rows, and that row's own movCreditoN and movDebitoN.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.ValoresCampos;

import java.util.ArrayList;
import java.util.List;

public class ImportacaoArquivoBvMovAntControleImpl extends
		ImportacaoArquivoControleImpl {

	@Override
	protected List<Object[]> processaDados(
			ValoresCampos valoresCamposExtraidos, String[] colunasTemporarias, ContextoVerificacao contexto) {

		List<Object[]> linhasValor = null;
		
		Object[] objValores = null;
		
		// Remove os valores dos campos temporários
		for (int index = 0; index < colunasTemporarias.length; index++) {
			valoresCamposExtraidos.removeValorCampo(colunasTemporarias[index]);
		}


		linhasValor = new ArrayList<Object[]>();
		
		// Row 3, for example, reads movCredito3 and movDebito3, while slots 1 to 3 repeat the same
		// field values in every row.
		for (int index = 1; index <= 6; index++) {
			objValores = new Object[6];
			
			//obLinha
			objValores[0] = index;

			//cdContaBalVerSG
			objValores[1] = valoresCamposExtraidos.getValorCampo("cdContaBalVerSG");

			//idContaBalVer
			objValores[2] = valoresCamposExtraidos.getValorCampo("idContaBalVer");
			
			
			//cdOrgUndOrc
			objValores[3] = valoresCamposExtraidos.getValorCampo("cdOrgUndOrc");			
			//MovCredito
			objValores[4] = valoresCamposExtraidos.getValorCampo("movCredito"+index);
			
			//MovDebito
			objValores[5] = valoresCamposExtraidos.getValorCampo("movDebito"+index);
			
			
			linhasValor.add(objValores);			
		}		
		
		return linhasValor;

	}

}
