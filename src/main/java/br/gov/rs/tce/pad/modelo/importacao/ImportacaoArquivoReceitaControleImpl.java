/*
 * Expands one parsed revenue record into twelve twelve-slot rows for the parent loader, after
 * removing the temporary columns. Each row carries its number, its own recRealN, a group number
 * and a collection target in slots 0 to 3. Slots 4 to 11 repeat the same eight record-level fields
 * in every row.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.ValoresCampos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ImportacaoArquivoReceitaControleImpl extends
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
		
		for (int index = 1; index <= 12; index++) {
			objValores = new Object[12];
			
			//obLinha
			objValores[0] = index;

			// A posição 3 agrupa as linhas duas a duas; a meta de arrecadação
			// (posição 1) só vem preenchida nas linhas pares
			objValores[3] = 0;
			
			// The defaults are 0 for the group and BigDecimal zero for the target, so odd rows
			// keep a zero target; the default group is always replaced, because every index from 1
			// to 12 has a case.
			objValores[1] = new BigDecimal(0);
			
			// The group is (index + 1) / 2, and an even row 2K takes metaArrecK: row 7 gets group
			// 4 and target 0, row 8 gets group 4 and metaArrec4, so each of the six targets
			// appears exactly once.
			switch (index) {
			case 1:
				objValores[3] = 1;				
				break;
			case 2:
				objValores[1] = valoresCamposExtraidos.getValorCampo("metaArrec1");
				objValores[3] = 1;				
			break;
			case 3:
				objValores[3] = 2;
				break;
			case 4:
				objValores[1] = valoresCamposExtraidos.getValorCampo("metaArrec2");				
				objValores[3] = 2;
				break;
			case 5:
				objValores[3] = 3;
				break;
			case 6:
				objValores[1] = valoresCamposExtraidos.getValorCampo("metaArrec3");				
				objValores[3] = 3;
				break;
			case 7:
				objValores[3] = 4;
				break;
			case 8:
				objValores[1] = valoresCamposExtraidos.getValorCampo("metaArrec4");				
				objValores[3] = 4;
				break;
			case 9:
				objValores[3] = 5;
				break;
			case 10:
				objValores[1] = valoresCamposExtraidos.getValorCampo("metaArrec5");				
				objValores[3] = 5;
				break;
			case 11:
				objValores[3] = 6;
				break;
			case 12:
				objValores[1] = valoresCamposExtraidos.getValorCampo("metaArrec6");				
				objValores[3] = 6;
				break;
			}
			

			//recReal
			objValores[2] = valoresCamposExtraidos.getValorCampo("recReal"+index);

			//idBalRec
			objValores[4] = valoresCamposExtraidos.getValorCampo("idBalRec");
			
			//codOrgaoUnidOrcam
			objValores[5] = valoresCamposExtraidos.getValorCampo("codOrgaoUnidOrcam");
			
			
			//codContaReceitaSG
			objValores[6] = valoresCamposExtraidos.getValorCampo("codContaReceitaSG");			

			
			
			//carPeculiar
			objValores[7] = valoresCamposExtraidos.getValorCampo("carPeculiar");
			
			//codRecVinculado
			objValores[8] = valoresCamposExtraidos.getValorCampo("codRecVinculado");
			
			
			//complRecVinc
			objValores[9] = valoresCamposExtraidos.getValorCampo("complRecVinc");
			
			//cdFonteRecurso
			objValores[10] = valoresCamposExtraidos.getValorCampo("cdFonteRecurso");
			//cdAcompExecOrc
			objValores[11] = valoresCamposExtraidos.getValorCampo("cdAcompExecOrc");
			
			

			linhasValor.add(objValores);
		}		
		
		return linhasValor;

	}

}
