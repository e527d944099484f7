/*
 * Reacts only to navigation on the rows it listens to. Each navigation looks up the
 * "ArquivosComplementaresDaRemessa" view object through the screen's binding context, asks the
 * screen for its PAD row, and re-checks the screen's components. When that row is marked "S" and
 * its request fields are filled, it has the screen copy the PAD request information to the other
 * forms. The other row-set events are ignored.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.modelo.servico.acessodados.ArquivosComplementaresViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;

class TelaUC216RowSetListener implements RowSetListener {

    TelaUC216 tela;    
    /**
     * Set to true just before the copy and never reset, so each listener instance copies at most
     * once.
     */
    boolean copiouInfoSolicitacaoDePADParaOutros = false;

    public TelaUC216RowSetListener(TelaUC216 tela) {
        this.tela = tela;
    }
   
    public void rangeRefreshed(RangeRefreshEvent rangeRefreshEvent) {}

    public void rangeScrolled(ScrollEvent scrollEvent) {}

    public void rowInserted(InsertEvent insertEvent) {}

    public void rowDeleted(DeleteEvent deleteEvent) {}

    public void rowUpdated(UpdateEvent updateEvent) {}

    public void navigated(NavigationEvent navigationEvent) {
        // The service is found through the panel binding's context, so the screen's binding must
        // be set up before navigation events arrive.
        ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(tela.getPanelBinding().getBindingContext());
        ViewObject vo =  ser.findViewObject("ArquivosComplementaresDaRemessa");
       
        ArquivosComplementaresViewRowImpl arqRowPAD = tela.getRowPAD(vo);
        // Runs on every navigation, even when no copy happens.
        tela.consisteComponentesTela();
        //Ainda não copiou e o PAD foi solicitado (copia a info do PAD para demais formulários, uma única vez)
        if (!copiouInfoSolicitacaoDePADParaOutros && arqRowPAD != null &&
            arqRowPAD.getSolicitado().equals("S")) {
            if (verificaCamposPreenchidos(arqRowPAD)) {
            copiouInfoSolicitacaoDePADParaOutros = true;
            tela.copiaInfoPADParaOutros();
        }
        }
    }
    
    /**
     * Matricula, auditor name, entity responsible name and request number must each be non-null
     * and not equal to ""; the request date only has to be non-null. A value of only spaces counts
     * as filled.
     */
    private boolean verificaCamposPreenchidos(ArquivosComplementaresViewRowImpl arqRowPAD){
        if (arqRowPAD.getMatriculaAuditor()!=null && 
            !("").equals(arqRowPAD.getMatriculaAuditor()) && 
            arqRowPAD.getDtSolicitacao()!=null && arqRowPAD.getNomeAuditor()!=null && 
            !("").equals(arqRowPAD.getNomeAuditor()) && arqRowPAD.getNomeResponsavelEntidade()!=null && 
            !("").equals(arqRowPAD.getNomeResponsavelEntidade()) && arqRowPAD.getNrSolicitacao()!=null &&
            !("").equals(arqRowPAD.getNrSolicitacao())){
            return true;
        } else {
            return false;
        }
        
    }
}
