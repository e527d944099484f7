/*
 * Advance check for the UC085quadro1View screen. It runs three tests in order and stops at the
 * first failure, each with its own warning. Account codes 1 and 3 are checked by the local helper,
 * and the middle test by ContasModule.validaUC085Msg01. The helper finds the row whose CdConta
 * matches and requires its VlrAjuste to be positive.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.common.ContasModule;
import br.gov.rs.tce.pad.util.DatacontrolHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;

import java.awt.Component;
import java.math.BigDecimal;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC085 extends PadAbstractAction {

	final String NOME_VO_TELA = "UC085quadro1View";
	private static final String COLUNA_RCL = "VlrAjuste";

	@Override
	public boolean executaAction( PadModelo tela, BindingContext binding ) throws PADActionException {

		ContasModule contasMod = DatacontrolHelper.getContasModuleAppModule( binding );

		if ( !validaUC085( contasMod, NOME_VO_TELA, "1" ) ) {
			exibeMensagemAviso( "<html>" + "AVISO: " + "Valor da Receita Total do Município deve ser maior que zero" + "</html>", ( Component ) tela );
			return false;
		}

		if ( !contasMod.validaUC085Msg01( NOME_VO_TELA ) ) {
			exibeMensagemAviso( "<html>" + "AVISO: " + "Valor da Receita Corrente Liquida deve ser maior que zero" + "</html>", ( Component ) tela );
			return false;
		}

		if ( !validaUC085( contasMod, NOME_VO_TELA, "3" ) ) {
			exibeMensagemAviso( "<html>" + "AVISO: " + "Valor da Receita Efetivamente Realizada no Exercício Anterior deve ser maior que zero" + "</html>", ( Component ) tela );
			return false;
		}

		return true;
	}

	boolean validaUC085( ContasModule contasMod, String nomeViewObjectTela, String cdConta ) {
		ViewObject vo = contasMod.findViewObject( nomeViewObjectTela );

		BigDecimal valorRCL = null;

		// The scan moves the view's current row and stops at the first match, so later rows with
		// the same code are never read.
		for ( Row row = vo.first(); row != null; row = vo.next() ) {

			if ( cdConta.equals( "" + row.getAttribute( "CdConta" ) ) ) {
				valorRCL = ( BigDecimal ) row.getAttribute( COLUNA_RCL );

				break;
			}

		}

		// A missing row or a null VlrAjuste passes. Only a value that is present and zero or
		// negative fails: 0.00 gives false, 12.5 gives true.
		if ( valorRCL == null ) {
			return true;
		}

		return ( valorRCL.doubleValue() > 0 );

	}

}
