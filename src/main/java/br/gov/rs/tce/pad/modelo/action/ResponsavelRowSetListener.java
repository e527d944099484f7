/*
 * Row set listener that fills in defaults on newly inserted responsible rows. When an inserted row
 * has no TpResponsavel, it sets the type and entity id given at construction or through the
 * setters, civil state 0 and municipality code -1. setServico must be called before any insert
 * event, since rowInserted looks up a view object through _ser.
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
import oracle.jbo.ViewObject;

public class ResponsavelRowSetListener
  implements RowSetListener
{
  private String _tpResponsavel;
  private String _idPrefCam;
  private ServicoPADImpl _ser;
  /**
   * True after an insert until the next refresh, scroll, delete or navigation event clears it.
   */
  private boolean validaCPF = false;

  public ResponsavelRowSetListener(String tpResponsavel, String idPrefCam)
  {
    _tpResponsavel = tpResponsavel;
    _idPrefCam = idPrefCam;
  }

  public void rangeRefreshed(RangeRefreshEvent event)
  {
    validaCPF = false;
  }

  public void rangeScrolled(ScrollEvent event)
  {
      validaCPF = false;
  }

  public void rowInserted(InsertEvent event)
  {
    ViewObject vo = this._ser.findViewObject("Responsaveis");
    System.out.println("vo: "+vo);
    Row row = event.getRow();
    // Rows that already carry a type keep all their values; only untyped new rows get the
    // defaults.
    if ((row != null) && (row.getAttribute("TpResponsavel") == null))
    {
      row.setAttribute("TpResponsavel", _tpResponsavel);
      row.setAttribute("IdPrefeituraCamara", _idPrefCam);
      row.setAttribute("EstadoCivil", Integer.valueOf(0));
      row.setAttribute("CodMunicipio", new BigDecimal(-1));
    }
    validaCPF = true;
  }

  public void rowDeleted(DeleteEvent event)
  {
    validaCPF = false;
  }

  public void rowUpdated(UpdateEvent event)
  {
  }

  public void navigated(NavigationEvent event)
  {
    validaCPF = false;
  }

  public void setServico(ServicoPADImpl ser)
  {
    _ser = ser;
  }

  public void setTpResponsavel(String tpResponsavel)
  {
    _tpResponsavel = tpResponsavel;
  }

  public String getTpResponsavel()
  {
    return _tpResponsavel;
  }

  public void setIdPrefCam(String idPrefCam)
  {
    _idPrefCam = idPrefCam;
  }

  public String getIdPrefCam()
  {
    return _idPrefCam;
  }
}
