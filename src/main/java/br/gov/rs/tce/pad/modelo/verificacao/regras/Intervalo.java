package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.excecao.VerificacaoException;

import java.io.Serializable;
import java.sql.Date;
import java.util.Arrays;

/**
 * <p>Classe que implementa a regra de verificação de intervalo de dados (datas ou números).</p>
 */
public final class Intervalo extends BaseRegraCampo implements Serializable
{
	private static final long serialVersionUID = 1;

	private String _inicio;

	private boolean _has_inicio;

	private String _final;

	private boolean _has_final;

	public void deleteFinal()
	{
		this._has_final= false;
	}

	public void deleteInicio()
	{
		this._has_inicio= false;
	}

	public String getFinal()
	{
		return _final;
	}

	public String getInicio()
	{
		return _inicio;
	}

	public boolean hasFinal()
	{
		return _has_final;
	}

	public boolean hasInicio()
	{
		return _has_inicio;
	}

	public void setFinal(String _final)
	{
		this._final= _final;
		this._has_final= true;
	}

	public void setInicio(String inicio)
	{
		this._inicio= inicio;
		this._has_inicio= true;
	}



	public void executaLogicaVerificacaoCampo(ValoresCampos valoresCampo, Campo definicaoCampo, SituacaoVerificacao situacao, MetadadosArquivoContabil metaDados, Long linhaAtual, Integer colunaAtual) throws VerificacaoException
	{
		Object valorCampo = getValorCampo( valoresCampo, definicaoCampo );

		// caso valor do campo seja uma data
		if ( valorCampo instanceof Date )
		{
			// obtem as datas de inicio e fim para comparar o valor obtido do campo
			Date valorRegraInicio = (Date) resolveValorAtributo(situacao.getRemessa(), metaDados, getInicio(), definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo);
			Date valorRegraFinal = (Date) resolveValorAtributo(situacao.getRemessa(), metaDados, getFinal(), definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo);
			// executa a comparação e gera mensagem em caso de erro
			comparaData ( valorCampo, valorRegraInicio, valorRegraFinal, metaDados.getArquivo(),  situacao, linhaAtual, colunaAtual );
		}
		// caso valor do campo seja um número
		else if ( valorCampo instanceof Number )
		{
			// faz cast do campo para número e realiza verificação
			Number valorRegraInicio = (Number) resolveValorAtributo(situacao.getRemessa(), metaDados, getInicio(), definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo);
			Number valorRegraFinal = (Number) resolveValorAtributo(situacao.getRemessa(), metaDados, getFinal(), definicaoCampo.getNome(), definicaoCampo.getTipoDadoId(), definicaoCampo.isInteiro(), definicaoCampo.getMascara(), valoresCampo);
			comparaNumero( valorCampo, valorRegraInicio, valorRegraFinal, metaDados.getArquivo(),  situacao, linhaAtual, colunaAtual,  definicaoCampo.getTipoDadoId());
		}
		else if(! definicaoCampo.isAceitaDataVazia() || valorCampo != null ){ // valor vazio so e ignorado quando o campo aceita data vazia
			System.err.println("Intervalo: nomecampo:: "+definicaoCampo.getNome()+"; list:: "+Arrays.asList(valoresCampo.getValoresCamposArray()));
			if(valorCampo != null){
				if(valorCampo.getClass() != null)
					throw new IllegalArgumentException("O tipo de dado recebido ("+valorCampo.getClass()+"/"+valorCampo.getClass().getName()+") n\u00e3o e valido, valores validos sao java.sql.Date ou java.lang.Number.");
				throw new IllegalArgumentException("O tipo de dado recebido ("+valorCampo+") n\u00e3o e valido, valores validos sao java.sql.Date ou java.lang.Number.");
			}
			throw new IllegalArgumentException("O tipo de dado recebido (null::"+valorCampo+":"+metaDados.getArquivo().getNome()+":"+definicaoCampo.getNome()+"["+definicaoCampo.getInicio()+":"+definicaoCampo.getFinal()+";col="+definicaoCampo.getColuna()+"];lin="+linhaAtual+") n\u00e3o e valido, valores validos sao java.sql.Date ou java.lang.Number.");
		}
	}


	/**
	 * Realiza a comparaçăo numérica do dado com a regra. Caso não esteja dentro do intervalo, gera as mensagens associadas
	 * 
	 * @param valorCampo Objeto atual do campo (Long ou Double)
	 * @param valorRegraInicio Valor inicial da regra
	 * @param valorRegraFinal Valor final da regra
	 * @param arquivo Arquivo atual
	 * @param situacao Objeto da situaçăo atual da verificaçăo
	 * @param linhaAtual Linha do campo
	 * @param colunaAtual Coluna do campo
	 * @param tipoDado Tipo de dado do campo, usado para formatar a mensagem
	 */
	private void comparaNumero(Object valorCampo, Number valorRegraInicio, Number valorRegraFinal, Arquivo arquivo, SituacaoVerificacao situacao, Long linhaAtual, Integer colunaAtual, int tipoDado)
	{
		// Comparison in double; Long values beyond 2^53 may lose precision at the bounds.
		double valorCampoNumero = ((Number) valorCampo).doubleValue();
		double inicioNumero = valorRegraInicio.doubleValue();
		double finalNumero = valorRegraFinal.doubleValue();
		if(valorCampoNumero < inicioNumero)
		{
			Object[] args = new Object[3];
	      	args[0] = linhaAtual;
	      	args[1] = valorCampo;
	      	// For types 3 and 4 the bound is shown as a whole number, for example 10.0 becomes 10.
	      	if(tipoDado != 3 && tipoDado != 4)
	      		args[2] = inicioNumero;
	      	else 
	      		args[2] = new Double(inicioNumero).longValue();
			geraMensagemAssociadaRegra(situacao, getCodigoMensagem(1), arquivo, linhaAtual, colunaAtual, args);
		}
		else if(valorCampoNumero > finalNumero)
		{
			Object[] args = new Object[3];
	      	args[0] = linhaAtual;
	      	args[1] = valorCampo;
	      	if(tipoDado != 3 && tipoDado != 4)
	      		args[2] = finalNumero;
	      	else 
	      		args[2] = new Double(finalNumero).longValue();
			int indiceCodigoMensagem = 1;
			// Falls back to the first code when only one was set.
			if (this._codigoMensagemArray.length > 1){
				indiceCodigoMensagem = 2; // Se houver mais de um codigo de mensagem, usa o segundo, que é a msg de valor maximo
			}
			geraMensagemAssociadaRegra(situacao, getCodigoMensagem(indiceCodigoMensagem), arquivo, linhaAtual, colunaAtual, args);
		}
	}

	/**
	 * Realiza a comparaçăo de datas do dado com a regra. Caso não esteja dentro do intervalo, gera as mensagens associadas
	 * @param valorCampo Objeto atual da data do campo
	 * @param valorRegraInicio Valor inicial da regra
	 * @param valorRegraFinal Valor final da regra
	 * @param arquivo Arquivo atual
	 * @param situacao Objeto da situaçăo atual da verificaçăo
	 * @param linhaAtual Linha do campo
	 * @param colunaAtual Coluna do campo
	 */
	private void comparaData(Object valorCampo, Date valorRegraInicio, Date valorRegraFinal, Arquivo arquivo, SituacaoVerificacao situacao, Long linhaAtual, Integer colunaAtual )
	{
		// getTime() of 0 is treated as an empty date and reported with the lower-bound message,
		// before any range check.
		long zero = 0L, valorCampoData = ((Date)valorCampo).getTime();// data zerada e tratada como data vazia
		long inicioData = valorRegraInicio.getTime();
		long finalData = valorRegraFinal.getTime();
		if ( valorCampoData == zero ){
			Object[] args = new Object[3];
	      	args[0] = linhaAtual;
	      	args[1] = "00/00/0000";
	      	// The bound is passed as epoch milliseconds, not as a Date.
	      	args[2] = inicioData;
	      	geraMensagemAssociadaRegra( situacao, getCodigoMensagem(1), arquivo, linhaAtual, colunaAtual, args);
		}
		else if(valorCampoData < inicioData){	
	      	Object[] args = new Object[3];
	      	args[0] = linhaAtual;
	      	args[1] = valorCampo;
	      	args[2] = inicioData;
	      	geraMensagemAssociadaRegra( situacao, getCodigoMensagem(1), arquivo, linhaAtual, colunaAtual, args);
		}
		else if(valorCampoData > finalData)
		{
			int indiceCodigoMensagem = 1;
			if (this._codigoMensagemArray.length > 1){
				indiceCodigoMensagem = 2; // Se houver mais de um codigo de mensagem, usa o segundo, que é a msg de valor maximo
			}
			Object[] args = new Object[3];
	      	args[0] = linhaAtual;
	      	args[1] = valorCampo;
	      	args[2] = finalData;
			geraMensagemAssociadaRegra(situacao, getCodigoMensagem(indiceCodigoMensagem), arquivo, linhaAtual, colunaAtual, args);
		}
	}
}
