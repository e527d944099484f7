/*
 * Checks, over many calls, that each function code exists in the funcoes_portaria table and that
 * its description matches the informed name, except for code 99. Calls whose event type is 3 test
 * one row and append failing row numbers to a list kept in the verification context. A call whose
 * event type is 1 then emits one message listing those rows. The code table is read once over the
 * context's connection and cached in the same context, so later rows reuse it.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.fun;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * O código da função deve conter a descrição da função, salvo no caso de
 * código 99
 * 
 * A função deve estar cadastrada na tabela funcoes_portaria.
 * 
 */
public class FUN09 extends RegraLinha {

	/**
	 * Context key under which the failing row numbers are kept between calls.
	 */
	public static final String LINHAS = "verificacao.FUN09.linhas";
	
	/**
	 * Context key that caches the map from function code to description.
	 */
	public static final String FUNCOES = "verificacao.FUN09.funcoes";
	
    public static final int F99 = 99;	
	
	/**
	 * At most this many row numbers are written into the message, and after them the text ends
	 * with " e outras".
	 */
	public static final int MAX_LINHAS = 60;
	
	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		try {
			ContextoVerificacao contexto = evento.getContextoVerificacao();
			
			@SuppressWarnings("unchecked")
			List<Long> linhas = (List) contexto.getAtributo(LINHAS);
			// The list is created on first use and stored, so later calls of any event type share
			// the same instance.
			if (linhas == null) {
				linhas = new ArrayList<Long>();
				contexto.adicionaAtributo(LINHAS, linhas);
			}
			
	        if (evento.getTipoEvento() == 3) {
	        	@SuppressWarnings("unchecked")
				Map<Integer, String> funcoes = (Map<Integer, String>) contexto.getAtributo(FUNCOES);
				
				if (funcoes == null) {
					// The context must already hold a Connection under "pad.conexaoDB".
					Connection conexao = (Connection) contexto.getAtributo("pad.conexaoDB");
					Statement stmt = conexao.createStatement();
					ResultSet rs = stmt.executeQuery("select cd_funcao, ds_funcao from funcoes_portaria");
					funcoes = new HashMap<Integer, String>();
					while (rs.next()) {
						funcoes.put(rs.getInt("cd_funcao"), rs.getString("ds_funcao"));
					}
					contexto.adicionaAtributo(FUNCOES, funcoes);
				}
	        	
				// Compara a descrição da portaria com o nome informado, sem acentos e em maiúsculas
				Integer codFuncao = (Integer) valoresCampos.getValorCampo("codFuncao");
				String nomeFuncao = (String) valoresCampos.getValorCampo("nomeFuncao");
				String dsFuncaoPortaria = null;
				// An unknown code is always flagged, even 99. A known code is flagged only when
				// its stored description differs from the normalized name and the code is not 99.
				// The description is not normalized, so it matches only if it is already upper
				// case without those accents. Example: "Saúde" becomes "SAUDE".
				if (funcoes.containsKey(codFuncao)) {
					dsFuncaoPortaria = funcoes.get(codFuncao);
					if (!dsFuncaoPortaria.equals(escapeString(nomeFuncao)) && !codFuncao.equals(F99)) {
						linhas.add(numeroLinha);
					}
				} else {
					linhas.add(numeroLinha);	
				}
	        } else if (evento.getTipoEvento() == 1) {
	        	// No message is emitted when no row failed.
	        	if (linhas != null && linhas.size() > 0) {
					Object[] argumentos = {converteLinhastoTxt(linhas)};
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
	        	}
	        }
        } catch (SQLException e) {
        	// On a query error the map is not cached, so the next type-3 call queries again.
        	System.out.println("erro = " + e.getMessage());
        }
	}
	
	/**
	 * Joins row numbers with commas, putting " e " before the last one. Example: [4, 9, 12] gives
	 * "4, 9 e 12" and [4] gives "4". With 61 or more entries, the 60th number is followed by " e
	 * outras" and the rest are dropped.
	 */
	private static String converteLinhastoTxt(List<Long> linhas) {
		StringBuilder retorno = new StringBuilder();
		for (int i = 0; i < linhas.size(); i++) {
			Long linha = linhas.get(i);
			retorno.append(linha);
			if (linhas.size() > MAX_LINHAS && i == MAX_LINHAS - 1) {
				retorno.append(" e outras");
				break;
			} else if (i == linhas.size() - 2) {
				retorno.append(" e ");
			} else if (i < linhas.size() - 1){
				retorno.append(", ");
			}
		}
		return retorno.toString();
	}
	
	/**
	 * Upper-cases the name, then replaces each accented capital with the plain letter at the same
	 * index of the second array. Both arrays must stay aligned and of equal length. A null name
	 * returns null.
	 */
	private static String escapeString(String funcao) {
		if (funcao == null) {
			return null;
		}
		String retorno = funcao.toUpperCase();
		String[] caracteres = new String[] {"Á", "Â", "À", "Ã", "É", "Ê", "È", "Í", "Ì", "Ó", "Ô", "Ò", "Õ", "Ú", "Ù", "Ü", "Ç"};
		String[] replaceChars = new String[] {"A", "A", "A", "A", "E", "E", "E", "I", "I", "O", "O", "O", "O", "U", "U", "U", "C"};
		for (int i = 0; i < caracteres.length; i++) {
			retorno = StringUtils.replace(retorno, caracteres[i], replaceChars[i]);
		}
		return retorno;
	}

}
