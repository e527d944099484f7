package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.modelo.servico.acessodados.ArquivosComplementaresViewRowImpl;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC216;

import oracle.adf.model.BindingContext;
import oracle.jbo.ViewObject;

/**
 * Requires at least one complementary file set marked "S", each with a named responsible person,
 * before advancing.
 */
public class ActionAvancarUC216 extends PadAbstractAction {

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) {
		ServicoPAD ser = DatacontrolHelper.getServicoPADAppModule(binding);
		ViewObject vo  = ser.findViewObject("ArquivosComplementaresDaRemessa");
		ArquivosComplementaresViewRowImpl rTmp = (ArquivosComplementaresViewRowImpl)vo.first();
		int arquivosSelecionadosCount = 0;
		while(rTmp!=null)
		{
			// The loop stops at the first selected file without a responsible person, so only that
			// one message is shown.
			arquivosSelecionadosCount += "S".equals(rTmp.getSolicitado()) ? 1 : 0;
			
			// Se o arquivo está selecionado, verifica se o mesmo está preenchido corretamente
			if ( !validaArquivoPreenchido(rTmp) ) {
				return false;
			}
			
			rTmp = (ArquivosComplementaresViewRowImpl)vo.next();
		}
		
		if(arquivosSelecionadosCount<1)
		{
			exibeMensagemAviso("Algum conjunto de arquivos complementares deve ser selecionado", PadWizardHelper.getInstance().getForm());
			return false;
		}

		TelaUC216 t216 = (TelaUC216)tela;
		String msg = t216.validaAvancar();
		if(msg!=null)
		{
			exibeMensagemAviso( msg , PadWizardHelper.getInstance().getForm());
			return false;
		}
		
		// Commits only when there are pending changes.
		if ( ser.getTransaction().isDirty() )
		{
			ser.getTransaction().commit();
		}
		
		System.out.println("Action Avançar da TelaUC216A executada...");
		
		return true;
	}

	/**
	 * Caso o arquivo seja "Solicitado=S" faz a validação se o responsável pelas informações está preenchido
	 * @param row - Registro dos arquivos selecionados 
	 * @return false se o arquivo está solicitado e o responsável não está preenchido
	 */
	boolean validaArquivoPreenchido( ArquivosComplementaresViewRowImpl row ){
		PadWizardForm form = PadWizardHelper.getInstance().getForm();
		
		// Verifica se o nome do responsável pelas informações está preenchido
		if ( "S".equals(row.getSolicitado()) && 
			 (row.getNomeResponsavelEntidade() == null || "".equals(row.getNomeResponsavelEntidade())) )
		{
			exibeMensagemAviso("\"Responsável pelas Informações\" não cadastrado. Fazer o cadastro no SISCAD", form);
			return false;
		}

		return true;
	}
}
