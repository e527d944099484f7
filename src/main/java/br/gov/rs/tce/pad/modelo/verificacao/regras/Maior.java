package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;

/**
 * Classe responsavel pelo Maior.
 * 
 * @uml.property name="regraCampo"
 * @uml.associationEnd multiplicity="(1 1)" inverse="maior:br.gov.rs.tce.pad.modelo.verificacao.BaseRegra"
 */
public final class Maior extends BaseRegraCampo implements Serializable {
	//--------------------------------------------------------------------------
	// Constantes
	//--------------------------------------------------------------------------
	private static final long serialVersionUID = 1L;

	//--------------------------------------------------------------------------
	// Atributos
	//--------------------------------------------------------------------------
	/**
	 * Campo maior igual.
	 * 
	 * @uml.property name="igual" defaultValue="false"
	 */
	private boolean _igual;

	/**
	 * keeps track of state for field: _igual
	 */
	private boolean _has_igual;

	/**
	 * Campo valor da regra.
	 * 
	 * @uml.property name="valor"
	 */
	private String _valor;

	//--------------------------------------------------------------------------
	// Metodos
	//--------------------------------------------------------------------------
	/**
	 * Method deleteIgual
	 */
	public void deleteIgual() {
		// Clears only the "was set" flag; _igual keeps its last value, so
		// executaLogicaVerificacaoCampo still reads it after a delete.
		this._has_igual = false;
	}
	
	/**
	 * Getter do campo maior igual.
	 * 
	 * @return maior igual.
	 * 
	 * @uml.property name="igual"
	 */
	public boolean getIgual() {
		return this._igual;
	}

	/**
	 * Getter do campo valor.
	 * 
	 * @return valor.
	 * 
	 * @uml.property name="valor"
	 */
	public String getValor() {
		return _valor;
	}

	/**
	 * Method hasIgual
	 * 
	 * @return a boolean
	 */
	public boolean hasIgual() {
		// Reports whether setIgual has been called since creation or the last deleteIgual,
		// independent of the flag's value.
		return this._has_igual;
	}

	/**
	 * Setter do campo igual.
	 * 
	 * @param iigual
	 *            maior igual.
	 * 
	 * @uml.property name="igual"
	 */
	public void setIgual(final boolean iigual) {
		this._igual = iigual;
		// Marks the flag as explicitly set, which is what lets hasIgual tell an explicit false
		// from the default.
		this._has_igual = true;
	}

	/**
	 * Setter do campo valor.
	 * 
	 * @param valor
	 *            valor.
	 * 
	 * @uml.property name="valor"
	 */
	public void setValor(final String valor) {
		this._valor = valor;
	}

	/**
	 * Executa logica da verificacao do campo.
	 * 
	 * @throws VerificacaoException
	 *             lancada pelo proprio metodo.
	 */
	@Override
	public void executaLogicaVerificacaoCampo(final ValoresCampos valoresCampo, final Campo definicaoCampo, final SituacaoVerificacao situacao, final MetadadosArquivoContabil metaDados, final Long linhaAtual, final Integer colunaAtual) throws VerificacaoException {

		// The rule's configured text is resolved into a comparable value using the field's type,
		// integer flag and mask, so both sides of the comparison share one representation.
		Object valorRegra = resolveValorAtributo(situacao.getRemessa(), metaDados, this._valor, definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo);
		

		Object valorCampo = getValorCampo(valoresCampo, definicaoCampo);

		boolean ehMaior = false;
		
		// Shares the comparator held by Igual, so Maior, Menor and Igual order values the same
		// way; a positive result means the field value sorts after the rule value.
		int comparacao = Igual._comparador.compare(valorCampo, valorRegra);
		if ( _igual ) {
			// With igual set the rule accepts equality: field 10 against rule 10 gives 0 and
			// passes, and without igual the same pair fails.
			ehMaior = (comparacao >= 0);
		} else {
			ehMaior = (comparacao > 0);
		}
		
		// Only a failing value produces a message; the arguments are line, field value and rule
		// value, in that order, for the message template.
		if (ehMaior == false) {
			Object[] args = { linhaAtual, valorCampo, valorRegra };
			geraMensagemAssociadaRegra(situacao, this.getCodigoMensagem(), metaDados.getArquivo(), linhaAtual, colunaAtual, args);
		}
	}

}
