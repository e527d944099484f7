/*
 * Ensures the submission has its complementary-file rows before the screen shows them. Preparation
 * asks for a PD and an FP row and, unless the submission's sector type is 'E' or 'C', an RP row.
 * Each row is created only when a query for its type returns nothing. It then commits through the
 * data control and clears the filter so the view lists every row.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.servico.acessodados.ArquivosComplementaresViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;

public class ActionModeloUC216 extends PadAbstractModeloAction{

  public static final String SIM = "S";
  public static final String NAO = "N";

  public ActionModeloUC216() {}

  public void limpaModelo(Tela proxTela, BindingContext binding) {
  }

  public void preparaModelo(Tela proxTela, BindingContext binding) {
      System.out.println("Prepara modelo - UC216");
    
      ServicoPAD ser = getServicoPADAppModule(binding);
    Remessa rem = ser.getRemessaPrincipal();
      ViewObject vo = ser.findViewObject("ArquivosComplementaresDaRemessa");
      DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
      
      criaNovaLinhaArquivoComplementar(vo, "PD", "PAD", 1, "N");
      criaNovaLinhaArquivoComplementar(vo, "FP", "Folha de Pagamento", 3, "S");
    // For example, a sector type of 'E' yields only the PD and FP rows, while 'M' also gets RP.
    if (!rem.getTipoSetor().equals("E") && !rem.getTipoSetor().equals("C")) {
          criaNovaLinhaArquivoComplementar(vo, "RP", "Receita Pública", 4, "N");
      }
      dc.commitTransaction();
      vo.setWhereClause("");
      vo.executeQuery();
  }

  void criaNovaLinhaArquivoComplementar(ViewObject vo, String tipo, String dsTipo, int ordem, String solicitado) {
      vo.setWhereClause("TIPO = '"+tipo+"'");
      vo.executeQuery();
      
      ArquivosComplementaresViewRowImpl arqRowQuery = (ArquivosComplementaresViewRowImpl) vo.first();
      // A null first row means no row of this type exists yet; an existing row is left unchanged.
      if(arqRowQuery == null){
        ArquivosComplementaresViewRowImpl arqRow  = (ArquivosComplementaresViewRowImpl) vo.createRow();
          arqRow.setTipo(tipo);
          arqRow.setDsTipo(dsTipo);
          arqRow.setSolicitado(solicitado);
          arqRow.setOrdem(new BigDecimal(ordem));
      }
  }


}
