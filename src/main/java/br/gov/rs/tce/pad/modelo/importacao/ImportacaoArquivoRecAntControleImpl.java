/*
 * Expands one parsed record into twelve ten-slot rows for the parent loader, after dropping the
 * temporary columns from the extracted values. Slot 0 holds the row number and slot 1 that row's
 * recRealN value. Slots 2 to 9 repeat the same record-level fields in every row.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.ValoresCampos;

import java.util.ArrayList;
import java.util.List;

public class ImportacaoArquivoRecAntControleImpl extends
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
		
		// Row 5, for example, gets 5 in slot 0 and recReal5 in slot 1, so each of the twelve
		// recReal fields lands in exactly one row.
		for (int index = 1; index <= 12; index++) {
			objValores = new Object[10];
			
			//obLinha
			objValores[0] = index;

			//recReal
			objValores[1] = valoresCamposExtraidos.getValorCampo("recReal"+index);

			//exerCodOrgaoCodUnidOrc
			objValores[2] = valoresCamposExtraidos.getValorCampo("exerCodOrgaoCodUnidOrc");
			
			
			//codContaReceitaSG
			objValores[3] = valoresCamposExtraidos.getValorCampo("codContaReceitaSG");			

			//idContaRec
			objValores[4] = valoresCamposExtraidos.getValorCampo("idContaRec");
			
			//carPeculiar
			objValores[5] = valoresCamposExtraidos.getValorCampo("carPeculiar");
			
			//codRecVinculado
			objValores[6] = valoresCamposExtraidos.getValorCampo("codRecVinculado");
			//complRecVinc
			objValores[7] = valoresCamposExtraidos.getValorCampo("complRecVinc");
			//cdFonteRecurso
			objValores[8] = valoresCamposExtraidos.getValorCampo("cdFonteRecurso");
			//cdAcompExecOrc
			objValores[9] = valoresCamposExtraidos.getValorCampo("cdAcompExecOrc");
			
			linhasValor.add(objValores);
		}		
		
		return linhasValor;

	}

}
