/*
 * Preparing this screen requeries the ConsorciosView view object of the application module;
 * clearing does nothing.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

public class ActionModeloUC220 extends PadAbstractModeloAction
{
  public void limpaModelo(Tela proxTela, BindingContext binding) { }

  public void preparaModelo(Tela tela, BindingContext binding)
  {
    ServicoPAD servicoPAD = getServicoPADAppModule(binding);
    
    ViewObject consorcioViewObject =
      servicoPAD.findViewObject("ConsorciosView");
    
    // A missing view raises IllegalArgumentException that names the view, instead of failing later
    // on a null reference.
    if (consorcioViewObject != null)
      consorcioViewObject.executeQuery();
    else
      throw new IllegalArgumentException
        ("O ViewObject \"ConsorciosView\" não foi encontrado em " +
         "ServicoPAD.");
  }
}
