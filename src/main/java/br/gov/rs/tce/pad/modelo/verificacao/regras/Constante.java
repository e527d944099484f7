/*
 * Checks that a field's value on the current line belongs to a fixed set of accepted values, given
 * as a comma-separated list. Fields with type id 3 or 4 are compared as integers against a parsed
 * copy of the list that is built once and then kept. Type id 1 fields are compared as text,
 * optionally after cutting the value with a two-index substring. When nothing matches, the
 * inherited message generation reports the line and the value. Any other type id raises
 * IllegalArgumentException.
 */
package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;

/**
 * <p>Classe que implementa um regra para verificação de constantes.</p>
 */
public final class Constante extends BaseRegraCampo implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the raw entries from setConjunto without trimming them, so " 2" keeps its space here
	 * and only the text branch trims it when comparing.
	 */
	private String[] _conjunto;
	/**
	 * Integer form of _conjunto, filled on the first integer-typed check and reused afterwards,
	 * even if setConjunto is called again later.
	 */
	private int[] _conjuntoInteiro;

	/**
	 * Obtém o conjunto de valores aceitos
	 */
	public String[] getConjunto()
	{
		return _conjunto;
	}

	/**
	 * Define o conjunto de valores aceitos, separados por virgula
	 */
	public void setConjunto(String conjunto)
	{
		// For example, "1,2,3" becomes three entries.
		_conjunto = conjunto.split(",");

	}
	
	public void executaLogicaVerificacaoCampo(ValoresCampos valoresCampo, Campo definicaoCampo, SituacaoVerificacao situacao, MetadadosArquivoContabil metaDados, Long linhaAtual, Integer colunaAtual) throws VerificacaoException {

		boolean valorOK = false;
		int tipoDado = definicaoCampo.getTipoDadoId();

		// The value is looked up by the field's own name, and its runtime type must match the cast
		// in the branch: Long for 4, Integer for 3, String for 1.
		Object valorCampoObj = getValorCampo(valoresCampo, definicaoCampo);
		
		switch (tipoDado) {
		case 4:	{
			
			if(getSubstring() != null) {
				// A substring setting on a numeric field fails on every check instead of being
				// ignored.
				throw new IllegalArgumentException("Regra Constante com tipo de dado '"+tipoDado+"' não permite argumento 'substring'");
			}
			// se o array de inteiros for nulo, significa que a regra ainda não foi executada e ele precisa ser populado
			if(_conjuntoInteiro == null) {
				_conjuntoInteiro = new int[_conjunto.length];
				for(int i=0; i<_conjunto.length; i++) {
					// Integer.parseInt does not trim, so an entry such as " 2" throws
					// NumberFormatException here.
					_conjuntoInteiro[i] = Integer.parseInt(_conjunto[i]);
				}
			}
			Long valorObjetoCampo = (Long) valorCampoObj;
			long valorCampo = valorObjetoCampo.intValue();
			for(int i=0; i<_conjuntoInteiro.length; i++) {
				if(_conjuntoInteiro[i] == valorCampo) {
					valorOK = true;
					break;
				}
			}
			break;
		}
		case 3:	{
			if(getSubstring() != null) {
				throw new IllegalArgumentException("Regra Constante com tipo de dado '"+tipoDado+"' não permite argumento 'substring'");
			}
			// se o array de inteiros for nulo, significa que a regra ainda não foi executada e ele precisa ser populado
			if(_conjuntoInteiro == null) {
				_conjuntoInteiro = new int[_conjunto.length];
				for(int i=0; i<_conjunto.length; i++) {
					_conjuntoInteiro[i] = Integer.parseInt(_conjunto[i]);
				}
			}
			Integer valorObjetoCampo = (Integer) valorCampoObj;
			int valorCampo = valorObjetoCampo.intValue();
			for(int i=0; i<_conjuntoInteiro.length; i++) {
				if(_conjuntoInteiro[i] == valorCampo) {
					valorOK = true;
					break;
				}
			}
			break;
				}
		case 1:	{
			String valorCampo = (String) valorCampoObj;
			if(getSubstring() != null) {
				String[] substr = getSubstring().split(",");
				// Exactly two parts are required, so "0,2,4" or "3" is rejected.
				if(substr.length != 2) {
					throw new IllegalArgumentException("Regra Constante com argumento 'substring' deveria conter dois índices: "+getSubstring());
				}
				// Parse failures come back as null so that both parts can be shown in one error
				// message.
				Integer i1 = intOrNull(substr[0]), i2 = intOrNull(substr[1]);
				if((i1 == null) || (i2 == null)) {
					throw new IllegalArgumentException("Regra Constante com argumento 'substring' deveria conter dois índices inteiros: "+substr[0]+" / "+substr[1]);
				}
				try {
					// With substring "0,2", the value "ABCDE" becomes "AB": the start index is
					// included and the end index is not, as in String.substring.
					valorCampo = valorCampo.substring(i1.intValue(), i2.intValue());
				} catch (StringIndexOutOfBoundsException e){
					log.warn("StringIndexOutOfBoundsException: valorCampo='"+valorCampo+"' i1="+i1+" i2="+i2);
					// A value too short for the indexes, such as "A" with "0,2", is logged and
					// replaced so the check continues instead of aborting.
					valorCampo = "";
				}
			}
			for(int i=0; i<_conjunto.length; i++) {
				// Only the configured entries are trimmed, and the match is case- and
				// space-sensitive.
				if(_conjunto[i].trim().equals(valorCampo)) {
					valorOK = true;
					break;
				}
			}
			break;
				}
		default:
			throw new IllegalArgumentException("Regra Constante não reconhece o tipo de dado: "+tipoDado+". Tipo suportados: java.lang.Integer, java.lang.String");
		}
		if(!valorOK) {
			Object[] args = new Object[2];
			args[0] = linhaAtual;
			// The original field value is reported, not the cut substring.
			args[1] = valorCampoObj;
			geraMensagemAssociadaRegra(situacao, getCodigoMensagem(), metaDados.getArquivo(), linhaAtual, colunaAtual, args);
		}
	}
	/**
	 * Returns null instead of throwing, so "x" gives null and "12" gives 12.
	 */
	static Integer intOrNull(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
