/*
 * Looks up ADF data controls in a BindingContext by fixed names and casts their data providers to
 * Remessa, ServicoPAD or ContasModule. Every method is static and synchronized on the class, so
 * two calls through this helper never run at the same time. The Remessa getter also copies
 * AnoBiGrupoContas from the ContasModule provider, and the reset method clears selected Remessa
 * state.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class DatacontrolHelper {
    
    private DatacontrolHelper() {
    }
    
    private static final Log log = LogFactory.getLog(DatacontrolHelper.class);   
    
    public static synchronized Remessa getRemessaDataControl(BindingContext binding) {
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        try {
            // Copies the year/group value from the ContasModule data control onto the Remessa on
            // each fetch; a NullPointerException or PADRuntimeException here is only logged, and
            // the Remessa is still returned with its previous AnoBiGrupoContas.
            remessa.setAnoBiGrupoContas(getContasModuleAppModule(binding).getAnoBiGrupoContas());
        } catch (NullPointerException npe) {
            log.info("AnoBiGrupoContas não definido: " + npe);
        } catch (PADRuntimeException e) {
            log.info("AnoBiGrupoContas não definido: " + e);
            e.printStackTrace();           
        } 
        return remessa;
    }
    
    /**
     * Same lookup as getRemessaDataControl but leaves AnoBiGrupoContas alone, so it does not
     * depend on the ContasModule data control.
     */
    public static synchronized Remessa getRemessaSemAnoBiDataControl(BindingContext binding) {
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        return remessa;
    }
    
    public static synchronized ServicoPAD getServicoPADAppModule(BindingContext binding) {
        DCDataControl dc = binding.findDataControl("ServicoPADDataControl");
        return (ServicoPAD) dc.getDataProvider();
    }
    
    public static synchronized ContasModule getContasModuleAppModule(BindingContext binding) {
        DCDataControl dc = binding.findDataControl("ContasModuleDataControl");
        return (ContasModule) dc.getDataProvider();
    }
    
    /**
     * Sets both entity identifiers to null and each listed flag to false on the Remessa provider;
     * any field not named here keeps its value.
     */
    public static synchronized void resetRemessaDataControl(BindingContext binding) {
        DCDataControl dc = binding.findDataControl("RemessaDataControl");
        Remessa remessa = (Remessa) dc.getDataProvider();
        remessa.setCnpjEntidade(null);
        remessa.setCdEntidade(null);
        remessa.setCargaArquivosSelecaoEfetuada(false);
        remessa.setConsolidarDados(false);
        remessa.setGerarAuditoriaLocal(false);
        remessa.setHonrouCompromissos(false);
        remessa.setPossuiIndiretas(false);
        remessa.setPossuiRecursoEducacao(false);
        remessa.setPossuiRecursoSaude(false);
        remessa.setPossuiSubstitutosExecutivo(false);
        remessa.setPossuiSubstitutosLegislativo(false);
        remessa.setVerificacaoEfetuada(false);
    }
    
}
