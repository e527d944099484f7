/*
 * Collects, over type-3 events, the numbers of lines from exercise 2016 on whose subfunction code
 * is absent from the subfuncoes_portaria table, or whose name for codes 151 or 781 differs from
 * it. The table is loaded once into the instance map. The growing line list lives in the
 * verification context under LINHAS, so each call appends to the same list. A type-1 event turns
 * the list into text for a single message.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras.sfu;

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
 * Tipo de evento: Arquivo
 * <p>Valida a subfunção informada por Exercício (apenas para o exercício >= 2016), comparando
 * com as subfunções da tabela subfuncoes_portaria.
 * 
 *
 */
public class SFU09 extends RegraLinha {
	
	/**
	 * Code-to-name cache filled from the database. It stays empty until the first type-3 event.
	 */
	private Map<Integer, String> funcoes = new HashMap<>();
	public static final String LINHAS = "verificacao.SFU09.linhas";
	public static final int MAX_LINHAS = 60;

	@Override
	public void executaRegraVerificacaoLinha(ImportacaoEvento evento, ValoresCampos valoresCampos, Long numeroLinha) {
		try{
			ContextoVerificacao contexto = evento.getContextoVerificacao();
			List <Long> linhas = (List<Long>) contexto.getAtributo(LINHAS);
			if(linhas == null){
				linhas = new ArrayList<>();
			}
			if(evento.getTipoEvento() == 3){
				if(funcoes.size() == 0){
					funcoes = initSubfuncoesMap(((Connection) contexto.getAtributo("pad.conexaoDB")));
					// Registering the list puts it into the context, so later lines and the type-1
					// event find it. An empty query result leaves the map empty, so the loading
					// and registration repeat on the next line.
					contexto.adicionaAtributo(LINHAS, linhas);
				}
				Integer anoSubFuncao = (Integer) valoresCampos.getValorCampo("exercicio");
				Integer codSubFuncao = (Integer) valoresCampos.getValorCampo("codSubFuncao");
				String nomeSubFuncao = (String) valoresCampos.getValorCampo("nomeSubFuncao");
				String dsFuncaoPortaria = null;
				if(anoSubFuncao >= 2016){
					if(funcoes.containsKey(codSubFuncao)){
						dsFuncaoPortaria = funcoes.get(codSubFuncao);
						String escNomeSubFuncao = escapeString(nomeSubFuncao);
						// Only the declared name passes through escapeString, which removes case
						// and accent differences; the table value is compared exactly as stored.
						if(!dsFuncaoPortaria.equals(escNomeSubFuncao)){
							// nomes divergentes so sao registrados para as subfuncoes 151 e 781
							if((codSubFuncao.equals(151) && !escNomeSubFuncao.equals("DEFESA AREA")) || 
									(codSubFuncao.equals(781) && !escNomeSubFuncao.equals("TRANSPORTE AREO"))){
								linhas.add(numeroLinha);
							}
						}
					}else{
						linhas.add(numeroLinha);
					}
				}
			}else if(evento.getTipoEvento() == 1){
				if(linhas != null && linhas.size() > 0){
					Object[] argumentos = { converteLinhastoTxt(linhas) };
					geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), evento.getArquivo(), argumentos);
				}
			}
		}catch(SQLException e){
			// A database failure is only printed, so on that call no line is recorded and no
			// message is raised.
			System.out.println("erro = "+e.getMessage());
		}
		
	}
	
	private static String converteLinhastoTxt(List<Long> linhas){
		StringBuilder retorno = new StringBuilder();
		for(int i=0; i<linhas.size(); i++){
			Long linha = linhas.get(i);
			retorno.append(linha);
			// Lists at most MAX_LINHAS numbers. For example, [4, 7, 9] gives "4, 7 e 9", while a
			// list of 61 or more entries stops after the 60th number with " e outras".
			if(linhas.size()>MAX_LINHAS && i==MAX_LINHAS-1){
				retorno.append(" e outras");
				break;
			}else if(i == linhas.size() - 2){
				retorno.append(" e ");
			}else if(i < linhas.size()-1){
				retorno.append(", ");
			}
		}
		return retorno.toString();
	}
	
	public static String escapeString(String funcao){
		if (funcao == null) {
			return null;
		}
		String retorno = funcao.toUpperCase();
		String[] caracteres = { "Á","Â","À","Ã","É","Ê","È","Í","Ì","Ó","Ô","Ò","Õ","Ú","Ù","Ü","Ç"};
		String[] replaceChars = {   "A","A","A","A","E","E","E","I","I","O","O","O","O","U","U","U","C"};
		for (int i = 0; i < caracteres.length; i++) {
			retorno = StringUtils.replace(retorno, caracteres[i], replaceChars[i]);
		}
		return retorno;
	}
	
	/**
	 * Builds a fresh map on every call. A repeated cd_subfuncao keeps the last row read.
	 */
	public static Map<Integer, String> initSubfuncoesMap(final Connection conn) throws SQLException {
		final Map<Integer, String> subfuncoes = new HashMap<>();
        if (subfuncoes.size() == 0) {
            final Statement stmt = conn.createStatement();
            final ResultSet rs = stmt.executeQuery("select cd_subfuncao, ds_subfuncao from subfuncoes_portaria");
            while (rs.next()) {
            	subfuncoes.put(rs.getInt("cd_subfuncao"), rs.getString("ds_subfuncao"));
            }
        }
        return subfuncoes;
    }

	

}
