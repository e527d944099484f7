/*
 * Moves the wizard back one screen. It first checks the ServicoPADDataControl transaction,
 * blocking the move on edit screens with unsaved changes and rolling back on two others. It then
 * finishes the current screen, removes it if dynamic, asks the navigation control for the previous
 * screen and shows it, all through static methods of PadAvancarAction. Finally it sets the back
 * and forward buttons depending on whether the previous screen is the initial one, and rebuilds
 * the header iterator.
 */
package br.gov.rs.tce.pad.visao.action;

import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.modelo.decisao.DecisaoNavegacaoTelas;
import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.PadWizardModelo;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.model.generic.DCRowSetIteratorImpl;

public class PadVoltarAction extends AbstractAction {

	static PadWizardHelper helper = PadWizardHelper.getInstance();

	public PadVoltarAction(String text, String desc, Integer mnemonic) {
		super(text);
		putValue(AbstractAction.SHORT_DESCRIPTION, desc);
		putValue(AbstractAction.MNEMONIC_KEY, mnemonic);
	}

	public void actionPerformed(ActionEvent e) {
		PadWizardModelo modelo = helper.getForm().getPagina().getPadWizardModelo();
		
		NavegacaoTelasControle navegacao = (NavegacaoTelasControle) helper.getForm().getBindingContext().findDataControl("NavegacaoDataControl");
		BindingContext bindingContext = helper.getForm().getBindingContext();
		
		DCDataControl odc = bindingContext.findDataControl("ServicoPADDataControl");
		// Dirty means the ServicoPAD transaction holds uncommitted changes.
		if (odc.isTransactionDirty()){
			
			Tela t = navegacao.getConfigTelaAtual();
				
			// On these screens the user must save or cancel explicitly; returning here leaves
			// navigation and data untouched.
			if(t.getCodigo().equals("UC043") || t.getCodigo().equals("UC043A") 
					|| t.getCodigo().equals("UC044") || t.getCodigo().equals("UC044A") 
						|| t.getCodigo().equals("UC044B") 
							|| t.getCodigo().equals("UC044C") || t.getCodigo().equals("UC045")){

				exibeMensagemAviso("Você deve \"Gravar\" ou \"Cancelar\" os dados da tela antes de voltar.", helper.getForm());
				return;
			}
						
			// On UC046 and UC047 pending changes are rolled back instead; on any other screen code
			// the dirty transaction is kept and the wizard goes back anyway.
			if(t.getCodigo().equals("UC046") || t.getCodigo().equals("UC047")){
				
				DCDataControl dc = bindingContext.findDataControl("ServicoPADDataControl");
				dc.rollbackTransaction(); 
			}				
			
		}
				
		PadAvancarAction.finalizaTela(modelo.getTelaAtual());
		
		// Reads the current screen before voltarTela moves the navigation to the previous one.
		PadAvancarAction.removeTelaDinamica(navegacao.getConfigTelaAtual(), modelo);
				
		Tela telaAnterior = navegacao.voltarTela();
		
		PadAvancarAction.exibeTela(modelo, telaAnterior, bindingContext);
		
		Tela telainicial = DecisaoNavegacaoTelas.getInstancia().getTelaInicial();
		
		PadWizardControle controle = helper.getForm().getPagina().getPadWizardControle();

		// Back is disabled only when arriving on the initial screen, and only then does
		// constroiComponente get true; forward is re-enabled in both branches.
		if(telainicial.getCodigo().equalsIgnoreCase(telaAnterior.getCodigo())){
			controle.habilitaBotaoVoltar(false);
			controle.habilitaBotaoAvancar(true);
			helper.getForm().getPagina().constroiComponente(true);			
		}else{
			controle.habilitaBotaoVoltar(true);
			controle.habilitaBotaoAvancar(true);
			helper.getForm().getPagina().constroiComponente(false);
			
		}

		// Rebuilds the header's telaAtualIterator so its bindings reflect the screen that is now
		// current.
		DCIteratorBinding b = 	navegacao.findBindingContainer("PadWizardCabecalhoUIModel").findIteratorBinding("telaAtualIterator"); 
		((DCRowSetIteratorImpl)b.getRowSetIterator()).rebuildIteratorUpto(-1);
	}

	/**
	 * Reuses the panel cached for the screen in the wizard model, creating it from the screen's
	 * panel class and caching it on first use, then prepares and displays it.
	 */
	private void exibeTela(PadWizardModelo modelo, Tela tela, BindingContext bindingContext) {
		PadModelo painel = modelo.getTelaModelo(tela);

		if (painel == null) {
			painel = PadWizardHelper.criaNovaTela(tela.getPanelClass(), bindingContext);
			modelo.adicionaTelaModelo(tela, painel);
		}

		painel.preparaTela();
		helper.exibeTela(tela, painel);
	}
	
	/**
	 * Informational dialog with the fixed title "Atenção".
	 */
	private void exibeMensagemAviso(String mensagem, Component parent) {
	    JOptionPane.showMessageDialog(parent, mensagem, "Aten\u00e7\u00e3o", JOptionPane.INFORMATION_MESSAGE);
	}

}
