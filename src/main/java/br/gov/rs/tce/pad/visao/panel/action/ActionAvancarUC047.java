/*
 * Reads every row of the SubsidioVereadoresTodosView view object and turns each row into five
 * subsidy beans: the president's subsidy, 13th salary and representation, and the councillors'
 * subsidy and 13th salary. All the beans are saved with one insereSubsidiosVereadores call. While
 * reading, it sums both 13th-salary columns and keeps the monthly subsidies of the last row. If
 * either 13th total reaches the matching monthly value, the user must confirm before saving. Any
 * exception shows its message and returns false, which blocks the advance.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.SubsidiosVereadoresBean;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.action.ActionModeloUC047;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC047;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionAvancarUC047 extends PadAbstractAction {

  private static final Log log = LogFactory.getLog(ActionAvancarUC047.class);  

  @Override
  public boolean executaAction(PadModelo tela, BindingContext binding)
      throws PADActionException {

    ServicoPAD ser = getServicoPADAppModule(binding);
    ViewObject vo = ser.findViewObject("SubsidioVereadoresTodosView");

    try {
      
      List <SubsidiosVereadoresBean> subsidios = new ArrayList<SubsidiosVereadoresBean>();
      // Starts at the first row so every row is read; the loop below ends only when getCurrentRow
      // yields null.
      vo.first();
      
      Row row = null;
      SubsidiosVereadoresBean sub = null;
      
      // The two "UltimoMes" values are overwritten on each row, so after the loop they hold the
      // final row's values, while the two 13th-salary values accumulate across all rows.
      BigDecimal valorSubsidioPresidenteUltimoMes = new BigDecimal(0);
      BigDecimal          valor13Pres             = new BigDecimal(0);
      BigDecimal          valorSubsidioUltimoMes  = new BigDecimal(0);
      BigDecimal          valor13o                = new BigDecimal(0);  
      
      while (true) {

        row = vo.getCurrentRow();
        
        if ( row == null)
          break;
        
        //Subsídio do presidente (tp_representante=1, tp_subsidio=1)
        sub = criaSubsidio(row, ActionModeloUC047.TP_REPRESENTANTE1, ActionModeloUC047.TP_SUBSUDIO1, "ValorSubsidioPresidente");
        subsidios.add(sub);
        //13o da coluna "13o salário" do subsídio do presidente (tp_representante=1, tp_subsidio=3)
        valorSubsidioPresidenteUltimoMes = (BigDecimal) row.getAttribute("ValorSubsidioPresidente");
         
        sub = criaSubsidio(row, ActionModeloUC047.TP_REPRESENTANTE1, ActionModeloUC047.TP_SUBSUDIO3, "Valor13Presidente");
        subsidios.add(sub);
        // A null Valor13Presidente makes add throw a NullPointerException, which the catch below
        // turns into a warning and a false return.
        valor13Pres =valor13Pres.add((BigDecimal) row.getAttribute("Valor13Presidente"));
        
        //Subsídio do presidente (tp_representante=1, tp_subsidio=2)
        sub = criaSubsidio(row, ActionModeloUC047.TP_REPRESENTANTE1, ActionModeloUC047.TP_SUBSUDIO2, "ValorRepresentacaoPresidente");
        subsidios.add(sub);

        //Subsídio dos vereadores (tp_representante=2, tp_subsidio=1)
        sub = criaSubsidio(row, ActionModeloUC047.TP_REPRESENTANTE2, ActionModeloUC047.TP_SUBSUDIO1, "ValorSubsidioVereadores");
        subsidios.add(sub);
        valorSubsidioUltimoMes = (BigDecimal) row.getAttribute("ValorSubsidioVereadores");
        
        //13o da coluna "13o salário" do subsídio dos vereadores (tp_representante=2, tp_subsidio=3)
        sub = criaSubsidio(row, ActionModeloUC047.TP_REPRESENTANTE2, ActionModeloUC047.TP_SUBSUDIO3, "Valor13Vereadores");
        subsidios.add(sub);
        valor13o = valor13o.add((BigDecimal) row.getAttribute("Valor13Vereadores"));

        // Moves the cursor forward; without this the same row would be read again and the loop
        // would never end.
        vo.next();
      }
      
      // Validações referentes a diferença entre o total de 13º e o valor do auxílio
      // - soma 0,01 para que valores iguais não gerem aviso
      valorSubsidioUltimoMes          = valorSubsidioUltimoMes.add(new BigDecimal(0.01));
      // Example: a monthly subsidy of 1000 becomes 1000.01, so a 13th total of exactly 1000
      // compares below it and raises no warning, but a total of 1000.02 does.
      valorSubsidioPresidenteUltimoMes= valorSubsidioPresidenteUltimoMes.add(new BigDecimal(0.01));
      
      log.debug(">> valor13Pres = " + valor13Pres + " ; valorSubsidioPresidenteUltimoMes=" + valorSubsidioPresidenteUltimoMes );      

      //Se o total de 13º for maior que o valor do auxílio
      if (valorSubsidioUltimoMes.compareTo(valor13o) <= 0) {
        
        log.info(">> valor13o = " + valor13o + " ; valorSubsidioUltimoMes=" + valorSubsidioUltimoMes );        
        
        // Answering no returns false before anything is inserted, so nothing is saved.
        boolean resp = exibeMensagemSimNao("A soma da coluna 13º Salário é superior ao valor do subsídio mensal.\nO valor do 13º salário deve ser informado apenas na linha referente ao mês do efetivo pagamento.\nDeseja continuar assim mesmo?",
            "Aviso", (Component) tela);
        if (!resp)
          return false;
      }
      
      //Se o total de 13º do Presidente for maior que o valor do auxílio do Presidente
      if (valorSubsidioPresidenteUltimoMes.compareTo(valor13Pres) <= 0) {
        
        log.info(">> valor13Pres = " + valor13Pres + " ; valorSubsidioPresidenteUltimoMes=" + valorSubsidioPresidenteUltimoMes );        
        
        boolean resp = exibeMensagemSimNao("A soma da coluna 13º Salário do Presidente é superior ao valor de seu subsídio mensal.\nO valor do 13º salário deve ser informado apenas na linha referente ao mês do efetivo pagamento.\nDeseja continuar assim mesmo?",
            "Aviso", (Component) tela);
        if (!resp)
          return false;
      }
      
      // Runs only after both checks pass or were confirmed; it sends five beans per row, so 12
      // rows give 60 beans.
      ser.insereSubsidiosVereadores(subsidios);
    }
    catch (Exception e) {
      // Casts the screen to TelaUC047, so this action must be bound to that screen.
      exibeMensagemAviso(e.getMessage(), (TelaUC047) tela );
      return false;
    }

    return true;
  }

  /**
   * Copies the row's keys (CdRemessa, CdEntidade, Mes), stores the two type codes as strings, and
   * reads the amount from the attribute named by tpValor. This is how one row yields differently
   * typed beans.
   */
  SubsidiosVereadoresBean criaSubsidio(Row row, int tpRepresentante, int tpSubsidio, String tpValor) {

    SubsidiosVereadoresBean sub = new SubsidiosVereadoresBean();

    sub.setCdRemessa((BigDecimal) row.getAttribute("CdRemessa"));
    sub.setCdEntidade((BigDecimal) row.getAttribute("CdEntidade"));
    // Mes is converted through its string form so any numeric attribute type works; a null Mes
    // becomes "null" and throws NumberFormatException.
    sub.setMes(new BigDecimal("" + row.getAttribute("Mes")));

    sub.setTpRepresentante(String.valueOf(tpRepresentante));
    sub.setTpSubsidio(String.valueOf(tpSubsidio));

    sub.setVlrSubsidio((BigDecimal) row.getAttribute(tpValor));

    return sub;
  }

}
