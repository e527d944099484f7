/*
 * Row set listener that initializes each inserted substitution row. It stores the power code given
 * at construction or through setPoder, zero for both CPF attributes, and the fixed types A and S
 * for administrator and substitute. All other events are ignored.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;

import java.math.BigDecimal;

import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;

public class SubstituicoesRowSetListener
  implements RowSetListener
{
  private String _poder;
  private ServicoPADImpl _ser;

  public SubstituicoesRowSetListener(String newPoder)
  {
    _poder = newPoder;
  }

  public void rangeRefreshed(RangeRefreshEvent event)
  {
  }

  public void rangeScrolled(ScrollEvent event)
  {
  }

  public void rowInserted(InsertEvent event)
  {
    Row row = event.getRow();
    // Unlike the responsible listener, these defaults overwrite any values the new row already
    // had.
    if (row != null)
    {
      row.setAttribute("Poder", _poder);
      BigDecimal _cpf = new BigDecimal(0);
      BigDecimal _cpfSubs = new BigDecimal(0);
      row.setAttribute("Cpf", _cpf);
      row.setAttribute("CpfSubstituto", _cpfSubs);
      row.setAttribute("TpResponsavelAdm", "A");
      row.setAttribute("TpResponsavelSub", "S");
    }
  }

  public void rowDeleted(DeleteEvent event)
  {
  }

  public void rowUpdated(UpdateEvent event)
  {
  }

  public void navigated(NavigationEvent event)
  {
  }

  public void setServico(ServicoPADImpl ser)
  {
    _ser = ser;
  }

  public void setPoder(String poder)
  {
    _poder = poder;
  }

  public String getPoder()
  {
    return _poder;
  }
}
