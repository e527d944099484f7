/*
 * Expands one extracted record into six rows, one per bimester numbered 1 to 6. The temporary
 * columns are removed from the record first. Each row then carries its bimester number, the three
 * amounts whose keys embed that number, and sixteen fields that repeat unchanged across all six
 * rows.
 */
package br.gov.rs.tce.pad.modelo.importacao;

import br.gov.rs.tce.pad.beans.ValoresCampos;

import java.util.ArrayList;
import java.util.List;

public final class ImportacaoArquivoRubAntControleImpl extends
    ImportacaoArquivoControleImpl {

    @Override
    protected List<Object[]> processaDados(ValoresCampos valoresCamposExtraidos, String[] colunasTemporarias,
                                           ContextoVerificacao contexto) {

      List<Object[]> linhasValor = null;
      Object[] objValores = null;

      for (int index = 0; index < colunasTemporarias.length; index++) {
          valoresCamposExtraidos.removeValorCampo(colunasTemporarias[index]);
      }
      linhasValor = new ArrayList<Object[]>();
      // Uma linha por bimestre
      for (int index = 1; index <= 6; index++) {
        // A fresh array is needed on each pass because the list keeps references to the arrays;
        // reusing one array would leave six entries that all show the sixth bimester.
        objValores = new Object[20];
        objValores[0] = index;
        // The keys are built from the loop index, so for index 3 slots 1 to 3 read vlPago3Bim,
        // vlLiq3Bim and vlEmp3Bim.
        objValores[1] = valoresCamposExtraidos.getValorCampo("vlPago"+index+"Bim");
        objValores[2] = valoresCamposExtraidos.getValorCampo("vlLiq"+index+"Bim");
        objValores[3] = valoresCamposExtraidos.getValorCampo("vlEmp"+index+"Bim");
        // Slots 4 to 19 read the same keys on every pass, so these values are identical in all six
        // rows.
        objValores[4] = valoresCamposExtraidos.getValorCampo("funcProgramatica");
        objValores[5] = valoresCamposExtraidos.getValorCampo("codOrgao");
        objValores[6] = valoresCamposExtraidos.getValorCampo("codUnidOrc");
        objValores[7] = valoresCamposExtraidos.getValorCampo("codFuncao");
        objValores[8] = valoresCamposExtraidos.getValorCampo("codSubFuncao");
        objValores[9] = valoresCamposExtraidos.getValorCampo("codPrograma");
        objValores[10] = valoresCamposExtraidos.getValorCampo("codSubPrograma");
        objValores[11] = valoresCamposExtraidos.getValorCampo("codProjetos");
        objValores[12] = valoresCamposExtraidos.getValorCampo("idRubrica");
        objValores[13] = valoresCamposExtraidos.getValorCampo("codRecursoVinc");
        objValores[14] = valoresCamposExtraidos.getValorCampo("codRubricaDespSG");
        objValores[15] = valoresCamposExtraidos.getValorCampo("complRecVinc");
        objValores[16] = valoresCamposExtraidos.getValorCampo("cdFonteRecurso");
        objValores[17] = valoresCamposExtraidos.getValorCampo("cdAcompExecOrc");
        objValores[18] = valoresCamposExtraidos.getValorCampo("codFuncaoPortaria");
        objValores[19] = valoresCamposExtraidos.getValorCampo("codSubFuncaoPortaria");
        linhasValor.add(objValores);
      }
      return linhasValor;
    }

}
