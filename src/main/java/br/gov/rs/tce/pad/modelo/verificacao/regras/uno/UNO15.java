/*
 * Line check that compares each line's cnpj field with the CNPJ in the current file's header. When
 * they differ, it raises the rule's message on cnpj, passing the line number, the line CNPJ and
 * the header CNPJ as arguments.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.uno;

import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

public class UNO15 extends RegraLinha {

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		
        String ident=(String) valoresCampos.getValorCampo("ident");
        String cnpj=(String) valoresCampos.getValorCampo("cnpj");
		// verifica se o CNPJ informado nas linhas é igual ao CNPJ informado no cabecalho
		CabecalhoArquivo cabecalhoArquivo =evento.getMetadadosArquivoAtual().getCabecalho();
		String arqCNPJ = cabecalhoArquivo.getCnpj();

		// A missing header CNPJ flags every line, whatever its ident. Otherwise only ident "01"
		// lines are compared, ignoring case, so lines with any other ident pass.
		if (arqCNPJ==null || ( ident.equalsIgnoreCase("01") && !arqCNPJ.equalsIgnoreCase(cnpj) ) ) {
			Object[] argumentos = new Object[] {   numeroLinha, cnpj, arqCNPJ };
			geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), "cnpj", numeroLinha, evento.getArquivo(), argumentos);
		}
		

	}

}
