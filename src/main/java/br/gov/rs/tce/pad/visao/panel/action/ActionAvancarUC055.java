/*
 * Wizard "advance" action that, while the shared verification flag is 1, first checks whether the
 * information files selected in UC048 changed since they were loaded and blocks with a warning if
 * so. It then runs the screen model's execute, and on failure records validation justifications
 * through ServicoPAD before staying on the screen. With any other flag value it advances without
 * checking. The flag is static, so one setting affects every instance.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.types.TipoEntidadesList;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.util.ProcessaArquivoHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC055Model;

import java.util.Collections;
import java.util.List;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionAvancarUC055 extends PadAbstractAction {

    /**
     * Static, so one value is shared by every instance; 1 runs the file check and the screen
     * model, any other value just advances.
     */
    private static int _executaVerificacao = 1;
	/**
	 * Replaced from the binding context on each executaAction call, so it always refers to the
	 * latest "modelUC055" entry.
	 */
	private TelaUC055Model _modelUC055 = null;
	
	@SuppressWarnings("unused")
    private static Log log = LogFactory.getLog(ActionAvancarUC055.class);

	public ActionAvancarUC055() {
		setCriaThreadTratamentoAcao(true);
	}
	
	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException  {
    	boolean avancaTela = false;

    	// Cast from the binding entry; anything other than a TelaUC055Model there throws
    	// ClassCastException.
    	_modelUC055 = (TelaUC055Model)binding.get("modelUC055");
		
		ServicoPAD servicoPAD =	DatacontrolHelper.getServicoPADAppModule(binding);
		Remessa remessa =  getRemessaDataControl(binding);

		if(ActionAvancarUC055._executaVerificacao == 1) {
    		boolean arquivosModificados = false;
    		
    		// Remessas with operation type 6 skip the file comparison, so arquivosModificados
    		// stays false for them.
    		if (remessa.getTipoOperacao() != 6) {
        		arquivosModificados = this.verificaAlteracaoArquivosUC048(remessa, servicoPAD);
    		}
    		
    		// Returning here stops before the model runs, so no justifications are created while a
    		// reload is pending.
    		if(arquivosModificados) {
    			exibeMensagemAviso("<html>O sistema identificou que houve mudanças nos arquivos de informações com relação aos dados anteriormente carregados," +
    					"<BR> é OBRIGATÓRIO que uma nova carga seja realizada, retorne a tela de carga dos três (3) arquivos!</html>", 
    					PadWizardHelper.getInstance().getForm());
            	return false;   			
    		}	
    		
			// The model's result decides navigation: true advances, false keeps the user on this
			// screen.
			avancaTela = _modelUC055.execute(binding);
			
			if(!avancaTela) {
				// Only on failure are validation justifications generated for the remessa, so the
				// user can fill them in before advancing again.
				servicoPAD.criaJustificativasDeValidacao(remessa);
			}					
    	} 
    	else {
    		// With the flag at any value other than 1, both the file check and the model execution
    		// are bypassed.
    		avancaTela = true;
    	}
		
		return avancaTela;
	}
	
	/**
	 * Define se a verificação deve ser executada ao avançar (1 executa;
	 * qualquer outro valor apenas avança a tela).
	 */
    public static void setExecutaVerificacao(int executaVerificacao) {
        ActionAvancarUC055._executaVerificacao = executaVerificacao;
    }
    
    /**
     * @see #setExecutaVerificacao
     */
    public static Integer getExecutaVerificacao() {
        return ActionAvancarUC055._executaVerificacao;
    }
	
    /**
     * Verifica se houve mudanças nos arquivos selecionadas na UC048
     */
    private boolean verificaAlteracaoArquivosUC048(Remessa remessa, ServicoPAD servicoPAD) {
        // Stays false for sector "C" or for sectors whose law is "6404/76", so those remessas are
        // never reported as modified.
        boolean modificados = false;

        if (!remessa.getTipoSetor().equals("C") &&
            !TipoEntidadesList.getLeiPorTipoSetor(remessa.getTipoSetor()).equals("6404/76")) {
            // The flow configuration file is chosen by operation type and parsed into the list of
            // files each screen uses.
            Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML(servicoPAD.resolveArquivoConfigFluxo(remessa.getTipoOperacao()));
            List<Arquivo> arquivosSel = Collections.unmodifiableList(arquivos.getArquivosPorLeiEntidade("UC048", remessa.getTipoSetor(),
                                                                                          remessa.getPeriodoInformacoes(),
                                                                                          remessa.getMes(),
                                                                                          remessa.getTipoOperacao()));
            // The integrity check returns true when the files still match the remessa, so its
            // negation means "modified".
            modificados = !ProcessaArquivoHelper.validaIntegridadeArquivosInformacoes(arquivosSel, remessa);
        }

        return modificados;
    }
}
