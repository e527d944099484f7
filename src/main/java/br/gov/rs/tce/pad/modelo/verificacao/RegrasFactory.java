package br.gov.rs.tce.pad.modelo.verificacao;

import br.gov.rs.tce.pad.beans.RegraConfig;
import br.gov.rs.tce.pad.beans.Regras;
import br.gov.rs.tce.pad.excecao.VerificacaoException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe responsável por construir classes java de verificação a partir dos dados da configuração
 * das regras carregada de Regras.xml.
 */
public final class RegrasFactory
{
	/**
	 * The rule configuration is loaded once, when the singleton is built.
	 */
	private Regras _regras;
	private static RegrasFactory _instancia;
	
	static Log log = LogFactory.getLog(RegrasFactory.class);

	private RegrasFactory()
	{
		_regras = (Regras)ConfiguracaoControle.carregaDadosArquivoXML("regras");
	}

	/**
	 * Retorna instancia deste objeto
	 */
	public static final RegrasFactory getInstancia()
	{
		// Lazy initialization is unsynchronized, so concurrent first calls may build more than one
		// instance and load the XML more than once.
		if (_instancia == null)
			_instancia = new RegrasFactory();

		return _instancia;
	}

	/** 
	 * Constroi a Regra de acordo com o tipo tendo como parametro a 
	 * instancia de RegraConfig .
	 */
	public RegraAbstrata constroiRegra(RegraConfig regraConfig)
	{
		Class classe = null;
		String regraJavaClass = null;
		RegraAbstrata regraAbstrata = null;
		// If the regras XML failed to load, every construction fails with
		// IllegalArgumentException.
		if (_regras != null)
		{			
			regraJavaClass = regraConfig.getJavaClass();
			regraAbstrata = criaRegraAbstrata(regraJavaClass,regraConfig);
			// The configuration is injected after construction, so rule classes need a public
			// no-argument constructor and must not use the configuration in it.
			regraAbstrata.setConfiguracao(regraConfig);
			return regraAbstrata;
		}
		throw new IllegalArgumentException("É necessário carregar as mensagens antes através do metodo: \"public void carregaRegras(String arquivoXML)\".");
	}

	private RegraAbstrata criaRegraAbstrata(String regraJavaClass,RegraConfig regraConfig)
	{
			RegraAbstrata regraAbstrata = null;
			Class classe = null;
			try
			{
				// Instancia a regra pelo nome da classe configurada
				classe = Class.forName(regraJavaClass);
				// A class that is not a RegraAbstrata fails here with ClassCastException, which is
				// wrapped like the other errors.
				regraAbstrata = (RegraAbstrata) classe.newInstance();
				return regraAbstrata;
			}
				catch (Exception ex)
				{
					Object[] argsMsg = new Object[2];
					argsMsg[0] = regraConfig.getNome();
					argsMsg[1] = regraJavaClass;
					// Code 10021 receives the rule name and the configured class name as message
					// arguments.
					throw new VerificacaoException("10021", argsMsg, ex);
				}			
	}

	/** 
	 * Constroi a Regra de acordo com o tipo tendo como parametro o 
	 * nome da regra;
	 */
	public RegraAbstrata constroiRegra(String nomeRegra)
	{
		RegraConfig regraConfig = null;
		// An unknown rule name gives a null config, and the next call fails when it reads the Java
		// class.
		regraConfig = _regras.getRegraPorNome(nomeRegra);

		return constroiRegra(regraConfig);
	}
}
