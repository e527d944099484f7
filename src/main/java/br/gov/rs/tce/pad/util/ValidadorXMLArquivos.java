/*
 * Checks that the message codes used by field definitions and their verification rules exist in
 * the message catalogue loaded from the "mensagens" configuration, adding one readable error line
 * per problem to _erros. testaCampos walks each field, checks its invalid-type message code, then
 * passes the field to verificaRegraCampo, which checks every code of every rule. main builds the
 * validator from two arguments and prints the collected errors.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.Mensagem;
import br.gov.rs.tce.pad.beans.Mensagens;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.verificacao.regras.BaseRegraCampo;

import java.util.LinkedList;
import java.util.List;

public class ValidadorXMLArquivos {

	Arquivos _arquivos;
	/**
	 * Loaded during field initialization, before the constructor body runs; both checks report a
	 * null lookup result as a missing message.
	 */
	Mensagens _mensagens = (Mensagens) ConfiguracaoControle.carregaDadosArquivoXML("mensagens");
	List<String> _erros = new LinkedList<String>();

    public ValidadorXMLArquivos(String xmlArquivos, String xmlMensagens) {
    }

    private void testaXML(String tipoSetor) {
    }

  private void testaCampos(String arquivoNome, Campo[] campos)
  {
      for (int c=0; c<campos.length; c++)
      {
    	  Campo campo = campos[c];
    	  // && binds tighter than ||, so a field with type id 1 is looked up even when its code is
    	  // null or empty; any other field without a code is reported as lacking an invalid-type
    	  // message.
    	  if (campo.getCodigoMensagem() != null && !campo.getCodigoMensagem().equals("") || campo.getTipoDadoId() == 1) {
	    	  Mensagem msg = _mensagens.getMensagemPorCodigo(campo.getCodigoMensagem());
	    	  if (msg == null) {
	    		  _erros.add("Campo " + campo.getNome() + " - Arquivo " + arquivoNome + " usa mensagem código: " + campo.getCodigoMensagem() + " que não foi encontrada.");
	    	  }
    	  } else {
    		  _erros.add("Campo " + campo.getNome() + " - Arquivo " + arquivoNome + " não possui uma mensagem de tipo de dado inválido definida.");
    	  }
    	  verificaRegraCampo(arquivoNome, campo);
      }
  }

  private void verificaRegraCampo(String arquivoNome, Campo campo)
  {
      if (campo.getBaseRegrasCampo() != null)
      {
    	  List<BaseRegraCampo> regras = campo.getBaseRegrasCampo();

          for (int i=0; i<regras.size(); i++)
          {
        	  String codMsg = regras.get(i).getCodigoMensagem();
        	  if (codMsg != null && !codMsg.equals("")) {
        		  // A rule may list several codes, so "12,15" checks 12 and 15 separately; spaces
        		  // are kept, so " 15" is looked up as written.
        		  String[] codigos = codMsg.split(",");
        		  for (int a = 0; a < codigos.length; a++) {
        			  codMsg = codigos[a];
	        		  Mensagem msg = _mensagens.getMensagemPorCodigo(codMsg);
	                  if (msg == null) {
	                	  _erros.add("Regra verificação do Campo " + campo.getNome() + " - Arquivo " + arquivoNome + " usa mensagem código: " + codMsg + " que não foi encontrada.");
	                  }
        		  }
        	  } else {
        		  _erros.add("Campo " + campo.getNome() + " - Arquivo " + arquivoNome + " usa código mensagem vazio o que não é suportado.");
        	  }
          }
      }
  }


	public static void main(String[] args) throws Exception {

		ValidadorXMLArquivos validadorXMLArquivos =
		new ValidadorXMLArquivos(args[0], args[1]);
		for (int i=0; i<validadorXMLArquivos._erros.size(); i++) {
			System.out.println(validadorXMLArquivos._erros.get(i) + "\n");
		}
	}

}
