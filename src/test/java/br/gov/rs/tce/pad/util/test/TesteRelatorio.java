package br.gov.rs.tce.pad.util.test;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.exportacao.ExportacaoDados;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatabaseHelper;
import br.gov.rs.tce.pad.util.DatacontrolHelper;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JPanel;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.uicli.binding.JUUtil;
import oracle.jbo.uicli.controls.JUPanel;
import oracle.jbo.uicli.controls.JUTestFrame;
import oracle.jbo.uicli.jui.JUPanelBinding;

/**
 * Manual test panel that opens the ServicoPAD data control in a test frame and exports the RDI
 * queries to a text file.
 */
public class TesteRelatorio
extends JPanel
implements JUPanel {
    BindingContext	ctx	= null;
    // Bind my UI to the application module.
    private JUPanelBinding panelBinding = new JUPanelBinding("TelaUC216UIModel");

    public static void main(String[] args) {
        TesteRelatorio TesteRelatorio = new TesteRelatorio();
        TesteRelatorio.doit();
    } // main method

    /**
     * recupera servico de PAD ADFm
     * 
     * @param binding
     * @return
     */
    public static ServicoPAD getServicoPADAppModule(BindingContext binding) {
        return DatacontrolHelper.getServicoPADAppModule(binding);
    }

    /**
     * recupera remessa principal EmmImpl
     * 
     * @param ctx
     * @return
     */
    public Remessa getRemessaPrincipal(BindingContext ctx) {
        ServicoPAD ser = getServicoPADAppModule(ctx);
        return ser.getRemessaPrincipal();
    }

    /**
     * recupera bean Remessa do dataControl (consome metodo de EmmImpl)
     * 
     * @param binding
     * @return
     */
    public static Remessa getRemessaDataControl(BindingContext binding) {
        return DatacontrolHelper.getRemessaDataControl(binding);
    }

    void doit() {
        // The test frame must be started first; it creates the binding context that every lookup
        // below depends on.
        ctx = JUTestFrame.startTestFrame("DataBindings.cpx", "ServicoPADDataControl", this, this.getPanelBinding(),
                new Dimension(400, 300));

        BindingContext binding = ctx;
        ApplicationModule app = DatacontrolHelper.getServicoPADAppModule(binding);

        ExportacaoDados exp = new ExportacaoDados(app, null);
        Remessa remessa = this.getRemessaDataControl(binding);
        Remessa remPrincipal = this.getRemessaPrincipal(binding);
        // The principal remessa takes the certificate, operation, end date and sector from the
        // data control remessa before the export runs.
        remPrincipal.setTipoCertificado(remessa.getTipoCertificado());
        remPrincipal.setTipoOperacao(remessa.getTipoOperacao());
        remPrincipal.setDataFinal(remessa.getDataFinal());
        remPrincipal.setTipoSetor(remessa.getTipoSetor());

        ConsultasExtracaoList consultasRDI = (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML("extracao",
                new File("consultas-rdi.xml"));
        TipoBancoDados tpBanco = DatabaseHelper.recuperaTipoBancoDados(app);

        try {
            exp.montaXMLsaida(consultasRDI, new File("output/saida-rdi.txt"), remessa, tpBanco, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    } // doit

    public JUPanelBinding getPanelBinding() {
        return this.panelBinding;
    }

    public void bindNestedContainer(JUPanelBinding ctr) {
        // reuse the bindings for the outer panel only if we're not
        // a full panel already
        if (panelBinding.getPanel() == null) {
            ctr.setPanel(this);

            // release the previous bindings
            panelBinding.release(DCDataControl.REL_VIEW_REFS);

            // after releasing we pull off the new container
            this.panelBinding = ctr;

            // after rebinding our panel, we create any optional
            // objects
            registerProjectGlobalVariables(panelBinding.getBindingContext());
        }
    }

    private void registerProjectGlobalVariables(BindingContext bindCtx) {
        // bind the existing UI to the provided binding container
        JUUtil.registerNavigationBarInterface(this.panelBinding, bindCtx);
    }

    private void unRegisterProjectGlobalVariables(BindingContext bindCtx) {
        // remove the existing UI from the provided binding container
        JUUtil.unRegisterNavigationBarInterface(this.panelBinding, bindCtx);
    }

    public void setBindingContext(BindingContext bindCtx) {
        // Setup runs only once, while no panel is attached to the binding.
        if (panelBinding.getPanel() == null) {
            panelBinding = panelBinding.setup(bindCtx, this);
            registerProjectGlobalVariables(bindCtx);
            // This first refresh is outside the try block, so its exceptions propagate instead of
            // being reported through the binding.
            panelBinding.refreshControl();
            try {
                panelBinding.refreshControl();
            } catch (Exception ex) {
                panelBinding.reportException(ex);
            }
        }
    }

}
