package br.gov.rs.tce.pad.modelo.verificacao.regras;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Campo;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.FormatoInvalidoException;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.DadosArquivoFactory;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.modelo.verificacao.Regra;
import br.gov.rs.tce.pad.util.ResolveStringConstantes;

import java.util.Arrays;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for field rules: executaRegra pulls the field definition, line values, line and column from
 * the verification context, then hands them to executaLogicaVerificacaoCampo. The comma-separated
 * message codes are kept both whole and split so subclasses can pick one by position.
 */
public abstract class BaseRegraCampo implements Regra {

	private String _codigoMensagem;
	
	protected String[] _codigoMensagemArray;

	private String _substring;
	
	protected static final Log log = LogFactory.getLog(BaseRegraCampo.class);
	
	public String getCodigoMensagem ( )
	{
		return _codigoMensagem;
	}
	
	/**
	 * Index is 1-based: getCodigoMensagem(1) returns the first code. Returns null when no code was
	 * ever set; an index past the number of codes throws ArrayIndexOutOfBoundsException.
	 */
	public String getCodigoMensagem ( int i )
	{
		// o indice comeca em 1
		String ret = null;

		if ( _codigoMensagemArray != null ){
			ret = _codigoMensagemArray[i-1];
		}

		return ret;
	}

	public final void setCodigoMensagem(String codigoMensagem)
	{
		// Rejects null and empty so _codigoMensagemArray always holds at least one element once
		// set.
		if(codigoMensagem == null || codigoMensagem.equals(""))
			throw new IllegalArgumentException("C\u00f3digo da mensagem é obrigatório");
		
		_codigoMensagem = codigoMensagem;
		// "A,B" becomes {"A","B"}; Intervalo uses the first for values below the range and the
		// second, if present, for values above it.
		_codigoMensagemArray = codigoMensagem.split(",");
	}
	
	public String getSubstring ( )
	{
		return _substring;
	}
	

	public void setSubstring ( String substring )
	{
		_substring = substring;
	}
	
	/**
	 * Método final que executa uma determinada regra
	 * 
	 * @param evento Evento executado associado a importação
	 */
	public final void executaRegra(ImportacaoEvento evento) throws VerificacaoException
	{
		ContextoVerificacao contexto = evento.getContextoVerificacao();

		// defini\u00e7\u00e3o do campo
		Campo campo =(Campo) contexto.removeAtributo("arquivo.definicao.campo");
		
		
		// valores dos campos na linha atual do arquivo
		ValoresCampos valoresCampos = (ValoresCampos) contexto.getAtributo("verificacao.arquivo.linhaAtual.valores");
		
		Long linhaAtual = (Long) contexto.getAtributo("verificacao.arquivoAtual.linhaAtual");
		

		Integer colunaAtual = (Integer) contexto.getAtributo("verificacao.arquivoAtual.colunaAtual");
		
		executaLogicaVerificacaoCampo(valoresCampos, campo, evento.getSituacaoVerificacao(), evento.getMetadadosArquivoAtual(), linhaAtual, colunaAtual);
	}

	/**
	 * Método usado para executar a verificação do campo e gerar a mensagem associada a regra
	 * @param valoresCampos Valores campos do arquivo no layout na linha atual
	 * @param definicaoCampo Campo a ser verificado
	 * @param situacaoVerificacao Situação atual da verificação
	 * @param metadados Metadados do arquivo associado ao campo
	 * @param linhaAtual Linha associada ao campo/valor
	 * @param colunaAtual Coluna associada ao campo/valor
	 */
	public abstract void executaLogicaVerificacaoCampo(ValoresCampos valoresCampos,
			Campo definicaoCampo,
			SituacaoVerificacao situacaoVerificacao,
			MetadadosArquivoContabil metadados,
			Long linhaAtual,
			Integer colunaAtual) throws VerificacaoException;
	
	/**
	 * Resolve um nome de atributo, seja para uma constante do contexto de verificação, ou para um nome de campo do arquivo (uso de combos). 
	 * Ou então o próprio valor do atributo é definido diretamente na propriedade (para datas por exemplo).
	 * 
	 * @param remessa
	 * @param metaDados
	 * @param nomeAtributo
	 * @param nomeCampo
	 * @param tipoDadoCampoId
	 * @param inteiro
	 * @param formato Formato que dever\u00e1 ser aplicado para convers\u00e3o da data
	 * @param valoresColunas Valores da linha a ser analisada pela regra
	 * @return valor do atributo
	 * @throws VerificacaoException
	 */
	protected static final Object resolveValorAtributo(Remessa remessa, MetadadosArquivoContabil metaDados, String nomeAtributo, String nomeCampo, int tipoDadoCampoId, boolean inteiro, String formato, ValoresCampos valoresColunas) throws VerificacaoException
	{
		// Lookup order: context constant first, then a field name of the current line, then the
		// attribute text itself as a literal value converted to the field's data type.
		Object valorRetornado = ResolveStringConstantes.getValorString ( nomeAtributo, remessa, metaDados.getCabecalho());

		if ( valorRetornado == null ){
			if(valoresColunas.verificaNomeCampo(nomeAtributo)){
				
				valorRetornado = valoresColunas.getValorCampo(nomeAtributo);
				 
				// The name matches a field of the line but that field has no value, reported as
				// message 10009 with the attribute name.
				if ( valorRetornado == null ){
					throw new VerificacaoException ( "10009", new Object[]{nomeAtributo}) ;
				}
				
			}
			else {
			
				try 
				{
					// o proprio atributo e convertido como valor literal
					valorRetornado = DadosArquivoFactory.criaValor ( nomeAtributo, tipoDadoCampoId, formato, inteiro, false, false);
					
				}
				catch (FormatoInvalidoException e)
				{
					throw new VerificacaoException ( "N\u00e3o foi possivel resolver o nome do atributo: " + nomeAtributo + " para o campo: " + nomeCampo, new Object[]{nomeAtributo}) ;
				}
			}
		}

		return valorRetornado;
		
	}

	/**Metodo complementar da resolveValorAtributo para pegar o valor do nome do campo quando for atributo*/
	protected static final Object getValorCampo(ValoresCampos valoresCampo, Campo campo) 
	{
		return valoresCampo.getValorCampo(campo.getNome());
	}
	
	/**
	 * Método utilizado para gerar a mensagem associada a regra executada.
	 * 
	 * @param situacaoVerificacao 	 Instância da situação da verificação atual
	 * @param codigoMensagem Código da mensagem a ser gerada
	 * @param arquivo Arquivo associado a regra
	 * @param linhaAtual Linha associado a regra
	 * @param colunaAtual Coluna associada a regra (obtida através do campo)
	 * @param argumentos Argumentos necessários para construir a mensagem
	 */
	protected void geraMensagemAssociadaRegra(SituacaoVerificacao situacaoVerificacao,
			   								  String codigoMensagem,
			   								  Arquivo arquivo,
			   								  Long linhaAtual,
			   								  Integer colunaAtual,
			   								  Object[] argumentos
			                                  ) 
	{
		MensagemFactory msgFactory = MensagemFactory.getInstancia();
		
		// sem codigo de mensagem definido, usa a mensagem generica
		if (codigoMensagem == null) {
			codigoMensagem = "GEN_01";
			Campo c = arquivo.getFormato().getCampo(colunaAtual.intValue()-1);
			argumentos = new Object[] {linhaAtual, c.getLabelOuNome(), arquivo.getNome(), argumentos.length > 1? argumentos[1]:""};
			System.out.println(">>> BaseRegraCampo: codigoMensagem is null: arquivo="+arquivo+" ; colunaAtual="+colunaAtual+" ; campo="+c.getNome()+";  ; linha="+linhaAtual+" ; args="+Arrays.asList(argumentos));
		}
		// The message is always built, even when it is then discarded because its rule was
		// disabled for the remessa.
		MensagemInstancia msg = msgFactory.constroiMensagem(codigoMensagem, colunaAtual, linhaAtual, arquivo, argumentos);

		
		// The check uses the final code, so a rule falling back to GEN_01 is enabled or disabled
		// by that code.
		if ( ! situacaoVerificacao.getRemessa().isRegraDesabilitada(codigoMensagem) )
		{
			situacaoVerificacao.adicionaMensagem(msg);
		}
		else
		{
			log.info("   [linha="+linhaAtual+"] regra "+codigoMensagem+" ocorreu mas foi desabilitada por senha");
			
		}

	}
}
