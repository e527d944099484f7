/*
 * Reacts to row events on a list of indirect entities to keep each row's status consistent. A new
 * row gets default values. A changed row with status 'P' becomes 'A' when its sector type, Rpps,
 * Cnpj or name changes. A deleted row with status 'E' or 'A' is recorded again in EntIndiretasView
 * with status 'E', unless a row for its key already exists there. Range, scroll and navigation
 * events are ignored.
 */
package br.gov.rs.tce.pad.modelo.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoRespostasList;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.modelo.servico.negocio.EntIndiretasImpl;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.adf.model.BindingContext;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.Key;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.Row;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;

public class EntidadesIndiretasRowSetListener implements RowSetListener
{
    /**
     * Used to reach the application module when a row is deleted.
     */
    private BindingContext _binding;
    private Remessa _remessa;

    static final String ATRIBUTO_STATUS = "Status";
    static final String ATRIBUTO_RPPS = "Rpps";
    static final String ATRIBUTO_TIPO_SETOR = "TipoSetorGov";
    
    public EntidadesIndiretasRowSetListener(BindingContext binding, Remessa remessa)
    {
        this._binding = binding;
        this._remessa = remessa;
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
        // Status defaults to 'N' only when it is unset, while Rpps and the sector type 'A' are
        // overwritten on every insert.
        if (row != null) {
            // valores iniciais da nova entidade indireta
            if (row.getAttribute(ATRIBUTO_STATUS) == null)
                row.setAttribute(ATRIBUTO_STATUS, "N");
            row.setAttribute(ATRIBUTO_RPPS, TipoRespostasList.CD_SIM_NUM);
            row.setAttribute(ATRIBUTO_TIPO_SETOR, "A");
        }
    }

    public void rowDeleted(DeleteEvent event)
    {
        Row row = event.getRow();
        if (row != null) {
            ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(_binding);
            String status = (String) row.getAttribute(ATRIBUTO_STATUS);
            // A null status throws NullPointerException here; rows with any other status, such as
            // 'N' or 'P', are removed without being recorded.
            if (status.equals("E")
                    || status.equals("A"))
            {
                Integer cdEntidade = (Integer) row.getAttribute("CdEntidade");
                Integer cdRemessa = (Integer) row.getAttribute("CdRemessa");
                String cnpj = (String) row.getAttribute("Cnpj");
                String nome = (String) row.getAttribute("NomeEntidade");
                Integer rpps = (Integer) row.getAttribute(ATRIBUTO_RPPS);
                Integer orgao = (Integer) row.getAttribute("CodOrgao");
                String tipoSetor = (String) row.getAttribute(ATRIBUTO_TIPO_SETOR);

                ViewObject vo = ser.findViewObject("EntIndiretasView");
                // The key uses the deleted row's status, so for a status 'A' row the lookup
                // searches for 'A' while the copy below is stored with 'E'.
                Key k =
                    EntIndiretasImpl.createPrimaryKey(cdEntidade, cdRemessa, cnpj,
                                                      status);
                Row rowEdit = vo.getRow(k);
                // A copy is inserted only when no row matches. It carries the deleted row's
                // values, status 'E' and a cleared consolidation status.
                if (rowEdit == null) {
                    rowEdit = vo.createRow();
                    rowEdit.setAttribute("CdRemessa", cdRemessa);
                    rowEdit.setAttribute("CdEntidade", cdEntidade);
                    rowEdit.setAttribute("Cnpj", cnpj);
                    rowEdit.setAttribute("NomeEntidade", nome);
                    rowEdit.setAttribute(ATRIBUTO_RPPS, rpps);
                    rowEdit.setAttribute("CodOrgao", orgao);
                    rowEdit.setAttribute("Status", "E");
                    rowEdit.setAttribute("StatusConsolidacao", null);
                    rowEdit.setAttribute(ATRIBUTO_TIPO_SETOR, tipoSetor);
                    vo.insertRow(rowEdit);
                }
            }
        }
    }

    public void rowUpdated(UpdateEvent event)
    {
        Row row = event.getRow();
        Object[] alterados = event.getChangedAttrNames();
        boolean tipoControlado = false;
        // Any one of the four watched names among the changed attributes is enough to set the
        // flag.
        for (int i = 0; i < alterados.length; i++) {
            if ((alterados[i].equals(ATRIBUTO_TIPO_SETOR))
                    || (alterados[i].equals(ATRIBUTO_RPPS))
                    || (alterados[i].equals("Cnpj"))
                    || (alterados[i].equals("NomeEntidade"))) {
                tipoControlado = true;
            }
        }

        // Only rows in status 'P' move to 'A'. A null status on a non-null row throws here, and
        // rows in other statuses keep their status.
        if ((row != null)
                && (row.getAttribute(ATRIBUTO_STATUS).equals("P"))
                && (tipoControlado))
        {
            row.setAttribute(ATRIBUTO_STATUS, "A");
        }
    }

    public void navigated(NavigationEvent event)
    {
    }
}
